/*
 * Computes a modulo-10 check digit for a digit string: weights 3 and 1 alternate starting with 3
 * on the rightmost character, and the digit is (10 − sum mod 10) mod 10, returned as text; null or
 * blank input gives null.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.ConvertHelper;
import com.aspose.barcode.internal.ms.System.Strings;

class EanCheckDigit implements DecodeResult {
    private final String data;

    public EanCheckDigit(String data) {
        this.data = data;
    }

    @Override
    public String getValue() {
        if (data == null || "".equals(Strings.trim(data))) return null;
        return computeCheckDigit(data);
    }

    private String computeCheckDigit(String data) {
        int[] weights = new int[data.length()];
        // Filled right to left so the last character always gets 3; for "12" the weights are
        // [1,3], the sum is 1 + 6 = 7 and the digit is "3".
        for (int i = weights.length - 1; i >= 0; i--) {
            if (i == weights.length - 1) {
                weights[i] = 3;
            } else {
                weights[i] = weights[i + 1] == 3 ? 1 : 3;
            }
        }
        int sum = 0;
        for (int j = 0; j < data.length(); j++) {
            sum += ConvertHelper.toInt(CharHelper.getNumericValue(data.charAt(j))) * weights[j];
        }
        sum = sum % 10;
        return sum == 0 ? "0" : ConvertHelper.toText(10 - sum);
    }
}
