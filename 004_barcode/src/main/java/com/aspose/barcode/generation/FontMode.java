/*
 * Two font modes, AUTO and MANUAL, carry the int values 0 and 1 that getValue returns; getAll
 * lists them in declaration order.
 */
package com.aspose.barcode.generation;

/**
 * Defines the possible values for the font mode.<br>
 */
public enum FontMode
{
    AUTO(0), MANUAL(1);
    public final int value;

    public static FontMode[] getAll()
    {
        return new FontMode[]
        {
            AUTO,
            MANUAL,
        };
    }

    private FontMode(int value)
    {
        this.value = value;
    }
    public int getValue()
    {
        return this.value;
    }
}
