package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.io2.InputSource;

/**
 * A view of an InputSource whose position 0 is the base position at construction time.
 */
public class SubStream extends DisposableBase
{
	private final InputSource baseStream;
	private final long origin;
	private final boolean ownsStream;

	/**
	 Initializes a new instance of the {@link SubStream} class by specified <em which="">stream</em>. Stream is not disposed after closing.
	 @param stream The stream.
	 */
	public SubStream(InputSource stream)
	{
		this(stream, false);
	}

	/**
	 Initializes a new instance of the {@link SubStream} class by specified <em which="">stream</em>.
	 @param baseStream The stream.
	 @param ownsStream Indicates whether the stream is disposed after closing.
	 */
	public SubStream(InputSource baseStream, boolean ownsStream)
	{
		if (baseStream == null)
		{
			throw new ArgumentNullException("stream");
		}

		this.baseStream = baseStream;
		this.ownsStream = ownsStream;
		// Captured once. Example: base at 100 means sub-position 0 is base position 100.
		this.origin = this.baseStream.getPosition();
	}

	public long getPosition()
	{
		checkNotDisposed();
		// Example: base at 150 with origin 100 gives 50.
		return baseStream.getPosition() - origin;
	}

	public void setPosition(long value)
	{
		checkNotDisposed();
		baseStream.setPosition(value + origin);
	}

	/** Returns the underlying data source.
		<value>
		The base stream.
		</value>*/
	public InputSource getBaseStream()
	{
		checkNotDisposed();
		return baseStream;
	}

	public long getLength()
	{
		checkNotDisposed();
		// Example: base length 1000 with origin 100 gives 900.
		return baseStream.getLength() - origin;
	}

	public void setAbsolutePosition(long value)
	{
		checkNotDisposed();
		// Sets the base stream's length, not its position, to value + origin.
		baseStream.setLength(value + origin);
	}

	/**
	 Writes the buffer to the stream.
	 @param data Buffer to be written.
	 @exception ArgumentNullException Buffer is null.
	 */
	public void write(byte[] data)
	{
		checkNotDisposed();

		if (data == null)
		{
			throw new ArgumentNullException("bytes");
		}

		baseStream.write(data, 0, data.length);
	}

	/**
	 Writes a single byte to the current position in the stream.
	 @param value The byte value to write.
	 */
	public void writeByte(byte value)
	{
		checkNotDisposed();
		baseStream.writeByte(value);
	}

	/**
	 Reads data into the buffer.
	 @param data Buffer to be filled.
	 @exception ArgumentNullException Buffer is null.
	 @return Count of bytes read.
	 */
	public int read(byte[] data)
	{
		checkNotDisposed();

		if (data == null)
		{
			throw new ArgumentNullException("bytes");
		}

		return baseStream.read(data, 0, data.length);
	}

	/**
	 Reads the whole contents of the stream.
	 Size of the buffer is detected by {@link SubStream#getLength() getLength()}
	 @return The content.
	 */
	public byte[] readAll()
	{
		checkNotDisposed();

		return readBytes(0, getLength());
	}

	/**
	 Reads the given number of bytes starting at the given position.
	 @param position Stream position.
	 @param bytesCount Bytes to be read.
	 @exception ArgumentOutOfRangeException Position should be in 0..Length bounds.
	 @exception ArgumentOutOfRangeException Bytes count is bigger than stream length.
	 @exception ArgumentException Reading so many bytes will pass the stream length.
	 @return The read bytes.
	 */
	public byte[] readBytes(long position, long bytesCount)
	{
		checkNotDisposed();

		// Valid positions are 0 <= position < length, so position == length throws even for a zero
		// count; on an empty stream readAll throws.
		if (position < getLength() && position >= 0)
		{
			if (bytesCount > getLength())
			{
				throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
			}

			// Checked only for a positive count.
			if (bytesCount + position > getLength() && bytesCount > 0)
			{
				throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
			}

			// Without seeking, the stream must already be exactly at position.
			if (baseStream.canSeek())
			{
				setPosition(position);
			}
			else if (getPosition() != position)
			{
				throw new IllegalStateException("Cannot seek to the desired position. The stream does not support seeking.");
			}

			byte[] bytes = new byte[(int)bytesCount];

			// The count returned by read is not checked; the array always has bytesCount elements.
			baseStream.read(bytes, 0, bytes.length);

			return bytes;
		}

		throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
	}

	/**
	 Reads data into the buffer.
	 @param data Buffer.
	 @param offset The offset in buffer to place newly read data.
	 @param count Bytes to be read.
	 @return Count of bytes read.
	 */
	public int readInto(byte[] data, int offset, int count)
	{
		checkNotDisposed();

		return baseStream.read(data, offset, count);
	}

	/**
	 Reads data into the buffer at the offset, as {@link #readInto(byte[], int, int)}.
	 */
	public int read(byte[] data, int offset, int count)
	{
		return readInto(data, offset, count);
	}

	/**
	 Writes the range of the buffer, as {@link #writeRange(byte[], int, int)}.
	 */
	public void write(byte[] data, int offset, int count)
	{
		writeRange(data, offset, count);
	}

	/**
	 Reads the next byte of the stream.
	 @return The byte read from the base stream, or -1 at its end.
	 */
	public int getCapacity()
	{
		checkNotDisposed();

		return baseStream.readByte();
	}

	/**
	 Sets position in the stream according to <em which="">seekOrigin</em> and <em which="">position</em>.
	 @param position New position, relative to the origin of the sub stream when seeking from the beginning.
	 @param seekOrigin The origin of the seek operation.
	 @return Returns the position in the stream after the seek operation.
	 */
	public long seek(long position, int seekOrigin)
	{
		checkNotDisposed();

		// Only origin 0 is shifted by origin; other origins pass position to the base unchanged.
		// The result is always relative.
		if (seekOrigin == 0)
		{
			baseStream.seek(position + origin, seekOrigin);
		}
		else
		{
			baseStream.seek(position, seekOrigin);
		}

		return getPosition();
	}

	/**
	 Puts the stream back to the start of its data.
	 */
	public void rewind()
	{
		checkNotDisposed();
		// After this, getPosition returns 0.
		baseStream.seek(origin, 0);
	}

	/**
	 Writes the range of the buffer to the stream.
	 @param bytes Buffer.
	 @param index The index in buffer of first byte to write.
	 @param count Bytes to be written.
	 */
	public void writeRange(byte[] bytes, int index, int count)
	{
		checkNotDisposed();
		baseStream.write(bytes, index, count);
	}

	/**
	 Called on closing.
	 */
	protected void onClosed()
	{
	}

	/**
	 Called when closing is initiated.
	 */
	protected void onClosing()
	{
	}

	/**
	 Releases managed resources.
	 */
	@Override
	protected void releaseManaged()
	{
		// The base class is released even if disposing the stream throws.
		try
		{
			disposeStream();
		}
		finally
		{
			super.releaseManaged();
		}
	}

	private void disposeStream()
	{
		// Runs only for owned streams; the one-argument constructor never owns. onClosed runs even
		// if dispose throws.
		if (ownsStream)
		{
			onClosing();

			try
			{
				baseStream.dispose();
			}
			finally
			{
				onClosed();
			}
		}
	}
}
