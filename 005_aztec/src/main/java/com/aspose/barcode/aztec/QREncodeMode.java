package com.aspose.barcode.aztec;

/**
 * Encoding modes for QR codes: automatic selection encoding type,
 * numeric, alphanumeric and 8-bit byte.
 */
public final class QREncodeMode
{
    /**
     * Automatic selection encoding type
     */
    public static final short Auto        = 0;

    /**
     * Force NUMERIC mode
     */
    public static final short Numeric     = 1;

    /**
     *Force ALPHANUMERIC mode
     */
    public static final short AlphaNumber = 2;

    /**
     *Force Binary mode
     */
    public static final short Binary      = 4;


}//end: class
