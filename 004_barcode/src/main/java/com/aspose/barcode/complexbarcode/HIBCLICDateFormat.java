package com.aspose.barcode.complexbarcode;

/**
 * Date format that are defined for the date section.
 */
public enum HIBCLICDateFormat
{
    YYYYMMDD(0),
    MMYY(1),
    MMDDYY(2),
    YYMMDD(3),
    YYMMDDHH(4),
    /**
     * YYJJJ (year and Julian date)
     */
    YYJJJ(5),
    /**
     * YYJJJHH (year and Julian date)
     */
    YYJJJHH(6),
    /**
     * NONE (no date)
     */
    NONE(7);

    /**
     * Returns a new array on every call, in the same order as the int values.
     */
    public static HIBCLICDateFormat[] getAll()
    {
        return new HIBCLICDateFormat[] { YYYYMMDD,
                MMYY,
                MMDDYY,
                YYMMDD,
                YYMMDDHH,
                YYJJJ,
                YYJJJHH,
                NONE };
    }

    private HIBCLICDateFormat(int value)
    {
        intValue = value;
    }

    public int getValue()
    {
        return intValue;
    }

    public final int intValue;
}
