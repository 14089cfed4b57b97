/*
 * Computes a single check character as a weighted sum of character codes modulo 103; null or blank
 * text gives null.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.StringFormatter;

class Code128Checksum implements CheckDigitCalculator {
    private final String text;

    public Code128Checksum(String text) {
        this.text = text;
    }

    @Override
    public String calculate() {
        if (text != null && !"".equals(StringFormatter.trim(text))) {
            return computeChecksum(text);
        }
        return null;
    }

    private String computeChecksum(String s) {
        int[] weights = new int[s.length()];
        for (int i = 0; i < weights.length; i++) {
            // The first two characters both weigh 1, then 2, 3 and so on: for "AB", 65*1 + 66*1 =
            // 131, and 131 % 103 = 28.
            weights[i] = (i == 0 ? i + 1 : i);
        }

        int sum = 0;
        for (int i = 0; i < weights.length; i++) {
            sum += s.charAt(i) * weights[i];
        }

        char checkDigit = (char) (sum % 103);
        // The result is the character whose code is the remainder, not its decimal digits.
        return CharHelper.toString(checkDigit);
    }

}
