/*
 * Emulates object monitors with one ReentrantLock per key object, kept in a static Hashtable whose
 * own monitor every operation holds while it reads or changes an entry. enter waits on that table
 * monitor until it can take the entry's lock or finds no entry, then creates a locked one. exit
 * releases the lock, removes an idle entry and wakes table waiters. wait releases the lock and
 * blocks on the entry's Waiter, which pulse and pulseAll signal, then takes the lock back through
 * enter. Calls made by a thread that does not hold the object's lock end in SyncLockException.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.ms.System.TimeSpan;

import java.util.Hashtable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class Monitor {

    /**
     * Pairs an object's lock with the Waiter that wait blocks on; the Waiter starts unsignaled and
     * lives as long as the entry stays in the table.
     */
    public static class Entry {
        /**
         * Event signalled by pulse and pulseAll: under syncRoot it sets the flag, wakes one thread
         * (set) or every thread (signalAll) blocked on syncRoot, and counts down the current latch
         * so a waitAll or waitAny using it also sees the signal.
         */
        public class Waiter extends ResetEvent {
            @Override
            public boolean set() {
                synchronized (syncRoot) {
                    signaled = true;
                    syncRoot.notify();
                    getLatch().countDown();
                    return true;
                }
            }

            public Waiter(boolean initialState) {
                super(initialState, 1);
            }

            public boolean signalAll() {
                synchronized (syncRoot) {
                    signaled = true;
                    syncRoot.notifyAll();
                    getLatch().countDown();
                    return true;
                }
            }
        }
        public ReentrantLock lock = null;
        public Monitor.Entry.Waiter waiter = null;

        public Entry(ReentrantLock lock) {
            super();
            this.lock = lock;
            waiter = new Monitor.Entry.Waiter(false);
        }

        public ReentrantLock getLock() {
            return lock;
        }

        public Monitor.Entry.Waiter getWaiter() {
            return waiter;
        }
    }
    /**
     * Keyed by the object being locked, so key matching follows its equals and hashCode; Hashtable
     * methods are synchronized one by one, but the check-then-act steps below still need the
     * table's monitor held across them.
     */
    public static final Hashtable<Object, Entry> locks = new Hashtable<Object, Entry>(20);

    public static void enter(Object obj) {
        if (obj != null) {
            try {
                Hashtable<Object, Entry> hashTable;
                // A lock held by another thread is waited for on the map's monitor, which the wait
                // releases, so the holder can exit; exit wakes the waiters and the entry is looked
                // up again, since exit may have dropped it.
                synchronized (hashTable = locks) {
                    // tryLock also succeeds when the caller already holds the lock, raising its
                    // hold count, so nested enter calls by one thread do not block and each needs
                    // its own exit.
                    while (hashTable.containsKey(obj) && !hashTable.get(obj).getLock().tryLock()) {
                        hashTable.wait();
                    }
                    // Reached when no entry existed or exit removed it while this thread waited;
                    // the lock is taken before the entry is stored, so the entry never appears
                    // unheld.
                    if (!hashTable.containsKey(obj)) {
                        ReentrantLock lock = new ReentrantLock();
                        lock.lock();
                        hashTable.put(obj, new Monitor.Entry(lock));
                    }
                }
            } catch(IllegalMonitorStateException e) {
                // A misuse of the table's monitor is reported as the same SyncLockException as an
                // unowned lock.
                throwNotLocked();
            } catch (InterruptedException e) {
                // Interruption while waiting for the table is rethrown as
                // ThreadInterruptedException with the same message.
                throw new ThreadInterruptedException(e.getMessage());
            }
        }
        else {
            throw new ArgumentNullException("obj");
        }
    }

    public static void exit(Object obj) {
        if (obj != null) {
            try {
                Hashtable<Object, Entry> hashTable;
                synchronized (hashTable = locks) {
                    if (hashTable.containsKey(obj)) {
                        ReentrantLock lock = hashTable.get(obj).getLock();
                        // Only the holding thread may exit; unlock drops one hold, so after nested
                        // enters the lock stays held until the matching number of exits.
                        if (lock.isHeldByCurrentThread()) {
                            lock.unlock();

                            // drop the entry once nobody holds or waits for it
                            if (!lock.hasQueuedThreads() && !lock.isLocked()) {
                                hashTable.remove(obj);
                            }
                            // wakes the threads waiting in enter for the lock
                            hashTable.notifyAll();
                        }
                        else
                            throwNotLocked();
                    }
                    else
                        throwNotLocked();
                }
            } catch(IllegalMonitorStateException e) {
                throwNotLocked();
            }
        }
        else {
            throw new ArgumentNullException("obj");
        }
    }

    /**
     * Always throws, so the callers' branches that call it never fall through to their normal
     * result.
     */
    public static void throwNotLocked() {
        throw new SyncLockException("Object synchronization method was called from an unsynchronized block of code.");
    }

    public static void pulse(Object obj) {
        if (obj != null) {
            try {
                Hashtable<Object, Entry> hashTable;
                synchronized (hashTable = locks) {
                    if (hashTable.containsKey(obj)) {
                        Entry entry = hashTable.get(obj);
                        // Pulsing requires holding the object's lock, as notify does for a Java
                        // monitor.
                        if (entry.getLock().isHeldByCurrentThread()) {

                            Monitor.Entry.Waiter wait = entry.getWaiter();
                            // Wakes one thread blocked in the Waiter's waitOne; with none waiting,
                            // the flag stays set, so the next wait on this object returns at once.
                            wait.set();
                        }
                        else
                            throwNotLocked();
                    }
                    else
                        throwNotLocked();
                }
            } catch(IllegalMonitorStateException e) {
                throw new SyncLockException(e.getMessage());
            }
        }
        else {
            throw new ArgumentNullException("obj");
        }
    }

    public static void pulseAll(Object obj) {
        if (obj != null) {
            try {
                Hashtable<Object, Entry> hashTable;
                synchronized (hashTable = locks) {
                    if (hashTable.containsKey(obj)) {
                        Entry entry = hashTable.get(obj);
                        if (entry.getLock().isHeldByCurrentThread()) {

                            Monitor.Entry.Waiter wait = entry.getWaiter();
                            wait.signalAll();
                        }
                        else
                            throwNotLocked();
                    }
                    else
                        throwNotLocked();
                }
            } catch(IllegalMonitorStateException e) {
                throw new SyncLockException(e.getMessage());
            }
        }
        else {
            throw new ArgumentNullException("obj");
        }
    }

    /**
     * A timeout of -1 waits without limit; exitContext is passed as false.
     */
    public static boolean wait(Object obj) {
        return wait(obj, -1, false);
    }

    public static boolean wait(Object obj, int millisecondsTimeout) {
        return wait(obj, millisecondsTimeout, false);
    }

    public static boolean wait(Object obj, TimeSpan timeout) {
        // The range check runs on the long value before narrowing, so for example 3,000,000,000 ms
        // is rejected instead of wrapping to a negative int.
        long millisecondsTimeout = (long) timeout.getTotalMilliseconds();
        if (millisecondsTimeout >= -1 && millisecondsTimeout <= Integer.MAX_VALUE) {
            return wait(obj, (int) millisecondsTimeout, false);
        }
        else {
            throw new ArgumentOutOfRangeException("timeout");
        }
    }

    /**
     * When the caller holds the lock, returns true if the Waiter was signaled before the timeout
     * ran out and false otherwise, and in both cases the caller holds the lock again on return.
     */
    public static boolean wait(Object obj, int millisecondsTimeout, boolean exitContext) {
        if (obj != null) {
            if (millisecondsTimeout >= -1) {
                try {
                    boolean specificTaskSignaled = true;
                    Monitor.Entry.Waiter wait = null;
                    Hashtable<Object, Entry> hashTable;
                    synchronized (hashTable = locks) {
                        if (hashTable.containsKey(obj)) {
                            Entry entry = hashTable.get(obj);
                            ReentrantLock lock = entry.getLock();
                            if (lock.isHeldByCurrentThread()) {
                                // The lock is released and the threads waiting in enter are woken,
                                // as exit does; the wait below runs after the map's monitor is
                                // left, so other threads can enter, pulse and exit meanwhile, and
                                // the lock is then taken back as enter takes it.
                                lock.unlock();
                                hashTable.notifyAll();
                                // The entry stays in the table, unlike in exit, so a pulse from
                                // another thread finds this same Waiter.
                                wait = entry.getWaiter();
                            }
                            else {
                                throwNotLocked();
                            }

                        } else {
                            ReentrantLock lock = new ReentrantLock();
                            lock.lock();
                            hashTable.put(obj, new Monitor.Entry(lock));
                        }
                    }
                    if (wait != null) {
                        specificTaskSignaled = wait.waitOne(millisecondsTimeout);
                        // Runs after a timeout too, so the caller always holds the lock again when
                        // wait returns.
                        enter(obj);
                    }
                    return specificTaskSignaled;
                } catch (IllegalMonitorStateException e) {
                    throw new SyncLockException(e.getMessage());
                }

            }
            else {
                throw new ArgumentOutOfRangeException("timeout");
            }
        }
        else {
            throw new ArgumentNullException("obj");
        }
    }

    public static boolean wait(Object obj, TimeSpan timeout, boolean exitContext) {
        // Values below -1 or above Integer.MAX_VALUE milliseconds are rejected before the
        // narrowing cast.
        long millisecondsTimeout = (long) timeout.getTotalMilliseconds();
        if (millisecondsTimeout < -1 || millisecondsTimeout > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("timeout");
        }
        return wait(obj, (int) millisecondsTimeout, exitContext);
    }

    public static boolean tryEnter(Object obj) {
        // A zero timeout tries once without waiting.
        return tryEnter(obj, 0);
    }

    public static boolean tryEnter(Object obj, TimeSpan timeout) {
        long millisecondsTimeout = (long) timeout.getTotalMilliseconds();
        if (millisecondsTimeout < -1 || millisecondsTimeout > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("timeout");
        }
        return tryEnter(obj, (int) millisecondsTimeout);
    }

    /**
     * Returns whether the lock was taken; on true the caller owns it and must call exit. For a
     * missing entry a fresh lock is tried, which succeeds unless the thread is interrupted, and
     * then stored. A timeout of -1 or 0 makes tryLock return at once, since it does not wait for
     * non-positive times.
     */
    public static boolean tryEnter(Object obj, int milliseconds) {
        if (obj != null) {
            if (milliseconds >= -1) {
                try {
                    boolean specificLocked = true;
                    Hashtable<Object, Entry> hashTable;
                    synchronized (hashTable = locks) {
                        if (hashTable.containsKey(obj)) {
                            ReentrantLock lock = hashTable.get(obj).getLock();
                            // A lock the caller already holds succeeds here too, adding a hold.
                            specificLocked = lock.tryLock(milliseconds, TimeUnit.MILLISECONDS);
                        }
                        else {
                            ReentrantLock lock = new ReentrantLock();
                            specificLocked = lock.tryLock(milliseconds, TimeUnit.MILLISECONDS);
                            hashTable.put(obj, new Monitor.Entry(lock));
                        }
                        return specificLocked;
                    }
                } catch (IllegalMonitorStateException e) {
                    throw new SyncLockException(e.getMessage());
                } catch (InterruptedException e) {
                    throw new ThreadInterruptedException(e.getMessage());
                }
            }
            else {
                throw new ArgumentOutOfRangeException("timeout");
            }
        }
        else {
            throw new ArgumentNullException("obj");
        }
    }
}
