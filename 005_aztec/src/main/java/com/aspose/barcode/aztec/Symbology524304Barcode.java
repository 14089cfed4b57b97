package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/**
 * Bookland EAN: an ISBN as EAN-13. A 10-digit ISBN (its last character being its own check, a
 * digit or X) becomes 978 and its first nine digits; 12 or 13 digits are taken as they are.
 */
final class Symbology524304Barcode extends Ean13Writer {

    Symbology524304Barcode(String text, Font font, Color color, boolean showText, int moduleWidth, int barHeight,
                           String supplement, int gap) {
        super(text, font, color, showText, moduleWidth, barHeight, supplement, gap);
    }

    @Override
    void prepareText() {
        String digits = "";
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (BitFormat.isDigit(ch) || ch == 'X' || ch == 'x')
                digits += ch;
        }
        if (digits.length() == 10)
            text = "978" + digits.substring(0, 9);
        super.prepareText();
    }
}
