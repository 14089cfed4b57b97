/*
 * Computes one check digit on demand. Digits are weighted 2,1,2,… from the left, two-digit
 * products are reduced to their digit sum, and the total is rounded up to the next multiple of
 * ten. Null or blank text yields null.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Ints;
import com.aspose.barcode.internal.ms.System.Strings;

class Mod10Checksum implements EncodeResult {
    private final String text;

    public Mod10Checksum(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        if (text == null || "".equals(Strings.trim(text)))
            return null;

        return computeWeightedMod10(text);
    }

    private String computeWeightedMod10(String code) {
        int tempSum;
        int checkDigit = 0;
        int[] multipliers = new int[code.length()];
        String resultmod10 = "";
        // The weights are anchored at the leftmost digit, so the same digits get different weights
        // when the length changes.
        for (int i = 0; i < multipliers.length; i++)
            multipliers[i] = (i % 2 == 0) ? 2 : 1;

        int sum = 0;
        for (int i = 0; i < code.length(); i++) {
            tempSum = Ints.parse(Chars.toString(code
                    .charAt(i)))
                    * multipliers[i];
            // A product of 10 or more adds its digits, for example 7 in a weight-2 slot gives 14,
            // which adds 1+4=5.
            if (tempSum >= 10) {
                resultmod10 = Ints.toString(tempSum);
                for (int j = 0; j < resultmod10.length(); j++)
                    sum += resultmod10.charAt(j) - '0';
            } else {
                sum += tempSum;
            }
        }
        // Calculate check digit
        checkDigit = sum % 10;
        // For example, "123" gives 2+2+6=10, so the check digit is 0; a sum of 23 would give 7.
        if (checkDigit == 0) {
            resultmod10 = "0";
        } else {
            resultmod10 = Ints.toString((10 - checkDigit));
        }
        return resultmod10;
    }
}
