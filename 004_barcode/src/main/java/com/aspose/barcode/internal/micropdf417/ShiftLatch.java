/*
 * Tells whether a mode change lasts for one value (Shift) or persists (Latch).
 */
package com.aspose.barcode.internal.micropdf417;

public enum ShiftLatch {
    Shift, Latch;

    public static ShiftLatch[] allValues() {
        return new ShiftLatch[] { Shift, Latch };
    }
}
