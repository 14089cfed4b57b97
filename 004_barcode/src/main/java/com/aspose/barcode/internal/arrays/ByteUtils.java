package com.aspose.barcode.internal.arrays;

import com.aspose.barcode.internal.core.NotImplementedException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Utility class for byte operation.
 *
 */
@Deprecated
public final class ByteUtils {

  /**
   * Read a value from the byte array starting at the bit offset and going with the assumption
   * that the value occupy 1 byte (8 bits).
   *
   * @param bytes     given byte array
   * @param bitOffset given offset
   * @return byte
   */
  public static byte readByte(byte[] bytes, int bitOffset) {
    // The length argument is a byte count, not a bit count, so 1 means one whole byte;
    // little-endian is passed because byte order is moot for a single byte.
    return (byte) readBits(bytes, bitOffset, 1, true);
  }

  /**
   * Read a value from the byte array starting at the bit offset and going with the assumption
   * that the value occupy 2 byte (16 bits).
   *
   * @param bytes        given byte array
   * @param bitOffset    given offset
   * @param littleEndian use little-endian or not
   * @return short
   */
  public static short readShort(byte[] bytes, int bitOffset, boolean littleEndian) {
    return (short) readBits(bytes, bitOffset, 2, littleEndian);
  }

  /**
   * Read a value from the byte array starting at the bit offset and going with the assumption
   * that the value occupy 4 byte (32 bits).
   *
   * @param bytes        given byte array
   * @param bitOffset    given offset
   * @param littleEndian use little-endian or not
   * @return int
   */
  public static int readInt(byte[] bytes, int bitOffset, boolean littleEndian) {
    // The cast keeps the low 32 bits of the long, so bytes 0x80 0x00 0x00 0x00 read big-endian
    // give Integer.MIN_VALUE.
    return (int) readBits(bytes, bitOffset, 4, littleEndian);
  }

  /**
   * Read a value from the byte array starting at the bit offset and going with the assumption
   * that the value occupy 4 byte (32 bits).
   *
   * @param bytes        given byte array
   * @param bitOffset    given offset
   * @param littleEndian use little-endian or not
   * @return float
   */
  public static float readFloat(byte[] bytes, int bitOffset, boolean littleEndian) {
    // The four bytes are taken as raw IEEE 754 bits, so NaN payloads come back unchanged.
    return Float.intBitsToFloat(readInt(bytes, bitOffset, littleEndian));
  }

  /**
   * Read a value from the byte array starting at the bit offset and going with the assumption
   * that the value occupy 8 byte (64 bits).
   *
   * @param bytes        given byte array
   * @param bitOffset    given offset
   * @param littleEndian use little-endian or not
   * @return long
   */
  public static long readLong(byte[] bytes, int bitOffset, boolean littleEndian) {
    return readBits(bytes, bitOffset, 8, littleEndian);
  }

  /**
   * Read a value from the byte array starting at the bit offset and going with the assumption
   * that the value occupy 8 byte (64 bits).
   *
   * @param bytes        given byte array
   * @param bitOffset    given offset
   * @param littleEndian use little-endian or not
   * @return double
   */
  public static double readDouble(byte[] bytes, int bitOffset, boolean littleEndian) {
    return Double.longBitsToDouble(readLong(bytes, bitOffset, littleEndian));
  }

  /**
   * Like every write helper, this returns the byte count (here 1), not the next bit offset, so a
   * caller walking a buffer must multiply by 8 itself.
   */
  public static int writeByte(byte value, byte[] bytes, int bitOffset) {
    return writeBits(value, bytes, bitOffset, 1, true);
  }

  public static int writeShort(
      final short value, final byte[] bytes, final int bitOffset, final boolean littleEndian) {
    return writeBits(value, bytes, bitOffset, 2, littleEndian);
  }

  public static int writeInt(
      final int value, final byte[] bytes, final int bitOffset, final boolean littleEndian) {
    return writeBits(value, bytes, bitOffset, 4, littleEndian);
  }

  public static int writeFloat(
      final float value, final byte[] bytes, final int bitOffset, final boolean littleEndian) {
    return writeBits(Float.floatToIntBits(value), bytes, bitOffset, 4, littleEndian);
  }

  public static int writeLong(
      final long value, final byte[] bytes, final int bitOffset, final boolean littleEndian) {
    return writeBits(value, bytes, bitOffset, 8, littleEndian);
  }

