package com.aspose.barcode;

/**
 * Adds no logic of its own; behaves exactly as Mod10Checksum2.
 */
class Mod10Checksum2Variant extends Mod10Checksum2 {
    /**
     * Initializes a new instance of the {@link Mod10Checksum2Variant} class
     *
     * @param seqCode the seq code
     */
    public Mod10Checksum2Variant(String seqCode) {
        super(seqCode);
    }
}
