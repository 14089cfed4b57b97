/*
 * Computes the Code 39 check character for a text. getText returns null for null text or text that
 * trims to empty, and otherwise returns the result of computeChecksum.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.StringExtensions;

class Code39CheckDigit implements EncodeResult {
    private final String text;

    public Code39CheckDigit(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        if (text == null || "".equals(StringExtensions.trim(text))) {
            return null;
        }
        return computeChecksum(text);
    }

    // modulo 43 sum of the character positions in the Code 39 alphabet
    private String computeChecksum(String text) {
        String s = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
        int sum = 0;
        for (int i = 0; i < text.length(); i++) {
            char t = text.charAt(i);
            // For "AB", A is at 10 and B is at 11, so sum is 21 and the character returned is the
            // one at position 21, "L".
            sum += StringExtensions.indexOf(s, t);
        }
        return StringExtensions.substring(s, sum % 43, 1);
    }
}