  public static int writeDouble(
      final double value, final byte[] bytes, final int bitOffset, final boolean littleEndian) {
    return writeBits(Double.doubleToLongBits(value), bytes, bitOffset, 8, littleEndian);
  }

  /**
   * Get the byte array of given byte
   *
   * @param value given byte
   * @return byte array with one element
   */
  public static byte[] toBytes(byte value) {
    final byte[] bytes = new byte[1];
    writeByte(value, bytes, 0);
    return bytes;
  }

  /**
   * Get the byte array of given short
   *
   * @param value        given value
   * @param littleEndian use little-endian or not
   * @return byte array with two element
   */
  public static byte[] toBytes(short value, boolean littleEndian) {
    final byte[] bytes = new byte[2];
    writeShort(value, bytes, 0, littleEndian);
    return bytes;
  }

  /**
   * Get the byte array of given integer
   *
   * @param value        given value
   * @param littleEndian use little-endian or not
   * @return byte array with four element
   */
  public static byte[] toBytes(int value, boolean littleEndian) {
    final byte[] bytes = new byte[4];
    writeInt(value, bytes, 0, littleEndian);
    return bytes;
  }

  /**
   * Get the byte array of given float
   *
   * @param value        given value
   * @param littleEndian use little-endian or not
   * @return byte array with four element
   */
  public static byte[] toBytes(float value, boolean littleEndian) {
    final byte[] bytes = new byte[4];
    writeFloat(value, bytes, 0, littleEndian);
    return bytes;
  }

  /**
   * Get the byte array of given long
   *
   * @param value        given value
   * @param littleEndian use little-endian or not
   * @return byte array with eight element
   */
  public static byte[] toBytes(long value, boolean littleEndian) {
    final byte[] bytes = new byte[8];
    writeLong(value, bytes, 0, littleEndian);
    return bytes;
  }

  /**
   * Get the byte array of given double
   *
   * @param value        given value
   * @param littleEndian use little-endian or not
   * @return byte array with eight element
   */
  public static byte[] toBytes(double value, boolean littleEndian) {
    final byte[] bytes = new byte[8];
    writeDouble(value, bytes, 0, littleEndian);
    return bytes;
  }

  /**
   * Method to read a number of bytes from byte array by given bit offset
   *
   * @param bytes        given byte array
   * @param bitOffset    offset of given data
   * @param bytesToRead   number of bytes to read
   * @param littleEndian use little-endian or not
   * @return long value
   */
  public static long readBits(byte[] bytes, int bitOffset, int bytesToRead, boolean littleEndian) {
    long result = 0;
    if (littleEndian) {
      if (bitOffset % 8 == 0) {
        final int byteOffset = bitOffset / 8;
        for (int i = bytesToRead - 1; i >= 0; i--) {
          // Starting from the highest index puts the last byte into the most significant position:
          // bytes 01 02 read as a short give 0x0201.
          result = result << Byte.SIZE | bytes[byteOffset + i] & 0xff;
        }
      } else {
        // Little-endian reads only work when bitOffset is a multiple of 8.
        throw new NotImplementedException();
      }
    } else {
      int itemBitAlignment = bitOffset % 8;
      if (itemBitAlignment == 0) {
        final int byteOffset = bitOffset / 8;
        for (int i = 0; i < bytesToRead; i++) {
          // The first byte ends up most significant: bytes 01 02 give 0x0102.
          result = result << Byte.SIZE | bytes[byteOffset + i] & 0xff;
        }
      } else {
        final int bitsFromFirstByte = Byte.SIZE - itemBitAlignment;
        final int byteOffset = bitOffset / 8;
        for (int i = 0; i < bytesToRead; i++) { // number of bytes

          // Each output byte is the low part of one source byte joined with the high part of the
          // next, so one byte past the value is read. A read at bitOffset 4 with bytesToRead 1
          // touches bytes 0 and 1, and the last value byte must not be the array's last element.
          byte val = (byte) ((byte) (bytes[byteOffset + i] << itemBitAlignment)
              | (byte) ((bytes[byteOffset + i + 1] & 0xff) >> bitsFromFirstByte));
          // Masking with 0xff stops sign extension of val from overwriting the bits already
          // collected.
          result = result << Byte.SIZE | val & 0xff;
        }
      }
    }
    return result;
  }

