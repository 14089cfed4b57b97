package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/**
 * Code 39: the text framed by * start and stop characters, each character five bars and five
 * spaces (the last space is the gap between characters), with an optional mod 43 check character.
 */
class Code39Barcode extends LinearBarcode {
    /** Characters in the order of their mod 43 values */
    static final String checkChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
    /** Characters in the order of Code39Barcode2.patterns */
    private static final String patternChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-%$*.+ /";

    Code39Barcode(String text, Font font, Color color, boolean showText, int moduleWidth, int barHeight,
                  boolean checksumEnabled, int wideWidth) {
        super(text, font, color, showText, moduleWidth, barHeight, checksumEnabled);
        if (wideWidth > 0)
            this.charSpacing = wideWidth;
    }

    /**
     * The symbol characters for the text: upper case, without characters Code 39 lacks.
     */
    String toSymbolText(String s) {
        StringBuffer out = new StringBuffer();
        String upper = s.toUpperCase();
        for (int i = 0; i < upper.length(); i++)
            if (checkChars.indexOf(upper.charAt(i)) >= 0)
                out.append(upper.charAt(i));
        return out.toString();
    }

    @Override
    final void encode() {
        if (encodedData != null)
            return;
        checkInput();
        String data = toSymbolText(codeText);
        if (checksumEnabled) {
            int sum = 0;
            for (int i = 0; i < data.length(); i++)
                sum += checkChars.indexOf(data.charAt(i));
            checksumText = "" + checkChars.charAt(sum % 43);
            data += checksumText;
        }
        data = "*" + data + "*";
        encodedData = new ByteStore();
        for (int n = 0; n < data.length(); n++) {
            int pattern = Code39Barcode2.patterns[patternChars.indexOf(data.charAt(n))];
            // the upper five bits are the bars, the lower five the spaces; a set bit is wide
            for (int i = 0; i < 5; i++) {
                encodedData.appendByte(((pattern >> (9 - i)) & 1) != 0 ? (byte) 2 : (byte) 1);
                encodedData.appendByte(((pattern >> (4 - i)) & 1) != 0 ? (byte) 6 : (byte) 5);
            }
        }
    }
}
