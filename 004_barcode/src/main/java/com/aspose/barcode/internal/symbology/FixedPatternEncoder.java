/*
 * Digit pattern encoder that replaces only the start and stop patterns, with the fixed strings
 * "1010" and "201"; everything else comes from DigitPatternEncoder.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

/**
 * Encoding fixed symbols barcode patterns.
 */
public class FixedPatternEncoder extends DigitPatternEncoder {
    public FixedPatternEncoder(BarcodeSettings2 settings) {
        super(settings);
    }

    @Override
    public String startPattern() {
        return "1010";
    }

    @Override
    public String stopPattern() {
        return "201";
    }
}
