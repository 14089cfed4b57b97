/*
 * Adds no behaviour to Mod10ReversedChecksum; the constructor only forwards the data.
 */
package com.aspose.barcode.internal.checksum;

public class Mod10ReversedVariantI extends Mod10ReversedChecksum {
    public Mod10ReversedVariantI(String data) {
        super(data);
    }
}
