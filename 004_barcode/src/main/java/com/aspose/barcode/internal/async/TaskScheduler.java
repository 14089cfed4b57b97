/*
 * Runs actions on a shared fixed-size thread pool that is built on demand and shut down when idle.
 * Each submit records the task's future, then starts a drain thread unless one is running. That
 * thread polls every 100 ms, drops finished futures and, when none remain, shuts the pool down and
 * clears its reference. In this class the future list and the executor reference change under one
 * lock.
 */
package com.aspose.barcode.internal.async;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.AsyncFunction;
import com.aspose.barcode.internal.threading.ActionTask;
import com.aspose.barcode.internal.threading.AsyncAction;
import com.aspose.barcode.internal.threading.ManagedThread;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TaskScheduler {
    /**
     * Null before the first submit and after each idle shutdown; getOrCreateExecutor rebuilds it.
     */
    public static ThreadPoolExecutor executor;
    /**
     * Read only when an executor is built, as both its core and maximum thread count.
     */
    public static int poolSize = 500;
    public static TaskPool taskPool;
    public static ObjectList<Future<?>> pendingTasks = new ObjectList<>();
    public static AtomicBoolean draining = new AtomicBoolean(false);
    /**
     * Used once, at class initialization, as the core size of taskPool.
     */
    public static int workerCount = 2;
    public final static Object lock = new Object();

    static {
        taskPool = new TaskPool(workerCount);
    }

    public static boolean submit(ActionTask action, Object arg) {
        synchronized (lock) {

            // The executor lookup and the recording of the future happen under the lock, so the
            // drain thread cannot shut this executor down in between.
            Future future = getOrCreateExecutor().submit(new Runnable() {
                public void run() {
                    action.invoke(arg);
                }
            });

            pendingTasks.add(future);
        }
        drainPendingTasks();

        // Always true; it does not report whether the action later runs or succeeds.
        return true;
    }

    public static void drainPendingTasks() {
        // compareAndSet lets only one caller start a drain thread.
        if (draining.compareAndSet(false, true)) {
            new ManagedThread(new AsyncAction() {
                @Override
                public void invoke() {
                    while (getPendingTasks().size() > 0) {
                        synchronized (getLock()) {
                            // Future.isDone is true after normal completion, an exception or
                            // cancellation, so all three cases leave the list.
                            getPendingTasks().removeAll(new AsyncFunction<Future<?>>() {
                                @Override
                                public boolean evaluate(Future<?> x) {
                                    return x.isDone();
                                }
                            });

                            // With no pending work the executor is shut down and cleared; the next
                            // submit creates a fresh one.
                            if (getPendingTasks().size() == 0) {
                                if (getExecutor() != null) {
                                    getExecutor().shutdown();
                                    setExecutor(null);
                                }
                                getDraining().set(false);
                                break;
                            }
                        }
                        // Sleeps outside the lock so submitters are not held up during the pause.
                        ManagedThread.sleep(100);
                    }
                    // This is also reached, without a shutdown, when the list is already empty at
                    // the loop check.
                    getDraining().set(false);
                }
            }).start();
        }
    }

    public static ThreadPoolExecutor getOrCreateExecutor() {
        if (getExecutor() == null) {
            // With core equal to maximum and an unbounded queue, at most poolSize threads run and
            // further tasks wait in the queue.
            setExecutor(new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>()));
        }

        return getExecutor();
    }

    public static AtomicBoolean getDraining() {
        return draining;
    }

    public static ObjectList getPendingTasks() {
        return pendingTasks;
    }

    public static Object getLock() {
        return lock;
    }

    public static ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public static ThreadPoolExecutor setExecutor(ThreadPoolExecutor executor) {
        return TaskScheduler.executor = executor;
    }
}
