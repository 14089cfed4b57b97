/*
 * Four Han Xin error correction levels, L1 to L4, carry the values 0 to 3; getAll lists them in
 * order.
 */
package com.aspose.barcode.generation;

/**
 * Defines possible error correction level values
 */
public enum HanXinErrorLevel
{
    L1(0), L2(1), L3(2), L4(3);
    public final int value;

    public static HanXinErrorLevel[] getAll()
    {
        return new HanXinErrorLevel[]
        {
            L1,
            L2,
            L3,
            L4,
        };
    }

    private HanXinErrorLevel(int value)
    {
        this.value = value;
    }
    public int getValue()
    {
        return this.value;
    }
}
