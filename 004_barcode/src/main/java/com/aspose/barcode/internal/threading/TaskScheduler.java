package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.AsyncFunction;
import com.aspose.barcode.internal.ms.System.TimeSpan;
import com.aspose.barcode.internal.collections.ObjectList;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static facade over one lazily built worker pool plus a scheduled pool; every field is public and
 * static, so any caller can replace or resize them.
 */
public class TaskScheduler {


    // Fields
    public static int poolSize = 0x1F4;
    public static int corePoolSize = 2;
    public static int maxQueueSize = 0x3E8;
    public static int defaultPoolSize = 2;
    public static ThreadPoolExecutor executor;
    public static ScheduledExecutor pool = new ScheduledExecutor(corePoolSize);
    public static ObjectList<Future<?>> pendingTasks = new ObjectList<Future<?>>();
    public static AtomicBoolean monitorRunning = new AtomicBoolean(false);
    public static final Object lock = new Object();

    // Methods
    public static ThreadPoolExecutor getExecutor() {
        // Lazy creation holds the shared lock, so only one executor is built at a time.
        synchronized (lock) {
            if (executor == null) {
                // Core and maximum are both poolSize (0x1F4 = 500) and the queue is unbounded, so
                // the pool never grows past 500 and extra work waits in the queue.
                executor = new ThreadPoolExecutor(poolSize, poolSize, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
            }
            return executor;
        }
    }

    /**
     * Get free threads from pool
     */
    public static void getFreeThreads(int[] corePoolSize, int[] maximumPoolSize) {
        // Free threads equal the maximum size minus busy threads, for example 500 - 3 = 497; the
        // second array argument is never written.
        corePoolSize[0] = getExecutor().getMaximumPoolSize() - getExecutor().getActiveCount();
    }

    /**
     * Get active threads from pool
     */
    public static void getActiveThreads(int[] corePoolSize, int[] maximumPoolSize) {
        corePoolSize[0] = getExecutor().getActiveCount();
    }

    /**
     * Get pool core size
     */
    public static void getCoreSize(int[] corePoolSize, int[] maximumPoolSize) {
        corePoolSize[0] = TaskScheduler.corePoolSize;
    }

    /**
     * Schedule the task into the pool
     */
    public static boolean submitTask(ActionTask task) {
        return submitTaskWithState(task, null);
    }

    /**
     * Schedule the task into the pool with state parameter
     */
    public static boolean submitTaskWithState(final ActionTask task, final Object state) {
        // Submission and the add to pendingTasks share the lock with cleanup, so cleanup cannot
        // shut the executor down between the two steps.
        synchronized (lock) {
            Future<?> future = getExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    task.invoke(state);
                }
            });
            pendingTasks.add(future);
        }
        // Run cleanup thread
        startCleanup();
        return true;
    }

    /**
     * Set the pool size
     */
    public static boolean setPoolSize(int corePoolSize, int maximumPoolSize) {

        // The worker pool gets a new core size while the scheduled pool gets the new maximum.
        getExecutor().setCorePoolSize(corePoolSize);
        pool.setMaximumPoolSize(maximumPoolSize);
        return true;
    }

    /**
     * Set the pool core size
     */
    public static boolean setCorePoolSize(int corePoolSize, int maximumPoolSize) {

        // Stores the new core size in the static field too, so getCoreSize reports it.
        TaskScheduler.corePoolSize = corePoolSize;
        pool.setCorePoolSize(corePoolSize);
        return true;
    }

    /**
     * Schedule the task into the pool with state parameter and return boolean flag
     * @return true if task scheduled
     */
    public static boolean enque(ActionTask task, Object state) {
        return submitTaskWithState(task, state);
    }

    /**
     * Schedule the task into the pool with wait parameter
     */
    public static ScheduledTaskHandle startTask(WaitHandle waitHandle, SignalTask task, Object state, int timeout, boolean executeOnlyOnce) {
        return pool.schedule(waitHandle, task, state, timeout, executeOnlyOnce);
    }

    /**
     * Schedule the task into the pool with wait parameter
     */
    public static ScheduledTaskHandle startTaskWithTimeout(WaitHandle waitHandle, SignalTask task, Object state, long timeout, boolean executeOnlyOnce) {
        return pool.schedule(waitHandle, task, state, timeout, executeOnlyOnce);
    }

    /**
     * Schedule the task into the pool with wait parameter
     */
    public static ScheduledTaskHandle startTaskWithToken(WaitHandle waitHandle, SignalTask task, Object state, TimeSpan ct, boolean executeOnlyOnce) {
        return pool.schedule(waitHandle, task, state, ct, executeOnlyOnce);
    }

    /**
     * Start cleanup thread to remove completed tasks
     */
    public static void startCleanup() {
        // compareAndSet lets only one caller start a monitor.
        if (monitorRunning.compareAndSet(false, true)) {
            new ManagedThread(new AsyncAction() {
                @Override
                public void invoke() {
                    while (true) {
                        // The size check runs outside the lock; an empty list ends the loop
                        // without shutting the executor down.
                        if (pendingTasks.size() > 0) {
                            synchronized (lock) {
                                pendingTasks.removeAll(new AsyncFunction<Future<?>>() {
                                    @Override
                                    public boolean evaluate(Future<?> task) {
                                        return task.isDone();
                                    }
                                });
                                // Once every tracked future is done, the executor is shut down and
                                // cleared, and the next getExecutor call builds a fresh one.
                                if (pendingTasks.size() == 0) {
                                    if (executor != null) {
                                        executor.shutdown();
                                    }
                                    executor = null;
                                    break;
                                }
                            }
                        } else {
                            break;
                        }
                        // Polls every 100 ms while unfinished tasks remain.
                        ManagedThread.sleep(100);
                    }
                    // Cleared only when the loop exits, which lets a later submission start a new
                    // monitor.
                    monitorRunning.set(false);
                }
            }).start();
        }
    }

    public static ObjectList<Future<?>> getPendingTasks() {
        return pendingTasks;
    }

    public static Object getLock() {
        return lock;
    }

    public static ThreadPoolExecutor getCurrentExecutor() {
        return executor;
    }

    public static ThreadPoolExecutor setExecutor(ThreadPoolExecutor executor) {
        TaskScheduler.executor = executor;
        return executor;
    }

    public static AtomicBoolean getMonitorRunning() {
        return monitorRunning;
    }

}
