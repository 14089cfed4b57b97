/*
 * Computes two weighted mod-107 check values and returns them as decimal numbers joined by ';'.
 * Null or blank text gives null.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.IntHelper;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import net.sf.retrotranslator.runtime.java.lang._Character;

class WeightedMod107Checksum implements CheckDigitCalculator {

    private final String text;

    public WeightedMod107Checksum(String text) {
        this.text = text;
    }

    @Override
    public String calculate() {
        if (text != null && !"".equals(StringFormatter.trim(text)))
        {
            String checkDigit1 = computeChecksum(text, true);
            // The second value covers the text plus one character whose code is the first value.
            // E.g. "A" gives 65*2 % 107 = 23, then 65*1 + 23*2 = 111 and 111 % 107 = 4, so the
            // result is "23;4".
            String checkDigit2 = computeChecksum(StringFormatter.concatObjects(new Object[]{text, _Character
					.valueOf((char) IntHelper.parse(checkDigit1))}), false);
            return StringFormatter.concat(new String[]{checkDigit1, ";", checkDigit2});
        }

        return null;
    }

    private String computeChecksum(String s, boolean isCheckDigit1) {
        int minWeight = isCheckDigit1 ? 2 : 1;

        int[] weights = new int[s.length()];
        for (int i = 0; i < weights.length; i++) {
            // Weights start at 2 for the first value and at 1 for the second, rising by one per
            // character.
            weights[i] = minWeight + i;
        }

        int sum = 0;
        for (int i = 0; i < weights.length; i++) {
            sum += s.charAt(i) * weights[i];
        }

        int checkDigitVal = sum % 107;
        return IntHelper.toString(checkDigitVal);
    }
}
