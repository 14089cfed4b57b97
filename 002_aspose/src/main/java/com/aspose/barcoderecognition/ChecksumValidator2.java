/*
 * Decodes narrow/wide results from a scan line and adds back to that scan line those whose
 * trailing check digit matches a recomputed one. validateResults rebuilds each text with
 * buildDigitString, then calls verifyCheckDigit. verifyCheckDigit splits off the last character
 * and compares it with the value of the DecodeResult that Decoder creates for the OPC type. A
 * checksum-validation mode of 2 on the scan line's binarizer skips the comparison.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.lang.CastHelper;
import com.aspose.barcode.internal.text.TextBuffer;

class ChecksumValidator2 {
    /**
     Validates check digits.
     
     @param scanLine The scan line whose decoded results are validated.
     @return The number of decoded results.
     */
    static int validateResults(PatternRange scanLine) {
        // The decoded list is separate from scanLine; results reach scanLine only through the add
        // below.
        BarcodeResultList tmp = NarrowBarRowDecoder.getInstance().decode(scanLine, SingletonProvider.getHxInstance());

        if (tmp.size() > 0) {
            for (BarcodeResult result : tmp) {
                if (StringHelper.isNullOrEmpty(result.getText())) {
                    continue;
                }

                result.setText((StringHelper.intern(buildDigitString(result.getText()).toString())));

                if (result.getText() == null || "".equals(StringHelper.trim(result.getText()))) {
                    continue;
                }

                result.key = 134217728L;

                // With checksum validation 2 the check digit is not verified, and the text keeps its last
                // character.
                if ((CastHelper.cast(scanLine, ScanLine2.class).binarizer.getChecksumValidation() == 2) || 
                        verifyCheckDigit(result)) {
                    scanLine.add(result);
                }
            }
        }

        // The count includes results that were skipped or failed the check.
        return tmp.size();
    }

    private static boolean verifyCheckDigit(BarcodeResult result) {
        DecodeResult currentValidatorII3 = null;

        String presentValue = result.getText();
        // Text is not blank here because validateResults skips blank text; a one-character text
        // leaves an empty body.
        String checkDigit = StringHelper.substring(presentValue, presentValue.length() - 1, 1);
        presentValue = StringHelper.substring(presentValue, 0, presentValue.length() - 1);

        String expectedValue = null;

        currentValidatorII3 = new Decoder().create(BarCodeReadType.OPC, presentValue);
        if (currentValidatorII3 != null) {
            String temp = currentValidatorII3.getValue();
            if (temp != null) {
                expectedValue = temp;
            }
        }

        // On a match the check digit moves to the label and the text keeps only the body; on a
        // mismatch the result is left unchanged.
        if (expectedValue != null && StringHelper.areEqual(expectedValue, checkDigit)) {
            result.setLabel(expectedValue);
            result.setText(presentValue);
            return true;
        }

        return false;
    }

    private static TextBuffer buildDigitString(String value) {
        TextBuffer result = new TextBuffer();

        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // This compares the raw character code, so only codes 0 to 9 get a '0' in front; the
            // digit characters '0'-'9' have codes 48-57 and get none.
            if (c < 10) {
                result.append('0');
            }

            result.appendValue(c);
        }

        return result;
    }
}
