package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/**
 * SSCC-18 as GS1-128: application identifier (00), the first 17 digits of the text, padded with
 * zeros, and their check digit.
 */
final class Symbology4194308Barcode extends IntelligentMailSymbol {

    Symbology4194308Barcode(String text, Font font, Color color, boolean showText, int moduleWidth, int barHeight) {
        super(text, font, color, showText, moduleWidth, barHeight);
    }

    @Override
    String elementString() {
        String digits = DigitFilter.filter(codeText, DigitFilter.digits, 17, true);
        return "(00)" + digits + Ean13Barcode.checkDigit(digits);
    }
}
