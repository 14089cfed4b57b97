/*
 * Adds no behaviour to Mod10ReversedChecksum; the constructor only forwards the data.
 */
package com.aspose.barcode.internal.checksum;

public class Mod10ReversedVariantB extends Mod10ReversedChecksum {
    public Mod10ReversedVariantB(String data) {
        super(data);
    }
}