  /**
   * Method to write a number of bytes into byte array by given bit offset.
   *
   * @param value        value encoded as long
   * @param bytes        given byte array
   * @param bitOffset    offset of given data
   * @param bytesToWrite  number of bytes to write
   * @param littleEndian use little-endian or not
   * @return number of bytes written to the byte array
   */
  public static int writeBits(
      long value, byte[] bytes, int bitOffset, int bytesToWrite, boolean littleEndian) {

    final int byteOffset = bitOffset / 8;
    if (littleEndian) {
      if (bitOffset % 8 == 0) {
        for (int i = 0; i < bytesToWrite; i++) {
          // The least significant byte goes to the lowest index, the mirror of the little-endian
          // branch in readBits.
          bytes[byteOffset + i] = (byte) (value & 0xff);
          // An unsigned shift keeps the sign bit of a negative value from refilling the upper
          // bytes, so later bytes come from the value itself.
          value >>>= Byte.SIZE;
        }
      } else {
        throw new NotImplementedException();
      }
    } else {

      int bitAlignment = bitOffset % 8;

      if (bitAlignment == 0) { // writing starts at the byte's boundary.

        // Filling from the highest index down while shifting the value right puts the most
        // significant byte first: 0x0102 gives 01 02.
        for (int i = bytesToWrite - 1; i >= 0; i--) {

          bytes[byteOffset + i] = (byte) (value & 0xff);
          value >>>= Byte.SIZE;
        }

      } else {

        int trailingBits = 8 - bitAlignment;

        // target keeps the high bitAlignment bits of the leading destination byte, which lie
        // before the write position. With bitAlignment 3 it is 0xE0.
        byte target = (byte) 255;
        target <<= trailingBits;
        byte msk;
        // msk keeps the low trailingBits bits of the following byte, which lie after the written
        // slot. With bitAlignment 3 it is 0x1F.
        msk = (byte) (255 >>> bitAlignment);

        for (int i = bytesToWrite - 1; i >= 0; i--) {

          // One byte past the written range is read and partly rewritten, so the array needs a
          // spare byte after the last written one.
          byte src2 = bytes[byteOffset + i + 1];
          byte src3 = bytes[byteOffset + i];
          byte val = (byte) (value & 255);
          byte src1 = (byte) (src2 & msk);
          src1 = (byte) (src1 | val << trailingBits);
          byte sampleByte = (byte) (val & 0xff);
          sampleByte = (byte) ((sampleByte & 0xff) >> bitAlignment);
          src3 = (byte) (src3 & target);
          src3 = (byte) (src3 | sampleByte);
          // Going from high index to low, the byte at i+1 was written as the leading byte on the
          // previous pass and now gets its low bits merged, so each boundary byte joins two value
          // bytes.
          bytes[byteOffset + i + 1] = src1;
          bytes[byteOffset + i] = src3;
          value >>>= Byte.SIZE;
        }

      }
    }
    // This is the requested byte count, not the number of bytes actually touched, which is one
    // more when unaligned.
    return bytesToWrite;
  }

  /**
   * Each nextInt supplies up to four bytes, low byte first. An arithmetic shift is enough because
   * only the low 8 bits are kept per byte. A tail shorter than 4 uses only the low bytes.
   */
  public static void fillRandom(final byte[] buffer) {

    Random random = new Random();
    int bufferPos = 0;

    while (bufferPos < buffer.length) {
      int val = random.nextInt();
      int remaining = Math.min(buffer.length - bufferPos, 4);
      for (int j = remaining; j-- > 0; )  {
        buffer[bufferPos++] = (byte) val;
        val >>= 8;
      }
    }
  }

  /**
   * Create a byte array of random values.
   * In cryptographic sense, there are no guarantees that values are random enough.
   *
   * @param length length of required byte array
   * @return byte array of random values
   */
  public static byte[] randomBytes(int length) {
    final byte[] bytes = new byte[length];
    fillRandom(bytes);
    return bytes;
  }

