/*
 * Registers the reset modes AUTO_RESET (0) and MANUAL_RESET (1) as a sequential EnumBase enum with
 * display names, as used by ResetEvent.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.EnumBase;

public final class EventResetMode extends EnumBase {
    public static final int AUTO_RESET = 0;
    public static final int MANUAL_RESET = 1;

    static {
        EnumBase.register(new EnumBase.SequentialEnumInfo(EventResetMode.class, Integer.class) {
            { addValue("AutoReset", EventResetMode.AUTO_RESET);  addValue("ManualReset", EventResetMode.MANUAL_RESET); }
        });
    }

}
