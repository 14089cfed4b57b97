/*
 * Runs work either on the calling thread or split into indexed parts spread over pool threads, and
 * returns the exceptions the parts threw. A Job counts parts handed out (started) and parts done
 * (finished) under its lock. runJob has the caller take parts one at a time, while claimWork
 * schedules further parts on JobWorkers as far as the thread budget from acquire allows. Workers
 * release their thread when done and then let this job and every registered job claim more, so
 * freed threads move between concurrent jobs. The caller waits on the job's signal once every part
 * is handed out but some are still running.
 */
package com.aspose.barcode.internal.parallel;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.threading.ActionTask;
import com.aspose.barcode.internal.threading.AutoResetEvent;
import com.aspose.barcode.internal.async.TaskScheduler;

public class ParallelExecutor
{
    public final ThreadPolicy policy;

    public final ErrorFilter filter;

    /**
     * Guards activeCount, the number of pool threads granted by acquire and not yet released.
     */
    public final Object countLock = new Object();

    public volatile int activeCount = 0;

    /**
     * Guards jobs, the jobs currently inside runJob, which awaitJobs offers freed threads to.
     */
    public final Object jobsLock = new Object();

    public ObjectList<Job> jobs = new ObjectList<Job>();

    public ParallelExecutor(ThreadPolicy policy, ErrorFilter filter)
    {
        this.policy = policy;
        this.filter = filter;
    }

    public int acquire(int count)
    {
        int max = this.policy.getMaxAdditionalThreads();
        synchronized (this.countLock)
        {
            if (max <= this.activeCount)
                return 0;
            // Grants at most the remaining budget: with a cap of 4, 3 active and 5 asked, 1 is
            // granted and activeCount becomes 4.
            int granted = MathUtil.min(max - this.activeCount, count);
            this.activeCount = this.activeCount + granted;
            return granted;
        }
    }

    public void release(int count)
    {
        synchronized (this.countLock)
        {
            this.activeCount = this.activeCount - count;
        }
    }

    /**
     * Offers free threads to each registered job in order and stops at the first job whose
     * claimWork got none, because the budget is then spent.
     */
    public void awaitJobs()
    {
        synchronized (this.jobsLock)
        {
            for (int i = 0; i < this.jobs.size(); i++)
            {
                if (!this.jobs.get(i).claimWork())
                    break;
            }
        }
    }

    public void addJob(Job job)
    {
        synchronized (this.jobsLock)
        {
            this.jobs.add(job);
        }
    }

    public void removeJob(Job job)
    {
        synchronized (this.jobsLock)
        {
            this.jobs.remove(job);
        }
    }

    public ObjectList<Exception> runJob(Job job)
    {
        ObjectList<Exception> serialErrors = new ObjectList<Exception>();
        // The executor must be set before any part is scheduled, because claimWork acquires
        // threads through it and workers release them through it.
        job.executor = this;
        addJob(job);

        while (true)
        {
            AutoResetEvent signal = null;
            int index = -1;
            synchronized (job.lock)
            {
                // The caller counts its own part as finished when it claims it, so started minus
                // finished is exactly the number of parts still running on pool threads.
                if (job.started < job.getCount())
                {
                    index = job.started;
                    job.started = job.started + 1;
                    job.finished = job.finished + 1;
                }
            }
            // Lets pool threads take further parts before the caller runs its own.
            job.drainIfDone();

            if (index >= 0)
            {
                Exception error = job.runItem(index);
                if (error != null)
                    serialErrors.add(error);
            }

            synchronized (job.lock)
            {
                // Every part is counted done, so there is nothing to wait for.
                if (job.getCount() <= job.finished)
                    break;
                // Nothing is left to hand out but pool parts still run, so the caller waits for
                // the last worker to set the signal.
                if (job.getCount() <= job.started)
                    signal = job.signal;
            }

            if (signal != null)
            {
                signal.waitOne();
                break;
            }
        }

        removeJob(job);
        // Errors from pool parts are appended after those thrown by the caller's own parts.
        serialErrors.addRange((Iterable<Exception>)job.errors);
        return serialErrors;
    }

