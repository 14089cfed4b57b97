/*
 * Enumerates patch code formats, each carrying a fixed int from 0 to 4 that getValue returns.
 */
package com.aspose.barcode.generation;

public enum PatchFormat {

    PATCH_ONLY(0),

    A4(1),

    A4_LANDSCAPE(2),

    US_LETTER(3),


    US_LETTER_LANDSCAPE(4);

    private final int value;

    private PatchFormat(int value) {
        this.value = value;
    }

    /**
     * Gets the enum value.
     *
     * @return The value.
     */
    public int getValue() {
        return this.value;
    }
}
