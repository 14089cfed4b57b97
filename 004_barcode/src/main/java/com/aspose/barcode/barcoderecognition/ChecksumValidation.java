package com.aspose.barcode.barcoderecognition;

/**
 * Type of checksum validation.
 */
public enum ChecksumValidation {

    /**
     * Use the default settings for this symbology.
     */
    DEFAULT(0),

    /**
     * Always validate the checksum.
     */
    ON(1),

    /**
     * Never validate the checksum.
     */
    OFF(2);

    public final int value;

    /**
     * The numeric values 0, 1 and 2 follow declaration order. Unlike the other enums here, there
     * is no fromValue lookup.
     */
    ChecksumValidation(int value) {
        this.value = value;
    }

    public static ChecksumValidation[] getAll() {
        return new ChecksumValidation[] {
            DEFAULT,
            ON,
            OFF };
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
