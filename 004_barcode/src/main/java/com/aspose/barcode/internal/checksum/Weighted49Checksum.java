/*
 * Computes a mod-10 check digit over a digit string, weighting the digits 4 and 9 alternately
 * starting from the leftmost digit.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.Int32Helper;

public class Weighted49Checksum implements ChecksumCalculator {
    public final String data;

    public Weighted49Checksum(String data) {this.data = data;}

    private String computeCheckDigit(String data_digits) {
        int[] data_weights = new int[data_digits.length()];
        for (int i = 0; i < data_weights.length; i++) {
            // The leftmost digit always gets weight 4, whatever the length.
            data_weights[i] = (i % 2 == 0) ? 4 : 9;
        }

        int _result = 0;
        for (int i = 0; i < data_digits.length(); i++) {
            _result += (Int32Helper.parse(CharHelper.toStringChar(data_digits.charAt(i)))) * data_weights[i];
        }

        // Example: "12" sums 1*4 + 2*9 = 22, remainder 2, check digit 8. A zero remainder gives
        // "0".
        return (_result %= 10) == 0 ? "0" : Int32Helper.toText(10 - _result);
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
