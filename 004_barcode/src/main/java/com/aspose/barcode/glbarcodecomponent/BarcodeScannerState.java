package com.aspose.barcode.glbarcodecomponent;

/**
 * Describes the supported states of the barcode scanner component.
 */
public enum BarcodeScannerState {
    STAND_BY,
    SCANNING,
    RECOGNIZING,
    PROCESSING_RESULT;

    /**
     * Returns a new array on each call, so callers may change it freely.
     */
    public static BarcodeScannerState[] getAllStates() {
        return new BarcodeScannerState[]{STAND_BY, SCANNING, RECOGNIZING, PROCESSING_RESULT};
    }
}