    public ObjectList<Exception> runParallel(ParallelTask task, int threads)
    {
        ObjectList<Exception> serialErrors = new ObjectList<Exception>();
        if (threads < 1)
            threads = 1;
        ArrayJob arrayJob = new ArrayJob();
        arrayJob.limit = threads;
        ArrayJob job = arrayJob;
        job.body = task;
        // One LoopState per thread, each with its own index but the same count and the same
        // target; with 3 threads the body runs for indices 0, 1 and 2 of 3.
        job.states = new LoopState[threads];
        Object arrayState = new Object();
        for (int s = 0; s < job.states.length; s++)
        {
            job.states[s] = new LoopState(arrayState, s, threads);
        }
        serialErrors.addRange((Iterable<Exception>)runJob(job));
        return serialErrors;
    }

    public ObjectList<Exception> runSequential(ParallelTask task)
    {
        ObjectList<Exception> serialErrors = new ObjectList<Exception>();
        // A single slice, index 0 of 1, so the body covers the whole range on the calling thread.
        LoopState state = new LoopState(new Object(), 0, 1);
        try
        {
            task.run(state);
        }
        catch (Exception ex)
        {
            serialErrors.addItem(ex);
        }
        return serialErrors;
    }

    public ObjectList<Exception> execute(ParallelTask task, int maxThreads)
    {
        ObjectList<Exception> errors;
        // Only a limit above 1 takes the job path; the filter is applied to either result.
        if (1 < maxThreads)
            errors = runParallel(task, maxThreads);
        else
            errors = runSequential(task);
        return filter.filter(errors);
    }

    public ObjectList<Exception> runParallel(ItemTask[] tasks, int threads)
    {
        ObjectList<Exception> serialErrors = new ObjectList<Exception>();
        if (threads < 1)
            threads = 1;
        if (tasks.length <= 0)
        {
            return serialErrors;
        }
        // No more parts than tasks run at once: 2 tasks with 8 threads give a limit of 2.
        if (tasks.length < threads)
            threads = tasks.length;

        ItemsJob arrayJob = new ItemsJob();
        arrayJob.limit = threads;
        ItemsJob job = arrayJob;
        job.tasks = tasks;
        serialErrors.addRange((Iterable<Exception>)runJob(job));
        return serialErrors;
    }

    public ObjectList<Exception> runSequential(ItemTask[] tasks)
    {
        ObjectList<Exception> serialErrors = new ObjectList<Exception>();
        // Every task gets the same ItemState, and a task that throws does not stop the ones after
        // it.
        ItemState state = new ItemState(new Object());
        for (int i = 0; i < tasks.length; i++)
        {
            try
            {
                tasks[i].run(state);
            }
            catch (Exception ex)
            {
                serialErrors.addItem(ex);
            }
        }
        return serialErrors;
    }

    public ObjectList<Exception> execute(ItemTask[] tasks, int maxThreads)
    {
        ObjectList<Exception> errors;
        // A single task runs sequentially whatever the limit.
        if (1 < maxThreads && 1 < tasks.length)
            errors = runParallel(tasks, maxThreads);
        else
            errors = runSequential(tasks);
        return filter.filter(errors);
    }

    /**
     * Work split into indexed parts. The signal is set when the last part finishes.
     */
    public abstract static class Job
    {
        public abstract int getCount();

        public abstract Exception runItem(int index);

        /**
         * Schedules pending parts if threads are available; when this job needs no more,
         * lets the registered jobs of the shared executor claim threads.
         */
        public void drainIfDone()
        {
            if (!claimWork())
                return;
            DEFAULT.awaitJobs();
        }

        /**
         * Returns false only when acquire grants no thread; true means this job needs no more
         * threads or received some.
         */
        public boolean claimWork()
        {
            // This unlocked check is repeated under the lock, because other threads may advance
            // started in between.
            if (getCount() - started <= 0)
                return true;
            synchronized (lock)
            {
                int remaining = getCount() - started;
                if (remaining <= 0)
                    return true;
                // The calling thread runs one part itself, so pool parts in flight stay below limit.
                int room = limit - 1 - (started - finished);
                if (room <= 0)
                    return true;
                // With limit 4, 5 started and 3 finished, 2 pool parts are running, so room is 1.
                remaining = MathUtil.min(remaining, room);
                int granted = executor.acquire(remaining);
                if (granted <= 0)
                    return false;
                for (int g = 0; g < granted; g++)
                {
                    // Parts are handed out in index order, and each pool part holds one granted
                    // thread until its worker releases it.
                    schedule(started);
                    started = started + 1;
                }
                return true;
            }
        }