  /**
   * Sets len bits starting from srcPos bit to random values.
   *
   * @param src byte array for modification
   * @param srcPos bit position to start from
   * @param lenBits length in bits
   */
  public static void randomizeBits(final byte[] src, final int srcPos, final int lenBits) {
    // A zero or negative length changes nothing.
    if (lenBits <= 0) {
      return;
    }

    final int srcFirstByte = srcPos / 8;
    final int srcEnd = srcPos + lenBits;
    int srcLastByte = srcEnd / 8;
    final int itemFirstBytePart = srcPos % 8;
    final int itemLastBytePart = srcEnd % 8;
    int middleBytesLen;

    // Both ends fall on byte boundaries, so whole bytes are filled directly. srcLastByte is
    // exclusive here.
    if (itemFirstBytePart == 0 && itemLastBytePart == 0) {
      fillRandomRange(src, srcFirstByte, srcLastByte);
    } else {
      // skip the partly covered bytes at both ends
      int start = srcFirstByte + (itemFirstBytePart != 0 ? 1 : 0);
      // end is the last fully covered byte index, or one short of start when the range has no full
      // bytes.
      int end = srcLastByte - (itemLastBytePart != 0 ? 1 : 0);
      middleBytesLen = end - start;
      if (middleBytesLen >= 0) {
        // The upper bound is exclusive, so end + 1 is passed when the last byte is only partly
        // covered.
        fillRandomRange(src, start, itemLastBytePart == 0 ? end : end + 1);
      }

      // partly covered edge bytes
      if (middleBytesLen == -2) {
        src[start - 1] = maskByte(src[start - 1], itemFirstBytePart, lenBits);
      } else
          if (middleBytesLen >= -1) {
        if (itemFirstBytePart != 0) {
          src[start - 1] = maskByte(src[start - 1], itemFirstBytePart, lenBits);
        }
        if (itemLastBytePart != 0) {
          src[end + 1] = maskByte(src[end + 1], 0, itemLastBytePart);
        }
      }
    }
  }

  /**
   * Returns src with the bits chosen by maskChar replaced by random bits and the rest kept.
   * maskChar is built from srcPos and lenBits alone, so srcPos is treated as a bit position within
   * one byte (0..7).
   */
  public static byte maskByte(final byte src, final int srcPos, final int lenBits) {
    byte maskBit = randomByte();
    int remaining = lenBits - 1;
    byte maskChar = 1;
    // Each step shifts in a 1 while bits remain, so srcPos 5 with lenBits 2 ends with maskChar
    // 0b110: the first 1, one shifted-in 1 and one shifted-in 0.
    for (int i = srcPos; i < 7; i++, remaining--) {
      maskChar = (byte) ((maskChar << 1) | (remaining > 0 ? 1 : 0));
    }
    maskBit = (byte) (maskBit & maskChar);
    byte notMaskChar = (byte) ~maskChar;

    return (byte) (src & notMaskChar | maskBit);
  }

  public static byte randomByte() {
    Random random = new Random();
    // The shift drops the low 8 bits of nextInt, and the cast keeps bits 8..15.
    return (byte) (random.nextInt() >> Byte.SIZE);
  }

  /**
   * srcEnd is exclusive. An end before the start gives a negative array size and throws.
   */
  public static void fillRandomRange(final byte[] src, final int srcStart, final int srcEnd) {
    byte[] buffer = new byte[srcEnd - srcStart];
    fillRandom(buffer);
    System.arraycopy(buffer, 0, src, srcStart, buffer.length);
  }

  /**
   * {@link FormatTemplate} This template is used to ensure a specific format of the generated
   * code sample via <code>formatBytes()</code> in
   * {@link ByteUtils}. The template for instance allows us to format the byte array as a
   * C#-styled declaration <br>
   * <br>
   * The following substitute-identifiers can be used within the template: <br>
   * <ul>
   * <li><code>${0}</code> : total length of byte array</li>
   * <li><code>${1}</code> : total length of byte array in bits</li>
   * <li><code>${2}</code> : the formatted byte array as single string</li>
   * </ul>
   *
   */
  public static final class FormatTemplate {

    /** No template at all */
    public static final FormatTemplate NONE_TEMPLATE = new FormatTemplate(null);
    /** Java declaration template */
    public static final FormatTemplate BYTE_ARRAY_TEMPLATE = new FormatTemplate(
        "/**\n * ${0} bytes (${1} bits)\n */\nprivate static final byte[] byteArray = ${2};");
    /** C# declaration template */
    public static final FormatTemplate CSHARP_TEMPLATE = new FormatTemplate(
        "//<summary>\n// ${0} bytes (${1} bits)\n//</summary>\nprivate static readonly byte[] byteArray = new byte[${0}] ${2};");

    public final String template;

    public FormatTemplate(final String template) {
      this.template = template;
    }

