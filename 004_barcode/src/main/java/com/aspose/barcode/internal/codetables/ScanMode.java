/*
 * Integer constants for scan modes. The static block registers each one with EnumBase under its
 * display name. The values skip 1, so they run 0, 2, 3, 4, 5.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.core.EnumBase;

public final class ScanMode extends EnumBase {
    public final static int REGULAR = 0;
    public final static int ROTATED = 2;
    public final static int CONTRAST = 3;
    public final static int INCORRECT = 4;
    public final static int IRREGULAR = 5;
    static {
        EnumBase.register(new EnumBase.SequentialEnumInfo(ScanMode.class, Integer.class) {{
            addValue("Regular", ScanMode.REGULAR);
            addValue("Rotated", ScanMode.ROTATED);
            addValue("Contrast", ScanMode.CONTRAST);
            addValue("Incorrect", ScanMode.INCORRECT);
            addValue("Irregular", ScanMode.IRREGULAR);
        }});
    }
}
