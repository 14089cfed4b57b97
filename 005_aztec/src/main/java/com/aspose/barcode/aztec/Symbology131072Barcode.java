package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/**
 * MSI: each digit is four bits, most significant first; a 1 bit is a wide bar and narrow space,
 * a 0 bit a narrow bar and wide space. An optional Luhn (mod 10) check digit is added.
 */
final class Symbology131072Barcode extends LinearBarcode {
    private static final byte[] oneBit = {1, 1, 5};
    private static final byte[] zeroBit = {1, 5, 5};
    private static final byte[] startPattern = {1, 1, 5};
    private static final byte[] stopPattern = {1, 5, 5, 1};

    Symbology131072Barcode(String text, Font font, Color color, boolean showText, int moduleWidth, int barHeight,
                           boolean checksumEnabled) {
        super(text, font, color, showText, moduleWidth, barHeight, checksumEnabled);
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
            // the rightmost digit and every second one to its left are doubled
            int sum = 0;
            for (int i = digits.length() - 1, pos = 0; i >= 0; i--, pos++) {
                int v = digits.charAt(i) - '0';
                if (pos % 2 == 0) {
                    v *= 2;
                    if (v > 9)
                        v -= 9;
                }
                sum += v;
            }
            checksumText = "" + (10 - sum % 10) % 10;
            digits += checksumText;
        }
        encodedData = new ByteStore();
        encodedData.write(startPattern);
        for (int i = 0; i < digits.length(); i++) {
            int v = digits.charAt(i) - '0';
            for (int b = 3; b >= 0; b--)
                encodedData.write(((v >> b) & 1) != 0 ? oneBit : zeroBit);
        }
        encodedData.write(stopPattern);
    }
}
