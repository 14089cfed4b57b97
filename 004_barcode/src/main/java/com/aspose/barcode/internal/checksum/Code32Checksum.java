/*
 * Computes one Code 32 check digit from digit text and returns it as a single decimal character.
 * It is the plain sum mod 10, not ten minus it.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

public class Code32Checksum implements ChecksumCalculator {

    public final String text;

    public Code32Checksum(String barCodeText) {
        text = barCodeText;
    }

    private String computeCheckDigit(String barCodeText) {
        int accu = 0;
        int accu2 = 0;

        char[] temp = StringHelper.toCharArray(barCodeText);

        // Reverses the characters in place so that index 0 holds the rightmost digit.
        for (int j = 0; j < temp.length / 2; j++) {
            char t = temp[j];
            temp[j] = temp[temp.length - j - 1];
            temp[temp.length - j - 1] = t;
        }

        for (int i = 0; i < temp.length; i++) {
            // After the reversal, odd indexes are added as they are. Even indexes, starting at the
            // rightmost digit, are doubled and reduced by 9 when the result is over 9. For
            // example, "12" reverses to "21", giving 2*2 + 1 = 5. Non-digit characters are not
            // rejected.
            if (!((i % 2) == 0)) {
                accu2 += (temp[i] - '0');
            } else {
                int last = (temp[i] - '0') * 2;
                accu += (last > 9) ? last - 9 : last;
            }
        }
        int accuFin = accu + accu2;

        return Int32Helper.toText(accuFin % 10);
    }

    @Override
    public String calculate() {
        if ((text == null) || ("".equals(StringHelper.trim(text)))) {
            return null;
        }
        return computeCheckDigit(text);
    }
}