    /**
     * @return Returns the template.
     */
    public String getTemplate() {
      return template;
    }
  }

  /**
   * Supported separators
   *
   */
  public enum Separator {
    NONE(""), SPACE(" "), DOT("."), COMMA(","), HYPHEN("-");
    public final String text;

    Separator(final String text) {
      this.text = text;
    }

    /**
     * @return all values
     */
    public static Separator[] allValues() {
      return new Separator[]{NONE, SPACE, DOT, COMMA, HYPHEN};
    }

    /**
     * @return Returns the text.
     */
    public String getText() {
      return text;
    }
  }

  /**
   * Format mode of the byte array output.
   *
   */
  public static final class DisplayMode {
    /** Byte values are written as plain hex values without any prefixes (spaces, 0x...) */
    public static final DisplayMode plainHex = new DisplayMode();
    /** Byte values are written as hex values with <b>0x</b> prefix */
    public static final DisplayMode prefixedHex = new DisplayMode();
    /** Byte values are written as cast hx values (e.g. <b>(byte)0xFF</b>) */
    public static final DisplayMode castHex = new DisplayMode();
    /** Byte values are written as decimals */
    public static final DisplayMode decimal = new DisplayMode();
  }

  /**
   * Method to format array of bytes into Java code snippet, containing a single-line
   * statement that represents the complete byte array.
   *
   * @param bytes           byte data to format
   * @param displayMode     of the individual byte values
   * @param separator       to be used between the individual byte values
   * @param standAlone if <code>true</code>, the resulting string contains brackets
   *                        (<code>{...}</code>) to be used directly in a Java source
   *                        or code sample; otherwise the string will contain only
   *                        the individual byte values separated by the specified
   *                        separator.
   * @param signedTemplate specific format template to beused to indicate how the resulting
   *                        string representation of the byte array should look like.
   *                        (E.g. FormatTemplate.BYTE_ARRAY_TEMPLATE will generate a
   *                        Java declaration)
   * @return formatted string
   */
  public static String formatBytes(
      byte[] bytes,
      DisplayMode displayMode,
      Separator separator,
      boolean standAlone,
      ByteUtils.FormatTemplate signedTemplate) {

    if (bytes == null) {
      return "<NULL>";
    }
    StringBuilder sb = new StringBuilder();
    // The two declaration templates need an initialiser in braces, so braces are added for them
    // even when standAlone is false.
    boolean useBraces = standAlone
        || (signedTemplate == FormatTemplate.BYTE_ARRAY_TEMPLATE
                || signedTemplate == FormatTemplate.CSHARP_TEMPLATE);
    if (useBraces) {
      sb.append("{ ");
    }

    for (int i = 0; i < bytes.length; i++) {
      byte entry = bytes[i];
      if (i != 0) {
        sb.append(separator.getText());
      }
      String hex;
      if (DisplayMode.plainHex == displayMode) {
        // Masking with 0xff gives 0..255 rather than a negative value, and a single digit is
        // padded to two, so 0x0A prints as "0A".
        hex = Integer.toHexString(entry & 0xff);
        if (hex.length() < 2) {
          sb.append("0");
        }
        sb.append(hex.toUpperCase());
      } else
          if (DisplayMode.prefixedHex == displayMode) {
        sb.append("0x");
        hex = Integer.toHexString(entry & 0xff);
        if (hex.length() < 2) {
          sb.append("0");
        }
        sb.append(hex.toUpperCase());
      } else
          if (DisplayMode.castHex == displayMode) {
        sb.append("(byte)0x");
        hex = Integer.toHexString(entry & 0xff);
        if (hex.length() < 2) {
          sb.append("0");
        }
        sb.append(hex.toUpperCase());
      } else
          if (DisplayMode.decimal == displayMode) {
        // Decimal mode prints signed values, so 0xFF prints as -1.
        sb.append(Long.toString(((long) entry)));
      }
    }

    if (useBraces) {
      sb.append(" }");
    }
    // signedTemplate must be non-null; NONE_TEMPLATE stands for no template and returns the plain
    // string.
    String template = signedTemplate.getTemplate();
    if (template != null && !"".equals(template)) {
      // A template may use ${0} more than once; replace substitutes every occurrence. ${1} is the
      // bit count: 3 bytes give 24.
      return template
          .replace("${0}", "" + bytes.length)
          .replace("${1}", "" + bytes.length * Byte.SIZE)
          .replace("${2}", sb.toString());
    } else {
      return sb.toString();
    }
  }

