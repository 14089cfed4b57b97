/*
 * Holds int codes for where code text is placed, and on class load registers each name with its
 * value in EnumRegistry so a code can be mapped back to its name.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

/**
 * Location of code text. Used for Code text properties.
 */
public final class CodeLocation {
    public static final int Above = 0x0000;
    public static final int Below = 0x0001;
    public static final int None = 0x0002;

    private CodeLocation() {
    }

    static {
        // Each registered value must equal the field of the same name.
        EnumRegistry.register(new EnumRegistry.EnumDescriptor(CodeLocation.class, java.lang.Integer.class) {
            {
                addConstant("Above", 0L);
                addConstant("Below", 1L);
                addConstant("None", 2L);
            }
        });
    }
}
