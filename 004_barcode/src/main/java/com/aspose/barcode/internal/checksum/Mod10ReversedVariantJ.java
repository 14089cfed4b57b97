/*
 * Inherits everything through Mod10ReversedVariantH and only forwards the data upward.
 */
package com.aspose.barcode.internal.checksum;

public class Mod10ReversedVariantJ extends Mod10ReversedVariantH {
    public Mod10ReversedVariantJ(String data) {
        super(data);
    }
}
