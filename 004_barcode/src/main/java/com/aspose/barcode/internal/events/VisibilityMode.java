/*
 * Integer constants for three visibility modes, registered with EnumBase as Hidden, Visible and
 * Content with values 0 to 2 matching the constants.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.core.EnumBase;

public final class VisibilityMode extends EnumBase {
    public static final int HIDDEN = 0;
    public static final int VISIBLE = 1;
    public static final int CONTENT = 2;

    static {
        EnumBase.register(new SequentialEnumInfo(VisibilityMode.class, Integer.class) {
            {
                this.addValue("Hidden", 0L);
                this.addValue("Visible", 1L);
                this.addValue("Content", 2L);
            }
        });
    }
}