  public static void printByteArray(final byte[] data, final int linelength) {
    System.out.print("(byte)");
    for (int ic = 0; ic < data.length; ic++) {
      System.out.print(toHexLiteral(data[ic]));
      // A line break follows every linelength entries except after the last. linelength 0 throws
      // on the remainder.
      if ((ic % linelength) == (linelength - 1) && ic != (data.length - 1)) {
        System.out.print(",\n(byte)");
      } else if (ic != (data.length - 1)) {
        System.out.print(", (byte)");
      }
    }
    System.out.println();
  }

  public static String toHexLiteral(byte val) {
    final char[] handChar = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                                       'A', 'B', 'C', 'D', 'E', 'F'};
    int left, right;
    String retVal = "0x";
    if (val >= 0) {
      left = val / 16;
      right = val - (left * 16);
      retVal = retVal + handChar[left];
      retVal = retVal + handChar[right];
    } else {
      // Negative bytes are shifted into 0..127. The high nibble of the unsigned value is then
      // 8..F, taken from newLeftChar. -1 gives 127, so left 7 maps to 'F', right 15 gives "0xFF".
      int newInt = val + 128;
      left = newInt / 16;
      right = newInt - (left * 16);
      final char[] newLeftChar = new char[]{'8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
      retVal = retVal + newLeftChar[left];
      retVal = retVal + handChar[right];
    }
    return retVal;
  }

  /**
   * return array of bytes as string in Matlab-like format, for example {0x2A,0xEE,0x84,0x5C}
   *
   * @param bytes array of bytes
   * @return string representing given array of bytes
   */
  public static String formatHexArray(byte[] bytes) {
    if (bytes == null) {
      return "<null>";
    }
    StringBuffer sb = new StringBuffer();
    sb.append("{");
    int length = bytes.length;
    for (int i = 0; i < length; i++) {
      sb.append(toHexLiteral(bytes[i]));
      if (i < length - 1) {
        sb.append(",");
      }
    }
    sb.append("}");
    return sb.toString();
  }

  /**
   * @param array1 - first array of bytes
   * @param array2 - second array to compare
   * @return true if arrays are same, otherwise return false
   */
  public static boolean arraysEqual(byte[] array1, byte[] array2) {
    if ((array1 == null) || (array2 == null)) {
      return false;
    }
    int length = array1.length;
    if (length != array2.length) {
      return false;
    }
    for (int i = 0; i < length; i++) {
      if (array1[i] != array2[i]) {
        return false;
      }
    }
    return true;
  }

  /**
   * Strings of zeros indexed by their length, used for left padding of hex strings.
   */
  public static final String[] zeroPadding = new String[]{"", "0", "00", "000", "0000", "00000", "000000", "0000000", "00000000", "000000000", "0000000000", "00000000000", "000000000000", "0000000000000", "00000000000000", "000000000000000", "0000000000000000"};

  /**
   * Method to convert short (number) to hex string format
   * @param val short value to convert
   * @return hex string representation of this short value
   */
  public static String toHexShort(final short val) {
    String result = Integer.toHexString(val & 0xFFFF).toUpperCase();
    // The mask limits the result to at most four hex digits, so the zeroPadding index never goes
    // negative.
    return zeroPadding[4 - result.length()] + result;
  }

  /**
   * Converts a value to an eight-digit upper-case hex string padded with leading zeros.
   * Parameters:
   * - val: Int value to transform
   * <p>
   * Return val as a String of Hex code
   */
  public static String toHexInt(final int val) {
    // A negative int gives its full eight-digit two's complement form, so the padding index runs
    // from 0 to 7.
    String result = Integer.toHexString(val).toUpperCase();
    return zeroPadding[8 - result.length()] + result;
  }

  /**
   * Converts a value to a sixteen-digit upper-case hex string padded with leading zeros.
   * Parameters:
   * - val: Long value to transform
   * <p>
   * Return val as a String of Hex code
   */
  public static String toHexLong(final long val) {
    String result = Long.toHexString(val).toUpperCase();
    return zeroPadding[16 - result.length()] + result;
  }

