/*
 * Computes a modulo-11 check digit over the first eight digits with fixed weights; getText returns
 * null for null or blank input.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.IntHelper;
import com.aspose.barcode.internal.core.StringHelper;

class Mod11CheckDigit implements EncodeResult {

    private final String value;

    public Mod11CheckDigit(String value) {
        this.value = value;
    }

    @Override
    public String getText() {
        if (value == null || "".equals(StringHelper.trim(value)))
            return null;
        return computeDigit(value);
    }

    private String computeDigit(String val) {
        String temp = val;

        int[] multipliers = {8, 6, 4, 2, 3, 5, 9, 7};

        int sum = 0;
        // The value needs at least eight characters; any beyond the eighth are ignored.
        for (int i = 0; i < multipliers.length; i++) {
            sum += (temp.charAt(i) - '0') * multipliers[i];
        }

        int rem = sum - (sum / 11) * 11;
        int rem2 = 11 - rem;

        // Remainder 1 gives 10, emitted as "0"; remainder 0 gives 11, emitted as "5".
        if (rem2 == 10)
            rem2 = 0;
        if (rem2 == 11)
            rem2 = 5;

        return IntHelper.toString(rem2);
    }
}
