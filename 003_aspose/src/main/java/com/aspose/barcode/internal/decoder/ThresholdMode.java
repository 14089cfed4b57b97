/*
 * Integer constants for two threshold modes. The static block registers each value with EnumBase
 * under a name, and the private constructor prevents instances.
 */
package com.aspose.barcode.internal.decoder;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * Mode enumeration with classic and balanced values.
 */
public final class ThresholdMode extends EnumBase {
    public static final int CLASSIC = 0;
    public static final int BALANCED = 1;

    static {
        EnumBase.register(new EnumBase.EnumRunnable(
            ThresholdMode.class, Integer.class) {
            {
                addValue("blClassic", 0L);
                addValue("blBalanced", 1L);
            }
        });
    }

    private ThresholdMode() {
    }
}
