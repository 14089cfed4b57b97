/*
 * Inherits everything through Mod10ReversedVariantC and only forwards the data upward.
 */
package com.aspose.barcode.internal.checksum;

public class Mod10ReversedVariantD extends Mod10ReversedVariantC {
    public Mod10ReversedVariantD(String data) {
        super(data);
    }
}
