/*
 * Disposable holder of a delegate and a wait handle, released once under a private lock. Only an
 * explicit dispose() closes the wait handle and suppresses finalization, while the finalizer path
 * just clears both references.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Delegate;
import com.aspose.barcode.internal.ms.System.GcHelper;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.threading.WaitHandle;

class ResourceHandle implements IDisposable {

	private Delegate handler;

	private boolean disposed;

	private Object lock = new Object();

	private WaitHandle waitHandle;

	public void dispose()
	{
		this.dispose(true);
		GcHelper.suppressFinalize(this);
	}

	private void dispose(boolean disposing)
	{
		synchronized (this.lock)
		{
			if (!this.disposed)
			{
				// The finalizer passes false, so finalization touches no other object.
				if (disposing)
				{
					this.waitHandle.close();
				}
				this.waitHandle = null;
				this.handler = null;
				this.disposed = true;
			}
		}
	}

	protected void finalize() throws Throwable
	{
		this.dispose(false);
		super.finalize();
	}
}
