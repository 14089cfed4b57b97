/*
 * ISSN checksum, computed exactly as Mod10ReversedVariantH computes it.
 */
package com.aspose.barcode.internal.checksum;

public class IssnChecksum extends Mod10ReversedVariantH {
    public IssnChecksum(String barCodeText) {
        super(barCodeText);
    }
}