  /**
   * Method to convert byte array into hex string, byte by byte as upper case
   * @param buffer byte array to convert to hex string
   * @return hex string representation of array of bytes
   */
  public static String toHexString(final byte[] buffer) {
    if (buffer == null) {
      return "";
    }
    StringBuilder res = new StringBuilder();
    for (byte value : buffer) {
      String s = Integer.toHexString(value & 0xFF).toUpperCase();
      // Each byte always gives two digits, 0x05 gives "05", so the output length is twice the
      // input length.
      res.append(zeroPadding[2 - s.length()]).append(s);
    }

    return res.toString().toUpperCase();
  }

  /**
   * Inverts all bytes in given array in-place where first becomes last, etc.
   * @param values array of bytes to re-order
   */
  public static void reverseBytes(final byte[] values) {
    if (values == null) {
      return;
    }
    int i = 0;
    // The indices meet in the middle, so an odd-length array keeps its centre element in place.
    for (int j = values.length - 1; j > i; j--, i++) {
      byte tmp = values[j];
      values[j] = values[i];
      values[i] = tmp;
    }
  }

  /**
   * Decodes a decimal whose first four bytes hold the scale and the rest the unscaled value.
   *
   * @return decimal from array of bytes
   */
  public static BigDecimal decodeDecimal(final byte[] value, int offset, boolean littleEndian) {
    if (littleEndian) {
      // This reverses the caller's array in place, and offset is not used; decoding always starts
      // at index 0.
      reverseBytes(value);
    }
    // The first four bytes form the scale as a big-endian int.
    int flags = readInt(value, 0, false);
    byte[] intArr = new byte[value.length - 4];
    System.arraycopy(value, 4, intArr, 0, intArr.length);
    // The remaining bytes are a two's complement big-endian unscaled value, as BigInteger(byte[])
    // expects.
    BigInteger bigInt = new BigInteger(intArr);
    return new BigDecimal(bigInt, flags);
  }

  public static byte[] encodeDecimal(BigDecimal decimal, boolean littleEndian) {
    int scale = decimal.scale();
    byte[] substract = decimal.unscaledValue().toByteArray();
    // The unscaled value is right-aligned in 12 bytes after the 4-byte scale. Values longer than
    // 12 bytes make arraycopy throw. Leading pad bytes carry the sign (0xFF for a negative value),
    // so the two's complement value decodes back to the same number.
    byte[] bytes = new byte[16];
    bytes[0] = (byte) (scale >>> 24);
    bytes[1] = (byte) (scale >>> 16);
    bytes[2] = (byte) (scale >>> 8);
    bytes[3] = (byte) (scale);
    if (decimal.signum() < 0) {
      Arrays.fill(bytes, 4, 16 - substract.length, (byte) 0xFF);
    }
    System.arraycopy(substract, 0, bytes, 16 - substract.length, substract.length);
    if (littleEndian) {
      reverseBytes(bytes);
    }
    return bytes;
  }

  public static byte[] toByteArray2(List<Byte> result) {
    return unboxBytes(result.toArray(new Byte[]{}));
  }

  public static byte[] unboxBytes(Byte[] array) {
    if (array == null)
      return null;

    if (array.length == 0)
      return new byte[]{};

    byte[] result = new byte[array.length];
    for (int i = 0; i < array.length; i++) {
      // Unboxing a null element throws NullPointerException.
      result[i] = array[i];
    }

    return result;
  }

  public static int[] toIntArray(List<Integer> result) {
    return unboxInts(result.toArray(new Integer[]{}));
  }

  public static int[] unboxInts(Integer[] array) {
    if (array == null)
      return null;

    if (array.length == 0)
      return new int[]{};

    int[] result = new int[array.length];
    for (int i = 0; i < array.length; i++) {
      result[i] = array[i];
    }

    return result;
  }

  public static char[] toCharArray(List<Character> result) {
    return unboxChars(result.toArray(new Character[]{}));
  }

  public static char[] unboxChars(Character[] array) {
    if (array == null) {
      return null;
    }
    if (array.length == 0) {
      return new char[]{};
    }

    char[] result = new char[array.length];
    for (int i = 0; i < array.length; i++) {
      result[i] = array[i];
    }

    return result;
  }

  public static float[] unboxFloats(Float[] array) {
    if (array == null) {
      return null;
    }
    if (array.length == 0) {
      return new float[]{};
    }

    float[] result = new float[array.length];

    for (int i = 0; i < array.length; i++) {
      result[i] = array[i];
    }

    return result;
  }
}
