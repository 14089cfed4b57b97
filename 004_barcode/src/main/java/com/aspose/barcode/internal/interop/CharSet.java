/*
 * Defines integer character-set codes and, when the class initializes, hands each name with its
 * value to Barcode.register, keyed by this class with Integer as the value type.
 */
package com.aspose.barcode.internal.interop;

import com.aspose.barcode.internal.core.Barcode;

public final class CharSet extends Barcode {

    public static final int NONE = 1;

    public static final int ANSI = 2;

    public static final int UNICODE = 3;

    public static final int AUTO = 4;

    static {
        // Names are added alphabetically rather than by value, and each number must match its
        // public field above.
        Barcode.register(new Barcode.SequentialEnumInfo(CharSet.class, Integer.class) {{
            addConstant("Ansi", 2L);
            addConstant("Auto", 4L);
            addConstant("None", 1L);
            addConstant("Unicode", 3L);
        }});
    }
}
