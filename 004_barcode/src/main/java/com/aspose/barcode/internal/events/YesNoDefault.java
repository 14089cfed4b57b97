/*
 * Integer constants No, Yes and Default, registered with EnumBase under those names with values 0,
 * 1 and 2 matching the constants.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.core.EnumBase;

public final class YesNoDefault extends EnumBase {
    public static final int NO = 0;
    public static final int YES = 1;
    public static final int DEFAULT = 2;

    static {
        EnumBase.register(new SequentialEnumInfo(YesNoDefault.class, Integer.class) {
            {
                this.addValue("No", 0L);
                this.addValue("Yes", 1L);
                this.addValue("Default", 2L);
            }
        });
    }
}
