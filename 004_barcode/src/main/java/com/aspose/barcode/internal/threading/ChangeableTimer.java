package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.ms.System.TimeSpan;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Provides mechanism to execute a specific function in a 
 * separate thread at {@code dueTime} time, 
 * optionally repeat the execution every {@code period} time
 * 
 * with the possibility to change the {@code dueTime} and {@code period}
 */
public final class ChangeableTimer implements Disposable {

    /**
     * TimerTask cannot be scheduled again after cancel, so a fresh clone is scheduled on every
     * reschedule.
     */
    public class TimerCallback extends TimerTask {
        public CallbackTask callback;
        public Object        state;
        
        public TimerCallback(CallbackTask callback,
                      Object state) {
            this.callback = callback;
            this.state = state;
        }
        
        @Override
        public void run() {
            callback.invoke(state);
        }
        
        @Override
        public TimerCallback clone() {
            return new TimerCallback(this.callback, this.state);
        }
    }
    
    public Timer timer;
    public TimerCallback callback;
    public long dueTime = Timeout.INFINITE;
    public long period = Timeout.INFINITE;
    public boolean disposed = false;
    /**
     * Largest allowed delay in milliseconds for reschedule. schedule does not check it.
     */
    public final static long MAX_TIMEOUT = 4294967294L;

    public ChangeableTimer(CallbackTask taskRun,
                           Object state,
                           int dueTime,
                           int period) {
        schedule(taskRun, state, dueTime, period);
    }
    
    public ChangeableTimer(CallbackTask taskRun,
                           Object state,
                           TimeSpan dueTime,
                           TimeSpan period) {
        schedule(taskRun, state, (long) dueTime.getTotalMilliseconds(), (long) period.getTotalMilliseconds());
    }
    
    /**
     * Created unstarted with an infinite due time. The timer itself is passed as the callback
     * state.
     */
    public ChangeableTimer(CallbackTask taskRun) {
        schedule(taskRun, this, Timeout.INFINITE, Timeout.INFINITE);
    }

    /**
     * Initializes a new instance of the {@code ChangeableTimer} class
     * using 64-bit signed integers a value to measure time intervals
     * 
     * @param taskRun callback function that will be invoked on timeout
     * @param state object passed to {@code taskRun} function
     * @param dueTime wait time before running the {@code taskRun}
     * @param period periodic execution time after first launch
     */
    public ChangeableTimer(CallbackTask taskRun,
                           Object state,
                           long dueTime,
                           long period) {
        schedule(taskRun, state, dueTime, period);
    }

    /**
     * Period values of INFINITE or 0 mean a single run after dueTime. An INFINITE dueTime means
     * nothing is scheduled.
     */
    public final void schedule(CallbackTask taskRun,
                          Object state,
                          long dueTime,
                          long period) {
        if (taskRun == null) {
            throw new ArgumentNullException("callback");
        } else if (dueTime < Timeout.INFINITE) {
            throw new ArgumentOutOfRangeException("dueTime");
        } else if (period < Timeout.INFINITE) {
            throw new ArgumentOutOfRangeException("period");
        }
        
        this.dueTime  = dueTime;
        this.period   = period;
        // A daemon timer, so pending callbacks do not keep the JVM alive.
        this.timer    = new Timer(true);
        this.callback = new TimerCallback(taskRun, state);

        if (this.dueTime != Timeout.INFINITE) {
            if (this.period != Timeout.INFINITE && this.period != 0) {
                this.timer.schedule(this.callback, this.dueTime, this.period);
            } else {
                this.timer.schedule(this.callback, this.dueTime);
            }
        }
    }
    
    /**
     * Changes the start time and the interval between method invocationsfor a timer,
     * using time span values to measure time intervals.
     * 
     * @param dueTime The amount of time to delay before the invoking the 
     * callback method specified when the Timer was constructed, in milliseconds.
     * Specify {@code Timeout.INFINITE} to prevent the timer from restarting. 
     * Specify zero (0) to restart the timer immediately.
     * @param period The time interval between invocations of the callback method
     * specified when the Timer was constructed, in milliseconds. Specify 
     * {@code Timeout.INFINITE} to disable periodic signaling.
     * @return true if the timer was successfully updated; otherwise, false.
     */
    public boolean change(TimeSpan dueTime, TimeSpan period) {
        return reschedule((long) dueTime.getTotalMilliseconds(), (long) period.getTotalMilliseconds());
    }
    
