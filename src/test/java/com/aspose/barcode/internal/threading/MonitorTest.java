package com.aspose.barcode.internal.threading;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// By name, so the unbounded await of the first case never follows a wait left hanging by the second.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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

    /**
     * A thread waits on an entered object; a second thread can then enter, pulse and exit, and the
     * first returns from its wait signalled and holding the object, so it can exit. Daemon threads
     * joined with a time limit, so a hang fails the test.
     */
    @Test
    public void waitLetsAnotherThreadEnterAndPulse() throws Exception {
        final Object obj = new Object();
        final boolean[] pulsedAndExited = new boolean[1];
        Thread waiter = new Thread(() -> {
            Monitor.enter(obj);
            boolean pulsed = Monitor.wait(obj);
            Monitor.exit(obj);
            pulsedAndExited[0] = pulsed;
        });
        Thread pulser = new Thread(() -> {
            Monitor.enter(obj);
            Monitor.pulse(obj);
            Monitor.exit(obj);
        });
        waiter.setDaemon(true);
        pulser.setDaemon(true);
        waiter.start();
        for (int i = 0; i < 500 && waiter.getState() != Thread.State.WAITING; i++) {
            Thread.sleep(10);
        }
        pulser.start();
        pulser.join(5000);
        waiter.join(5000);
        assertFalse(pulser.isAlive());
        assertFalse(waiter.isAlive());
        assertTrue(pulsedAndExited[0]);
    }
}
