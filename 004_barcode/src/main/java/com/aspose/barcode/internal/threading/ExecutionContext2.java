/*
 * Per-thread context with a cooperative cancellation flag and helpers that run callbacks. A static
 * ThreadLocal holds each thread's current context, and the copying constructor and fork install a
 * context as current on the calling thread. post hands a callback and its state to TaskScheduler,
 * while invoke runs the callback at once on the caller.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.ms.System.IntPtr;

public class ExecutionContext2
{
    /**
     * The slot is shared by all instances, but each thread sees its own value. get returns null
     * until the thread sets one.
     */
    public static ThreadLocal<ExecutionContext2> current = new ThreadLocal<ExecutionContext2>();

    /**
     * Volatile, so a cancel made on one thread is seen by isCancelled polled on another.
     */
    public volatile boolean cancelRequested;

    public ExecutionContext2()
    {
    }

    // Makes the given context the current one of the calling thread
    public ExecutionContext2(ExecutionContext2 master)
    {
        
        current.set(master);
    }

    public static ExecutionContext2 getCurrent()
    {
        return current.get();
    }
    
    public static void setCurrent(ExecutionContext2 thread)
    {
        current.set(thread);
    }

    public static int waitHandles(IntPtr[] handles, boolean wait,
            int timeout)
    {
        throw new NotImplementedException();
    }

    /**
     * Installs this instance as current on the calling thread and returns a fresh context whose
     * cancel flag starts false. The returned context is not itself made current.
     */
    public ExecutionContext2 fork()
    {
        return new ExecutionContext2(this);
    }

    public boolean isCancelled()
    {
        return cancelRequested;
    }

    public void onStart()
    {
    }

    public void onEnd()
    {
    }

    public void post(final ObjectCallbackTwo callback, Object state)
    {
        // The callback is wrapped in an ActionTask, and the state given here reaches
        // callback.invoke as the task's argument.
        TaskScheduler.submitTaskWithState(new ActionTask()
        {
            @Override
            public void invoke(Object o)
            {
                callback.invoke(o);
            }
        }, state);
    }

    public void invoke(ObjectCallbackTwo callback, Object state)
    {
        callback.invoke(state);
    }

    public void cancel()
    {
        cancelRequested = true;
    }

    public int waitOn(IntPtr[] handles, boolean wait, int millis)
    {
        return ExecutionContext2.waitHandles(handles, wait, millis);
    }
}
