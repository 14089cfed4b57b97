/*
 * Library exception thrown in place of InterruptedException by ManagedThread's sleep and join, and
 * by NamedMutex.waitOne when its wait is interrupted. Its constructors take a default message, a
 * custom message, or a message with a SystemException cause.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.BaseException;
import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.j7.TypeMarker;

@TypeMarker
public class ThreadInterruptedException extends BaseException {
	public ThreadInterruptedException() {
		super("Thread interrupted");
	}

	public ThreadInterruptedException(String message) {
		super(message);
	}

	public ThreadInterruptedException(String message, SystemException se) {
		super(message, se);
	}
}
