/*
 * Base for recognition tasks run through execute, with setUp and reset as empty hooks and an
 * aborted flag read through isAborted. Disposal happens once under a private lock. dispose()
 * releases the held resource handle and suppresses finalization, while the finalizer path only
 * drops the reference.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.ms.System.Delegate;
import com.aspose.barcode.internal.ms.System.GcHelper;

abstract class AbortableTask extends RecognitionTask {

	private ResourceHandle resource;

	private boolean aborted;

	private final Object lock = new Object();

	private boolean disposed;

	void execute(DecodeContext context)
	{
		throw new NotImplementedException("The method or operation is not implemented.");
	}

	void reset()
	{
	}

	void setUp(DecodeContext context, Delegate handler, Object state)
	{
	}

	@Override
	public void dispose()
	{
		this.dispose(true);
		GcHelper.suppressFinalize(this);
	}

	void dispose(boolean disposing)
	{
		synchronized (this.lock)
		{
			if (!this.disposed)
			{
				// The finalizer passes false, so the handle is closed only by an explicit
				// dispose().
				if (disposing && this.resource != null)
				{
					this.resource.dispose();
				}
				this.resource = null;
				this.disposed = true;
			}
		}
	}

	@Override
	protected void finalize() throws Throwable
	{
		this.dispose(false);
		super.finalize();
	}

	boolean isAborted()
	{
		return this.aborted;
	}
}
