package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.threading.WaitHandle;

/**
 * The status of an asynchronous operation: the caller's state object, a handle to wait on, and
 * whether it has completed (and whether it did so on the calling thread).
 */
public interface Result {
    Object getState();

    WaitHandle getWaitHandle();

    boolean isCompletedSynchronously();

    boolean isCompleted();
}
