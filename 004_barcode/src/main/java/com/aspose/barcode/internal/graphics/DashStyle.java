/*
 * Five line dash styles whose value equals their position in the declaration, so a value can be
 * used directly as an index into values().
 */
package com.aspose.barcode.internal.graphics;

import com.aspose.barcode.generation.BorderDashStyle;

public enum DashStyle {
    SOLID(0),
    DASH(1),
    DOT(2),
    DASH_DOT(3),
    DASH_DOT_DOT(4);

    public final int value;

    DashStyle(int value) {
        this.value = value;
    }

    public static DashStyle fromBorderDashStyle(BorderDashStyle value) {
        // A value outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        return DashStyle.values()[value.getValue()];
    }

    public int getValue() {
        return value;
    }

    public static DashStyle[] allStyles() {
        // Builds a new array on each call, in declaration order.
        return new DashStyle[] { SOLID, DASH, DOT, DASH_DOT, DASH_DOT_DOT }  ;
    }
}
