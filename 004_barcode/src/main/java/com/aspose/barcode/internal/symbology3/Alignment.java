/*
 * Defines two alignment values as int constants and registers them with EnumBase under display
 * names.
 */
package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.internal.core.EnumBase;

public final class Alignment extends EnumBase {
    public static final int SIDE = 0;
    public static final int CENTER = 1;

    static {
        // Runs once when the class loads; the registered numbers 0 and 1 must stay equal to SIDE
        // and CENTER.
        register(new SequentialEnumInfo(Alignment.class, Integer.class) {
            {
                addValue("Side", 0L);
                addValue("Center", 1L);
            }
        });
    }
}
