/*
 * Wraps a ChangeableTimer to raise periodic ticks: start builds the underlying timer from the
 * current interval, and each firing calls tick, which snapshots the current time and passes it to
 * the installed handler. The handlers field, while being initialised, sets that handler to a
 * MulticastHandler, so every listener in handlers is reached. The lock guards the timer field and
 * interval changes, and enabled decides whether the timer keeps repeating.
 */
package com.aspose.barcode.internal.timer;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.core.MemoryHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.ItemList;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threading.CallbackTask;
import com.aspose.barcode.internal.threading.ChangeableTimer;

public class Timer2 implements Disposable {
    public ChangeableTimer timer;
    public final Object lock = new Object();
    public double interval = 100;
    public boolean enabled = true;
    public TimerHandler handler;
    public final ItemList<TimerHandler> handlers = new HandlerList(this);

    public Timer2() {
        this(NumberUtil.fromBoxedInt(100, 9));
    }

    /**
     * Values above Integer.MAX_VALUE are rejected here and values at or below 0 by setInterval;
     * constructing does not start the timer.
     */
    public Timer2(double arg) {
        if (arg > Integer.MAX_VALUE) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Invalid value: ", DoubleHelper.toText(arg)}), "interval");
        }

        enabled = true;
        setInterval(arg);
    }

    public static void tick(Object arg) {
        Timer2 timer = (Timer2)arg;

        // A tick arriving after stop finds no timer and is dropped.
        if (!timer.isStarted()) {
            return;
        }

        TimerHandler handler = timer.handler;

        // With enabled false the timer is stopped during this tick, so it fires once; the handler
        // still runs for this tick.
        if (!timer.enabled) {
            timer.setStarted(false);
        }

        if (handler == null) {
            return;
        }

        DateTime localState = DateTime.now().Clone();
        StateSnapshot state = new StateSnapshot(localState);

        try {
            handler.onElapsed(timer, state);
        } catch (RuntimeException exception) {
            // exceptions from handlers are ignored
        }
    }

    public static TimerHandler setHandler(Timer2 timer, TimerHandler handler) {
        timer.handler = handler;
        return handler;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public boolean isStarted() {
        synchronized (lock) {
            return timer != null;
        }
    }

    public void setStarted(boolean value) {
        ChangeableTimer timerCopy;

        synchronized (lock) {
            timerCopy = timer;
            // Asking for the current state does nothing, so repeated start or stop calls neither
            // create nor dispose a timer.
            if ((timerCopy != null) == value) {
                return;
            }

            if (value) {
                CallbackTask task = new CallbackTask() {
                    @Override
                    public void invoke(Object state) {
                        tick(state);
                    }
                };

                int num1 = NumberUtil.fromBoxedDouble(interval, 14);
                // The first delay is the interval; the repeat period is 0 when enabled is false.
                int num2 = enabled ? NumberUtil.fromBoxedDouble(interval, 14) : 0;
                timerCopy = timer = new ChangeableTimer(task, this, num1, num2);
            } else {
                // Disposal happens under the lock, so a concurrent setInterval cannot change a
                // timer that is being torn down.
                timerCopy.dispose();
                timer = null;
            }
        }
    }

    public double getInterval() {
        return interval;
    }

    public void setInterval(double value) {
        if (value <= 0) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Invalid value: ", DoubleHelper.toText(value)}));
        }

        synchronized (lock) {
            interval = value;
            ChangeableTimer timerCopy = timer;

            if (timerCopy != null) {
                // A running timer takes the new interval at once, with the same enabled rule for
                // the period as setStarted.
                int num1 = NumberUtil.fromBoxedDouble(value, 14);
                int num2 = enabled ? NumberUtil.fromBoxedDouble(interval, 14) : 0;
                timerCopy.change(num1, num2);
            }
        }
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public void close() {
        setStarted(false);
    }

    public void start() {
        setStarted(true);
    }

    public void stop() {
        setStarted(false);
    }

    /**
     * From the finalizer (disposing false) nothing is stopped; only dispose and close stop the
     * timer.
     */
    public void release(boolean disposing) {
        if (!disposing) return;
        close();
    }

    @Override
    public void dispose() {
        release(true);
        MemoryHelper.touch(this);
    }

    @Override
    public void finalize() throws Throwable {
        release(false);
        super.finalize();
    }
}
