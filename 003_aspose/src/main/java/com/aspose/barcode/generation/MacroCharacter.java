/*
 * Lists macro characters with numeric codes 0, 5 and 6. fromValue finds a constant by its code and
 * throws IllegalArgumentException for any other number.
 */
package com.aspose.barcode.generation;

public enum MacroCharacter
{
    NONE(0),
    MACRO_05(5),
    MACRO_06(6);

    private int value;

    private MacroCharacter(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    public static MacroCharacter fromValue(int v)
    {
        for (MacroCharacter c: MacroCharacter.values())
        {
            if (c.value == v)
            {
                return c;
            }
        }
        throw new IllegalArgumentException();
    }
}
