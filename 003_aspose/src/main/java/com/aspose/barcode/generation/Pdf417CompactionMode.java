package com.aspose.barcode.generation;

public enum Pdf417CompactionMode {

    /// <summary>
    /// Auto.
    /// </summary>
    AUTO(0),
    /// <summary>
    /// Text only mode.
    /// </summary>
    @Deprecated
    TEXT(1),
    /// <summary>
    /// Numeric only mode.
    /// </summary>
    @Deprecated
    NUMERIC(2),
    /// <summary>
    /// Binary only mode.
    /// </summary>
    @Deprecated
    BINARY(3);


    private final int value;

    private Pdf417CompactionMode(int value) {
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

    /**
     * Overloads the built-in valueOf(String) and matches on getValue, not on the constant name.
     */
    public static Pdf417CompactionMode valueOf(int value) {
        for (Pdf417CompactionMode item : values()
        ) {
            if (item.getValue() == value)
                return item;
        }
        // Any number outside 0 to 3, such as 4, ends here with no message.
        throw new IllegalArgumentException();
    }
}
