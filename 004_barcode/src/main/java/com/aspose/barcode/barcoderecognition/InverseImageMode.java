/*
 * Maps three inverse-colour decoding modes to the fixed integers 0, 1 and 2, and converts an
 * integer back to its mode.
 */
package com.aspose.barcode.barcoderecognition;

/**
 * Specifies the mode of decoding of the images with inverted colors.
 */
public enum InverseImageMode {
    AUTO(0),
    DISABLED(1),
    ENABLED(2);

    public final int value;

    private InverseImageMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Walks values() in declaration order and returns the first mode whose number matches. For
     * example, fromValue(2) returns ENABLED, while fromValue(3) matches nothing and throws
     * IllegalArgumentException.
     */
    public static InverseImageMode fromValue(int value) {
        InverseImageMode[] modes = values();
        int length = modes.length;

        for(int i = 0; i < length; ++i) {
            InverseImageMode mode = modes[i];
            if (mode.getValue() == value) {
                return mode;
            }
        }

        throw new IllegalArgumentException(" " + value);
    }

    public static InverseImageMode[] getAllModes() {
        return new InverseImageMode[]{AUTO, DISABLED, ENABLED};
    }
}
