package com.aspose.barcode.barcoderecognition;

/**
 * Enumeration of different bar code quality modes:
 */
public enum BarcodeQualityMode {
    /**
     * High bar code quality.
     */
    HIGH(0),

    /**
     * Normal bar code quality.
     */
    NORMAL(1),

    /**
     * Low bar code quality.
     */
    LOW(2);

    public final int value;

    BarcodeQualityMode(int value) {
        this.value = value;
    }

    /**
     * Linear search by numeric value. Any value other than 0, 1 or 2 throws
     * IllegalArgumentException.
     */
    public static BarcodeQualityMode fromValue(int value) {
        for (BarcodeQualityMode barcodequalitymode : values()) {
            if (barcodequalitymode.getValue() == value) {
                return barcodequalitymode;
            }
        }

        throw new IllegalArgumentException(" " + value);
    }

    /**
     * Returns a fresh array on every call, so callers may modify it without affecting other
     * callers.
     */
    public static BarcodeQualityMode[] getAll() {
        return new BarcodeQualityMode[] {
            HIGH,
            NORMAL,
            LOW };
    }

    /**
     * Gets the value.
     *
     * @return The value.
     */
    public int getValue() {
        return this.value;
    }
}
