/*
 * Turns the code text into the element sequence of a Standard 2 of 5 symbol. encode filters the
 * text to digits, may append a check digit, then writes the start pattern, ten elements per digit
 * and the stop pattern into encodedData, which later calls reuse.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/**
 * Standard (industrial) 2 of 5: each digit is five bars, two of them wide, each followed by a
 * narrow space. An optional check digit uses weights 3 and 1 from the right.
 */
final class Standard2Of5Barcode extends LinearBarcode {
    /**
     * Indexed by digit value. Each string gives that digit's five bars, 'w' wide and 'n' narrow,
     * and every entry has exactly two wide bars.
     */
    private static final String[] digitPatterns = {"nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn"};
    private static final byte[] startPattern = {2, 5, 2, 5, 1, 5};
    private static final byte[] stopPattern = {2, 5, 1, 5, 2};

    Standard2Of5Barcode(String text, Font font, Color color, boolean showText, int moduleWidth, int barHeight,
                        boolean checksumEnabled, int wideWidth) {
        super(text, font, color, showText, moduleWidth, barHeight, checksumEnabled);
        // A wideWidth of zero or less leaves charSpacing as the superclass set it.
        if (wideWidth > 0)
            this.charSpacing = wideWidth;
    }

    @Override
    final void encode() {
        if (encodedData != null)
            return;
        checkInput();
        String digits = "";
        for (int i = 0; i < codeText.length(); i++)
            if (BitFormat.isDigit(codeText.charAt(i)))
                digits += codeText.charAt(i);
        codeText = digits;
        if (checksumEnabled) {
            checksumText = "" + Ean13Barcode.checkDigit(digits);
            digits += checksumText;
        }
        encodedData = new ByteStore();
        encodedData.write(startPattern);
        for (int i = 0; i < digits.length(); i++) {
            String pattern = digitPatterns[digits.charAt(i) - '0'];
            for (int k = 0; k < 5; k++) {
                encodedData.appendByte(pattern.charAt(k) == 'w' ? (byte) 2 : (byte) 1);
                encodedData.appendByte((byte) 5);
            }
        }
        encodedData.write(stopPattern);
    }
}
