package com.aspose.barcode;

/**
 * Passes the base text straight to Ean14Checksum.
 */
class Sscc18Checksum extends Ean14Checksum {
    public Sscc18Checksum(String baseText)
    {
        super(baseText);
    }

}
