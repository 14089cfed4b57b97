/*
 * Integer constants for the two binarization levels, registered with EnumBase as a sequential enum
 * under the names blClassic (0) and blBalanced (1).
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * Binarization level options.
 */
public final class BinarizationLevel extends EnumBase {
    public final static int CLASSIC = 0;
    public final static int BALANCED = 1;

    static {
        EnumBase.register(new EnumBase.SequentialEnumInfo(BinarizationLevel.class, Integer.class) {
            {
                addValue("blClassic", CLASSIC);
                addValue("blBalanced", BALANCED);
            }
        });
    }

}
