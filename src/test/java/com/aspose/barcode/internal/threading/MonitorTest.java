package com.aspose.barcode.internal.threading;

import static org.junit.Assert.assertFalse;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class MonitorTest {
    /**
     * A second thread waits in enter while the first holds the object; the first can still exit,
     * and the second then enters. The threads are daemons joined with a time limit, so a deadlock
     * fails the test instead of hanging it.
     */
    @Test
    public void contendedEnterLetsTheHolderExit() throws Exception {
        final Object obj = new Object();
        final CountDownLatch entered = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        Thread holder = new Thread(() -> {
            Monitor.enter(obj);
            entered.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                return;
            }
            Monitor.exit(obj);
        });
        Thread second = new Thread(() -> {
            Monitor.enter(obj);
            Monitor.exit(obj);
        });
        holder.setDaemon(true);
        second.setDaemon(true);
        holder.start();
        entered.await();
        second.start();
        for (int i = 0; i < 500 && second.getState() != Thread.State.WAITING; i++) {
            Thread.sleep(10);
        }
        release.countDown();
        holder.join(5000);
        second.join(5000);
        assertFalse(holder.isAlive());
        assertFalse(second.isAlive());
    }
}
