/*
 * Produces two mod 107 check values and returns them as decimal text joined by ';'. The second sum
 * runs over the data followed by one char whose code is the first value.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Ints;
import com.aspose.barcode.internal.ms.System.Strings;

class WeightedMod107Checksum implements EncodeResult {
    private final String data;

    public WeightedMod107Checksum(String data) {
        this.data = data;
    }

    @Override
    public String getText() {
        if ((this.data == null) || "".equals(Strings.trim(this.data))) {
            return null;
        }
        String checkChar1 = computeCheckChar(this.data, true);
        // Example: "A" gives 65 * 2 = 130, remainder 23. Then "A" plus char 23 gives 65 + 23 * 2 =
        // 111, remainder 4, so the result is "23;4".
        String checkChar2 = computeCheckChar(Strings.concat(new Object[] { this.data, (char) Ints.parse(
                checkChar1) }), false);
        return Strings.concat(new String[] { checkChar1, ";", checkChar2 });
    }

    private String computeCheckChar(String data, boolean isFirst) {
        int offset = isFirst ? 2 : 1;
        int[] weightingFactors = new int[data.length()];
        for (int k = 0; k < weightingFactors.length; k++) {
            // The first pass weights from 2 upward and the second from 1.
            weightingFactors[k] = offset + k;
        }
        int total = 0;
        for (int j = 0; j < weightingFactors.length; j++) {
            total += data.charAt(j) * weightingFactors[j];
        }
        return Ints.toString(total % 107);
    }
}
