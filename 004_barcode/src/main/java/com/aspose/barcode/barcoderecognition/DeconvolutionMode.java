package com.aspose.barcode.barcoderecognition;

/**
 * Defines the mode of image deconvolution.
 */
public enum DeconvolutionMode {
    /**
     * Fast mode of image deconvolution.
     */
    FAST(0),

    /**
     * Normal mode of image deconvolution.
     */
    NORMAL(1),

    /**
     * Slow mode of image deconvolution.
     */
    SLOW(2);

    public final int value;

    DeconvolutionMode(int value) {
        this.value = value;
    }

    /**
     * Gets the integer value associated with this mode.
     *
     * @return The integer value.
     */
    public int getValue() {
        return value;
    }

    /**
     * Returns a mode by its integer value.
     *
     * @param value The integer value.
     * @return The DeconvolutionMode corresponding to the given value.
     * @throws IllegalArgumentException If the value does not correspond to any mode.
     */
    public static DeconvolutionMode fromValue(int value) {
        // Linear search; with three modes a lookup table would gain nothing.
        for (DeconvolutionMode mode : values()) {
            if (mode.getValue() == value) {
                return mode;
            }
        }
        // Any value other than 0, 1 or 2 is rejected rather than mapped to a default.
        throw new IllegalArgumentException(" " + value);
    }

    /**
     * Returns an array of all possible deconvolution modes.
     *
     * @return Array containing all deconvolution modes.
     */
    public static DeconvolutionMode[] getAllModes() {
        // A fresh array on every call, so callers may modify it without affecting others.
        return new DeconvolutionMode[]{FAST, NORMAL, SLOW};
    }
}
