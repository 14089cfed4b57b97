/*
 * Produces two weighted mod-107 check values joined as "c;k". c weights each character code by 2,
 * 3, 4 and so on. k weights the text, followed by the char whose code is c, by 1, 2, 3 and so on.
 * Null or blank text gives null.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Integers;
import com.aspose.barcode.internal.ms.System.Strings;

class DoubleChecksumGenerator implements DecodeResult {
    private final String text;

    public DoubleChecksumGenerator(String text) {
        this.text = text;
    }

    @Override
    public String getValue() {
        if (text == null || "".equals(Strings.trim(text))) return null;

        String c = computeCheckChar(text, true);
        // For "A": c = 65×2 = 130 % 107 = 23, then k = 65×1 + 23×2 = 111 % 107 = 4, giving "23;4".
        String k = computeCheckChar(Strings.concat(new Object[]{text, Character.valueOf((char) Integers.parse(c))}), false);
        return Strings.concat(new String[]{c, ";", k});
    }

    private String computeCheckChar(String text, boolean isOdd) {
        int first = isOdd ? 2 : 1;

        int[] weights = new int[text.length()];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = first + i;
        }

        int sum = 0;
        for (int i = 0; i < text.length(); i++) {
            sum += text.charAt(i) * weights[i];
        }

        return Integers.toString(sum % 107);
    }
}
