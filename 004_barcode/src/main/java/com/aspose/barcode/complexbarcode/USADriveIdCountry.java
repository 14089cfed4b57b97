/*
 * Enumerates the country of a USA driver ID, each constant carrying a fixed integer code.
 */
package com.aspose.barcode.complexbarcode;

public enum USADriveIdCountry
{
    NONE(0),
    US(1),
    CANADA(2);
    public final int value;

    USADriveIdCountry(int value)
    {
        this.value = value;
    }

    public static USADriveIdCountry[] getAllValues()
    {
        // Returns a new array in declaration order on each call.
        return new USADriveIdCountry[] { NONE, US, CANADA };
    }

    public int getValue()
    {
        return value;
    }
}
