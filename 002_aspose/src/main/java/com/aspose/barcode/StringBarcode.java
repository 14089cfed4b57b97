/*
 * Passes its string straight to Mod10Checksum2 and adds no behaviour of its own.
 */
package com.aspose.barcode;

class StringBarcode extends Mod10Checksum2 {
    public StringBarcode(String s) {
        super(s);
    }
}
