/*
 * Pairs an IntPtr handle with a WaitHandle task. cancel checks whether the handle's slice holds a
 * ScheduledFuture and, if so, cancels it with interruption. In every case it then resets handle to
 * a new IntPtr(-1) and clears task, returning what the future reported.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.ms.System.IntPtr;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledTaskHandle
{
    public IntPtr handle;
    public WaitHandle task = null;

    public ScheduledTaskHandle()
    {
        // cancel resets the handle to this same value.
        handle = new IntPtr(-1L);
    }

    public ScheduledTaskHandle(WaitHandle handle)
    {
        this();
        this.task = handle;
    }

    public void setHandle(IntPtr handle)
    {
        this.handle = handle;
    }

    public void setTask(WaitHandle task)
    {
        this.task = task;
    }

    public boolean cancel(WaitHandle task)
    {
        boolean res = false;
        if (handle != null)
        {
            if (handle.getSlice().getData() instanceof ScheduledFuture)
            {
                ScheduledFuture<?> sf = (ScheduledFuture<?>) handle.getSlice().getData();
                // Passing true interrupts the task's thread if it is already running. The call
                // returns false if the future had already completed or been cancelled.
                res = sf.cancel(true);
            }
        }
        handle = new IntPtr(-1L);
        this.task = null;
        return res;
    }
}
