/*
 * Integer constants for four scan modes numbered 0 to 3, with a static block that registers each
 * value under its display name through EnumBase.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.core.EnumBase;

public final class ScanMode extends EnumBase {

    public static final int REGULAR = 0;
    public static final int MINIMUM = 1;
    public static final int MAXIMUM = 2;
    public static final int UNKNOWN = 3;

    static {
        register(new SequentialEnumInfo(ScanMode.class, Integer.class) {{
            addValue("Regular", ScanMode.REGULAR);
            addValue("Minimum", ScanMode.MINIMUM);
            addValue("Maximum", ScanMode.MAXIMUM);
            addValue("Unknown", ScanMode.UNKNOWN);
        }});
    }
}
