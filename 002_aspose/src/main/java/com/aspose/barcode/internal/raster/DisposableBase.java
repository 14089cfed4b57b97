/*
 * Gives subclasses a release that runs once: dispose calls the native hook, then the managed hook,
 * marks the object disposed and suppresses finalization. checkNotDisposed then lets members refuse
 * use.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.Exceptions.ObjectDisposedException;
import com.aspose.barcode.internal.core.MemoryHelper;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.ms.System.ObjectHelper;

public class DisposableBase implements IDisposable
{
	public boolean isDisposed()
	{
		return disposed;
	}
	private boolean disposed;
	@Override
	public void dispose()
	{
		disposeInternal(true);
		MemoryHelper.suppressFinalize(this);
	}
	private void disposeInternal(boolean disposing)
	{
		// Release only once
		if (!disposed)
		{
			try
			{
				// The finally block sets the flag even when a hook throws, so a failed release is
				// never retried.
				releaseNative();
				if (disposing)
					releaseManaged();
			}
			finally
			{
				disposed = true;
			}
		}
	}
	protected void releaseManaged()
	{
	}
	protected void releaseNative()
	{
	}
	protected void checkNotDisposed()
	{
		if (isDisposed())
			throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
	}
}
