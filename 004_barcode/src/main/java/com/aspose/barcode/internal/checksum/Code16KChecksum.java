/*
 * Computes two Code 16K check values from character codes mod 107 and returns them as decimal text
 * joined by ';'. The second value is computed over the text plus the first value appended as a
 * char, so it depends on the first.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

public class Code16KChecksum implements ChecksumCalculator {

    public final String text;

    public Code16KChecksum(String code) {
        text = code;
    }

    private String computeCheckChar(String strCurrent, boolean firstWeightIsTwo) {
        // The first pass weights characters 2,3,4,... and the second pass 1,2,3,.... For example,
        // "A" gives 65*2 = 130 % 107 = 23. The second pass over "A" plus char 23 gives 65 + 46 =
        // 111 % 107 = 4, so the result is "23;4".
        int startWeight = (firstWeightIsTwo) ? 2 : 1;
        int len = strCurrent.length();
        int[] wcodes = new int[len];
        for (int i = 0; i < len; i++) {
            wcodes[i] = startWeight + i;
        }
        int sum = 0;
        for (int i = 0; i < len; i++) {
            sum += strCurrent.charAt(i) * wcodes[i];
        }
        int intCheckDigitValue = sum % 107;
        return Int32Helper.toText(intCheckDigitValue);
    }

    @Override
    public String calculate() {
        if ((text == null) || ("".equals(StringHelper.trim(text)))) {
            return null;
        }
        String firstSymbol = computeCheckChar(text, true);
        String secondSymbol = computeCheckChar(StringHelper.concat8(new Object[]{text, Character.valueOf((char) Int32Helper.parse(firstSymbol))}), false);
        return StringHelper.concat6(new String[]{firstSymbol, ";", secondSymbol});
    }
}
