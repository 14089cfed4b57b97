package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

public final class ITF14BorderType {
    /**
     * None is 0, so a zero int reads as None.
     */
    public static final int None = 0;
    public static final int Frame = 1;
    public static final int Bar = 2;

    private ITF14BorderType() {}

    static {
        EnumRegistry.register(new EnumRegistry.EnumDescriptor(ITF14BorderType.class, Integer.class) {
            {
                addValue("None", None);
                addValue("Frame", Frame);
                addValue("Bar", Bar);
            }
        });
    }
}
