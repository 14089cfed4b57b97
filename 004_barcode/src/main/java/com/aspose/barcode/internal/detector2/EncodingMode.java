/*
 * Defines four integer codes, 0 to 3, for encoding modes and registers each with a display name so
 * the shared enum support can map between a name and its value.
 */
package com.aspose.barcode.internal.detector2;

import com.aspose.barcode.internal.core.EnumBase;

public final class EncodingMode extends EnumBase {
    public static final int UNKNOWN = 0;
    public static final int ECC200 = 1;
    public static final int ECC0140 = 2;
    public static final int INDUSTRIAL = 3;

    static {
        register(new SequentialEnumInfo(EncodingMode.class, Integer.class) {
            {
                this.addValue("Unknown", 0L);
                this.addValue("Ecc200", 1L);
                this.addValue("Ecc0140", 2L);
                this.addValue("Industrial", 3L);
            }
        });
    }
}
