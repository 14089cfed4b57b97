/*
 * Names three checksum choices, Default 0, Yes 1 and No 2, as int codes and registers each name
 * with its code in EnumRegistry on class initialization.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

public final class EnableChecksum {
    public static final int Default = 0;
    public static final int Yes = 1;
    public static final int No = 2;

    private EnableChecksum() {}

    static {
        EnumRegistry.register(new EnumRegistry.EnumDescriptor(EnableChecksum.class, Integer.class) {
            {
                addValue("Default", Default);
                addValue("Yes", Yes);
                addValue("No", No);
            }
        });
    }
}
