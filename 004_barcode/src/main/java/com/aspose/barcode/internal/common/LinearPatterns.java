/*
 * Static helpers and pattern tables for EAN/UPC-style linear symbols. Input is filtered and padded
 * to a fixed digit count, and a check digit is taken from weighted digit sums. Add-ons of one to
 * five digits become strings of '0' and '1' modules, choosing for each digit an entry from the odd
 * or the even left-hand table. The tables are indexed by digit value (character minus '0'), so a
 * non-digit there throws an out-of-bounds exception. decodeNarrowWide stands apart and maps
 * 'n'/'w' width letters to digit characters.
 */
package com.aspose.barcode.internal.common;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.StringHelper;

public class LinearPatterns {
    public static String digits = "0123456789";
    public static String alphanumerics = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static String startGuard = "101";
    public static String middleGuard = "01";
    public static String centerGuard = "01010";
    public static String[] leftOddPatterns = {"0001101", "0011001", "0010011", "0111101", "0100011", "0110001", "0101111", "0111011", "0110111", "0001011"};
    public static String[] leftEvenPatterns = {"0100111", "0110011", "0011011", "0100001", "0011101", "0111001", "0000101", "0010001", "0001001", "0010111"};
    public static String[] rightPatterns = {"1110010", "1100110", "1101100", "1000010", "1011100", "1001110", "1010000", "1000100", "1001000", "1110100"};
    /**
     * Ten five-character entries, indexed by the five-digit add-on's weighted sum mod 10;
     * character i chooses the odd table ('1') or the even table ('0') for digit i.
     */
    public static String[] parityPatterns = {"00111", "01011", "01101", "01110", "10011", "11001", "11100", "10101", "10110", "11010"};

    public LinearPatterns() {
    }

    /**
     * Keeps the input characters that occur in allowed, in their original order, e.g. ("12-3A",
     * digits) gives "123".
     */
    public static String filterAllowed(String input, String allowed) {
        StringBuilder output = new StringBuilder();

        for (int i = 0; i < input.length(); ++i) {
            if (StringHelper.indexOf(allowed, input.charAt(i)) >= 0) {
                output.append(input.charAt(i));
            }
        }
        return output.toString();
    }

    public static String padNumeric(String str, String alphabet, int length) {
        return encodePadded(str, alphabet, length, false);
    }

    /**
     * Null or blank input becomes empty. Characters outside the alphabet are then dropped,
     * anything past length characters is cut from the end, and '0' fills to length on the left
     * when left is true, else on the right. E.g. ("4a5", digits, 4, true) gives "0045", while
     * padNumeric("4a5", digits, 4) gives "4500".
     */
    public static String encodePadded(String str, String alphabet, int length, boolean left) {
        if (str == null || "".equals(StringHelper.trim(str))) {
            str = "";
        }

        str = filterAllowed(str, alphabet);
        if (str.length() > length) {
            str = StringHelper.remove(str, length, str.length() - length);
        }

        if (left) {
            return StringHelper.padLeft(str, length, '0');
        } else {
            return StringHelper.padRight(str, length, '0');
        }
    }

    /**
     * Keeps the characters whose code is at most c, e.g. c = 127 keeps only ASCII.
     */
    public static String keepUpToChar(String input, int c) {
        StringBuilder output = new StringBuilder();

        for (int i = 0; i < input.length(); ++i) {
            if (input.charAt(i) <= c) {
                output.append(input.charAt(i));
            }
        }
        return output.toString();
    }

    /**
     * Short add-ons are right-filled with '0' to two or five digits and longer ones are cut to
     * their first five, e.g. "7" is encoded as "70" and "123" as "12300"; an empty string gives an
     * empty result.
     */
    public static String encodeAddOn(String addOn) {
        String result = "";
        switch (addOn.length()) {
            case 0:
                result = "";
                break;
            case 1:
                result = encodeTwoDigitAddOn(addOn + '0');
                break;
            case 2:
                result = encodeTwoDigitAddOn(addOn);
                break;
            case 3:
                result = encodeFiveDigitAddOn(addOn + "00");
                break;
            case 4:
                result = encodeFiveDigitAddOn(addOn + '0');
                break;
            case 5:
                result = encodeFiveDigitAddOn(addOn);
                break;
            default:
                if (addOn.length() > 5) {
                    result = encodeFiveDigitAddOn(StringHelper.substring(addOn, 0, 5));
                }
        }

        return result;
    }

