/*
 * Registers photometric names with their numeric codes through EnumBase;
 * TiffImageOptions.setPhotometric passes this type to EnumHelper.isDefined before storing a value.
 */
package com.aspose.barcode.internal.ccitt;

final class TiffPhotometric  extends com.aspose.barcode.internal.core.EnumBase {
    private TiffPhotometric(){}

    static {
        register(new com.aspose.barcode.internal.core.EnumBase.Definition(TiffPhotometric.class, Integer.class) { {
            add("MinIsWhite", 0L);
            add("MinIsBlack", 1L);
            add("Rgb", 2L);
            add("Palette", 3L);
            add("Mask", 4L);
            add("Separated", 5L);
            add("Ycbcr", 6L);
            add("Cielab", 8L);
            add("Icclab", 9L);
            add("Itulab", 10L);
            add("Logl", 32844L);
            add("Logluv", 32845L);
        }});
    }
}
