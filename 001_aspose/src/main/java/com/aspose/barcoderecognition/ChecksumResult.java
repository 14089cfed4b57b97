/*
 * Computes a modulo 10 check digit for a string of decimal digits, recomputed each time getValue
 * is called.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.ArrayHelper;
import com.aspose.barcode.internal.ms.System.IntConvert;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * getValue gives null for null or blank text.
 */
class ChecksumResult implements DecodeResult {
    private final String text;

    public ChecksumResult(String text) {
        this.text = text;
    }

    @Override
    public String getValue() {
        String checksum;
        // Whitespace-only text counts as blank, but non-blank text is passed on untrimmed.
        if (this.text == null || "".equals(StringHelper.trim(this.text))) {
            checksum = null;
        } else {
            checksum = computeCheckDigit(this.text);
        }
        return checksum;
    }

    // modulo 10 check digit: digits at odd positions from the right are read as one number and doubled
    private String computeCheckDigit(String value) {
        char[] chars = StringHelper.toCharArray(value);
        ArrayHelper.reverse(ArrayHelper.wrap(chars));
        String reversed = StringHelper.fromChars(chars);
        // For "1234" the reversed text is "4321", so oddDigits is "42" (kept in reversed order)
        // and evenDigits is "31". 42 doubled is 84, whose digits sum to 12; adding 3+1 gives 16,
        // and the result is 10-6 = "4".
        String oddDigits = "";
        String evenDigits = "";
        for (int i = 0; i < reversed.length(); i++) {
            if (i % 2 == 0) {
                oddDigits = StringHelper.concat(oddDigits, reversed.charAt(i));
            } else {
                evenDigits = StringHelper.concat(evenDigits, reversed.charAt(i));
            }
        }
        int doubled = IntConvert.parse(oddDigits) * 2;
        String doubledText = IntConvert.format(doubled);
        int doubledSum = 0;
        for (int i = 0; i < doubledText.length(); i++) {
            doubledSum += doubledText.charAt(i) - '0';
        }
        int evenSum = 0;
        for (int i = 0; i < evenDigits.length(); i++) {
            evenSum += evenDigits.charAt(i) - '0';
        }
        int total = evenSum + doubledSum;
        // A total that is already a multiple of 10 yields "0" rather than "10".
        return total % 10 == 0 ? "0" : IntConvert.format(10 - (total % 10));
    }
}
