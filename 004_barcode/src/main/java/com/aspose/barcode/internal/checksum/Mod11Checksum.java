/*
 * Computes a mod-11 check value over a digit string using ascending weights. The weights start at
 * 1, or at 2 when exactly six digits are given.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.Int32Helper;

public class Mod11Checksum implements ChecksumCalculator {
    public final String data;

    public Mod11Checksum(String data) {
        this.data = data;
    }

    private String computeCheckDigit(String data_digits) {

        int data_weights_offset = 1;

        if (6 == data_digits.length()) {
            data_weights_offset = 2;
        }

       int _result = 0;
        for (int i = 0; i < data_digits.length(); i++) {
            // Example: "123456" uses weights 2 to 7, which sums to 112, and 112 % 11 = 2.
            _result += (Int32Helper.parse(CharHelper.toStringChar(data_digits.charAt(i)))) * (i + data_weights_offset);
        }

        // The remainder, from 0 to 10, is returned as text, so 10 yields the two-character string
        // "10".
        return Int32Helper.toText(_result % 11);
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