    /**
     * Changes the start time and the interval between method invocationsfor a timer,
     * using 32-bit signed integers to measure time intervals.
     * 
     * @param dueTime The amount of time to delay before the invoking the 
     * callback method specified when the Timer was constructed, in milliseconds.
     * Specify {@code Timeout.INFINITE} to prevent the timer from restarting. 
     * Specify zero (0) to restart the timer immediately.
     * @param period The time interval between invocations of the callback method
     * specified when the Timer was constructed, in milliseconds. Specify 
     * {@code Timeout.INFINITE} to disable periodic signaling.
     * @return true if the timer was successfully updated; otherwise, false.
     */
    public boolean change(int dueTime, int period) {
        return reschedule(dueTime, period);
    }
    
    /**
     * Changes the start time and the interval between method invocationsfor a timer,
     * using 64-bit signed integers a value to measure time intervals.
     * 
     * @param dueTime The amount of time to delay before the invoking the 
     * callback method specified when the Timer was constructed, in milliseconds.
     * Specify {@code Timeout.INFINITE} to prevent the timer from restarting. 
     * Specify zero (0) to restart the timer immediately.
     * @param period The time interval between invocations of the callback method
     * specified when the Timer was constructed, in milliseconds. Specify 
     * {@code Timeout.INFINITE} to disable periodic signaling.
     * @return true if the timer was successfully updated; otherwise, false.
     */
    public boolean change(long dueTime, long period) {
        return reschedule(dueTime, period);
    }
    
    /**
     * Returns false once disposed. Range checks run before the disposed check, so bad arguments
     * still throw.
     */
    public final boolean reschedule(long dueTime, long period) {
        if (dueTime > MAX_TIMEOUT) {
            throw new ArgumentOutOfRangeException("dueTime", "Due time too large");
        } else if (period > MAX_TIMEOUT) {
            throw new ArgumentOutOfRangeException("period", "Period too large");
        }
        if (dueTime < Timeout.INFINITE) {
            throw new ArgumentOutOfRangeException("dueTime");
        } else if (period < Timeout.INFINITE) {
            throw new ArgumentOutOfRangeException("period");
        } else if (this.disposed) {
            return false;
        }

        this.dueTime = dueTime;
        this.period = period;
        // The old timer and task are cancelled before a new daemon timer is created, since a
        // cancelled Timer cannot accept tasks.
        this.timer.cancel();
        this.callback.cancel();
        this.timer = new Timer(true);

        if (this.dueTime != Timeout.INFINITE) {
            if (this.period != Timeout.INFINITE && this.period != 0) {
                this.timer.schedule(this.callback.clone(), this.dueTime, this.period);
            } else {
                this.timer.schedule(this.callback.clone(), this.dueTime);
            }
        }
        return true;
    }
    
    /**
     * Releases all resources used by the current instance of the Timer class.
     */
    @Override
    public void dispose() {
        // Running this twice does nothing. After disposal, reschedule returns false.
        if (!disposed) {
            disposed = true;
            this.timer.cancel();
            this.callback = null;
            this.timer = null;
            this.dueTime = Timeout.INFINITE;
            this.period  = Timeout.INFINITE;
        }
    }
    
    /**
     * Releases all resources used by the current instance of the Timer class
     * and signals when the timer has been disposed of.
     * 
     * @param notifyObject The WaitHandle to be signaled.
     * @return true if the timer has been disposed of.
     */
    public boolean disposeNotify(WaitHandle notifyObject) {
        if(notifyObject == null) {
            throw new ArgumentNullException("notifyObject");
        }
        // Assumes notifyObject is a ResetEvent and signals it after disposal.
        this.dispose();
        ((ResetEvent)notifyObject).set();
        return true;
    }

}
