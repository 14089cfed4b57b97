package com.aspose.barcode;

/**
 * Adds nothing of its own; all behaviour comes from Mod10Checksum2 given the same text.
 */
class DatabarLimitedChecksum extends Mod10Checksum2 {
    public DatabarLimitedChecksum(final String s) {
        super(s);
    }
}
