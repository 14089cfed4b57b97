/*
 * Holds the two recognition mode values as int constants and registers their names with EnumBase
 * under the same values, 0 and 1.
 */
package com.aspose.barcode.internal.decoding2;
import com.aspose.barcode.internal.core.EnumBase;

public class RecognitionMode extends com.aspose.barcode.internal.core.EnumBase {
    public static final int CLASSIC = 0;

    public static final int BALANCED = 1;

    /**
     * Private, so code uses the constants.
     */
    private RecognitionMode() {
    }

    static {
        register(new EnumEntry(RecognitionMode.class, Integer.class) {
            {
                addValue("blClassic", 0L);
                addValue("blBalanced", 1L);
            }
        });
    }
}
