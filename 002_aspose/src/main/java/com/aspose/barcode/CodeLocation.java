/*
 * Names three positions, Above 0, Below 1 and None 2, as int codes and registers each name and
 * code with EnumRegistry when the class initializes.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

public final class CodeLocation {
    public static final int Above = 0;
    public static final int Below = 1;
    public static final int None = 2;

    private CodeLocation() {}

    static {
        EnumRegistry.register(new EnumRegistry.EnumDescriptor(CodeLocation.class, Integer.class) {
            {
                addValue("Above", Above);
                addValue("Below", Below);
                addValue("None", None);
            }
        });
    }
}
