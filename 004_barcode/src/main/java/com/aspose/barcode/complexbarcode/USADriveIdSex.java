/*
 * Enumerates the sex field of a USA driver ID; NOT_SPECIFIED uses code 9, so codes are not the
 * same as ordinals.
 */
package com.aspose.barcode.complexbarcode;

public enum USADriveIdSex
{
    NONE(0),
    MALE(1),
    FEMALE(2),
    NOT_SPECIFIED(9);
    public final int value;

    USADriveIdSex(int value)
    {
        this.value = value;
    }

    public static USADriveIdSex[] getAllValues()
    {
        // A new array is returned on each call, in declaration order.
        return new USADriveIdSex[] { NONE, MALE, FEMALE, NOT_SPECIFIED };
    }

    public int getValue()
    {
        return value;
    }
}
