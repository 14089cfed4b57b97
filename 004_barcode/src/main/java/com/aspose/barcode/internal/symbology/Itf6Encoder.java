package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

/**
 * Joins two parts by plain string concatenation with no separator.
 */
public class Itf6Encoder  extends Itf14Encoder {
    @Override
    public String concat(String left, String right) {
        return left + right;
    }

    public Itf6Encoder(BarcodeSettings2 settings) {
        super(settings);
    }
}
