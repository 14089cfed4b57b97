package com.aspose.barcode.internal.cancellation;

import com.aspose.barcode.barcoderecognition.RecognitionAbortedException;
import com.aspose.barcode.internal.core.Disposable;

/// <summary>
    /// Use this class in recognition algorithms with a time budget to express that an operation must be aborted.
    /// When the operation starts, an amount of "budget ticks" is specified until when the operation is allowed to run.
    /// From time to time, the algorithm calls <see cref="AbortTimer.shouldAbort(boolean)" />, and if it returns <c>true</c>,
    /// the operation stops.
    /// </summary>
    public class AbortTimer implements Abortable, AbortCheck, Disposable
    {
        /**
         * Volatile so that abort() called from another thread is seen by the polling thread.
         */
        public volatile boolean aborted = false;
        public long startTicks;
        public long budget;
        public boolean disposed = false;

        /// <summary>Creates an <see cref="AbortTimer" /> with a time budget.</summary>
        /// <param name="budget">
        /// The amount of time, in "ticks", allowed for the operation. A "tick" is an unspecified unit of time:
        /// see the <see cref="TimeBudget.elapsed" /> value.
        /// </param>
        public AbortTimer(int budget)
        {
            super();
            this.budget = budget;
            // Refresh before sampling, since the shared elapsed value is stale while no watchdog
            // thread runs.
            TimeBudget.instance.updateElapsed();
            TimeBudget instance;
            this.startTicks = (instance = TimeBudget.instance).elapsed;
            // Only a positive budget registers with TimeBudget; zero or negative means no time
            // limit, only explicit abort().
            if (0L < this.budget)
                (instance).enter();
        }

        /// <summary>
        /// Mark the operation as aborted. From now on, <see cref="AbortTimer.shouldAbort(boolean)" /> always returns <c>true</c>.
        /// This method is thread-safe and may be called from another thread.
        /// </summary>
        @Override
        public void abort()
        {
            this.aborted = true;
        }

        /// <summary>
        /// This method should be called periodically during long CPU-intensive operations.
        /// While a budget is set, the elapsed time is refreshed on a separate thread, so it is not required to call
        /// <see cref="TimeBudget.updateElapsed" /> before calling this method.
        /// </summary>
        /// <param name="throwException">
        /// If <see langword="true" /> and the operation was aborted or the time budget has been spent, a
        /// RecognitionAbortedException will be thrown.
        /// </param>
        /// <returns>
        /// <see langword="true" /> if <see cref="AbortTimer.abort" /> has been called
        ///     or the time budget has been spent since <see cref="AbortTimer" /> creation, otherwise
        /// <see langword="false" />.
        /// </returns>
        @Override
        public boolean shouldAbort(boolean throwException)
        {
            boolean flag = this.aborted;
            // With a budget, abort when either the budget is spent or abort() was called; e.g.
            // startTicks 500, budget 200, elapsed 700 gives true.
            if (0L < this.budget)
            {
                if (this.budget <= TimeBudget.instance.elapsed - this.startTicks || (flag))
                    flag = true;
                else
                    flag = false;
            }

            if (flag && throwException)
            {
                // Refresh so the reported time is current rather than the last watchdog sample.
                TimeBudget.instance.updateElapsed();
                long timeElapsed = TimeBudget.instance.elapsed - this.startTicks;
                // Elapsed ticks are narrowed to int for the exception and wrap if they exceed int
                // range.
                throw new RecognitionAbortedException((int)timeElapsed);
            }

            return flag;
        }

        /// <summary>
        /// Release the <see cref="AbortTimer" /> object, leaving the time budget if one was set.
        /// </summary>
        @Override
        public void dispose()
        {
            // Repeated dispose calls must not call leave() twice and unbalance the shared depth
            // count.
            if (this.disposed)
                return;

            this.disposed = true;
            // Mirrors the constructor: leave only when enter was called.
            if (0L < this.budget)
                TimeBudget.instance.leave();
        }

    }
