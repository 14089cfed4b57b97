package com.aspose.barcode.internal.cancellation;

import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.threading.AsyncAction;
import com.aspose.barcode.internal.threading.ManagedThread;
import com.aspose.barcode.internal.threading.ThreadInterruptedException;

/// <summary>
    /// A utility class for use with <see cref="AbortTimer" />.
    /// </summary>
    public class TimeBudget
    {
        /**
         * Single process-wide clock shared by every AbortTimer.
         */
        public static TimeBudget instance;

        /// <summary>
        /// The elapsed time for the entire process in "ticks": currently, `1 ms`.
        /// </summary>
        public long elapsed;
        public DateTime baseline;
        public Watchdog watchdog;
        public Object lock;
        /**
         * Number of live budgeted AbortTimers; the watchdog runs while it is above zero.
         */
        public int depth;

        static
        {
            TimeBudget.instance = new TimeBudget();
        }

        public TimeBudget()
        {
            super();
            this.elapsed = 0L;
            this.baseline = DateTime.getNow().Clone();
            this.watchdog = null;
            this.lock = new Object();
            this.depth = 0;
            // Baseline is set to now, so elapsed starts near zero.
            DateTime.getNow().CloneTo(this.baseline);
            this.updateElapsed();
        }

        public void enter()
        {
            synchronized (this.lock)
            {
                // First entry starts the watchdog; later entries reuse it.
                this.depth++;
                if (this.watchdog == null)
                    this.watchdog = new Watchdog();
                this.updateElapsed();
            }
        }

        public void leave()
        {
            final Object lock = this.lock;
            synchronized (lock)
            {
                // Clamped at zero so an unmatched leave cannot drive the count negative.
                if (--this.depth < 0)
                    this.depth = 0;
                // Stop the watchdog only when the last budgeted timer leaves.
                if (this.depth != 0 || this.watchdog == null)
                {
                    this.updateElapsed();
                    return;
                }
                // stop() joins the thread while holding the lock; pollLoop never takes this lock,
                // so no deadlock.
                this.watchdog.stop();
                this.watchdog = null;
            }
        }

        /// <summary>
        /// Update the <see cref="TimeBudget.elapsed" /> value based on the actual clock.
        /// It is called each 10 ms on a separate thread while <see cref="AbortTimer" /> objects with a budget are alive.
        /// In any other case, call this method yourself when the value may be outdated.
        /// </summary>
        public void updateElapsed()
        {
            try
            {

                long ticks1 = DateTime.getNow().getTicks();
                // DateTime ticks are 100 ns each, so dividing by 10000 gives milliseconds; e.g.
                // 25000000 ticks after baseline gives 2500.
                this.elapsed = ticks1 / 10000 - this.baseline.getTicks() / 10000;
            }
            catch (RuntimeException ex)
            {
            }
        }

        /// <summary>
        /// Background thread that refreshes the elapsed time every 10 ms until stopped.
        /// </summary>
        public static class Watchdog
        {
            public ManagedThread thread;
            /**
             * Volatile so the loop sees stop() from the other thread.
             */
            public volatile boolean running;

            public Watchdog()
            {
                super();
                this.running = true;
                ManagedThread thread;
                this.thread = (thread = new ManagedThread(new AsyncAction()
                {
                    @Override
                    public void invoke()
                    {
                        drive(Watchdog.this);
                    }
                }));
                thread.start();
            }

            public static void drive(Watchdog watchdog)
            {
                watchdog.pollLoop();
            }

            public void stop()
            {
                this.running = false;
                // Interrupt wakes the sleep so the loop rechecks running without waiting out the
                // 10 ms.
                this.thread.interrupt();
                this.thread.join();
            }

            public final void pollLoop()
            {
                while (this.running)
                {
                    TimeBudget.instance.updateElapsed();
                    try
                    {
                        // Interruption is swallowed; the loop exits through the running flag
                        // instead.
                        ManagedThread.sleep(10);
                    }
                    catch (ThreadInterruptedException ex)
                    {
                    }
                }
            }
        }
    }
