/*
 * Computes the mod-43 check character for a text by summing character values and mapping the
 * remainder back to a digit, letter or symbol. Null or blank text gives null.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.StringFormatter;

class Code39Checksum implements CheckDigitCalculator {

    private final String text;

    public Code39Checksum(String text) {
        this.text = text;
    }

    @Override
    public String calculate() {
        if (text != null && !"".equals(StringFormatter.trim(text))) {
            return computeChecksum(text);
        }
        return null;
    }

    private String computeChecksum(String s) {
        String digits = "0123456789";
        String uppercaseCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String lowercaseCharacters = "abcdefghijklmnopqrstuvwxyz";
        // A symbol's position in this string plus 36 gives its value, e.g. '$' is 39 and '%' is
        // 42.
        String symbols = "-. $/+%";
        int sum = 0;

        for(int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            // Values: digits 0-9, letters 10-35, symbols 36-42 in the order of the symbols string.
            // Characters in none of these sets add nothing.
            if (StringFormatter.indexOfString(digits, CharHelper.toString(c), (short)4) > -1) {
                sum += StringFormatter.indexOfChar(digits, c);
            } else if (StringFormatter.indexOfString(uppercaseCharacters, CharHelper.toString(c), (short)4) > -1) {
                sum += c - 65 + digits.length();
            } else if (StringFormatter.indexOfString(lowercaseCharacters, CharHelper.toString(c), (short)4) > -1) {
                // Lowercase letters are shifted to uppercase first, so 'a' counts 10, like 'A'.
                sum += c - 32 - 65 + digits.length();
            } else if (StringFormatter.indexOfString(symbols, CharHelper.toString(c), (short)4) > -1) {
                sum += StringFormatter.indexOfChar(symbols, c) + 36;
            }
        }

        // E.g. "a1" sums 10 + 1 = 11, giving 'B'; the check character is always a digit, an
        // uppercase letter or a symbol.
        sum %= 43;
        if (sum < 10) {
            return CharHelper.toString((char)(48 + sum));
        } else {
            // Maps 0-42 back to a character, e.g. "AB" gives 10 + 11 = 21, which is 'L'. Values
            // 36-42 map to the symbols in order.
            return sum < 36 ? CharHelper.toString((char)(65 + sum - 10)) : CharHelper.toString(symbols.charAt(sum - 36));
        }
    }
}
