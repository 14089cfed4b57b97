/*
 * Event whose starting signaled state is chosen by the caller and passed to ResetEvent with a
 * second argument of 1.
 */
package com.aspose.barcode.internal.threading;

public final class ManualResetEvent extends ResetEvent {

    public ManualResetEvent(boolean initialState) {
        super(initialState, 1);
    }
}
