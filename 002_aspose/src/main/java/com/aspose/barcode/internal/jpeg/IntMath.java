/*
 * Integer helpers: plain and rounded arithmetic right shifts, ceiling division, and rounding up to
 * a multiple, e.g. roundUpToMultiple(13, 8) = 16.
 */
package com.aspose.barcode.internal.jpeg;

class IntMath {

    public static int shiftRight(int a, int b) {
        return (a >> b);
    }

    public static int roundedShiftRight(int a, int b) {
        a += 1 << (b - 1);
        return (shiftRight(a, b));
    }

    public static int ceilDiv(int a, int b) {
        return ((a + b - 1) / b);
    }

    public static int roundUpToMultiple(int a, int b) {
        return (a + ((b - 1)) - ((a + ((b - 1)))) % b);
    }
}
