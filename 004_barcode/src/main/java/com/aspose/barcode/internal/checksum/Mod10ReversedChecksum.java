/*
 * Computes a mod-10 check digit by reversing the digit string. It sums the digits at even and odd
 * positions of the reversed text separately and weights the first sum by 3.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.Int32Helper;

public class Mod10ReversedChecksum implements ChecksumCalculator {
    public final String data;

    public Mod10ReversedChecksum(String data) {
        this.data = data;
    }

    private String computeCheckDigit(String data_digits) {
        int ac = 0;
        int dc = 0;
        char[] ca = StringHelper.toCharArray(data_digits);
        // Swapping the two ends in place reverses the array; for an odd length the middle
        // character stays where it is.
        for (int i = 0; i < ca.length / 2; i++) {
            char t = ca[i];
            ca[i] = ca[ca.length - i - 1];
            ca[ca.length - i - 1] = t;
        }
        String data_reversed = "";
        for (char x : ca) {
            data_reversed += x;
        }

        // After reversal, index 0 holds the original rightmost digit. So ac collects that digit
        // and every second digit moving left.
        for (int i = 0; i < data_reversed.length(); i++) {
            if (i % 2 == 0) {
                ac += Int32Helper.parse(CharHelper.toStringChar(data_reversed.charAt(i)));
            } else {
                dc += Int32Helper.parse(CharHelper.toStringChar(data_reversed.charAt(i)));
            }
        }

        // Example: "123" reverses to "321", ac = 3 + 1 = 4 and dc = 2, so 4*3 + 2 = 14 and the
        // digit is 6. The outer modulo turns a 10 into 0.
        return  Int32Helper.toText((10 - (((ac * 3) + dc) % 10)) % 10);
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
