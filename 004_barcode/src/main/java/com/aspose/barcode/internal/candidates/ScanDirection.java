package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * <p>Specifies a scan line direction.</p>
 */
public final class ScanDirection extends EnumBase {
    /**
     * <p>Specifies a forward scan line direction.</p>
     */
    public final static int FORWARD = 0x01;

    /**
     * <p>Specifies a reverse scan line direction.</p>
     */
    public final static int REVERSE = 0x02;

    /**
     * <p>Specifies a forward and reverse scan line direction.</p>
     */
    public final static int BOTH = 0x03;

    static {
        // The registered values 1, 2 and 3 must match the constants above; Both is the bitwise OR
        // of Forward and Reverse.
        register(new SequentialEnumInfo(ScanDirection.class, Integer.class) {
            {
                addValue("Forward", 1L);
                addValue("Reverse", 2L);
                addValue("Both", 3L);
            }
        });
    }
}
