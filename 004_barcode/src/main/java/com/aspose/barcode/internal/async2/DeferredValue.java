/*
 * Tracks a pending asynchronous operation and exposes it as a Result. The constructor takes the
 * context, state and owner from the operation. The wait handle is created only on demand.
 * Cancelling marks the value completed, signals any existing handle, and then notifies the context
 * flag. isCompleted reports only the cancelled flag, so cancel is the one path shown that
 * completes it.
 */
package com.aspose.barcode.internal.async2;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.threading.ManualResetEvent;
import com.aspose.barcode.internal.threading.ResetEvent;
import com.aspose.barcode.internal.threading.WaitHandle;

public class DeferredValue implements Result
{
    public Flag key;
    public Object scheduler;
    public ManualResetEvent result;
    public volatile boolean cancelled;
    public Object state;

    public DeferredValue(AsyncOperation operation)
    {
        key = operation.getContext();
        scheduler = operation.getState();
        state = operation.getOwner();
    }


    public Object getDelegate() {
        return state;
    }

    @Override
    public Object getState() {
        return scheduler;
    }

    @Override
    public WaitHandle getWaitHandle() {
        ensureResult();
        return result;
    }

    @Override
    public boolean isCompletedSynchronously() {
        return false;
    }

    @Override
    public boolean isCompleted() {
        return cancelled;
    }

    public void cancel()
    {
        // cancel and ensureResult lock the same monitor. A handle is therefore either created
        // already signalled or set here, and a waiter cannot miss the cancellation.
        synchronized (this)
        {
            cancelled = true;
            ResetEvent handle = result;
            if (handle != null)
            {
                handle.set();
            }
        }
        // The flag callback runs after the lock is released, so onCancel never runs while this
        // object is held.
        Flag flag;
        if ((flag = key) != null)
        {
            flag.onCancel(this);
        }
    }

    public final void ensureResult()
    {
        synchronized (this)
        {
            if (result == null)
            {
                // The handle starts in the current cancelled state, so a handle first requested
                // after cancel is already signalled.
                result = new ManualResetEvent(cancelled);
            }
        }
    }

}
