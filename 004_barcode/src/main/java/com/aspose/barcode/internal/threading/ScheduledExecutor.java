package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.ms.System.TimeSpan;
import com.aspose.barcode.internal.handles.BufferSlice;
import com.aspose.ms.System.IntPtr;

import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScheduledExecutor extends ScheduledThreadPoolExecutor {

    /**
     * Maps each callback to the thread that loops waiting for its handle; a thread removes its own
     * entry when its loop ends.
     */
    public HashMap<CallbackRunnable, ManagedThread> scheduledTasks = new HashMap<>(1000);

    public ScheduledExecutor(int i) {
        super(i);
    }

    public ScheduledTaskHandle schedule(WaitHandle waitHandle, SignalTask signalTask, Object state, int timeout, boolean executeOnlyOnce){
        return schedule(waitHandle, signalTask, state, (long)timeout,executeOnlyOnce);
    }

    public ScheduledTaskHandle schedule(WaitHandle waitHandle, SignalTask signalTask, Object state, long timeout, boolean executeOnlyOnce) {

        // -1 is accepted here; a non-positive timeout is then scheduled as a single run.
        if (timeout >= -1) {

            final CallbackRunnable task = new CallbackRunnable(signalTask, true, state);
            ScheduledFuture handle;
            if (executeOnlyOnce || timeout <= 0) {
                handle = schedule(task, timeout, TimeUnit.MILLISECONDS);
            } else {
                // For repeating execution the timeout serves both as the initial delay and as the
                // period.
                handle = scheduleAtFixedRate(task, timeout, timeout, TimeUnit.MILLISECONDS);
            }
            //initialize looped awaiting of notifications
            synchronized(waitHandle) {
                // The waiting thread starts while the caller holds the handle's monitor; that
                // thread takes the same monitor only to run the callback.
                startTask(task, waitHandle);
            }

            ScheduledTaskHandle taskHandle = new ScheduledTaskHandle();
            taskHandle.setHandle(new IntPtr(BufferSlice.wrap(handle)));
            taskHandle.setTask(waitHandle);
            return taskHandle;
        } else {
            throw new ArgumentOutOfRangeException("millisecondsTimeOutInterval",
                    "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
        }
    }

    public ScheduledTaskHandle schedule(WaitHandle waitHandle, SignalTask signalTask, Object o, TimeSpan timeout, boolean executeOnlyOnce) {

        // Range checks are done on the long value first, so the narrowing in the long overload
        // stays valid.
        long executionTimeoutInterval = (long) timeout.getTotalMilliseconds();
        if (executionTimeoutInterval >= -1) {
            if (executionTimeoutInterval <= Integer.MAX_VALUE) {
                return schedule(waitHandle, signalTask, o, executionTimeoutInterval, executeOnlyOnce);
            } else {
                throw new ArgumentOutOfRangeException("timeout",
                        "Argument must be less than or equal to 2^31 - 1 milliseconds.");
            }

        } else {
            throw new ArgumentOutOfRangeException("timeout",
                    "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
        }
    }

    @Override
    public void finalize() {

        // Interrupts every waiter thread still running so none outlives the executor.
        synchronized (scheduledTasks) {
            for (ManagedThread t : scheduledTasks.values()) {
                t.interrupt();
            }
            scheduledTasks.clear();
        }
        super.finalize();
    }

    public final void startTask(final CallbackRunnable callback, final WaitHandle handle) {
        AsyncAction invoker = new AsyncAction() {
            @Override
            public void invoke() {
                // Each signal runs the callback once; the loop ends only after the callback is
                // cancelled.
                while (callback != null && handle != null && !callback.isCancelled()) {
                    // waitOne blocks with no time limit, so the handle's monitor is held only
                    // while the callback runs, and other tasks can be scheduled on the handle.
                    handle.waitOne();
                    synchronized (handle) {
                        callback.setSignaled(false);
                        callback.run();
                    }
                }
                if (callback != null)
                    synchronized (scheduledTasks) { scheduledTasks.remove(callback); }
            }
        };

        ManagedThread thread = new ManagedThread(invoker);
        synchronized (scheduledTasks) { scheduledTasks.put(callback, thread); }
        thread.start();
    }
}
