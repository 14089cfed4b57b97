package com.aspose.barcode.internal.ccitt;

/**
 * Registers the TIFF ResolutionUnit (tag 296) codes that setResolutionUnit accepts.
 */
final class ResolutionUnit extends com.aspose.barcode.internal.core.EnumBase {
    private ResolutionUnit(){}

    static {
        register(new com.aspose.barcode.internal.core.EnumBase.Definition(ResolutionUnit.class, Integer.class) { {
            add("None", 1L);
            add("Inch", 2L);
            add("Centimeter", 3L);
        }});
    }
}
