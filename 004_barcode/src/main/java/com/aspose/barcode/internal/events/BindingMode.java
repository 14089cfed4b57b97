/*
 * Integer constants for two binding modes, registered with EnumBase as OneWay and TwoWay with
 * values matching the constants.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.core.EnumBase;

public final class BindingMode extends EnumBase {
    public static final int ONE_WAY = 0;

    public static final int TWO_WAY = 1;

    static {
        EnumBase.register(new SequentialEnumInfo(BindingMode.class, Integer.class) {
            {
                this.addValue("OneWay", 0L);
                this.addValue("TwoWay", 1L);
            }
        });
    }
}
