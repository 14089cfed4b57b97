package com.aspose.barcode.generation;

/**
 * Identifies that the data includes a character which adds predefined data which should be added automatically to the transmitted data stream
 */
public enum MacroCharacter
{
    NONE(0),
    MACRO_05(5),
    MACRO_06(6);

    public int value;

    private MacroCharacter(int value)
    {
        this.value = value;
    }

    /**
     * Returns the MacroCharacter with the given integer value
     */
    public static MacroCharacter fromValue(int value)
    {
        // Compares the numeric value, not the ordinal; 5 gives MACRO_05.
        for (MacroCharacter c : values())
        {
            if (c.value == value)
                return c;
        }
        // Any value other than 0, 5 or 6 throws.
        throw new IllegalArgumentException();
    }

    public static MacroCharacter[] getAll()
    {
        return new MacroCharacter[]
                {
                        NONE,
                        MACRO_05,
                        MACRO_06,
                };
    }

    public int getValue()
    {
        return this.value;
    }
}
