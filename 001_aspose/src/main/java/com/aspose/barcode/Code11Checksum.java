/*
 * Computes the Code 11 check characters for a text. The first is a weighted mod-11 digit, and a
 * second is computed over the text plus the first when the text has at least ten characters. Null
 * or blank text gives null.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.IntHelper;
import com.aspose.barcode.internal.ms.System.StringFormatter;

class Code11Checksum implements CheckDigitCalculator {

    private final String text;

    public Code11Checksum(String text) {
        this.text = text;
    }

    @Override
    public String calculate() {
        if (text != null && !"".equals(StringFormatter.trim(text)))
        {
            String checkDigit1 = computeChecksum(text, true);
            // Texts shorter than ten characters get one check character; from ten characters on, a
            // second is appended.
            if (text.length() < 10) return checkDigit1;
            String checkDigit2 = computeChecksum(StringFormatter.concat(new String[]{text, checkDigit1}), false);
            return StringFormatter.concat(new String[]{checkDigit1, checkDigit2});
        }

        return null;
    }

    private String computeChecksum(String s, boolean isCheckDigit1) {
        int maxWeight = isCheckDigit1 ? 10 : 9;

        // Weights count up from the rightmost character, wrapping at maxWeight
        int[] weights = new int[s.length()];
        int w;
        // For "123" the weights are 3, 2, 1, giving 1*3 + 2*2 + 3*1 = 10, so the check character
        // is "-".
        for (int i = weights.length - 1; i >= 0; i--) {
            w = weights.length - i;
            if (w == 0) w = maxWeight;
            while(w > maxWeight) w -= maxWeight;
            weights[i] = w;
        }

        int sum = 0;
        char c;
        for (int i = 0; i < weights.length; i++) {
            c = s.charAt(i);
            // A '-' counts as 10, which covers a '-' first check character fed into the second
            // pass; every other character must parse as a digit.
            sum += (c == '-' ? 10 : IntHelper.parse(CharHelper.toString(c))) * weights[i];
        }

        int checkDigitVal = sum % 11;
        // A remainder of 10 is written as "-".
        return checkDigitVal == 10 ? "-" : IntHelper.toString(checkDigitVal);
    }
}
