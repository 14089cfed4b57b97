/*
 * Computes a mod-10 check digit over a digit string, weighting the digits 3 and 1 alternately,
 * with 3 on the rightmost digit.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.Int32Helper;

public class Gs1Checksum  implements ChecksumCalculator {
    public final String data;

    public Gs1Checksum(String data) {
        this.data = data;
    }

    private String computeCheckDigit(String data_digits) {
        int[] data_weights = new int[data_digits.length()];
        // Filling from the right keeps the rightmost weight at 3 for any length; "123" gets
        // weights 3, 1, 3.
        for (int i = data_weights.length - 1; i >= 0; i--) {
            if (i == data_weights.length - 1) {
                data_weights[i] = 3;
            } else {
                data_weights[i] = (data_weights[i + 1] == 3) ? 1 : 3;
            }
        }

        int _result = 0;
        for (int i = 0; i < data_digits.length(); i++) {
            _result += (Int32Helper.parse(CharHelper.toStringChar(data_digits.charAt(i)))) * data_weights[i];
        }

        // Example: 1*3 + 2*1 + 3*3 = 14, remainder 4, check digit 10 - 4 = 6. A zero remainder
        // gives "0", not "10".
        return (_result %= 10) == 0 ? "0" : Int32Helper.toText(10 - _result);
    }

    @Override
    public String calculate() {
        // Null or blank data returns null before any digit is parsed.
        if (data == null || "".equals(StringHelper.trim(data))) {
            return null;
        } else {
            return computeCheckDigit(data);
        }
    }
}
