package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.core.OutOfMemoryException;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.io2.ByteArraySource;
import com.aspose.barcode.internal.filesystem.PathHelper;
import com.aspose.barcode.internal.io2.FileUtils;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.ms.System.Guid;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.ms.System.Strings;

/** Provides streams kept in memory or in temporary files, within the configured limits. */
public class TieredMemory {
	/**
	 * Every live managed stream. Usage totals are summed from this list, so a stream counts
	 * against a limit from when it is added until Release removes it.
	 */
	private final static ArrayList2<ManagedStream> streams = new ArrayList2<ManagedStream>();
	/**
	 * A limit of 0 means unlimited, for both memoryLimit and diskLimit.
	 */
	private static int memoryLimit = 0;
	private static int diskLimit = 0;
	/**
	 * Mode 0 tries memory and falls back to disk, 1 uses disk only, 2 uses memory only and throws
	 * when memory is refused.
	 */
	private static int mode = 0;

	/** A stream whose size is accounted against the memory or disk limit. */
	private static final class ManagedStream extends InputSource
	{
		/** The tier the stream currently resides in.
		0 means memory stream, 1 disk stream. */
		private int tier;
		/** The size accounted for this stream against the limits. */
		private long size;
		/** The wrapped stream */
		private InputSource inner;
		/** Initializes a new instance of the <code>ManagedStream</code> class. */
		public ManagedStream(InputSource inner, int tier)
		{
			// The accounted size starts at the inner length. Later growth goes through
			// spillIfNeeded, which measures it against this size.
			this.inner = inner;
			this.tier = tier;
			this.size = inner.getLength();
		}
		/** Gets the tier the stream currently resides in.
		0 means memory stream, 1 disk stream. */
	 		public int getTier() 
		{
			return this.tier;
		}

		/** Gets the size accounted for this stream against the limits. */
 		public long getSize() 
		{
			return this.size;
		}

		/** Gets the length in bytes of the stream. */
		@Override
		public long getLength()
		{
			return inner.getLength();
		}
		/**
		 * Sets the length of this stream to the given value.
		 * 
		 * @param value The new length of the stream in bytes.
		 */
		@Override
		public void setLength(long value)
		{
			if (value != inner.getLength())
			{
				// Limits are checked before resizing, so a limit exception leaves the stream and
				// its accounted size unchanged.
				TieredMemory.spillIfNeeded(this, value);
				inner.setLength(value);
				size = value;
			}
		}
		/**
			Gets the position within the current stream.
		*/
		@Override
		public long getPosition() 
		{
			return inner.getPosition();
		}

 		/** Sets the position within the current stream. */
		@Override
		public void setPosition(long value)
		{
			inner.setPosition(value);
		}
		@Override
		public boolean canRead() 
		{
			return inner.canRead();
		}
		@Override
		public boolean canSeek() 
		{
			return inner.canSeek();
		}
		@Override
		public boolean canWrite()
		{
			return inner.canWrite();
		}
		/** Clears all buffers for this stream. */
		@Override
		public void flush()
		{
			inner.flush();
		}
		/**
		 * Sets the position within the current stream.
		 * 
		 * @param offset A byte offset relative to the <i>origin</i> parameter.
		 * @param origin A value indicating the reference point used to obtain the new position.
		 * @return The new position within the current stream.
		 */
		@Override
		public long seek(long offset, int origin)
		{
			return inner.seek(offset, origin);
		}

		/**
		Reads a block from the stream.

		@param b The buffer the bytes read are placed into.
		@param i The byte offset in array at which the read bytes will be placed.
		@param s The maximum number of bytes to read.
		@return The total number of bytes read into the buffer.
		*/
		@Override
		public int read(byte[] b, int i, int s)
		{
			return inner.read(b, i, s);
		}

