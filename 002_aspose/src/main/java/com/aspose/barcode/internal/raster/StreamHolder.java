package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.io2.InputSource;

public abstract class StreamHolder extends DisposableBase
{
	/** The inner storage. */
	private SubStream stream;

	/** Gets the inner storage stream. */
	public SubStream getStream() 
	{
		return this.stream;
	}

	/**
		Sets the inner storage.
	*/
	public void setStream(SubStream value)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		try
		{
			// The assignment sits in finally, so the stream is kept even when onStreamAttached
			// throws.
			onStreamAttached(value);
		}
		finally
		{
			this.stream = value;
		}
	}

	public abstract boolean isCompacted();

	public abstract void compact();

	/**
	Saves the data to the given stream.
		
	@param stream The stream to output the data to.
	*/
	public void saveTo(InputSource stream)
	{
		checkNotDisposed();

		// Writing into the holder's own base stream needs compacting first. The caller's position
		// is restored afterwards.
		if (this.stream != null && stream == this.stream.getBaseStream() && !isCompacted())
		{
			long prevPos = stream.getPosition();
			this.compact();
			stream.setPosition(prevPos);
		}

		writeData(stream);
	}

	/**
	Fills the contents of the stream parameter with data.
		
	@param stream The stream to output the data to.
	*/
	protected abstract void writeData(InputSource stream);

	/**
	Releases the inner storage stream.
	*/
	@Override
	protected void releaseManaged()
	{
		if (stream != null)
		{
			stream.dispose();
			// Cleared so the stream is disposed only once and getStream returns null afterwards.
			stream = null;
		}
		super.releaseManaged();
	}

	/**
	Called by <code>setStream</code> just before the specified stream is assigned as the new inner storage stream.
		
	@param value The newly attached stream that will be assigned to the inner stream
	*/
	protected void onStreamAttached(SubStream value)
	{
	}
}
