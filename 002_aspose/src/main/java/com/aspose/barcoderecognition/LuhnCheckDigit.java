/*
 * Computes a Luhn-style check digit from a string of decimal digits and returns null for null or
 * blank input.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.ArrayOps;
import com.aspose.barcode.internal.ms.System.Integers;
import com.aspose.barcode.internal.ms.System.Strings;

class LuhnCheckDigit implements DecodeResult {
    private final String input;

    public LuhnCheckDigit(String input) {
        this.input = input;
    }

    @Override
    public String getValue() {
        return this.input == null || "".equals(Strings.trim(input))
                ? null : computeCheckDigit(this.input);
    }

    /**
     * Input must be digits only, because the odd-position digits are parsed with BigInteger, which
     * rejects other characters.
     */
    private String computeCheckDigit(String input) {
        char[] chars = Strings.toCharArray(input);
        ArrayOps.reverse(ArrayOps.wrap(chars));
        String reverse = Strings.fromCharArray(chars);
        String oddDigits = "";
        String evenDigits = "";
        for (int i = 0; i < reverse.length(); i++) {
            if (i % 2 == 0) {
                oddDigits = Strings.concat(oddDigits, reverse.charAt(i));
            } else {
                evenDigits = Strings.concat(evenDigits, reverse.charAt(i));
            }
        }
        // digit sum of the doubled number formed by the odd-position digits
        String doubledDigits = new java.math.BigInteger(Strings.trim(oddDigits)).shiftLeft(1).toString();
        // Summing the digits of the doubled number equals summing each doubled digit's own digits,
        // because doubling carries exactly at digits 5 to 9.
        int result1 = 0;
        for (int i = 0; i < doubledDigits.length(); i++) {
            result1 += doubledDigits.charAt(i) - '0';
        }
        int result2 = 0;
        for (int i = 0; i < evenDigits.length(); i++) {
            result2 += evenDigits.charAt(i) - '0';
        }
        int result = result2 + result1;
        // Example: 7992739871 reversed gives odd digits 18329 and even digits 79797; 36658 sums to
        // 28, plus 39 is 67, so the result is 10 - 7 = 3.
        return result % 10 == 0 ? "0" : Integers.format(10 - result % 10);
    }
}