		/**
		Writes a block of bytes to this stream using data from a buffer.

		@param b 
		The buffer containing data to write to the stream.
		@param i The zero-based byte offset in <i>buffer</i> at which to begin copying bytes to the current stream.
		@param s The maximum number of bytes to write.
		*/
		@Override
		public void write(byte[] b, int i, int s)
		{
			// Invalid arguments count as zero growth, and inner.write still receives them as
			// given. Example: position 10, length 8, 5 bytes written gives a new size of 15.
			int len = b != null && i >= 0 && s >= 0 && (i + s <= b.length) ? s : 0;
			long newSize = MathUtils.max(getPosition() + len, getLength());
			TieredMemory.spillIfNeeded(this, newSize);
			inner.write(b, i, s);
			size = newSize;
		}
		@Override
		public void writeByte(byte b)
		{
			long newSize = MathUtils.max(getPosition() + 1L, getLength());
			TieredMemory.spillIfNeeded(this, newSize);
			inner.writeByte(b);
			size = newSize;
		}

		/**
		 * Disposes the instance.
		 *
		 * @param disposing When <c>true</c>, resources are disposed as well.
		 */
		@Override
		protected void dispose(boolean disposing)
		{
			if (disposing)
			{
				// The finally removes the stream from the table even when closing the inner stream
				// throws.
				try { disposeInner(); }
				finally { TieredMemory.Release(this); }
			}
			super.dispose(disposing);
		}

		/** Disposes streams held by this instance. */
		private void disposeInner()
		{
			inner.dispose();
		}

		/** Replaces the wrapped stream, disposing the previous one. */
		public void reset(InputSource newStream, int newTier)
		{
			// size is kept, so after a tier change the same byte count moves from the memory total
			// to the disk total.
			disposeInner();
			this.inner = newStream;
			this.tier = newTier;
		}
	}
	public static long getMemoryUsage()
	{

		long result = 0;
		for (ManagedStream stream : streams) {
			if (stream.getTier() == 0) result += stream.getSize();
		}
		return result;
	}
	public static long getDiskUsage()
	{
		long result = 0;
		for (ManagedStream stream : streams) {
			if (stream.getTier() == 1) result += stream.getSize();
		}
		return result;
	}
	/** Gets the maximum amount of memory the memory manager may provide to the application, in bytes. */
	public static int getMemoryLimit() 
	{
		return memoryLimit;
	}

	/** Gets the strategy used to manage memory streams. */
	public static int getMode() 
	{
		return mode;
	}
	/**
	Provides a stream of given size, in memory or on disk depending on the mode and the limits.
	*/
	public static SubStream allocate(long size)
	{
		ManagedStream result = null;
		if (mode == 2 || mode == 0)
		{				
			// Over the memory limit, mode 0 leaves result null and goes on to disk.
			if (memoryLimit != 0 && getMemoryUsage() + size > memoryLimit)
			{
				if (mode == 2)
					throw new OutOfMemoryException(Strings.format("Cannot allocate {0} bytes in-memory as upper limit has reached.", new Object[]{size}));
			}
			else
			{
				try
				{
					result = new ManagedStream(new ByteArraySource(), 0);
					// The wrapper starts at length 0, so sizing through setLength lets
					// spillIfNeeded see the full size. The stream joins the table only after that
					// succeeds.
					result.setLength(size);
					streams.add(result);
				}
				catch (RuntimeException ex)
				{
					if (result != null)
					{
						result.dispose();
						result = null;
					}
					// in memory-only mode the failure is final
					if (mode == 2)
						throw ex;
				}
			}
		}
		if (result == null && (mode == 1 || mode == 0))
		{
			// allocateDisk throws when the disk limit would be exceeded, whatever the mode.
			InputSource sourceFile = allocateDisk(size);
			try
			{
				result = new ManagedStream(sourceFile, 1);
				streams.add(result);
			}
			catch (RuntimeException ex)
			{
				if (result != null)
					result.dispose();
				sourceFile.dispose();
				throw ex;
			}
		}
		return new SubStream(result, true);
	}
	private static String tempDirectory = PathHelper.getTempDirectory();
	
