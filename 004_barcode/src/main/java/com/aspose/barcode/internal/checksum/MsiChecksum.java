/*
 * Computes an MSI mod 10 check digit from digit text and returns it as a single decimal character.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

public class MsiChecksum implements ChecksumCalculator  {
    public final String text;

    public MsiChecksum(String barCodeText) {
        text = barCodeText;
    }

    private String computeCheckDigit(String strCurrent) {
        char[] strTemp = StringHelper.toCharArray(strCurrent);

        // Reverses the digits so that the even indexes, starting with the rightmost digit, are the
        // ones that get doubled.
        ArrayBase.reverse(ArrayBase.wrapArray(strTemp));

        strCurrent = StringHelper.fromChars(strTemp);
        int p1 = 0;
        int p2 = 0;
        for (int i = 0; i < strCurrent.length(); i++) {
            if ((i % 2) == 0) {
                int tmp = strCurrent.charAt(i) - 48;
                tmp *= 2;
                if (tmp >= 10) {
                    tmp -= 9;
                }
                p1 += tmp;
                continue;
            }
            p2 += (strCurrent.charAt(i) - 48);
        }
        p1 += p2;
        p1 %= 10;
        // The result is 10 minus the remainder, with a remainder of 0 giving "0" instead of "10".
        // For example, "1234" reverses to "4321", giving 8 + 3 + 4 + 1 = 16; 16 % 10 = 6, so the
        // check digit is 4.
        if (p1 == 0) {
            return "0";
        }
        return Int32Helper.toText(10 - p1);
    }

    @Override
    public String calculate() {
        if ((text == null) || ("".equals(StringHelper.trim(text)))) {
            return null;
        }
        return computeCheckDigit(text);
    }
}
