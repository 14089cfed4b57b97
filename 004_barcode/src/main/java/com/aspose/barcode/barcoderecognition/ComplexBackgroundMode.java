package com.aspose.barcode.barcoderecognition;

/**
 * Recommended complex background usage option.
 */
public enum ComplexBackgroundMode {

    /**
     * Complex background detection option is determined by a library.
     */
    AUTO(0),

    /**
     * Force complex background detection disable.
     */
    DISABLED(1),

    /**
     * Force complex background detection enable
     */
    ENABLED(2);

    public final int value;

    ComplexBackgroundMode(int value) {
        this.value = value;
    }

    /**
     * Linear search by numeric value. Any value other than 0, 1 or 2 throws
     * IllegalArgumentException.
     */
    public static ComplexBackgroundMode fromValue(int value) {
        for (ComplexBackgroundMode complexbackgroundmode : values()) {
            if (complexbackgroundmode.getValue() == value) {
                return complexbackgroundmode;
            }
        }

        throw new IllegalArgumentException(" " + value);
    }

    /**
     * Returns a new array on each call, in declaration order.
     */
    public static ComplexBackgroundMode[] getAll() {
        return new ComplexBackgroundMode[] {
            AUTO,
            DISABLED,
            ENABLED };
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
