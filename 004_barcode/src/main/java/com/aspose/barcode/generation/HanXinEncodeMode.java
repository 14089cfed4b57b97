/*
 * Six Han Xin encoding modes carry the int values 0 to 5 that getValue returns, and getAll returns
 * them in declaration order.
 */
package com.aspose.barcode.generation;

/**
 * Defines encoding modes for Han Xin code.<br>
 */
public enum HanXinEncodeMode
{
    AUTO(0), BINARY(1), ECI(2), UNICODE(3), URI(4), EXTENDED(5);
    public final int value;

    public static HanXinEncodeMode[] getAll()
    {
        return new HanXinEncodeMode[]
        {
            AUTO,
            BINARY,
            ECI,
            UNICODE,
            URI,
            EXTENDED,
        };
    }

    private HanXinEncodeMode(int value)
    {
        this.value = value;
    }
    public int getValue()
    {
        return this.value;
    }
}
