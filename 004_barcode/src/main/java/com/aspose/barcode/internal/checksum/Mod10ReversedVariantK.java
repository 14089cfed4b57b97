/*
 * Inherits everything through Mod10ReversedVariantH and only forwards the data upward.
 */
package com.aspose.barcode.internal.checksum;

public class Mod10ReversedVariantK extends Mod10ReversedVariantH {
    public Mod10ReversedVariantK(String data) {
        super(data);
    }
}
