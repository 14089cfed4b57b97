/*
 * Computes a mod-11 check digit over the first eight digits using fixed weights. The results 10
 * and 11 are folded into single digits.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.Int32Helper;

public class Mod11WeightedChecksum implements ChecksumCalculator {
    public final String data;

    public Mod11WeightedChecksum(String data) {
        this.data = data;
    }

    private String computeCheckDigit(String data_digits) {
        int[] data_weights = new int[] { 8, 6, 4, 2, 3, 5, 9, 7 };

        int _result = 0;
        // Exactly eight characters are read: shorter data throws from charAt, and any characters
        // after the eighth are ignored.
        for (int i = 0; i < 8; i++) {
            _result += (data_digits.charAt(i) - '0') * data_weights[i];
        }

        // The subtraction computes the remainder by 11. Example: "12345678" sums to 204, remainder
        // 6, which gives 5. A remainder of 0 gives 11, mapped to 5, and a remainder of 1 gives 10,
        // mapped to 0.
        _result = 11 - (_result - (_result / 11 * 11));
        if (_result == 10) {
            _result = 0;
        }

        if (_result == 11) {
            _result = 5;
        }

        return Int32Helper.toText(_result);
    }

    @Override
    public String calculate() {
        if (data == null || "".equals(StringHelper.trim(data))) {
            return null;
        } else {
            return computeCheckDigit(data);
        }
    }
}
