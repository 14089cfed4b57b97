package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/**
 * Interleaved 2 of 5: digits in pairs, the first digit of a pair in the bars and the second in the
 * spaces. An optional check digit (weights 3 and 1 from the right) is added, and a leading zero
 * makes the count even.
 */
class DigitBarcode extends LinearBarcode {
    /** Five elements per digit, n narrow and w wide, two of them wide */
    private static final String[] digitPatterns = {"nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn"};
    private static final byte[] startPattern = {1, 5, 1, 5};
    private static final byte[] stopPattern = {2, 5, 1};

    /**
     * @param wideWidth width in pixels of a wide bar or space, kept in dataLength
     */
    DigitBarcode(String text, Font font, Color color, boolean showText, int moduleWidth, int barHeight,
                 boolean checksumEnabled, int wideWidth) {
        super(text, font, color, showText, moduleWidth, barHeight, checksumEnabled);
        if (wideWidth > 0)
            this.dataLength = wideWidth;
    }

    /**
     * Keeps the digits of the text.
     */
    protected void normalizeText() {
        text = DigitFilter.filter(text, DigitFilter.digits, countDigits(text), false);
    }

    private static int countDigits(String s) {
        int n = 0;
        for (int i = 0; i < s.length(); i++)
            if (BitFormat.isDigit(s.charAt(i)))
                n++;
        return n;
    }

    @Override
    void encode() {
        if (encodedData != null)
            return;
        checkInput();
        if (dataLength > 0)
            wideModuleWidth = dataLength;
        normalizeText();
        String digits = text;
        if (checksumEnabled) {
            checksumText = "" + Ean13Barcode.checkDigit(digits);
            digits += checksumText;
        }
        if (digits.length() % 2 != 0)
            digits = "0" + digits;
        encodedData = new ByteStore();
        encodedData.write(startPattern);
        for (int i = 0; i + 1 < digits.length(); i += 2) {
            String bars = digitPatterns[digits.charAt(i) - '0'];
            String spaces = digitPatterns[digits.charAt(i + 1) - '0'];
            for (int k = 0; k < 5; k++) {
                encodedData.appendByte(bars.charAt(k) == 'w' ? (byte) 2 : (byte) 1);
                encodedData.appendByte(spaces.charAt(k) == 'w' ? (byte) 6 : (byte) 5);
            }
        }
        encodedData.write(stopPattern);
        text = digits;
    }
}
