package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.NotImplementedException;

/** Abstract base class for barcode recognizers.*/
abstract class BaseReader extends ScanProcessor
{
	/** Lock for synchronizing the release of resources.*/
	private final Object lock = new Object();
	private DisposableResource resource;
	private boolean disposed;

	/** Perform recognition on the given input.*/
	@Override
	void process(ImageSource state)
	{
		// Derived engines must override this, since the base version always throws.
		throw new NotImplementedException("The method or operation is not implemented.");
	}

	/** Hook method. When redefined on a derived class, executes right before the recognition starts.*/
	void onRecognize(ImageSource state, com.aspose.barcode.internal.events.EventHandler records, Object warpedImage)
	{
	}

	/** Hook method. When redefined on a derived class, executes after recognition is done.*/
	void onFinish()
	{
	}

	/** Disposes this recognition engine.*/
	@Override
	public void dispose()
	{
		release(true);
		com.aspose.barcode.internal.core.MemoryHelper.suppressFinalize(this);
	}

	/** Releases any resources used by the instance.*/
	void release(boolean disposing)
	{
		// The disposed flag makes release run once. Later calls, including the one from finalize,
		// do nothing.
		synchronized (lock)
		{
			if (!disposed)
			{
				// The resource is disposed only on the explicit dispose path. The finalizer path
				// only drops the reference.
				if (disposing && resource != null)
					resource.dispose();

				resource = null;
				disposed = true;
			}
		}
	}

	/** Ensures that the unmanaged resources are also released properly.*/
	@Override
	protected void finalize() throws Throwable
	{
		release(false);
		super.finalize();
	}

	private boolean aborted;

	/** Returns true if the recognition has been aborted.*/
	boolean isAborted()
	{
		return aborted;
	}
}
