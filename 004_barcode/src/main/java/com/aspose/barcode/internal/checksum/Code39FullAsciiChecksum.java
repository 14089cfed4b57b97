/*
 * Computes a mod 43 check character for Code 39 full ASCII text. Lowercase letters are first
 * rewritten as '+' followed by the uppercase letter. Digits, uppercase letters and the seven
 * symbols are then summed by their value, and the remainder is mapped back to a symbol.
 */
package com.aspose.barcode.internal.checksum;

public class Code39FullAsciiChecksum implements ChecksumCalculator {

    public final String text;

    public Code39FullAsciiChecksum(String barCodeText) {
        text = barCodeText;
    }

    private String computeCheckChar(String currentLine) {
        for (int i = 0; i < currentLine.length(); i++) {
            char ch = currentLine.charAt(i);
            if (Character.isLowerCase(ch)) {
                // replace rewrites every copy of that letter at once and lengthens the string, and
                // the loop then walks the longer text. The inserted '+' and uppercase letter are
                // not lowercase, so they are not rewritten again.
                currentLine = currentLine.replace(new String(new char[]{ch}), (new StringBuilder()).append("+")
                        .append((new String(new char[]{ch})).toUpperCase()).toString());
            }
        }

        int sum = 0;
        for (int i = 0; i < currentLine.length(); i++) {
            char ch = currentLine.charAt(i);
            if ("0123456789".indexOf(ch) > -1) {
                sum += "0123456789".indexOf(ch);
            } else if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(ch) > -1) {
                // ch - 55 maps 'A' (65) to 10, so letters follow the digit values 0 to 9.
                sum += ch - 55;
            } else if ("abcdefghijklmnopqrstuvwxyz".indexOf(ch) > -1) {
                sum += ch - 87;
            } else if ("-. $/+%".indexOf(ch) > -1) {
                // The symbols take the values 36 to 42 in table order. A character found in no
                // table adds nothing.
                sum += "-. $/+%".indexOf(ch) + 36;
            }
        }
        int remainder = sum % 43;
        // For example, "a" becomes "+A", which sums 41 + 10 = 51; 51 % 43 = 8 returns '8'.
        if (remainder < 10) {
            return String.valueOf((char) (remainder + 48));
        } else if (remainder < 36) {
            return String.valueOf((char) (remainder + 55));
        } else {
            return String.valueOf("-. $/+%".charAt(remainder - 36));
        }
    }

    @Override
    public String calculate() {
        if ((text == null) || (text.trim().isEmpty())) {
            return null;
        }
        return computeCheckChar(text);
    }
}
