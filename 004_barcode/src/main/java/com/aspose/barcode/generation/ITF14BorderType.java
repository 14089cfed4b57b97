/*
 * Five ITF14 border types carry the values 0 to 4 that getValue returns; getAll lists them in
 * declaration order.
 */
package com.aspose.barcode.generation;

/**
 * Defines ITF14 border types
 */
public enum ITF14BorderType
{
    NONE(0),
    FRAME(1),
    BAR(2),
    FRAME_OUT(3),
    BAR_OUT(4);
    public final int value;

    public static ITF14BorderType[] getAll()
    {
        return new ITF14BorderType[]
        {
            NONE,
            FRAME,
            BAR,
            FRAME_OUT,
            BAR_OUT,
        };
    }

    private ITF14BorderType(int value)
    {
        this.value = value;
    }
    public int getValue()
    {
        return this.value;
    }
}
