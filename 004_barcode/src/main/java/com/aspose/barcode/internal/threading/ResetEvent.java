/*
 * Wait handle whose signaled flag changes under syncRoot: set marks it signaled, wakes every
 * thread waiting on syncRoot and counts down the latch, while reset2 clears the flag.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.ArgumentException;

public class ResetEvent extends WaitHandle {


    /**
     * Only 0 and 1 are accepted; any other mode throws ArgumentException.
     */
    public static boolean isManualMode(int mode) {
        if (mode >= EventResetMode.AUTO_RESET &&
            mode <= EventResetMode.MANUAL_RESET) {
            return (mode == EventResetMode.MANUAL_RESET);
        } else {
            throw new ArgumentException("mode");
        }
    }

    public ResetEvent(boolean initialState, int mode) {
        signaled = initialState;
        // The mode value is kept in the inherited waiterCount field.
        waiterCount = mode;
    }

    /**
     * name and createdNew are not used.
     */
    public ResetEvent(boolean initialState, int mode, String name) {
        this(initialState, mode);
    }

    public ResetEvent(boolean initialState, int mode, String name, boolean[] createdNew) {
        this(initialState, mode);
    }

    public boolean reset2() {
        synchronized (syncRoot) {
            signaled = false;
            return true;
        }
    }

    public boolean set() {
        synchronized (syncRoot) {
            signaled = true;
            syncRoot.notifyAll();
            getLatch().countDown();
            return true;
        }
    }
}
