package com.aspose.barcode.internal.checksum2;

import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.filesystem.StreamBase;

/** Stream wrapper that calculates a checksum of the data passing through it. */
public class ChecksumStream extends StreamBase implements Disposable
{
  /**
   * Sentinel for no length limit. Length-taking constructors reject negatives, so it arrives only
   * through the constructors without a length or the leaveOpen-first one.
   */
  public final static long UNSET_LENGTH = -99;
  /** The stream to transform. */
  public StreamBase baseStream;
  /** The checksum. */
  public final Crc32 checksum;
  /** The limit. */
  public long limit;
  /** Value indicating whether to leave source stream open. */
  public boolean leaveOpen;
  /**
   * With no length there is no read limit, and leaveOpen defaults to true.
   */
  public ChecksumStream(StreamBase stream)
  {
    this(true, UNSET_LENGTH, stream, null);
  }

  /**Creates a new instance based on the specified source stream. If leaveOpen is true, the stream object will not be closed.
     @param stream - The stream to transform.*/
  public ChecksumStream(StreamBase stream, boolean leaveOpen)
  {
    this(leaveOpen, UNSET_LENGTH, stream, null);
  }

  /**Creates a new instance based on the specified source stream.
     @param stream - The stream to transform.
     @param length - The length, or number of bytes to read.
     @exception IllegalArgumentException Thrown if length is negative.*/
  public ChecksumStream(StreamBase stream, long length)
  {
    this(true, length, stream, null);
    // Checked after delegating because this(...) must come first, so the fields are already set
    // when it throws.
    if (length < 0)
    {
      throw new IllegalArgumentException("length");
    }

  }


  /**Creates a new instance based on the specified source stream.
     @param stream - The stream to transform.
     @param length - The length, or number of bytes to read.
     @param leaveOpen - If set to <c>true</c> leaves the source stream open.
     @exception IllegalArgumentException Thrown if length is negative.*/
  public ChecksumStream(StreamBase stream, long length, boolean leaveOpen)
  {
    this(leaveOpen, length, stream, null);

    if (length < 0)
    {
      throw new IllegalArgumentException("length");
    }

  }


  /**Creates a new instance based on the specified source stream.
     @param stream - The stream to transform.
     @param length - The length, or number of bytes to read.
     @param leaveOpen - If set to <c>true</c> leaves the source stream open.
     @param checksum - The checksum.
     @exception IllegalArgumentException Thrown if length is negative.*/
  public ChecksumStream(StreamBase stream, long length, boolean leaveOpen, Crc32 checksum)
  {
    this(leaveOpen, length, stream, checksum);

    if (length < 0)
    {
      throw new IllegalArgumentException("length");
    }

  }


  /**Creates a new instance based on the specified source stream.
     @param leaveOpen - If set to <c>true</c> leaves the source stream open.
     @param length - The length, or number of bytes to read.
     @param stream - The stream to transform.
     @param checksum - The checksum; a new one is created when null.*/
  public ChecksumStream(boolean leaveOpen, long length, StreamBase stream, Crc32 checksum)
  {
    baseStream = stream;

    // A supplied Crc32 keeps its own state, and its earlier totalBytes count toward the limit.
    if (checksum == null)
    {
      checksum = new Crc32();
    }

    this.checksum = checksum;
    limit = length;

    this.leaveOpen = leaveOpen;
  }

  /**Gets total number of bytes processed for creating checksum.
     @return Number of bytes.*/
  public long getTotalBytes()
  {
    return checksum.getTotalBytes();
  }
  /**Gets resulting calculated checksum value.
     @return 32bit hash of processed data.*/
  public int getChecksum()
  {
    return checksum.getChecksum();
  }

  /** Gets the value indicating whether to leave source stream open */
  public boolean isLeaveOpen()
  {
    return leaveOpen;
  }
  /** Sets the value indicating whether to leave source stream open */
  public void setLeaveOpen(boolean value)
  {
    leaveOpen = value;
  }

  /**Reads a sequence of bytes from the base stream, up to the length limit if one is set, and adds them to the checksum.
     @param buffer - An array of bytes to receive the data.
     @param offset - The zero-based byte offset in buffer at which to begin storing the data.
     @param count - The maximum number of bytes to be read.
     @return The total number of bytes read into the buffer, or zero (0) if the limit has been reached.*/
  @Override
  public int read(byte[] buffer, int offset, int count)
  {
    // The limit is compared with every byte the checksum has counted, writes included. With limit
    // 100, 90 counted and count 32, at most 10 bytes are read.
    if (limit != UNSET_LENGTH)
    {
      if (checksum.getTotalBytes() >= limit)
      {
        // Returns 0 rather than -1 once the limit is reached.
        return 0;
      }

      long remaining = limit - checksum.getTotalBytes();
      if (remaining < count)
      {
        count = (int)remaining;
      }

    }

    int result = baseStream.read(buffer, offset, count);
    // Only bytes actually read are checksummed; a zero or negative result is returned unchanged.
    if (result > 0)
    {
      checksum.update(buffer, offset, result);
    }

    return result;
  }

  /**Adds a sequence of bytes to the checksum and writes them to the base stream.
     @param buffer - An array of bytes. This method copies count bytes from buffer to the base stream.
     @param offset - The zero-based byte offset in buffer at which to begin copying bytes.
     @param count - The number of bytes to be written.*/
  @Override
  public void write(byte[] buffer, int offset, int count)
  {
    // A zero count skips the checksum but is still forwarded to the base stream.
    if (count > 0)
    {
      checksum.update(buffer, offset, count);
    }

    baseStream.write(buffer, offset, count);
  }

  /**Gets a value indicating whether the base stream supports reading.*/
  @Override
  public boolean canRead()
  {
    return baseStream.canRead();
  }

  /**Always false; this stream does not support seeking.*/
  @Override
  public boolean canSeek()
  {
    return false;
  }

  /**Gets a value indicating whether the base stream supports writing.*/
  @Override
  public boolean canWrite()
  {
    return baseStream.canWrite();
  }

  /**Flushes the base stream.*/
  @Override
  public void flush()
  {
    baseStream.flush();
  }

  /**Returns the length limit, or the base stream's value when no limit is set.*/
  @Override
  public long getPosition()
  {
    return limit == UNSET_LENGTH ? baseStream.getPosition() : limit;
  }
  @Override
  public void setPosition(long value)
  {
    throw new NotSupportedException();
  }
  /**Returns the number of bytes processed by the checksum.*/
  @Override
  public long getLength()
  {
    return checksum.getTotalBytes();
  }
  @Override
  public void setLength(long value)
  {
    throw new NotSupportedException();
  }

  /**Not supported for this type of stream.*/
  @Override
  public long seek(long offset, int origin)
  {
    throw new NotSupportedException();
  }

  @Override
  public void dispose()
  {
    // Delegates to close, so leaveOpen is honored here too.
    close();
  }
  /**Closes the current stream, and the base stream unless it is left open.*/
  @Override
  public void close()
  {

    // The base class closes first, and the base stream is closed only when leaveOpen is false.
    super.close();
    if (!leaveOpen)
    {
      baseStream.close();
    }

  }

}
