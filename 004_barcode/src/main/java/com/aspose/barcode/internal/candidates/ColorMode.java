/*
 * Declares three int color-mode constants, 0 for any, 1 for black and 2 for white, and on class
 * load registers the same values with EnumBase under their listed names.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * Color mode flags: any, black or white.
 */

public final class ColorMode extends EnumBase {
    public static final int ANY = 0;
    public static final int BLACK = 1;
    public static final int WHITE = 2;

    static {
        register(new SequentialEnumInfo(ColorMode.class, Integer.class) {
            {
                addValue("ziAny", 0L);
                addValue("ziBlack", 1L);
                addValue("ziWhite", 2L);
            }
        });
    }
}
