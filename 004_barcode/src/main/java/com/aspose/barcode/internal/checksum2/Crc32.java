package com.aspose.barcode.internal.checksum2;

import com.aspose.barcode.internal.filesystem.StreamBase;

/**Computes a CRC32 checksum.*/
public class Crc32
{
  /**Internal buffer size for stream processing.*/
  public static final int BUFFER_SIZE = 8192;
  /**Lookup table built from the generating polynomial.*/
  public long[] table;
  /**Generating polynomial.*/
  public long polynomial;
  /**Whether the table is built bit-reversed and data is processed most significant bit first.*/
  public boolean reflected;
  /**Contains the current CRC value and must be preset to 0xFFFFFFFF.*/
  public long crc = 0xFFFFFFFFL;
  /**Total number of bytes processed for creating checksum.*/
  public long totalBytes;

  /**Flips bits of specified 32-bit value.
     @param val - Input value, flags.
     @return Reversed bits value.*/
  public static long reverseBits32(long val)
  {
    // Swaps adjacent bits, then bit pairs, then nibbles, and the last step reverses byte order.
    // Input must fit in 32 bits; for example, 0x00000001 gives 0x80000000.
    val = ((val & 0x55555555L) << 1)  | ((val >> 1) & 0x55555555L);
    val = ((val & 0x33333333L) << 2)  | ((val >> 2) & 0x33333333L);
    val = ((val & 0x0F0F0F0FL) << 4)  | ((val >> 4) & 0x0F0F0F0FL);
    val = ((val & 0x000000FFL) << 24) | ((val & 0x0000FF00L) << 8)  | ((val >> 8) & 0x0000FF00L) | (val >> 24);
    return val;
  }

  /**Flips bits of specified 8-bit value.
     @param val - Input value, flags.
     @return Reversed bits value.*/
  public static byte reverseBits8(byte val)
  {
    // Spreads the byte to several offsets, keeps one reversed bit from each copy and gathers them
    // into bits 24 to 31. For example, 0x01 gives (byte)0x80.
    long spread = (val & 0xFF) * 0x20202L;
    return (byte)(((spread & 0x1044010L) + ((spread << 2) & 0x2088020L)) * 0x1001001L >> 24);
  }

  /**Initializes a new instance with the preset polynomial in non-reflected mode.*/
  public Crc32()
  {
    this(false);
  }
  /**Initializes a new instance with the preset polynomial.
     @param useReflected - Whether reflected mode should be used.*/
  public Crc32(boolean useReflected)
  {
    // 0xEDB88320 is the CRC-32 polynomial in reversed bit order; with reflected false, "123456789"
    // checksums to 0xCBF43926.
    this(0xEDB88320, useReflected);
  }
  /**Initializes a new instance with the given polynomial.
     @param polynomial - Generating polynomial.
     @param useReflected - Whether reflected mode should be used.*/
  public Crc32(int polynomial, boolean useReflected)
  {
    this.reflected = useReflected;
    // The int widens with sign extension, and buildTable masks it back to 32 bits.
    this.polynomial = polynomial;
    buildTable();
  }
  /**Gets total number of bytes processed for creating checksum.
     @return Number of bytes.*/
  public long getTotalBytes()
  {
    return totalBytes;
  }
  /**Gets resulting calculated checksum value.
     @return 32bit hash of processed data.*/
  public int getChecksum()
  {
    // Final XOR with all ones, so a freshly reset crc with no input gives a checksum of 0.
    return (int)(~crc & 0xFFFFFFFF);
  }

