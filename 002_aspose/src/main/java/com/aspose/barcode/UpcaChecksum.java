package com.aspose.barcode;

/**
 * Adds no behaviour; all checksum logic comes from Mod10Checksum2.
 */
class UpcaChecksum extends Mod10Checksum2 {

    public UpcaChecksum(String codeText) {
        super(codeText);
    }
}
