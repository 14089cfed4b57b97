package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.BaseException;
import com.aspose.barcode.internal.j7.TypeMarker;

/**
 * Thrown by abort after the target thread has been stopped.
 */
@TypeMarker
public final class ThreadAbortedException extends BaseException {
	public ThreadAbortedException() {
		super("Thread was being aborted");
	}

	/**
	 * Reads the data of the current thread's wrapper, which is the one abort(Object) stored data
	 * on only if called on that same instance.
	 */
	public Object getExceptionState() {
		return ManagedThread.current().getData();
	}
}
