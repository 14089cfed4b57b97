/*
 * Encodes a digit string as a fixed bit pattern made of a "110" prefix, twelve bits per digit from
 * DIGIT_PATTERNS, and a "1001" suffix. formatCodeText runs filterChars over the digit set and
 * throws on any change only when the builder asks for it. getExtraText then optionally appends a
 * check digit, which is encoded like data.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Strings;

class PatternEncoder extends BarCodeRenderer {
    /**
     * Indexed by digit value; each entry is four three-character groups of "100" or "110".
     */
    private static final String[] DIGIT_PATTERNS = { "100100100100",
            "100100100110", "100100110100", "100100110110", "100110100100",
            "100110100110", "100110110100", "100110110110", "110100100100",
            "110100100110" };

    PatternEncoder(BarCodeBuilder builder) {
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

        String checksumText;
        String body = "110";

        // A check digit is added only when getEnableChecksum() is 1. It is appended before encoding,
        // so it is drawn like a data digit.
        if (getEnableChecksum() == 1) {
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

        // Each character is turned into an index with charAt(i) - '0'. For example, "12" gives
        // "110", then pattern 1, then pattern 2, then "1001", for 3+24+4=31 bits.
        for (int i = 0; i < codeText.length(); i++) {
            body = Strings.concat(body, DIGIT_PATTERNS[codeText.charAt(i) - '0']);
        }

        return Strings.concat(new String[] { body, "1001" });
    }
}
