/*
 * Names three modes as int codes, Auto 0, ASCII 1 and Full 6, which are not contiguous, and
 * registers each name and code with EnumRegistry on class initialization.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

public final class DataMatrixEncodeMode {
    public static final int Auto = 0;
    public static final int ASCII = 1;
    public static final int Full = 6;

    private DataMatrixEncodeMode() {}

    static {
        EnumRegistry.register(new EnumRegistry.EnumDescriptor(DataMatrixEncodeMode.class, Integer.class) {
            {
                addValue("Auto", Auto);
                addValue("ASCII", ASCII);
                addValue("Full", Full);
            }
        });
    }
}
