package com.aspose.barcode.generation;

/**
 * Defines the encode mode for PDF417.
 */
public enum Pdf417EncodeMode {
    /**
     * Auto.
     */
    AUTO(0),

    /**
     * Escape implementation of non-basic features.
     */
    BINARY(1),

    /**
     * ECI implementation of non-basic features.
     */
    ECI(2),

    /**
     * Extended implementation of non-basic features.
     */
    EXTENDED(3);

    private final int value;

    private Pdf417EncodeMode(int value) {
        this.value = value;
    }

    /**
     * Gets the enum value.
     *
     * @return The value.
     */
    public int getValue() {
        return value;
    }

    /**
     * Gets Pdf417EncodeMode object by int value.
     *
     * @param value int value.
     * @return Pdf417EncodeMode object.
     */
    public static Pdf417EncodeMode fromValue(int value) {
        // Linear scan over the four constants, whose values 0 to 3 follow declaration order.
        for (Pdf417EncodeMode mode : Pdf417EncodeMode.values()) {
            if (mode.getValue() == value) {
                return mode;
            }
        }
        // Values outside 0 to 3, such as -1 or 4, throw without a message.
        throw new IllegalArgumentException();
    }
}
