/*
 * Defines three alignment choices, each mapped to an int from 0 to 2 by getValue.
 */
package com.aspose.barcode.generation;

public enum StringAlignment {
    NEAR(0),

    CENTER(1),

    FAR(2);

    private final int value;

    private StringAlignment(int value) {
        this.value = value;
    }

    /**
     * Returns enum value.
     *
     * @return the int
     */
    public int getValue() {
        return this.value;
    }
}
