/*
 * Computes a check digit with weights 2, 1, 2, 1 from the leftmost digit, summing the digits of
 * each product, and returns what brings the total to a multiple of ten.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.IntHelper;
import com.aspose.barcode.internal.ms.System.StringFormatter;

class WeightedCheckDigit implements EncodeResult {

    private final String text;

    public WeightedCheckDigit(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        // Null, empty or all-blank input gives null instead of a digit.
        if (text == null || "".equals(StringFormatter.trim(text))) {
            return null;
        }
        return calculate(text);
    }

    private String calculate(String code) {
        int[] weights = new int[code.length()];
        for (int i = 0; i < weights.length; i++) {
            if (i % 2 == 0)
            {
                weights[i] = 2;
            } else {
                weights[i] = 1;
            }
        }

        int checkDigit = 0;
        for (int i = 0; i < code.length(); i++) {
            int temp = IntHelper.parse(CharHelper.toText(code.charAt(i))) * weights[i];
            // Products of ten or more add their digit sum: 7×2=14 adds 5.
            if (temp >= 10) {
                String str = IntHelper.format(temp);
                for (int j = 0; j < str.length(); j++) {
                    checkDigit += str.charAt(j) - '0';
                }
            } else {
                checkDigit += temp;
            }
        }
        // "79" sums 5+9=14, giving 6; a total ending in 0 gives "0", never "10".
        int temp = checkDigit % 10;
        if (temp == 0) {
            return "0";
        } else {
            return IntHelper.format((10 - temp));
        }
    }

}
