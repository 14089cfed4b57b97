package com.aspose.barcode;

import com.aspose.barcode.internal.enums.EnumRegistry;

/**
 * Defines the image format used to save barcode image
 */
public final class BarCodeImageFormat {
    /**
     * Bitmap
     */
    public static final int Bmp = 0;

    /**
     * GIF image
     */
    public static final int Gif = 1;

    /**
     * Jpeg image
     */
    public static final int Jpeg = 2;

    /**
     * PNG image
     */
    public static final int Png = 3;

    /**
     * TIFF image
     */
    public static final int Tiff = 4;

    private BarCodeImageFormat() {
    }

    static
    {
        // The registered values must stay equal to the constants, since the switches in
        // BarCodeBuilder match on the constants.
        EnumRegistry.register(new EnumRegistry.Definition(BarCodeImageFormat.class, Integer.class) {{
            add("Bmp", 0L);
            add("Gif", 1L);
            add("Jpeg", 2L);
            add("Png", 3L);
            add("Tiff", 4L);
        }});
    }
}
