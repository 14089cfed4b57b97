/*
 * Computes the Code 39 mod 43 check character. It sums each character's index in the 43-symbol
 * table and returns the table symbol at that sum mod 43.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.core.StringHelper;

public class Code39Checksum implements ChecksumCalculator {

    public final String text;

    public Code39Checksum(String barCodeText) {
        text = barCodeText;
    }

    private String computeCheckChar(String strCurrentLine){
        int liSum = 0;
        for(int i = 0; i < strCurrentLine.length(); i++) {
            int index = StringHelper.indexOf("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%", strCurrentLine.charAt(i));
            // Any character outside the table, lowercase letters included, makes the whole result
            // null. For example, "AB" sums 10 + 11 = 21, which returns 'L'.
            if (index < 0) return null;
            liSum += index;

        }
        liSum %= 43;
        return StringHelper.substring("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%", liSum, 1);
    }

    @Override
    public String calculate() {
        if ((text == null) || ("".equals(StringHelper.trim(text)))) {
            return null;
        }
        return computeCheckChar(text);
    }
}
