/*
 * Six MaxiCode encoding modes carry the int values 0 to 5; BYTES and EXTENDED_CODETEXT are
 * deprecated but getAll still returns them.
 */
package com.aspose.barcode.generation;

/**
 * Defines encoding mode for Maxicode barcode
 */
public enum MaxiCodeEncodeMode
{
    AUTO(0), @Deprecated BYTES(1), @Deprecated EXTENDED_CODETEXT(2), EXTENDED(3), BINARY(4), ECI(5);
    public final int value;

    public static MaxiCodeEncodeMode[] getAll()
    {
        return new MaxiCodeEncodeMode[]
        {
            AUTO,
            BYTES,
            EXTENDED_CODETEXT,
            EXTENDED,
            BINARY,
            ECI,
        };
    }

    private MaxiCodeEncodeMode(int value)
    {
        this.value = value;
    }
    public int getValue()
    {
        return this.value;
    }
}
