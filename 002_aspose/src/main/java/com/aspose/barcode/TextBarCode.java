/*
 * Passes its string to the Mod10Checksum2 constructor and adds nothing of its own.
 */
package com.aspose.barcode;

class TextBarCode extends Mod10Checksum2 {
    public TextBarCode(final String s) {
        super(s);
    }
}