        public final Object lock = new Object();

        public final AutoResetEvent signal = new AutoResetEvent(false);

        public ParallelExecutor executor;

        /**
         * Parts handed out so far, by the caller or the pool; this is also the next index to hand
         * out.
         */
        public int started = 0;

        /**
         * Parts counted done: the caller's parts when claimed, pool parts when their worker ends.
         */
        public int finished = 0;

        /**
         * Exceptions thrown by pool parts; the caller's own are collected in runJob.
         */
        public ObjectList<Exception> errors = new ObjectList<Exception>();

        /**
         * Most parts running at once, the caller's part included.
         */
        public int limit;

        public void schedule(int i)
        {
            final JobWorker worker = new JobWorker(executor, this, i);
            // The worker is passed as the task state, and onComplete runs its part.
            TaskScheduler.submit(new ActionTask()
            {
                @Override
                public void invoke(Object state)
                {
                    worker.onComplete(state);
                }
            }, worker);
        }
    }

    /** Runs one scheduled part of a job on a pool thread. */
    public static class JobWorker
    {
        public JobWorker(ParallelExecutor executor, Job job, int index)
        {
            this.executor = executor;
            this.job = job;
            this.index = index;
        }

        public void onComplete(Object asyncState)
        {
            // The part runs outside the lock; only the bookkeeping below is locked.
            Exception error = job.runItem(index);
            synchronized (job.lock)
            {
                if (error != null)
                    job.errors.add(error);
                job.finished = job.finished + 1;
                // The thread is released before drainIfDone, so this job or another can claim it
                // again.
                job.executor.release(1);
                if (job.getCount() <= job.finished)
                    job.signal.set();
            }
            job.drainIfDone();
        }

        public ParallelExecutor executor;

        public Job job;

        public int index;
    }

    public static class ArrayJob extends Job
    {
        public ParallelTask body;

        public LoopState[] states;

        @Override
        public int getCount()
        {
            return states.length;
        }

        @Override
        public Exception runItem(int index)
        {
            try
            {
                body.run(states[index]);
            }
            catch (Exception ex)
            {
                return ex;
            }
            return null;
        }
    }

    public static class ItemsJob extends Job
    {
        public ItemTask[] tasks;

        @Override
        public int getCount()
        {
            return tasks.length;
        }

        public ItemState state = new ItemState(new Object());

        @Override
        public Exception runItem(int index)
        {
            // A RuntimeException becomes the return value; null means the task completed.
            try
            {
                tasks[index].run(state);
            }
            catch (RuntimeException ex)
            {
                return ex;
            }
            return null;
        }
    }

    public ObjectList<Exception> execute(ParallelTask task)
    {
        return execute(task, MathUtil.max(this.policy.getThreadCount(), 1));
    }

    public ObjectList<Exception> execute(int startTaskCount, ParallelTask task)
    {
        // startTaskCount caps the policy count, floored at 1: with 2 and a policy of 8 the limit
        // is 2, and with 0 it is 1, which runs sequentially.
        return execute(task, MathUtil.max(MathUtil.min(startTaskCount, this.policy.getThreadCount()), 1));
    }

    public ObjectList<Exception> execute(ItemTask... tasks)
    {
        return execute(tasks, MathUtil.max(this.policy.getThreadCount(), 1));
    }

    public ObjectList<Exception> execute(int startTaskCount, ItemTask... tasks)
    {
        return execute(tasks, MathUtil.max(MathUtil.min(startTaskCount, this.policy.getThreadCount()), 1));
    }

    /**
     * Shared executor built from the reader's processor settings; drainIfDone offers freed threads
     * to the jobs registered here.
     */
    public static ParallelExecutor DEFAULT = new ParallelExecutor(new ProcessorThreadPolicy(BarCodeReader.getProcessorSettings()), new PassThroughErrorFilter());
}
