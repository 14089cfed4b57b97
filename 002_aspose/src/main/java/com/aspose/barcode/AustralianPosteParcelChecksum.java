package com.aspose.barcode;

/**
 * Adds no behaviour; all checksum logic comes from Code128Checksum.
 */
class AustralianPosteParcelChecksum extends Code128Checksum {

    public AustralianPosteParcelChecksum(String codeText) {
        super(codeText);
    }
}
