/*
 * Integer codes for layout kinds, 0, 2 and 3, registered by name with Barcode.register, keyed by
 * this class with Integer values, when the class initializes.
 */
package com.aspose.barcode.internal.interop;

import com.aspose.barcode.internal.core.Barcode;

public final class LayoutKind extends Barcode {
    public static final int SEQUENTIAL = 0;
    public static final int EXPLICIT = 2;
    public static final int AUTO = 3;
    static {
        Barcode.register(new Barcode.SequentialEnumInfo(LayoutKind.class, Integer.class) {{
            addConstant("Auto", 3L);
            addConstant("Explicit", 2L);
            addConstant("Sequential", 0L);
        }});
    }
}
