package com.aspose.barcode.aztec;

/**
 * The class represent Australia Post Format Control Code.
 */
public class AustraliaPostFormatControlCode {
    /**
     * Standard Customer barcode is identified by barcode value 11 (0x0b)
     */
    public static final int Standard = 11;

    /**
     * Reply Paid Address barcode is identified by barcode value 45 (0x2d)
     */
    public static final int ReplyPaid = 45;

    /**
     * Format Control Code 2 barcode is identified by barcode value.
     */
    public static final int Customer2 = 59;
    /**
     * Format Control Code 3 barcode is identified by barcode value.
     */
    public static final int Customer3 = 62;
    /**
     * Routing barcode is identified by barcode value 87 (0x57)
     */
    public static final int Routing = 87;
    /**
     * Redirection Address barcode is identified by barcode value 92 (0x5c)
     */
    public static final int Redirection = 92;
}
