/*
 * Encodes 11 digits, or 13 for AddOn13Encoder, plus an optional checksum as pairs of interleaved
 * wide/narrow digit patterns. encode normalises the text and pads it to an even digit count. It
 * stores the display grouping from computeCodeTextSize, converts each pair through getDigitPattern
 * and EanPatterns.wideNarrowToBits, and adds fixed start and end strings.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.text.TextBuffer;

class SupplementEncoder extends BarCodeRenderer {

    SupplementEncoder(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String formatCodeText(String text) {
        int length = this instanceof AddOn13Encoder ? 13 : 11;
        String code = EanPatterns.padDigits(text, EanPatterns.digits, length);
        if (!com.aspose.barcode.internal.ms.System.Strings.areEqual(code, text) && this.getBuilder().getThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(this.getInvalidCodeTextMessage());
        } else {
            return code;
        }
    }

    @Override
    String encode(String text) {
        String baseText = formatCodeText(text);
        // An even count gets a 0 first, so that a one-digit checksum makes it even again. The
        // second check pads once more when no checksum was added. Example: 11 digits give 12
        // either with a checksum or by padding.
        if (baseText.length() % 2 == 0)
            baseText = com.aspose.barcode.internal.ms.System.Strings.appendChar(baseText, '0');

        if (getEnableChecksum() == 0 || getEnableChecksum() == 1) {
            ChecksumProvider provider = new ChecksumProvider();
            EncodeResult result = provider.createChecksum(getBuilder().getSymbologyType(), baseText);
            if (result != null) {
                String checksum = result.getText();
                if (checksum != null) {
                    setChecksumText(checksum);
                    baseText = com.aspose.barcode.internal.ms.System.Strings.concatPair(baseText, checksum);
                }
            }
        }

        if (baseText.length() % 2 != 0)
            baseText = com.aspose.barcode.internal.ms.System.Strings.appendChar(baseText, '0');

        setBaseText(computeCodeTextSize(baseText));

        int i = 0;

        String leading = "1010";
        String leading2 = "201";

        String extra = "";

        // Depends on the even length ensured above, since each step reads index i + 1.
        for (i = 0; i < baseText.length(); i += 2) {
            // Each pair becomes one value 0..99; for example, 4 and 7 give 47.
            String g = getDigitPattern(10 * (baseText.charAt(i) - '0') + (baseText.charAt(i + 1) - '0'));
            String wideNarrow = EanPatterns.wideNarrowToBits(g);
            extra = com.aspose.barcode.internal.ms.System.Strings.concatPair(extra, wideNarrow);
        }

        extra = com.aspose.barcode.internal.ms.System.Strings.concat(new String[]{leading, extra});
        extra = com.aspose.barcode.internal.ms.System.Strings.concat(new String[]{extra, leading2});

        return extra;
    }

    protected String computeCodeTextSize(String code) {
        // Only a 12-character code is regrouped; for example, 123456789015 becomes 12.345 678.901
        // 5.
        if(code.length() != 12)
            return code;

        TextBuffer sb = new TextBuffer(code.length() + 4);

        sb.appendText( com.aspose.barcode.internal.ms.System.Strings.substring(code, 0, 2) );

        sb.appendChar('.');
        sb.appendText( com.aspose.barcode.internal.ms.System.Strings.substring(code, 2, 3) );

        sb.appendChar(' ');
        sb.appendText( com.aspose.barcode.internal.ms.System.Strings.substring(code, 5, 3) );

        sb.appendChar('.');
        sb.appendText( com.aspose.barcode.internal.ms.System.Strings.substring(code, 8, 3) );

        sb.appendChar(' ');
        sb.appendChar(code.charAt(11));

        return sb.toString();
    }

    private static final String[] digitPatterns = new String[]{
            "nnwwn",
            "wnnnw",
            "nwnnw",
            "wwnnn",
            "nnwnw",
            "wnwnn",
            "nwwnn",
            "nnnww",
            "wnnwn",
            "nwnwn",
    };

    // Interleaves the wide/narrow patterns of the two digits of a pair.
    private String getDigitPattern(int i) {
        // Example: pair 12 interleaves wnnnw and nwnnw into wnnwnnnnww.
        String pattern = "";
        String source = digitPatterns[i / 10];
        String source2 = digitPatterns[i % 10];

        for (int j = 0; j < source.length(); j++) {
            pattern = com.aspose.barcode.internal.ms.System.Strings.concatObjects(new Object[]{pattern, source.charAt(j), source2.charAt(j)});
        }
        return pattern;
    }
}