	/**
	Allocates a temporary file that can be treated as a seeking stream
	of the desired <i>size</i> bytes.
	*/
	private static InputSource allocateDisk(long size)
	{
		InputSource stream = null;
		if (diskLimit != 0 && (getDiskUsage() + size > diskLimit))
			throw new OutOfMemoryException(Strings.format("Cannot allocate {0} bytes on disk as upper limit has reached.", new Object[]{size}));
		try
		{
			String tmpName = null;
			do
			{
				// Names are drawn until one does not exist in the temp directory, so an existing
				// file is never reused.
				tmpName = PathHelper.combine(tempDirectory, Strings.concat(new String[]{Guid.newGuid().toString(), ".tmp"}));
			}
			while (FileUtils.fileExists(tmpName));
			// Create, then resize for the first time.
			stream = FileUtils.createFile(tmpName);
			stream.setLength(size);
		}
		catch (RuntimeException e)
		{
			// Release resources if failed to set properties
			if (stream != null)
				stream.dispose();
			throw e;
		}
		return stream;
	}
	/** Removes the stream from internal table. */
	private static void Release(ManagedStream stream)
	{
		streams.remove(stream);
	}
	/** Whether a memory stream may be moved to disk when the memory limit would be exceeded. */
	private static boolean swapEnabled = false;
/**
 * Checks the limits before <i>requester</i> grows to <i>newSize</i> bytes,
 * moving it from memory to disk when the memory limit would be exceeded.
 * 
 * @param requester
 * @param newSize
 */
	private static void spillIfNeeded(ManagedStream requester, long newSize)
	{
		// Only growth is checked, and nothing at all while swapEnabled is false.
		long sizeDelta = newSize - requester.getSize();
		if (swapEnabled && sizeDelta > 0)
		{
			if (requester.getTier() == 0)
			{
				if (getMemoryLimit() != 0 && (getMemoryUsage() + sizeDelta > getMemoryLimit()))
				{
					// Allocate the disk first so that a failure doesn't alter the stream. Copy second, swap last.
					InputSource sourceFile = allocateDisk(requester.getLength());
					try
					{
						// Copying moves the position, so it is saved here and restored on the disk
						// stream after the swap.
						long streamPos = requester.getPosition();
						// 0: relative to the beginning
						requester.seek(0L, 0);
						copy(requester, sourceFile);
						sourceFile.setPosition(0L);
						// reset disposes the memory stream, so from here the data exists only in
						// the file.
						requester.reset(sourceFile, 1);
						sourceFile.setPosition(streamPos);
					}
					catch (RuntimeException e)
					{
						// If anything goes wrong, dispose so IO resources are closed
						sourceFile.dispose();
						throw e;
					}
				}
			}
			else
			{
				// A disk stream has no further tier, so exceeding the disk limit fails the resize
				// or write.
				if (diskLimit != 0 && getDiskUsage() + sizeDelta > diskLimit)
					throw new OutOfMemoryException(Strings.format("Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.", new Object[]{sizeDelta}));
			}
		}
	}

	private static void copy(InputSource source, InputSource destination)
	{
		copyChunked(source, destination, 4096, source.getLength());
	}
/**
 * Copies up to <i>remaining</i> bytes in chunks of at most <i>maxChunk</i> bytes.
 * 
 * @param source
 * @param destination
 * @param maxChunk
 * @param remaining
 */
	private static void copyChunked(InputSource source, InputSource destination, int maxChunk, long remaining)
	{
		// Example: 10000 bytes copy in chunks of 4096, 4096 and 1808. A read returning 0 ends the
		// copy early. With nothing to copy the buffer is empty and the loop does not run.
		byte[] buffer = new byte[(int) Math.min(maxChunk, remaining)];
		int bytesRead = 0;
		while (remaining > 0 && (bytesRead = source.read(buffer, 0, (int) MathUtils.min((long) (buffer.length), remaining))) > 0)
		{
			destination.write(buffer, 0, bytesRead);
			remaining -= bytesRead;
		}
	}
}
