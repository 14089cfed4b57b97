/*
 * Turns plain digits into GS1 Code 128 text for the "01" identifier. The input is normalized with
 * padDigits, a check digit is appended, and the result is wrapped as "(01)" plus the digits before
 * Gs1Code128Barcode parses it.
 */
package com.aspose.barcode;

class Gtin14Gs1Barcode extends Gs1Code128Barcode {
    /**
     * Length passed to padDigits; the appended check digit makes the data one character longer.
     */
    int maxDigits = 13;

    Gtin14Gs1Barcode(BarCodeBuilder barCodeBuilder) {
        super(barCodeBuilder);
    }

    /**
     * Throws when padDigits altered the input and the builder demands exact code text; otherwise
     * the altered text is used.
     */
    String validateDigits(String input) {
        String text = EanPatterns.padDigits(input, "0123456789", maxDigits);
        if (!com.aspose.barcode.internal.ms.System.StringHelper.areEqual(text, input) && getBuilder().getThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getCodeTextError());
        }
        return text;
    }

    String buildGtin14Text(String text) {
        text = validateDigits(text);
        // check digit is computed as for symbology type 512 (EAN-13)
        EncodeResult checkDigitCalculator = new ChecksumProvider().createChecksum(Symbology.EAN13,
                text);
        if (checkDigitCalculator != null) {
            String value = checkDigitCalculator.getText();
            if (value != null) {
                text = com.aspose.barcode.internal.ms.System.StringHelper.concatChar(text, value.charAt(0));
            }
        }
        // results in "(01)" followed by the digits
        text = com.aspose.barcode.internal.ms.System.StringHelper.concatAll(new String[]{"01", text});
        // For example, "01" + "1234567890123" + check digit becomes "(01..." here, and inserting
        // ")" at index 3 gives "(01)1234567890123" followed by the check digit.
        text = com.aspose.barcode.internal.ms.System.StringHelper.insert(text, 0, "(");
        return com.aspose.barcode.internal.ms.System.StringHelper.insert(text, 3, ")");
    }

    @Override
    String encode(String text) {
        // Instances of SsccBarcode or Gtin14Barcode skip the wrapping and pass the text to the
        // parent unchanged.
        if (!(this instanceof SsccBarcode) && !(this instanceof Gtin14Barcode)) {
            setCodeText(buildGtin14Text(text));
            return super.encode(getCodeText());
        }
        return super.encode(text);
    }

}
