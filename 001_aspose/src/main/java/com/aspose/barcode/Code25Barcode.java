package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.StringFormatter;

/**  
 Class for generating MSI barcode.
 */
class Code25Barcode extends BarCodeRenderer {

    /**
     The digit codes for digits 0 to 9.
     */

    private final static String[] digitPatterns = new String[] {
        "100100100100",
        "100100100110",
        "100100110100",
        "100100110110",
        "100110100100",
        "100110100110",
        "100110110100",
        "100110110110",
        "110100100100",
        "110100100110"
    };

    /**
     Initializes new instance of Code25Barcode class.
     */
    Code25Barcode(BarCodeBuilder builder) {
        super(builder);
    }

    /**
     Normalizes the input text by stripping unsupported characters.
     @param text The text to normalize
     @return Normalized text
     */
    String normalizeText(String text) {
        String ret = EanPatterns.filterChars(text, EanPatterns.digits);
        // If the setting is off, unsupported characters are dropped silently.
        if (!StringFormatter.areEqual(ret, text) && getSettings().getThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidTextMessage());
        }
        return ret;
    }

    /**
     Encodes the specified data to a list of bars
     @param text The text to encode.
     @return the text pattern to draw
     */
    String encode(String text) {

        text = normalizeText(text);
        setDisplayText(text);

        // The start pattern goes first and the stop pattern "1001" is appended after the digits.
        String textEncoding = "110";
        // The check digit is added only in mode 1, and only if a calculator exists and returns
        // non-null.
        if (getCheckSumMode() == 1) { // check digit required
            ChecksumProvider factory = new ChecksumProvider();
            EncodeResult checkDigitCalc = factory.createChecksum(getSettings().getSymbologyType(), text);
            if (checkDigitCalc != null) {
                String checkDigit = checkDigitCalc.getText();
                if (checkDigit != null) {
                    setCheckSum(checkDigit);
                    text = StringFormatter.concat(text, checkDigit);
                }
            }
        }

        // now create the bars
        for (int i = 0; i < text.length(); i++) {
            // Each digit adds 12 modules, so "12" gives 3 + 24 + 4 = 31.
            textEncoding = StringFormatter.concat(textEncoding, digitPatterns[text.charAt(i) - '0']);
        }
        textEncoding = StringFormatter.concatAll(new String[]{textEncoding, "1001"});

        return textEncoding;
    }

}
