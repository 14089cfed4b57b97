package com.aspose.barcode.aztec;

/**
 * Possible Error Correction Levels.
 */
public class AztecErrorLevel
{
    /**
     * The Minimum Error Correction Level = 23
     */
    public final static int MIN = 23;
    /**
     * The Small Error Correction Level = 40 
     */
    public final static int LOW = 40;
    /**
     * The Middle Error Correction Level = 60
     */
    public final static int MEDIUM =  60;
    /**
     * The High Error Correction Level = 80
     */
    public final static int HIGH =  80;
    /**
     * The Maximum Error Correction Level =  95
     */
    public final static int MAX =  95;
}
