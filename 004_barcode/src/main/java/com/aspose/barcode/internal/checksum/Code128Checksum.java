/*
 * Computes a Code 128 style check value from raw character codes. Each code is multiplied by a
 * position weight, the total is taken mod 103, and the result is returned as the single char with
 * that code, which is not a digit.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;

public class Code128Checksum implements ChecksumCalculator{
    public final String text;

    public Code128Checksum(String codabarText) {
        text = codabarText;
    }

    @Override
    public String calculate() {
        if ((text == null) || ("".equals(StringHelper.trim(text)))) {
            return null;
        }
        return computeCheckChar(text);
    }

    public final String computeCheckChar(String tmpLine) {
        int codeLength = tmpLine.length();
        int[] weights = new int[codeLength];
        for (int i = 0; i < codeLength; i++) {
            // Position 0 gets weight 1, the same as position 1, so the weights run 1,1,2,3,... For
            // example, "AB" gives 65 + 66 = 131, and 131 % 103 = 28.
            weights[i] = (i == 0) ? i + 1 : i;
        }
        int checksum = 0;
        for (int i = 0; i < codeLength; i++) {
            checksum += weights[i] * tmpLine.charAt(i);
        }
        checksum = checksum % 103;
        return CharHelper.toStringChar((char) checksum);
    }
}
