/*
 * Integer constants for scan modes 0 to 3, registered with EnumBase under display names in a
 * static block; the private constructor means the class is used only for its constants.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.core.EnumBase;

class ScanMode extends EnumBase {

    public static final int NORMAL = 0;
    public static final int BINARIZED = 1;
    public static final int DECREASED_GRAY = 2;
    public static final int FAST = 3;

    private ScanMode() {
    }

    static {
        EnumBase.register(new EnumEntry(ScanMode.class,
                Integer.class) {{
            addConstant("Normal", 0L);
            addConstant("Binarized", 1L);
            addConstant("DecreasedGray", 2L);
            addConstant("Fast", 3L);
        }});
    }
}
