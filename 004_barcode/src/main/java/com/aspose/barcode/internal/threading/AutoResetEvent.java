/*
 * A ResetEvent always in AUTO_RESET mode, starting signaled or not as given.
 */
package com.aspose.barcode.internal.threading;

public final class AutoResetEvent extends ResetEvent {
    public AutoResetEvent(boolean initialState) {
        super(initialState, EventResetMode.AUTO_RESET);
    }
}
