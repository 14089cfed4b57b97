/*
 * Integer constants for three condition modes, registered with EnumBase as Always, Never and
 * Advanced and numbered 0 to 2 in the same order as the constants.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.core.EnumBase;

public final class ConditionMode extends EnumBase {
    public static final int ALWAYS = 0;

    public static final int NEVER = 1;

    public static final int ADVANCED = 2;

    static {
        EnumBase.register(new SequentialEnumInfo(ConditionMode.class, Integer.class) {
            {
                this.addValue("Always", 0L);
                this.addValue("Never", 1L);
                this.addValue("Advanced", 2L);
            }
        });
    }
}
