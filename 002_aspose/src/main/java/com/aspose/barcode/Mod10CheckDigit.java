/*
 * Computes a weighted modulo-10 check digit for a digit string; getText returns null for null or
 * blank input.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.IntHelper;
import com.aspose.barcode.internal.core.StringHelper;

class Mod10CheckDigit implements EncodeResult {

    private final String value;

    public Mod10CheckDigit(String value) {
        this.value = value;
    }

    @Override
    public String getText() {
        if (value == null || "".equals(StringHelper.trim(value)))
            return null;
        return computeDigit(value);
    }

    private String computeDigit(String val) {
        int[] mults = new int[val.length()];

        // Weights alternate 3 and 1 starting from the rightmost digit, e.g. 1, 3, 1, 3 for four
        // digits.
        for (int i = mults.length - 1; i >= 0; i--) {
            if (i == mults.length - 1) {
                mults[i] = 3;
            } else {
                mults[i] = (mults[i + 1] == 3) ? 1 : 3;
            }
        }

        int sum = 0;
        for (int i = 0; i < val.length(); i++) {
            sum += IntHelper.parse(CharHelper.toString(val.charAt(i))) * mults[i];
        }

        // Example "12": 1*1 + 2*3 = 7, giving "3"; a sum ending in 0 gives "0".
        int checkDigit = sum % 10;
        return (checkDigit == 0) ? "0" : IntHelper.toString(10 - checkDigit);
    }
}
