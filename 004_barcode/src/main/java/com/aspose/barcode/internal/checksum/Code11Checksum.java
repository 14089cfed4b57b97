package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;

public class Code11Checksum implements ChecksumCalculator {

    public final String text;

    public Code11Checksum(String barCodeText) {
        text = barCodeText;
    }

    @Override
    public String calculate() {
        if ((text == null) || ("".equals(StringHelper.trim(text)))) {
            return null;
        }
        String firstSymbol = computeCheckDigit(text, true);
        // Texts shorter than 10 characters get one check digit. Longer ones get a second digit
        // computed over the text plus the first digit.
        if (text.length() < 10) {
            return firstSymbol;
        }
        String secondSymbol = computeCheckDigit(StringHelper.concat6(new String[]{text, firstSymbol}), false);
        return StringHelper.concat6(new String[]{firstSymbol, secondSymbol});
    }

    /**
     * For the first digit, weights cycle 1..10 from the right and the sum is taken mod 11. For the
     * second, weights cycle 1..9 and the sum is also taken mod 11. For example, with limit 10 the 11th
     * character from the right gets weight 1 again.
     */
    public final String computeCheckDigit(String barcodeText, boolean isFirstDigit) {
        int smallWeightLimit = 9;
        int largeWeightLimit = 10;
        int accum;
        if (isFirstDigit) {
            accum = largeWeightLimit;
        } else {
            accum = smallWeightLimit;
        }

        int codeArrayLength = barcodeText.length();
        int[] wcodes = new int[codeArrayLength];

        // weights count from the right end, wrapping around at the limit
        for (int i = codeArrayLength - 1; i >= 0; i--) {
            int wcode = codeArrayLength - i;
            if (wcode == 0) {
                wcode = accum;
            }
            while (wcode > accum) {
                wcode -= accum;
            }
            wcodes[i] = wcode;
        }

        int sum = 0;
        for (int i = 0; i < codeArrayLength; i++) {
            char c = barcodeText.charAt(i);
            int intCharValue;
            // '-' char is 10 symbol for Code 11
            if (c == '-') {
                intCharValue = largeWeightLimit;
            } else {
                // Digits from '0' to '9' chars
                intCharValue = Int32Helper.parse(CharHelper.toStringChar(c));
            }

            sum += intCharValue * wcodes[i];
        }

        int code11Modulo = 11;

        int checkDigitValue = sum % code11Modulo;

        // A value of 10 is written as '-', matching how '-' is read as 10 above.
        return (checkDigitValue == largeWeightLimit) ? "-" : Int32Helper.toText(checkDigitValue);
    }
}
