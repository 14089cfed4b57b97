package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/**
 * Code 39 extended (full ASCII): characters Code 39 lacks are written as a pair of a shift
 * character ($, %, / or +) and a letter, following the shift pairs of Code 93.
 */
final class Code11Symbol extends Code39Barcode {

    Code11Symbol(String text, Font font, Color color, boolean showText, int moduleWidth, int barHeight,
                 boolean checksumEnabled, int wideWidth) {
        super(text, font, color, showText, moduleWidth, barHeight, checksumEnabled, wideWidth);
    }

    @Override
    String toSymbolText(String s) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c > 127)
                continue;
            String pair = Code93Encoder.encodedChars[c];
            // Code 93 writes the shifts ($) (%) (/) (+) as @ # ^ &
            out.append(pair.replace('@', '$').replace('#', '%').replace('^', '/').replace('&', '+'));
        }
        return out.toString();
    }
}
