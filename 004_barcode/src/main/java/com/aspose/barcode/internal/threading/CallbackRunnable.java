/*
 * Wraps a SignalTask so it can run as a Runnable: run passes the stored state and the current
 * signaled flag to onSignal, then marks the wrapper as signaled. cancel only records the cancelled
 * flag for isCancelled to read, and run does not check it.
 */
package com.aspose.barcode.internal.threading;

public class CallbackRunnable implements Runnable
{
    public SignalTask callback;
    public boolean signaled;
    public boolean cancelled = false;
    public Object state;

    public CallbackRunnable(SignalTask callback, boolean signaled,
            Object state)
    {
        this.callback = callback;
        this.signaled = signaled;
        this.state = state;
    }

    @Override
    public void run()
    {
        // With a null callback, run does nothing and signaled keeps its value.
        if (this.callback != null)
        {
            this.callback.onSignal(state, signaled);
            // This is set after onSignal returns, so the callback sees the flag as it was before
            // this run. If onSignal throws, the flag is left unchanged.
            this.signaled = true;
        }
    }

    /**
     * @param signaled the signaled to set
     */
    public void setSignaled(boolean signaled)
    {
        this.signaled = signaled;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public void cancel()
    {
        cancelled = true;
    }

}
