package com.aspose.barcode.generation;

/**
 * Defines macro-specific PDF417TerminatorChar
 */
public enum Pdf417MacroTerminator {
    /**
     * getValue returns 0 to 2. AUTO is the default in Pdf417Parameters.
     */
    AUTO(0),

    NONE(1),

    SET(2);

    private final int value;

    private Pdf417MacroTerminator(int value) {
        this.value = value;
    }

    /**
     * Returns enum value.
     *
     * @return The value.
     */
    public int getValue() {
        return this.value;
    }
}
