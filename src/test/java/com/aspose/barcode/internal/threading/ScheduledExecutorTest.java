package com.aspose.barcode.internal.threading;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScheduledExecutorTest {
    /**
     * A second task can be scheduled on a handle that the first task's thread already waits on.
     * The second call runs on a daemon thread joined with a time limit, so a hang fails the test;
     * the waiting threads are cancelled and released at the end.
     */
    @Test
    public void secondTaskCanBeScheduledOnAWaitedHandle() throws Exception {
        final ScheduledExecutor executor = new ScheduledExecutor(1);
        final ManualResetEvent handle = new ManualResetEvent(false);
        final SignalTask task = new SignalTask() {
            @Override
            public void onSignal(Object state, boolean timeout) {
            }
        };
        executor.schedule(handle, task, null, 0, true);
        Thread firstWaiter;
        synchronized (executor.scheduledTasks) {
            firstWaiter = executor.scheduledTasks.values().iterator().next().thread;
        }
        for (int i = 0; i < 500 && firstWaiter.getState() != Thread.State.WAITING; i++) {
            Thread.sleep(10);
        }
        Thread second = new Thread(() -> executor.schedule(handle, task, null, 0, true));
        second.setDaemon(true);
        second.start();
        second.join(5000);
        boolean scheduled = !second.isAlive();

        synchronized (executor.scheduledTasks) {
            for (CallbackRunnable callback : executor.scheduledTasks.keySet()) {
                callback.cancel();
            }
        }
        handle.set();
        executor.shutdownNow();
        assertTrue(scheduled);
    }
}
