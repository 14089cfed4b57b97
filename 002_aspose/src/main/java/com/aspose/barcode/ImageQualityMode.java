package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

public final class ImageQualityMode {
    /**
     * Default is 0 and AntiAlias is 1. The registered names must match the constants exactly.
     */
    public static final int Default = 0;
    public static final int AntiAlias = 1;

    private ImageQualityMode() {}

    static {
        EnumRegistry.register(new EnumRegistry.EnumDescriptor(ImageQualityMode.class, Integer.class) {
            {
                addValue("Default", Default);
                addValue("AntiAlias", AntiAlias);
            }
        });
    }
}
