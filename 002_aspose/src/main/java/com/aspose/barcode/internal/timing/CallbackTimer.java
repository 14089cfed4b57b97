/*
 * Runs a TimerCallback with a caller-supplied state object on a java.util.Timer daemon thread,
 * first after dueTime milliseconds and then every period milliseconds. A dueTime of
 * TimerConstants.INFINITE schedules nothing, and a period of INFINITE or 0 gives a single run.
 * change cancels the whole Timer and schedules a fresh copy of the task on a new one, because a
 * cancelled TimerTask cannot be scheduled again. After dispose, change returns false and schedules
 * nothing.
 */
package com.aspose.barcode.internal.timing;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.ms.System.IDisposable;

import java.util.Timer;
import java.util.TimerTask;

public final class CallbackTimer implements IDisposable {

    /**
     * Replaced on each change; cancelling it is what stops whichever task copy is currently
     * scheduled.
     */
    private Timer timer;
    /**
     * Keeps the callback and state that change copies; after the first change it is no longer the
     * scheduled instance.
     */
    private CallbackTask task;
    private long dueTime = TimerConstants.INFINITE;
    private long period = TimerConstants.INFINITE;
    private boolean disposed = false;

    public CallbackTimer(TimerCallback callback, Object state, int dueTime,
                         int period) {
        start(callback, state, dueTime, period);
    }
    /**
     * Values below -1 are rejected, so -1 is the only negative value allowed for either time.
     */
    private void start(TimerCallback callback, Object state, long dueTime,
                       long period) {

        if (callback == null) {
            throw new ArgumentNullException("callback");
        }

        if (dueTime < TimerConstants.INFINITE) {
            throw new ArgumentOutOfRangeException("dueTime");
        }

        if (period < TimerConstants.INFINITE) {
            throw new ArgumentOutOfRangeException("period");
        }
        this.dueTime = dueTime;
        this.period = period;

        // A daemon timer thread does not keep the JVM running after the other threads end.
        timer = new Timer(true);
        task = new CallbackTask(callback, state);
        if (this.dueTime != TimerConstants.INFINITE) {
            if (this.period == TimerConstants.INFINITE || this.period == 0) {
                timer.schedule(task, this.dueTime);
            } else {
                timer.schedule(task, this.dueTime, this.period);
            }
        }
    }
    public boolean change(int dueTime, int period) {
        return change((long)dueTime, (long)period);
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        timer.cancel();

        task = null;
        timer = null;
        dueTime = TimerConstants.INFINITE;
        period = TimerConstants.INFINITE;
    }
    private boolean change(long dueTime, long period) {
        if (dueTime > 0xFFFFFFFEL) {
            throw new ArgumentOutOfRangeException("dueTime", "Due time too large");
        }
        if (period > 0xFFFFFFFEL) {
            throw new ArgumentOutOfRangeException("period", "Period too large");
        }
        // Argument checks come before the disposed check, so bad values throw even after disposal.
        if (dueTime < TimerConstants.INFINITE) {
            throw new ArgumentOutOfRangeException("dueTime");
        }
        if (period < TimerConstants.INFINITE) {
            throw new ArgumentOutOfRangeException("period");
        }
        // Must precede the timer use below, since dispose sets timer to null.
        if (disposed) {
            return false;
        }
        this.dueTime = dueTime;
        this.period = period;

        // Cancelling the Timer discards any copy scheduled by an earlier change, which task.cancel
        // alone would miss.
        timer.cancel();
        task.cancel();
        timer = new Timer(true);
        if (this.dueTime != TimerConstants.INFINITE) {
            if (this.period == TimerConstants.INFINITE || this.period == 0) {
                timer.schedule(task.copy(), this.dueTime);
            } else {
                timer.schedule(task.copy(), this.dueTime, this.period);
            }
        }
        return true;
    }

    /**
     * Inner TimerTask whose run passes the stored state to the callback on the timer thread.
     */
    class CallbackTask extends TimerTask {
        private Object state;
        private TimerCallback callback;

        CallbackTask(TimerCallback callback, Object state) {
            this.callback = callback;
            this.state = state;
        }
        @Override
        public void run() {
            callback.invoke(state);
        }

        public CallbackTask copy() {
            return new CallbackTask(callback, state);
        }
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }
    }
}
