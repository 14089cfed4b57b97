/*
 * Builds a digit-only linear barcode. The static block parses narrow/wide letter strings into byte
 * patterns once per class. encode then writes into encodedData the start pattern, one digit
 * pattern per digit of codeText, an optional check digit and the stop pattern. codeText is left
 * unchanged, and both the bars and the checksum skip its non-digits. encode returns early once
 * encodedData exists.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

final class NumericPatternBarcode extends LinearBarcode {
    private static byte[] startPattern;
    private static byte[] stopPattern;
    private static byte[][] digitPatterns;

    static {
        // Row i is the pattern for digit i, so encode indexes it by v - 48.
        String[] str = {"nnwwnn", "wnnnwn", "nwnnwn", "wwnnnn", "nnwnwn", "wnwnnn", "nwwnnn", "nnnwwn", "wnnwnn", "nwnwnn"};
        startPattern = NwSequenceParser.parse("wnnnnn");
        stopPattern = NwSequenceParser.parse("wnnnn");
        digitPatterns = new byte[10][];

        for (int i = 0; i < str.length; ++i) {
            String text = str[i];
            digitPatterns[i] = NwSequenceParser.parse(text);
        }

    }

    NumericPatternBarcode(String text, Font font, Color backColor, boolean includeChecksum, int barHeight, int barWidth,
                          boolean showText, int wideNarrowRatio) {
        super(text, font, backColor, includeChecksum, barHeight, barWidth, showText);
        // A ratio of zero or less leaves the inherited wideNarrowRatio in place.
        if (wideNarrowRatio > 0) {
            this.wideNarrowRatio = wideNarrowRatio;
        }
    }

    @Override
    final void encode() {
        if (encodedData != null) {
            return;
        }
        encodedData = new ByteStore();
        encodedData.write(startPattern);

        char v;
        int xi;
        for (int i = 0; i < codeText.length(); i++) {
            v = codeText.charAt(i);
            xi = v - 48;
            if (xi < 0 || xi > 9)
                continue;
            encodedData.write(digitPatterns[xi]);
        }
        if (checksumEnabled) {
            String text = codeText;
            int odds = 0;
            int evens = 0;
            boolean odd = true;

            // Digits are weighted from the right, alternately 3 and 1. For "123": odds = 3 + 1 =
            // 4, evens = 2, sum = 14, check digit 6. Non-digit characters are skipped, as in the
            // bars.
            for (int i = text.length() - 1; i >= 0; i--) {
                if (!BitFormat.isDigit(text.charAt(i)))
                    continue;
                if (odd) {
                    char c = text.charAt(i);
                    odds += Integer.parseInt("" + c);
                } else {
                    char c = text.charAt(i);
                    evens += Integer.parseInt("" + c);
                }

                odd = !odd;
            }

            int sum = odds * 3 + evens;
            // checkDigit always falls in 0-9: sum 20 gives 0 and sum 21 gives 10 - 1 = 9. A text
            // with no digits has sum 0 and still gets check digit 0.
            int checkDigit = (sum % 10) == 0 ? 0 : 10 - (sum % 10);
            xi = checkDigit;
            if (xi >= 0 && xi <= 9) {
                checksumText = "" + checkDigit;
                encodedData.write(digitPatterns[xi]);
            }
        }
        encodedData.write(stopPattern);
    }
}
