/*
 * Produces a bar sequence for digit code text from wide/narrow patterns converted by
 * NwSequenceConverter. getExtraText filters the text and appends a check digit when
 * getEnableChecksum() is 1. It then writes the start pattern, one pattern per digit and the stop
 * pattern into a TextBuffer.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Ints;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuffer;

class PostnetEncoder extends BarCodeRenderer {
    private static final String START_PATTERN;
    private static final String STOP_PATTERN;
    private static final String[] DIGIT_PATTERNS;

    static {
        String stopPatternIntended = "wnnnn";
        String startPatternIntended = "wnnnnn";
        // Indexed by digit value; each pattern has six letters, exactly two of them w. The start
        // pattern has six letters and the stop pattern five.
        String[] digitPatterns = { "nnwwnn", "wnnnwn", "nwnnwn", "wwnnnn",
                "nnwnwn", "wnwnnn", "nwwnnn", "nnnwwn", "wnnwnn", "nwnwnn" };
        START_PATTERN = NwSequenceConverter.convert(startPatternIntended);
        STOP_PATTERN = NwSequenceConverter.convert(stopPatternIntended);
        DIGIT_PATTERNS = new String[digitPatterns.length];
        for (int i = 0; i < digitPatterns.length; i++) {
            DIGIT_PATTERNS[i] = NwSequenceConverter
                    .convert(digitPatterns[i]);
        }
    }

    PostnetEncoder(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String formatCodeText(String codeText) {
        String result = EanPatterns.filterChars(codeText, EanPatterns.digits);

        if (!Strings.areEqual(result, codeText)
                && getBuilder().getThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }

        return result;
    }

    @Override
    String getExtraText(String codeText) {
        codeText = formatCodeText(codeText);
        setBaseText(codeText);

        TextBuffer result = new TextBuffer();
        // The start pattern is written before the checksum step, so it never depends on the text.
        result.append(START_PATTERN);

        String checksumText;

        // A check digit is added only when getEnableChecksum() is 1. It is appended before the loop,
        // so it is encoded like the data digits.
        if (getEnableChecksum() == 1) {
            // The checksum type follows the symbology type. A null result or null text leaves the
            // code text unchanged, and no checksum text is set.
            EncodeResult pr = new ChecksumProvider().createChecksum(
                    getBuilder().getSymbologyType(), codeText);
            if (pr != null) {
                checksumText = pr.getText();
                if (checksumText != null) {
                    setChecksumText(checksumText);
                    codeText = Strings.concat(codeText, checksumText);
                }
            }
        }

        for (int i = 0; i < codeText.length(); i++) {
            int value = Ints
                    .parse(Chars.toString(codeText
                            .charAt(i)));
            // The range check means only values 0–9 ever index DIGIT_PATTERNS. For example, "12"
            // writes the start pattern, pattern 1, pattern 2 and then the stop pattern.
            if (value >= 0 && value <= 9) {
                result.append(DIGIT_PATTERNS[value]);
            }
        }

        result.append(STOP_PATTERN);
        return result.toString();
    }
}
