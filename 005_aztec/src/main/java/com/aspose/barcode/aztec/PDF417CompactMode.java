package com.aspose.barcode.aztec;

/**
 * Integer constants for the PDF417 compaction mode, where 0 selects the mode automatically.
 */
public class PDF417CompactMode
{
    /**
     * Automatic selection encoding type
     */
    public static final int AUTO        = 0;

    /**
     * Force TEXT mode
     */
    public static final int TEXT        = 1;

    /**
     * Force NUMERIC mode
     */
    public static final int NUMERIC     = 2;

    /**
     *Force BINARY mode
     */
    public static final int BINARY      = 3;


}//end: class