    // Digits are weighted 3 and 1 alternately, starting with 3 at the rightmost digit.
    public static char computeCheckDigit(String barcode) {
        // Example "12345": 5*3 + 4 + 3*3 + 2 + 1*3 = 33, and 33 mod 10 = 3, so the check digit is
        // '7'; a sum ending in 0 gives '0'.
        int check = 0;
        int length = barcode.length();

        for (int i = 0; i < length; ++i) {
            if (i % 2 == 0) {
                check += 3 * (barcode.charAt(length - i - 1) - 48);
            } else {
                check += barcode.charAt(length - i - 1) - 48;
            }
        }

        if ((check %= 10) != 0) {
            check = 10 - check;
        }

        return (char) (48 + check);
    }

    public static String encodeTwoDigitAddOn(String addOn) {
        String result = "";
        int code = 0;
        int firstParity = 0;
        int secondParity = 0;

        // Every character is read as a digit to form code, but only the first two feed the
        // patterns; e.g. "34" gives 34 mod 4 = 2, so the first digit uses the even table and the
        // second the odd table.
        for (int i = 0; i < addOn.length(); ++i) {
            code = code * 10 + addOn.charAt(i) - 48;
        }
        switch (code % 4) {
            case 0:
                firstParity = 1;
                secondParity = 1;
                break;
            case 1:
                firstParity = 1;
                secondParity = 0;
                break;
            case 2:
                firstParity = 0;
                secondParity = 1;
                break;
            case 3:
                firstParity = 0;
                secondParity = 0;
        }

        // Start guard, first digit, the "01" separator, then the second digit; no closing guard is
        // added.
        result += "1011";
        result += firstParity == 1 ? leftOddPatterns[addOn.charAt(0) - 48] : leftEvenPatterns[addOn.charAt(0) - 48];
        result += middleGuard;
        return StringHelper.concat(new String[]{result, secondParity == 1 ? leftOddPatterns[addOn.charAt(1) - 48] : leftEvenPatterns[addOn.charAt(1) - 48]});
    }

    public static String encodeFiveDigitAddOn(String addOn) {
        // The weights run 3, 9, 3, 9, 3 from the left, e.g. "12345" gives 3 + 18 + 9 + 36 + 15 =
        // 81 and so uses parityPatterns[1]; fewer than five characters makes charAt throw.
        int check = (addOn.charAt(0) - 48) * 3 + (addOn.charAt(1) - 48) * 9 + (addOn.charAt(2) - 48) * 3 + (addOn.charAt(3) - 48) * 9 + (addOn.charAt(4) - 48) * 3;
        String parity = parityPatterns[check % 10];
        String result = "";
        result = StringHelper.concat(new String[]{result, "1011"});

        for (int i = 0; i < 5; ++i) {
            result = StringHelper.concat(new String[]{result, parity.charAt(i) - 48 == 1 ? leftOddPatterns[addOn.charAt(i) - 48] : leftEvenPatterns[addOn.charAt(i) - 48]});
            // The "01" separator goes only between digits, so five digits get four separators.
            if (i < 4) {
                result = StringHelper.concat(new String[]{result, "01"});
            }
        }

        return result;
    }

    /**
     * Characters at even indexes map 'n' to '1' and 'w' to '2', those at odd indexes map 'n' to
     * '0' and 'w' to '*'. Other characters are dropped but still shift the parity, e.g. "NwWn"
     * gives "1*20".
     */
    public static String decodeNarrowWide(String input) {
        StringBuilder builder = new StringBuilder();
        input = StringHelper.toLowerCase(input);

        for (int i = 0; i < input.length(); ++i) {
            if ((i + 1) % 2 != 0) {
                if (input.charAt(i) == 'n') {
                    builder.append('1');
                } else if (input.charAt(i) == 'w') {
                    builder.append('2');
                }
            } else if (input.charAt(i) == 'n') {
                builder.append('0');
            } else if (input.charAt(i) == 'w') {
                builder.append('*');
            }
        }

        return builder.toString();
    }

    /**
     * The digit set and the EAN/UPC guards under the names the encoders read them by.
     */
    public static String numericChars = digits;
    /**
     * Static fields are initialised in textual order, so these take the values set above;
     * reassigning digits, startGuard or centerGuard later does not change them.
     */
    public static String guardPattern = startGuard;
    public static String centerGuardPattern = centerGuard;
}
