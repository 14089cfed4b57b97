package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

/**
 * IATA 2 of 5: the standard 2 of 5 digit patterns between the shorter IATA start (two narrow
 * bars) and stop (a wide and a narrow bar) patterns.
 */
public class Iata2Of5Encoder extends IssnDecoder {
    public Iata2Of5Encoder(BarcodeSettings2 settings) {
        super(settings);
    }

    @Override
    public String getStartPattern() {
        return "nnnn";
    }

    @Override
    public String getStopPattern() {
        return "wnn";
    }
}
