package com.aspose.barcode;

/**
 * Passes the string to the superclass and adds no behaviour of its own.
 */
class DatabarChecksum extends Mod10Checksum2 {
    public DatabarChecksum(String s) {
        super(s);
    }
}
