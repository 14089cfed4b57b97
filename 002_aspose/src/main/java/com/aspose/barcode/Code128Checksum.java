/*
 * Computes a Code 128 check character from the data's char codes using a weighted mod 103 sum.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Strings;

class Code128Checksum implements EncodeResult {
    private final String data;

    public Code128Checksum(String data) {
        this.data = data;
    }

    @Override
    public String getText() {
        if ((this.data == null) || "".equals(Strings.trim(this.data)))
            return null;
        return computeCheckChar(this.data);
    }

    private String computeCheckChar(String data) {
        int[] weightingFactors = new int[data.length()];
        for (int k = 0; k < weightingFactors.length; k++) {
            // Weights are 1, 1, 2, 3 and so on, so the first and second characters both weigh 1.
            weightingFactors[k] = k == 0 ? k + 1 : k;
        }
        int total = 0;
        for (int j = 0; j < weightingFactors.length; j++) {
            total += data.charAt(j) * weightingFactors[j];
        }
        // The result is the char whose code is the remainder, 0 to 102, not a digit: "AB" gives 65
        // + 66 = 131, remainder 28.
        char checksum = (char) (total % 103);
        return Chars.toString(checksum);
    }
}
