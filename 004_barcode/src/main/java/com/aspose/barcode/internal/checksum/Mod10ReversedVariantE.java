/*
 * Inherits everything through Mod10ReversedVariantC and only forwards the data upward.
 */
package com.aspose.barcode.internal.checksum;

public class Mod10ReversedVariantE extends Mod10ReversedVariantC {
    public Mod10ReversedVariantE(String data) {
        super(data);
    }
}