  /**Computes checksum for the remaining data of the stream in mode with no destination stream.
     @param stream - Stream which remaining data to calculate.
     @return Result checksum value.*/
  public int computeFromStream(StreamBase stream)
  {
    return computeFromStream(stream, null);
  }
  /**Computes checksum for the remaining data of the stream.
     @param stream - Stream which remaining data to calculate.
     @param destination - Destination stream to write intermediate data to.
     @return Result checksum value.*/
  public int computeFromStream(StreamBase stream, StreamBase destination)
  {
    if (stream != null)
    {
      int read;
      byte[] buf = new byte[BUFFER_SIZE];
      // Only totalBytes is cleared here; crc carries over from earlier updates unless reset() was
      // called.
      totalBytes = 0;
      read = stream.read(buf, 0, BUFFER_SIZE);
      if (destination != null)
      {
        destination.write(buf, 0, read);
      }

      do {
        if (read > 0)
        {
          update(buf, 0, read);
        }
        else
        {
          break;
        }

        read = stream.read(buf, 0, BUFFER_SIZE);
        if (destination != null)
        {
          destination.write(buf, 0, read);
        }

      } while(true);
      return (int)(~crc & 0xFFFFFFFF);
    }

    throw new RuntimeException("The input stream must not be null.");
  }

  /**Calculates next CRC value based on given input.
     @param crc - Current CRC value.
     @param b - Next byte from original data.
     @return Updated current CRC value.*/
  public int nextCrc(int crc, byte b)
  {
    // Masks first so a negative int CRC does not sign-extend when widened.
    return nextCrc(crc & 0xffffffffL, b);
  }

  /**Calculates next CRC value based on given input.
     @param crc - Current CRC value.
     @param b - Next byte from original data.
     @return Updated current CRC value.*/
  public int nextCrc(long crc, byte b)
  {
    // Always takes the shift-right table step whatever reflected is, and returns the result
    // without touching the crc field.
    return (int)(table[(int)((crc & 0xFFFFFFFFL) ^ (b & 0xFF)) & 0xFF] & 0xFFFFFFFFL ^ (crc & 0xFFFFFFFFL) >> 8);
  }

  /**Updates the current CRC value using source data.
     @param buf - Buffer of bytes.
     @param offset - Offset to start at in buf.
     @param size - Number of bytes in buf to process.*/
  public void update(byte[] buf, int offset, int size)
  {
    int i;
    if (buf != null)
    {
      for (i = 0; i < size; i++)
      {
        byte b = buf[offset + i];
        // When reflected, shifts left and indexes by the top byte; otherwise shifts right and
        // indexes by the low byte, matching how buildTable laid out the table.
        if (reflected)
        {
          crc = (crc << 8 & 0xFFFFFFFFL) ^ (table[(int)((crc & 0xFFFFFFFFL) >> 24) ^ b & 0xFF] & 0xFFFFFFFFL);
        }
        else
        {
          crc = ((crc & 0xFFFFFFFFL) >> 8) ^ (table[(int)(crc & 0xFF) ^ b & 0xFF] & 0xFFFFFFFFL);
        }

      }
    }
    else
    {
      throw new RuntimeException("The data buffer must not be null.");
    }
    totalBytes += size;
  }

  /**Updates the current CRC value using a single source byte.
     @param b - Source byte to process.*/
  public void updateByte(byte b)
  {
    // Unlike update, this does not add to totalBytes.
    if (reflected)
    {
      crc = (crc << 8 & 0xFFFFFFFFL) ^ (table[(int)((crc & 0xFFFFFFFFL) >> 24) ^ b & 0xFF] & 0xFFFFFFFFL);
    }
    else
    {
      crc = ((crc & 0xFFFFFFFFL) >> 8) ^ (table[(int)(crc & 0xFF) ^ b & 0xFF] & 0xFFFFFFFFL);
    }

  }
  /**Updates the current CRC value using a repeated source byte.
     @param b - Source byte to process.
     @param numTimes - Number of times to process b.*/
  public void updateRepeated(byte b, int numTimes)
  {
    // A numTimes of zero or less leaves crc unchanged, and totalBytes is never touched.
    while (numTimes-- > 0)
    {
      if (reflected)
      {
        crc = (crc << 8 & 0xFFFFFFFFL) ^ (table[(int)((crc & 0xFFFFFFFFL) >> 24 ^ (b & 0xFF))] & 0xFFFFFFFFL);
      }
      else
      {
        crc = ((crc & 0xFFFFFFFFL) >> 8) ^ (table[(int)((crc & 0xFF) ^ (b & 0xFF))] & 0xFFFFFFFFL);
      }

    }

  }

