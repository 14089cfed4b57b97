package com.aspose.barcode.internal.ccitt;

/**
 * Registers the TIFF PlanarConfiguration (tag 284) codes that setPlanarConfiguration accepts.
 */
final class PlanarConfiguration extends com.aspose.barcode.internal.core.EnumBase {
    private PlanarConfiguration(){}

    static {
        register(new com.aspose.barcode.internal.core.EnumBase.Definition(PlanarConfiguration.class, Integer.class) { {
            add("Contiguous", 1L);
            add("Separate", 2L);
        }});
    }
}
