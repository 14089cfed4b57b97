/*
 * Enumerates eye colours of a USA driver ID, with consecutive codes from NO_INFO at 0 to UNKNOWN
 * at 10.
 */
package com.aspose.barcode.complexbarcode;

public enum USADriveIdEyeColor
{
    NO_INFO(0),
    BLACK(1),
    BLUE(2),
    BROWN(3),
    MULTI_COLOR(4),
    GRAY(5),
    GREEN(6),
    HAZEL(7),
    MAROON(8),
    PINK(9),
    UNKNOWN(10);
    public final int value;

    USADriveIdEyeColor(int value)
    {
        this.value = value;
    }

    public static USADriveIdEyeColor[] getAllValues()
    {
        // A new array is built on every call, so callers may modify it freely.
        return new USADriveIdEyeColor[] { NO_INFO, BLACK, BLUE, BROWN, MULTI_COLOR, GRAY,
                                          GREEN, HAZEL, MAROON, PINK, UNKNOWN };
    }

    public int getValue()
    {
        return value;
    }
}
