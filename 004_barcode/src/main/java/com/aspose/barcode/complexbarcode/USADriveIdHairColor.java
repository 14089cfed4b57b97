/*
 * Enumerates hair colours of a USA driver ID, with consecutive codes from NO_INFO at 0 to UNKNOWN
 * at 9.
 */
package com.aspose.barcode.complexbarcode;

public enum USADriveIdHairColor
{
    NO_INFO(0),
    BALD(1),
    BLACK(2),
    BLOND(3),
    BROWN(4),
    GRAY(5),
    RED(6),
    SANDY(7),
    WHITE(8),
    UNKNOWN(9);
    public final int value;

    USADriveIdHairColor(int value)
    {
        this.value = value;
    }

    public static USADriveIdHairColor[] getAllValues()
    {
        // A new array is built on every call, in declaration order.
        return new USADriveIdHairColor[] { NO_INFO, BALD, BLACK, BLOND, BROWN, GRAY, RED, SANDY, WHITE, UNKNOWN };
    }

    public int getValue()
    {
        return value;
    }
}
