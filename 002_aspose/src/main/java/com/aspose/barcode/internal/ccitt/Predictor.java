package com.aspose.barcode.internal.ccitt;

/**
 * Registers the TIFF Predictor (tag 317) codes that setPredictor accepts.
 */
final class Predictor extends com.aspose.barcode.internal.core.EnumBase {
    private Predictor(){}

    static {
        register(new com.aspose.barcode.internal.core.EnumBase.Definition(Predictor.class, Integer.class) { {
            add("None", 1L);
            add("Horizontal", 2L);
        }});
    }
}