  /**Combines source with an ongoing CRC calculation.
     @param crc - Current CRC value of original.
     @param origLength - Length of the original object.*/
  public void combine(int crc, int origLength)
  {
    // Extends this CRC as if origLength more bytes with CRC crc followed the data already
    // processed. The matrices model the shift-right update used when reflected is false.
    int n;
    long[] coeffs = new long[32];
    long[] mat = new long[32];
    long current;
    long bitPos;
    long orig;
    if (origLength == 0)
    {
      return;

    }

    current = ~(this.crc & 0xFFFFFFFFL);
    // Operator for one zero bit: row 0 holds the polynomial and rows 1 to 31 shift right by one.
    mat[0] = polynomial;
    orig = crc;
    for (n = 1; n < 32; n++)
    {
      mat[n] = (long)1 << (n - 1);
    }
    // Two squarings give the 4-zero-bit operator, and the first squaring inside the loop reaches
    // one zero byte.
    squareMatrix(coeffs, mat);
    squareMatrix(mat, coeffs);
    // apply origLength zero bytes to the current CRC
    bitPos = origLength & 0xffffffffL;
    // Binary exponentiation over the byte count, alternating between the two arrays. For example,
    // origLength 5 (binary 101) applies the 1-byte and 4-byte operators.
    do
    {
      squareMatrix(coeffs, mat);
      if ((bitPos & 0x01) == 0x01)
      {
        current = (multiplyGf2(coeffs, current));
      }

      bitPos >>= 1;
      if ((bitPos & 0xffffffffL) == 0)
      {
        break;
      }

      squareMatrix(mat, coeffs);
      if ((bitPos & 0x01) == 0x01)
      {
        current = (multiplyGf2(mat, current));
      }

      bitPos >>= 1;
      if ((bitPos & 0xffffffffL) == 0)
      {
        break;
      }

    }

    while (true);
    // current and orig are both finalized values, so the sum is complemented back into the running
    // form.
    this.crc = ~((current ^ orig) & 0xFFFFFFFFL);
  }

  /**Resets the CRC32 value.*/
  public void reset()
  {
    // Only crc is preset again; totalBytes keeps its count.
    crc = 0xFFFFFFFFL;
  }


  public final void buildTable()
  {
    byte i = 0;
    byte j = 0;
    long r;
    // The byte counter runs 0..127, then -128..-1, and stops on wrapping to 0, which fills all 256
    // entries.
    table = new long[256];
    do
    {
      r = i & 0xff;
      j = 8;
      // Eight shift-right steps that XOR in the polynomial when the low bit is set. With the
      // default polynomial, entry 0x80 comes out as 0xEDB88320.
      while ((j & 0xff) > 0)
      {
        if ((r & 1) == 1)
        {
          r = ((r & 0xFFFFFFFFl) >> 1) ^ (polynomial & 0xFFFFFFFFL);
        }
        else
        {
          r = ((r & 0xFFFFFFFFl) >> 1);
        }

        j--;
      }

      // Reflected mode stores bit-reversed entries at bit-reversed indexes, which gives the table
      // for left-shifting updates.
      if (reflected)
      {
        table[reverseBits8(i) & 0xFF] = reverseBits32(r);
      }
      else
      {
        table[i & 0xFF] = r;
      }

      i++;
    }

    while (i != 0);
  }
  /**
   * GF(2) matrix times vector: the XOR of mat[i] for every set bit i of vec, so vec 0b101 gives
   * mat[0] ^ mat[2].
   */
  public final long multiplyGf2(long[] mat, long vec)
  {
    long sum = 0;
    int i = 0;
    while (((vec & 0xffffffffl) != 0))
    {
      if ((vec & 0x1) == 0x1)
      {
        sum ^= mat[i];
      }

      vec = (vec & 0xffffffffl) >> 1;
      i++;
    }

    return sum;
  }
  /**
   * dst and mat must be different arrays, because rows of mat are still read after rows of dst are
   * written.
   */
  public final void squareMatrix(long[] dst, long[] mat)
  {
    for (int n = 0; n < 32; n++)
    {
      dst[n] = multiplyGf2(mat, mat[n]);
    }

  }
}
