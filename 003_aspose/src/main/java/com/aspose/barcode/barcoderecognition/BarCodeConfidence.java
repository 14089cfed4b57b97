package com.aspose.barcode.barcoderecognition;

/**
 * Possible presence levels of a barcode.
 */
public final class BarCodeConfidence {
    /**
     * No info about barcode existence.
     */
    public final static int NONE = 0;
    /**
     * Barcode probably exists or not.
     */
    public final static int MODERATE = 80;
    /**
     * Barcode surely exists.
     */
    public final static int STRONG = 100;

    /**
     * Holds constants only and cannot be instantiated.
     */
    private BarCodeConfidence() {
    }
}
