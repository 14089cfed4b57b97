package com.aspose.barcode.aztec;

/**
 * QRErrorLevel contains error correction levels values
 */
public class QRErrorLevel
{
    /**
     * Error correction by LEVEL_L
     */
    public static final int LEVEL_L = 0;

    /**
     * Error correction by LEVEL_M
     */
    public static final int LEVEL_M = 1;

    /**
     * Error correction by LEVEL_Q
     */
    public static final int LEVEL_Q = 2;

    /**
     * Error correction by LEVEL_H
     */
    public static final int LEVEL_H = 3;


}//end: class
