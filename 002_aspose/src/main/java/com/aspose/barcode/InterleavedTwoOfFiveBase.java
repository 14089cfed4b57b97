/*
 * Turns digit code text into a bar/space bit string, with subclasses changing only the padding
 * width and how the displayed text joins the checksum. getExtraText first normalizes the text
 * through formatCodeText and stores it as base text. It then decides whether to use a checksum
 * from the symbology type and getEnableChecksum(), and prefixes a zero so the digits pair up.
 * Finally it encodes each digit pair and puts the body between the fixed prefix "1010" and the
 * suffix "201".
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Strings;

class InterleavedTwoOfFiveBase extends BarCodeRenderer {
    /**
     * Holds one five-letter wide/narrow pattern per digit, indexed by digit value, and
     * encodeDigitPair interleaves two of them.
     */
    private final String[] patterns = { "nnwwn", "wnnnw", "nwnnw", "wwnnn",
            "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn" };

    InterleavedTwoOfFiveBase(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String formatCodeText(String codeText) {
        String result = Strings.EMPTY;

        // The concrete type picks the length argument given to padDigits: 9, 13 or 6. If more than
        // one check matches, the last one wins, and other types leave result empty.
        if (this instanceof ConcatTwoOfFiveEncoder) {
            result = EanPatterns.padDigits(codeText, EanPatterns.digits, 9);
        }

        if (this instanceof Itf14BorderRenderer) {
            result = EanPatterns.padDigits(codeText, EanPatterns.digits, 13);
        }

        if (this instanceof Itf14BorderedEncoder) {
            result = EanPatterns.padDigits(codeText, EanPatterns.digits, 6);
        }

        // An empty result, either because no type matched or because padDigits returned empty,
        // falls back to filterChars over the digit set.
        if (Strings.areEqual(result, Strings.EMPTY)) {
            result = EanPatterns.filterChars(codeText, EanPatterns.digits);
        }

        // Any difference from the input counts as invalid text. It throws only when the builder
        // asks for exceptions; otherwise the altered text is used silently.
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
        // The three symbology type codes are compared as plain ints. One code forces the checksum
        // off, and the other two turn it on when getEnableChecksum() is 0.
        boolean disableChecksum = getBuilder().getSymbologyType() == 16777216;
        boolean enableChecksum = getBuilder().getSymbologyType() == 8388608;
        boolean disableSecond = getBuilder().getSymbologyType() == 536870912;

        // The checksum is used when getEnableChecksum() is 1, or when it is 0 and the type is one
        // of the two enabling codes. The disabling code overrides both cases.
        boolean useChecksum = getEnableChecksum() == 1
                || enableChecksum && getEnableChecksum() == 0 || disableSecond
                        && getEnableChecksum() == 0;
        if (disableChecksum) {
            useChecksum = false;
        }

        // Example: without a checksum, "123" becomes "0123". With a checksum, "1234" becomes
        // "01234", and the check digit brings it to six digits.
        boolean isOddLength = codeText.length() % 2 == 1;

        // A '0' digit is prefixed so that the code text, together with the
        // checksum digit if used, has an even number of digits
        if (!useChecksum && isOddLength || useChecksum && !isOddLength) {
            codeText = Strings.concat(new Object[] { '0', codeText });
        }

        if (useChecksum) {
            EncodeResult result = new ChecksumProvider().createChecksum(
                    getBuilder().getSymbologyType(), codeText);
            if (result != null) {
                String checksum = result.getText();
                if (checksum != null) {
                    setChecksumText(checksum);
                    codeText = Strings.concat(codeText, checksum);
                }
            }
        }

        // The displayed base text is replaced by joinParts of the full text and the checksum text,
        // and the base version keeps only the first argument.
        setBaseText(joinParts(getFullText(), getChecksumText()));

        String body = "";
        // Digits are read two at a time as one number from 0 to 99, for example '4','7' gives 47.
        // This relies on the length being even.
        for (int i = 0; i < codeText.length(); i += 2) {
            body = Strings.concat(body, EanPatterns
                    .wideNarrowToBits(encodeDigitPair((codeText.charAt(i) - '0')
                            * 10 + codeText.charAt(i + 1) - '0')));
        }

        String fullText;
        fullText = Strings.concat(new String[] { "1010", body });
        fullText = Strings.concat(new String[] { fullText, "201" });

        return fullText;
    }

    /**
     * By default the checksum text is left out of the displayed text, and subclasses override this
     * to include it.
     */
    String joinParts(String first, String second) {
        return first;
    }

    /**
     * The first digit's pattern fills the even positions and the second digit's the odd positions.
     * For 12, "wnnnw" and "nwnnw" interleave to "wnnwnnnnww".
     */
    private String encodeDigitPair(int value) {
        String res = "";
        String e0 = patterns[value / 10];
        String e1 = patterns[value % 10];
        for (int i = 0; i < e0.length(); ++i) {
            res = Strings.concat(new Object[] { res, e0.charAt(i),
                    e1.charAt(i) });
        }
        return res;
    }
}
