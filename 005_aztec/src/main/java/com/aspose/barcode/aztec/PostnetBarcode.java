package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/**
 * POSTNET: each digit is five bars, two of them tall, and a check digit brings the digit sum to a
 * multiple of ten.
 */
final class PostnetBarcode extends BarCodeBase {
    /** Rows are indexed by digit value; 1 is a tall bar and 4 a short one. */
    private static final byte[][] digitPatterns = {
            { 1, 5, 1, 5, 4, 5, 4, 5, 4, 5 }, { 4, 5, 4, 5, 4, 5, 1, 5, 1, 5 }, { 4, 5, 4, 5, 1, 5, 4, 5, 1, 5 },
            { 4, 5, 4, 5, 1, 5, 1, 5, 4, 5 }, { 4, 5, 1, 5, 4, 5, 4, 5, 1, 5 }, { 4, 5, 1, 5, 4, 5, 1, 5, 4, 5 },
            { 4, 5, 1, 5, 1, 5, 4, 5, 4, 5 }, { 1, 5, 4, 5, 4, 5, 4, 5, 1, 5 }, { 1, 5, 4, 5, 4, 5, 1, 5, 4, 5 },
            { 1, 5, 4, 5, 1, 5, 4, 5, 4, 5 } };

    PostnetBarcode(String text, Font font, Color color, boolean showText, int moduleWidth, int barHeight,
                   int shortBarHeight, int dpiX, int dpiY) {
        super(text, font, color, showText, moduleWidth, barHeight, shortBarHeight, dpiX, dpiY);
    }

    @Override
    final void encode() {
        if (byteStore != null)
            return;
        byteStore = new ByteStore();
        byteStore.write(startPattern);
        String digits = "";
        int sum = 0;
        for (int i = 0; i < content.length(); i++) {
            char ch = content.charAt(i);
            if (ch >= '0' && ch <= '9') {
                digits += ch;
                sum += ch - '0';
                byteStore.write(digitPatterns[ch - '0']);
            }
        }
        content = digits;
        int checkDigit = (10 - sum % 10) % 10;
        checksum = String.valueOf(checkDigit);
        byteStore.write(digitPatterns[checkDigit]);
        byteStore.writeEnd(stopPattern);
    }
}
