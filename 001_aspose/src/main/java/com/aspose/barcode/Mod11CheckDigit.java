/*
 * Computes a check value by weighting each digit with its position plus 2 (first digit ×2),
 * summing, and taking the sum mod 11; null or blank input gives null.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.CharUtil;
import com.aspose.barcode.internal.ms.System.IntUtil;
import com.aspose.barcode.internal.ms.System.StringUtil;

class Mod11CheckDigit implements CheckDigitCalculator {
    private final String data;

    public Mod11CheckDigit(String str) {
        this.data = str;
    }

    public String calculateCheckDigit() {
        if (this.data != null && !"".equals(StringUtil.trim(this.data))) {
            return computeMod11(this.data);
        }
        return null;
    }

    private String computeMod11(String str) {
        int sum = 0;
        for (int i = 0; i < str.length(); i++) {
            sum += IntUtil.parse(CharUtil.toString(str.charAt(i))) * ( i + 2);
        }
        // The result can be "10", two characters; e.g. "123" gives 2 + 6 + 12 = 20, and 20 mod 11
        // gives "9".
        return IntUtil.toString(sum % 11);
    }
}
