package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/**
 * EAN-14 as GS1-128: application identifier (01), the first 13 digits of the text, padded with
 * zeros, and their check digit.
 */
final class PlainBarcode extends IntelligentMailSymbol {

    PlainBarcode(String text, Font font, Color color, boolean showText, int moduleWidth, int barHeight) {
        super(text, font, color, showText, moduleWidth, barHeight);
    }

    @Override
    String elementString() {
        String digits = DigitFilter.filter(codeText, DigitFilter.digits, 13, true);
        return "(01)" + digits + Ean13Barcode.checkDigit(digits);
    }
}
