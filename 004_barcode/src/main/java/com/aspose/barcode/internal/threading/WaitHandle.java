/*
 * Implements wait handles as a signaled flag and waiter count guarded by syncRoot, plus a
 * CountDownLatch that a signal counts down, as Monitor's Waiter does. waitOne blocks on syncRoot's
 * monitor until the flag is set or the timeout passes and then resets the handle, so a successful
 * wait consumes the signal. waitAll and waitAny instead install one shared latch in every handle,
 * await it, and then read each handle's flag. reset clears the flag and gives the handle a fresh
 * latch. Timeouts are in milliseconds, with -1 meaning no limit and 0 a brief poll.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.ms.System.TimeSpan;
import com.aspose.ms.System.IntPtr;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class WaitHandle implements Disposable {
    /**
     * Guards signaled, waiterCount and the latch swap in reset; wait and notify calls on it are
     * what wake waitOne.
     */
    public final Object syncRoot = new Object();
    /**
     * Constant handle value wrapping -1.
     */
    public static final IntPtr InvalidHandle = new IntPtr(-1L);
    /**
     * Read and cleared under syncRoot; true means a signal that no wait or reset has consumed yet.
     */
    public boolean signaled = false;
    /**
     * reset leaves a signaled handle signaled while this is non-zero.
     */
    public int waiterCount = 0;
    public IntPtr handle;
    /**
     * Replaced by waitAll and waitAny with their shared latch and by reset with a new count-1
     * latch, so a handle reports to one latch at a time.
     */
    public CountDownLatch latch = null;
    public boolean disposed = false;

    public WaitHandle() {
        // Count 1 means not yet signaled; waitAll and waitAny read the signaled flag.
        latch = new CountDownLatch(1);
    }

    public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn) {
        // Waits without a time limit.
        return signalAndWait(toSignal, toWaitOn, -1, false);
    }

    public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, TimeSpan timeout, boolean exitContext) {
        long num = (long) timeout.getTotalMilliseconds();
        // 2147483647 is Integer.MAX_VALUE; checking the long value first keeps the int cast from
        // wrapping.
        if (-1L <= num && 2147483647L >= num) {
            return signalAndWait(toSignal, toWaitOn, (int) num, exitContext);
        }
        throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
    }

    /**
     * Signals toSignal first, then waits on toWaitOn; the two steps are separate, so a thread
     * woken by the signal can run before this one starts waiting. toSignal must be a ResetEvent,
     * or the cast throws ClassCastException.
     */
    public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, int millisecondsTimeout, boolean exitContext) {
        if (toSignal != null) {
            if (toWaitOn != null) {
                if (-1 <= millisecondsTimeout) {

                    ((ResetEvent) toSignal).set();
                    return toWaitOn.waitOne(millisecondsTimeout, exitContext);
                }
                throw new ArgumentOutOfRangeException("millisecondsTimeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
            }
            throw new ArgumentNullException("toWaitOn");
        }
        throw new ArgumentNullException("toSignal");
    }

    public static boolean waitAll(WaitHandle[] handles) {
        return waitAll(handles, -1, true);
    }

    public static boolean waitAll(WaitHandle[] handles, int millisecondsTimeout) {
        return waitAll(handles, millisecondsTimeout, true);
    }

    public static boolean waitAll(WaitHandle[] handles, TimeSpan timeout) {
        return waitAll(handles, timeout, true);
    }

    public static boolean waitAll(WaitHandle[] handles, TimeSpan timeout, boolean exitContext) {
        long num = (long) timeout.getTotalMilliseconds();
        if (-1 <= num && 2147483647L >= num) {
            return waitAll(handles, (int) num, exitContext);
        }
        throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
    }

    /**
     * Returns true, with every handle reset, only if all handles were signaled before the timeout;
     * otherwise returns false and leaves the handles' flags as they are. Nulls are checked before
     * any latch is installed, so a rejected array changes no handle.
     */
    public static boolean waitAll(WaitHandle[] handles, int millisecondsTimeout, boolean exitContext) {
        if (handles != null) {
            for (int index = 0; index < handles.length; ++index) {
                if (handles[index] == null) {
                    throw new ArgumentNullException("waitHandle");
                }
            }
            long num = millisecondsTimeout;
            // An int is never above Integer.MAX_VALUE, so only values below -1 fail here.
            if (-1L <= num && 2147483647L >= num) {
                // one shared latch; handles that are already signaled count down immediately
                CountDownLatch latch = new CountDownLatch(handles.length);
                for (int index = 0; index < handles.length; ++index) {
                    // An unsignaled handle is left to count down later; an already signaled
                    // handle is counted down here at once.
                    synchronized (handles[index].syncRoot) {
                        if (!handles[index].signaled) {
                            handles[index].setLatch(latch);
                        }
                        else {
                            // For example, three handles with one already signaled give a latch
                            // that drops from 3 to 2 here, and two later signals bring it to 0.
                            latch.countDown();
                            handles[index].setLatch(latch);
                        }
                    }
                }
                try {
                    if (millisecondsTimeout == -1) {
                        latch.await();
                    }
                    else if (millisecondsTimeout == 0) {
                        // A zero timeout still awaits 1 ns, so the result is a poll of the current
                        // count.
                        latch.await(1, TimeUnit.NANOSECONDS);
                    }
                    else {
                        latch.await(millisecondsTimeout, TimeUnit.MILLISECONDS);
                    }
                } catch (InterruptedException e) {
                    // Interruption is rethrown as InvalidStateException, unlike waitOne's
                    // ThreadInterruptedException.
                    throw new InvalidStateException(e.getMessage());
                }
                // Zero means every handle counted down.
                boolean all = latch.getCount() == 0;

                if (all) {
                    for (int index = 0; index < handles.length; ++index) {
                        // Each handle whose reset clears it also gets its own count-1 latch back
                        // in place of the shared one.
                        handles[index].reset();
                    }
                }
                return all;
            }
            throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
        }
        throw new ArgumentNullException("waitHandles");
    }

    @com.aspose.barcode.internal.reliability.ReliabilityContract(consistencyGuarantee = 3, cer = 1)
    public static int waitAny(WaitHandle[] handles) {
        return waitAny(handles, -1, true);
    }

    @com.aspose.barcode.internal.reliability.ReliabilityContract(consistencyGuarantee = 3, cer = 1)
    public static int waitAny(WaitHandle[] handles, int millisecondsTimeout) {
        return waitAny(handles, millisecondsTimeout, true);
    }

    @com.aspose.barcode.internal.reliability.ReliabilityContract(consistencyGuarantee = 3, cer = 1)
    public static int waitAny(WaitHandle[] handles, TimeSpan timeout) {
        return waitAny(handles, timeout, true);
    }

    @com.aspose.barcode.internal.reliability.ReliabilityContract(consistencyGuarantee = 3, cer = 1)
    public static int waitAny(WaitHandle[] handles, TimeSpan timeout, boolean exitContext) {
        return waitAny(handles, (int) (long) timeout.getTotalMilliseconds(), exitContext);
    }

    @com.aspose.barcode.internal.reliability.ReliabilityContract(consistencyGuarantee = 3, cer = 1)
    public static int waitAny(WaitHandle[] handles, int millisecondsTimeout, boolean exitContext) {
        if (handles != null) {
            for (int index = 0; index < handles.length; ++index) {
                if (handles[index] == null) {
                    throw new ArgumentNullException("waitHandle");
                }
            }
            long num = millisecondsTimeout;
            if (-1L <= num && 2147483647L >= num) {
                // One count, so the first signal on any handle holding this latch releases the
                // await.
                CountDownLatch latch = new CountDownLatch(1);
                for (int index = 0; index < handles.length; ++index) {
                    synchronized (handles[index].syncRoot) {
                        // An already signaled handle returns at once; the handles before it in the
                        // array still keep the shared latch.
                        if (handles[index].signaled) {
                            handles[index].reset();
                            return index;
                        }
                        handles[index].setLatch(latch);
                    }
                }
                try {
                    if (millisecondsTimeout == -1) {
                        latch.await();
                    }
                    else if (millisecondsTimeout == 0) {
                        latch.await(1, TimeUnit.NANOSECONDS);
                    }
                    else {
                        latch.await(num, TimeUnit.MILLISECONDS);
                    }

                } catch (InterruptedException e) {
                    throw new InvalidStateException(e.getMessage());
                }
                // After the await the flags are scanned from index 0, so with several signaled
                // handles the lowest index wins and the others keep their signals.
                for (int index = 0; index < handles.length; ++index) {
                    synchronized (handles[index].syncRoot) {
                        if (handles[index].signaled) {
                            handles[index].reset();
                            return index;
                        }
                    }
                }
                return WaitTimeout;
            }
            throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
        }
        throw new ArgumentNullException("waitHandles");
    }

    /**
     * Result of waitAny when no handle was signaled within the timeout.
     */
    public static final int WaitTimeout = 258;

    public CountDownLatch getLatch() {
        return latch;
    }

    public void setLatch(CountDownLatch value) {
        latch = value;
    }

    public void close() {
        dispose();
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    public boolean waitOne() {
        return waitOne(-1, false);
    }

    public boolean waitOne(int millisecondsTimeout) {
        return waitOne(millisecondsTimeout, false);
    }

    public boolean waitOne(TimeSpan timeout) {
        return waitOne(timeout, false);
    }

    public boolean waitOne(TimeSpan timeout, boolean exitContext) {
        long num = (long) timeout.getTotalMilliseconds();
        if (-1 <= num && 2147483647L >= num) {
            return waitOne((int) num, exitContext);
        }
        throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
    }

    /**
     * Returns true if the handle was or became signaled and false if the timeout passed first, and
     * resets the handle on every path, so each successful call consumes the signal.
     */
    public boolean waitOne(int millisecondsTimeout, boolean exitContext) {
        if (millisecondsTimeout >= -1) {
            synchronized (syncRoot) {
                if (!signaled) {
                    try {
                        if (millisecondsTimeout == -1) {
                            // Looping guards against spurious wakeups; only a set flag ends an
                            // unlimited wait.
                            while (!signaled) {
                                syncRoot.wait();
                            }
                            reset();
                            return true;
                        }
                        // Object.wait(0) would wait without limit, so a zero timeout becomes 1 ms;
                        // a single wait is made, so a spurious wakeup returns the flag early.
                        syncRoot.wait(millisecondsTimeout == 0 ? 1 : millisecondsTimeout);
                        boolean retVal = signaled;
                        reset();
                        return retVal;
                    } catch (InterruptedException e) {
                        throw new ThreadInterruptedException(e.getMessage());
                    }
                }
                // Already signaled: no wait at all.
                reset();
                return true;
            }
        }
        throw new ArgumentOutOfRangeException("timeout");
    }

    public final void reset() {
        synchronized (syncRoot) {
            // Clears the flag only while no waiters are counted, and installs a fresh latch of
            // count 1 so a later signal no longer counts down a shared waitAll/waitAny latch.
            if (waiterCount == 0 && signaled) {
                signaled = false;
                setLatch(new CountDownLatch(1));
            }
        }
    }
}
