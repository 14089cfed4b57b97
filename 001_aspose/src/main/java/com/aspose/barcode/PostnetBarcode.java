/*
 * Encodes text as wide/narrow digit codes between fixed start and stop frames, with an optional
 * check digit. All patterns are expanded once at class load by PatternExpander, so encodeText only
 * concatenates prepared strings.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.IntHelper;
import com.aspose.barcode.internal.ms.System.StringFormatter;

class PostnetBarcode extends BarCodeRenderer {

    private final static String frameStart;
    private final static String frameEnd;
    private final static String digitCodes[];

    static {
        // Each digit code has two 'w' among its first five elements and ends in 'n'; each frame is
        // one wide element followed by narrow ones.
        String start = "wnnnnn";
        String end = "wnnnn";
        String[] codes = new String[]{"nnwwnn", "wnnnwn",
            "nwnnwn", "wwnnnn",
            "nnwnwn", "wnwnnn",
            "nwwnnn", "nnnwwn",
            "wnnwnn", "nwnwnn"};

        frameStart = PatternExpander.expand(start);
        frameEnd = PatternExpander.expand(end);
        digitCodes = new String[10];
        for (int i = 0; i < codes.length; i++) {
            String code = codes[i];
            digitCodes[i] = PatternExpander.expand(code);
        }
    }

    PostnetBarcode(BarCodeBuilder builder) {
        super(builder);
    }

    /**
     * Keeps characters of BarCodeText.alphabet; when anything is removed and the settings ask for
     * it, throws instead.
     */
    String normalizeText(String text) {
        String value = BarCodeText.filterText(text, BarCodeText.alphabet);

        if (!StringFormatter.areEqual(value, text) && getSettings().getThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidTextMessage());
        }
        return value;
    }

    String encodeText(String text) {
        text = normalizeText(text);
        // The display text is set before the check digit is added, so it never shows that digit.
        setDisplayText(text);

        TextBuilder sb = new TextBuilder();
        sb.append(frameStart);

        if (getCheckSumMode() == 1) {

            CheckDigitFactory factory = new CheckDigitFactory();
            CheckDigitCalculator checkDigitCalc = factory.create(getSettings().getSymbologyType(), text);
            if (checkDigitCalc != null) {
                String checkDigit = checkDigitCalc.computeCheckDigit();
                if (checkDigit != null) {
                    setCheckSum(checkDigit);
                    text = StringFormatter.concat(text, checkDigit);
                }
            }
        }

        // Characters whose parsed value falls outside 0 to 9 add no code.
        for (int i = 0; i < text.length(); i++) {
            int c = IntHelper.parse(CharHelper.toText(text.charAt(i)));
            if (c >= 0 && c <= 9) {
                sb.append(digitCodes[c]);
            }
        }

        sb.append(frameEnd);

        return sb.toString();
    }

}
