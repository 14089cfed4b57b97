package com.aspose.barcode;

/// <summary>
/// Calculates Mod10 checksum.
/// </summary>
class Mod10ChecksumVariant extends Mod10Checksum2 {

    /**
     * Adds no behaviour; the checksum is computed entirely by Mod10Checksum2.
     */
    public Mod10ChecksumVariant(String data) {
        super(data);
    }
}
