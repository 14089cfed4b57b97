/*
 * Adds no behaviour to Mod10ReversedChecksum; the constructor only forwards the data.
 */
package com.aspose.barcode.internal.checksum;

public class Mod10ReversedVariantH extends Mod10ReversedChecksum {
    public Mod10ReversedVariantH(String data) {
        super(data);
    }
}
