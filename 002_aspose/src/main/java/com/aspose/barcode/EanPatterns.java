/*
 * EAN module tables and string helpers. Digit patterns are '0'/'1' strings indexed by digit value,
 * alongside guard strings, a char filter, a pad-to-length normaliser, a wide/narrow converter and
 * the supplement encoder. Callers concatenate the returned strings; nothing here draws.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuffer;

class EanPatterns {
    static String digits = "0123456789";
    static String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    static String startGuard = "101";
    static String addonGuard = "01";
    static String middleGuard = "01010";
    /**
     * Each digit code is seven modules. rightCodes is the bitwise inverse of leftOddCodes, and
     * each leftEvenCodes entry is its rightCodes entry reversed, e.g. 1110010 and 0100111 for
     * digit 0.
     */
    static String[] leftOddCodes = new String[]{"0001101", "0011001", "0010011",
            "0111101", "0100011", "0110001", "0101111", "0111011", "0110111",
            "0001011"};
    static String[] leftEvenCodes = new String[]{"0100111", "0110011",
            "0011011", "0100001", "0011101", "0111001", "0000101", "0010001",
            "0001001", "0010111"};
    static String[] rightCodes = new String[]{"1110010", "1100110", "1101100",
            "1000010", "1011100", "1001110", "1010000", "1000100", "1001000",
            "1110100"};
    static String[] addonParityCodes = new String[]{"00111", "01011", "01101",
            "01110", "10011", "11001", "11100", "10101", "10110", "11010"};

    /**
     * Keeps the chars of content that occur in filter, in their original order.
     */
    static String filterChars(String content, String filter) {

        TextBuffer result = new TextBuffer();

        for (int i = 0; i < content.length(); i++) {
            if (Strings.indexOf(filter, content.charAt(i)) >= 0) {
                result.append(content.charAt(i));
            }
        }

        return result.toString();

    }

    /**
     * Null or blank input becomes "". Chars not in filter are dropped, and the rest are cut to the
     * first length chars and left-padded with '0'. So padDigits("ab123", digits, 7) gives
     * "0000123", and "12345678" gives "1234567".
     */
    static String padDigits(String content, String filter, int length) {
        String working = content;
        if (working == null || "".equals(Strings.trim(working))) {
            working = "";
        }

        String result = "";
        for (int i = 0; i < working.length(); i++) {
            char c = working.charAt(i);
            if (Strings.indexOf(filter, c) > -1) {
                result = Strings.concatChar(result, c);
            }
        }


        if (result.length() > length) {
            result = Strings.remove(result, length, result.length() - length);
        }

        return Strings.padLeft(result, length, '0');
    }

    /**
     * Case-insensitive. Chars at even indexes give '1' for n and '2' for w, chars at odd indexes
     * give '0' for n and '*' for w. Other chars are dropped but still count for position, so
     * "nWnw" gives "1*1*".
     */
    static String wideNarrowToBits(String content) {
        TextBuffer result = new TextBuffer();

        String testCont = Strings.toLower(content);

        for (int i = 0; i < testCont.length(); i++) {
            if ((i + 1) % 2 != 0) {
                if (testCont.charAt(i) == 'n') {
                    result.append('1');
                } else if (testCont.charAt(i) == 'w') {
                    result.append('2');
                }
            } else {
                if (testCont.charAt(i) == 'n') {
                    result.append('0');
                } else if (testCont.charAt(i) == 'w') {
                    result.append('*');
                }
            }
        }
        return result.toString();
    }

    /**
     * Bars of a 2- or 5-digit EAN supplement: the guard "1011", then each digit in odd or even
     * parity, digits parted by addonGuard. Five digits take their parities from addonParityCodes at
     * (3 * (d1 + d3 + d5) + 9 * (d2 + d4)) mod 10, two digits from their value mod 4 ('1' odd).
     * Other lengths, after dropping non-digits, give no bars.
     */
    static String encodeSupplement(String data) {
        String code = filterChars(data, digits);
        String parity;
        if (code.length() == 5) {
            int sum = 0;
            for (int i = 0; i < 5; i++) {
                // Example "52495": 15 + 18 + 12 + 81 + 15 = 141, so parity entry 1, "01011".
                sum += (code.charAt(i) - '0') * (i % 2 == 0 ? 3 : 9);
            }
            parity = addonParityCodes[sum % 10];
        } else if (code.length() == 2) {
            // Only digits remain, so parseInt cannot fail here; "34" gives 34 mod 4 = 2, "01", so
            // the first digit is even and the second odd.
            parity = new String[]{"11", "10", "01", "00"}[Integer.parseInt(code) % 4];
        } else {
            return "";
        }

        TextBuffer result = new TextBuffer();
        // Five digits give 4 + 5*7 + 4*2 = 47 modules, two give 4 + 14 + 2 = 20.
        result.append("1011");
        for (int i = 0; i < code.length(); i++) {
            if (i > 0) {
                result.append(addonGuard);
            }
            int digit = code.charAt(i) - '0';
            result.append(parity.charAt(i) == '1' ? leftOddCodes[digit] : leftEvenCodes[digit]);
        }
        return result.toString();
    }
}
