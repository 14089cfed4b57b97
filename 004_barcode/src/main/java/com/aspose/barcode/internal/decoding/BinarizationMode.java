/*
 * Four binarization modes as int constants, registered with EnumBase so each value maps to a
 * display name.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * Binarization Mode.
 */
public class BinarizationMode extends EnumBase
{

    public static final int NORMAL = 0;
    public static final int BINARIZED = 1;
    public static final int DECREASED_GRAY = 2;
    public static final int FAST = 3;

    /**
     * Register enum values
     */
    static
    {
        // Runs once at class initialization; the numbers passed to addValue must match the
        // constants above for the names to line up.
        EnumBase.register(new EnumBase.SequentialEnumInfo(BinarizationMode.class, Integer.class) {
            {
                addValue("Normal", 0L);
                addValue("Binarized", 1L);
                addValue("DecreasedGray", 2L);
                addValue("Fast", 3L);
            }
        });
    }
}
