/*
 * Computes a Luhn-style mod-10 check digit over a digit string. It doubles the digits at even
 * positions counted from the left and adds the digits of any two-digit product.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.Int32Helper;

public class LuhnChecksum implements ChecksumCalculator {
    public final String data;

    public LuhnChecksum(String data) {
        this.data = data;
    }

    private String computeCheckDigit(String data_digits) {
        int _length = data_digits.length();
        int[] data_weights = new int[_length];

        for (int i = 0; i < data_weights.length; i++) {
            // Doubling starts at index 0, the leftmost digit, whatever the length of the string.
            data_weights[i] = (i % 2 == 0) ? 2 : 1;
        }

        int _result = 0;
        for (int i = 0; i < data_digits.length(); i++) {
            int product = (Int32Helper.parse(CharHelper.toStringChar(data_digits.charAt(i)))) * data_weights[i];
            // Doubling a digit from 5 to 9 gives 10 to 18, whose two digits are added. For
            // example, 9 doubles to 18 and contributes 1 + 8 = 9.
            if (product >= 10) {
                for (char x : StringHelper.toCharArray(Int32Helper.toText(product))) {
                    _result += (x - '0');
                }
            } else {
                _result += product;
            }
        }

        // Example: "12" sums 2 + 2 = 4 and yields 6, while "9" sums 9 and yields 1. A zero
        // remainder gives "0".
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
