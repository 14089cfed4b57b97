/*
 * Measures elapsed time in ticks of 100 ns, since TICKS_PER_SECOND is 10,000,000. Timestamps come
 * from the current local date-time, and the total accumulates across start and stop periods.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.ms.System.TimeSpan;

public class Stopwatch {

    public static final long TICKS_PER_SECOND = 10000000L;
    public static final boolean IS_HIGH_RESOLUTION = false;

    public long elapsedTicks = 0L;
    public long startTicks = 0L;
    public boolean running = false;

    public static Stopwatch startNew() {
        Stopwatch sw = new Stopwatch();
        sw.start();
        return sw;
    }

    public static long getTimestamp() {
        return DateTime.localNow().toTicks();
    }

    public final TimeSpan getElapsed() {
        return TimeSpan.fromTicks(getElapsedTicks());
    }

    public final long getElapsedMilliseconds() {
        return (long)getElapsed().getTotalMilliseconds();
    }

    /**
     * Adds the running period to the stored total without changing state. Started at tick 100,
     * stopped at 150, started again at 200, a read at 230 gives 50 + 30 = 80.
     */
    public final long getElapsedTicks() {
        long timeElapsed = elapsedTicks;
        if (running) {
            long currentTimestamp = getTimestamp();
            long elapsedUntilNow = currentTimestamp - startTicks;
            timeElapsed += elapsedUntilNow;
        }
        return timeElapsed;
    }

    public final boolean isRunning() {
        return running;
    }

    /**
     * Leaves startTicks stale, which is harmless because start overwrites it before running is set
     * again.
     */
    public final void reset() {
        elapsedTicks = 0L;
        running = false;
    }

    public final void start() {
        if (running) return;
        startTicks = getTimestamp();
        running = true;
    }

    /**
     * Unlike start, this also clears the total and begins a new period even if the stopwatch is
     * already running.
     */
    public final void restart() {
        long currentTimestamp = getTimestamp();
        elapsedTicks = 0L;
        startTicks = currentTimestamp;
        running = true;
    }

    public final void stop() {
        if (!running) return;
        long currentTimestamp = getTimestamp();
        long elapsedThisPeriod = currentTimestamp - startTicks;
        elapsedTicks += elapsedThisPeriod;
        running = false;
    }
}
