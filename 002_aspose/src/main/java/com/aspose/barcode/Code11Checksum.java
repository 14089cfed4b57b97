/*
 * Computes one or two Code 11 check characters with weighted mod 11 sums. getText computes the
 * first over the data and, when the data has 10 or more characters, a second over the data plus
 * the first.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Ints;
import com.aspose.barcode.internal.ms.System.Strings;

class Code11Checksum implements EncodeResult {
    private final String data;

    public Code11Checksum(String data) {
        this.data = data;
    }

    @Override
    public String getText() {
        if ((this.data == null) || "".equals(Strings.trim(this.data)))
            return null;
        String checksum = computeCheckDigit(this.data, true);
        if (this.data.length() >= 10) {
            String checksum2 = computeCheckDigit(Strings.concat(new String[]{this.data, checksum}), false);
            checksum = Strings.concat(new String[]{checksum, checksum2});
        }
        return checksum;
    }

    private String computeCheckDigit(String data, boolean isFirst) {
        int offset = isFirst ? 10 : 9;
        int[] weightingFactors = new int[data.length()];
        // Weights run from the right: the last character gets 1 and the one before it 2, wrapping
        // back to 1 after offset (10 for the first check, 9 for the second).
        for (int k = weightingFactors.length - 1; k >= 0; k--) {
            int pos = weightingFactors.length - k;
            if (pos == 0)
                pos = offset;
            while (pos > offset)
                pos -= offset;
            weightingFactors[k] = pos;
        }
        int total = 0;
        for (int j = 0; j < weightingFactors.length; j++) {
            char ch = data.charAt(j);
            // Example: "123" is weighted 3, 2, 1, giving 1*3 + 2*2 + 3*1 = 10, so the check
            // character is "-".
            int value = ch == '-' ? 10 : Ints.parse(Chars.toString(ch));
            total += value * weightingFactors[j];
        }
        // A remainder of 10 is written as "-". Both check characters use mod 11.
        int mod = total % 11;
        return mod == 10 ? "-" : Ints.toString(mod);
    }
}
