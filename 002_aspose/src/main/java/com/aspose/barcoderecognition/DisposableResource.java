package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.IDisposable;

/** Holds a resource and releases it through the dispose pattern.*/
class DisposableResource implements IDisposable
{
	/** Protects the disposed flag and other shared field access across threads.*/
	private Object lock = new Object();
	private boolean disposed;

	/** The disposable resource being managed.*/
	private com.aspose.barcode.internal.ms.System.IDisposable resource;

	private com.aspose.barcode.internal.events.EventHandler callback;


	/** Disposes this instance.*/
	@Override
	public void dispose()
	{
		release(true);
		com.aspose.barcode.internal.core.MemoryHelper.suppressFinalize(this);
	}

	/** Releases any resources used by the instance.*/
	private void release(boolean disposing)
	{
		synchronized (lock)
		{
			// Runs once; later dispose or finalize calls do nothing.
			if (!disposed)
			{
				// dispose() is called on the resource only for an explicit dispose. From finalize the
				// references are just cleared.
				if (disposing && resource != null)
				{
					resource.dispose();
				}

				callback = null;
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
}
