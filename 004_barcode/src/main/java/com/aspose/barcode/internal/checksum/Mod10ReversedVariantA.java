/*
 * Adds no behaviour to Mod10ReversedChecksum; the constructor only forwards the data.
 */
package com.aspose.barcode.internal.checksum;

public class Mod10ReversedVariantA extends Mod10ReversedChecksum {
    public Mod10ReversedVariantA(String data) {
        super(data);
    }
}
