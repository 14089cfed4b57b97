/*
 * Character and string tests for encoders, using plain ASCII ranges rather than Character methods,
 * so non-ASCII digits and letters fail every test here. isNumeric, isDigits and isAlphanumeric
 * forward to the core checks, and toBinary wraps the array from toBinaryChars in a String.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.diagnostics.Debug;
import com.aspose.barcode.internal.ms.System.Strings;

class BitUtil {
    static boolean isDigit(char c) {
        return (c >= '0') && (c <= '9');
    }

    static boolean isLetter(char c) {
        return ((c >= 'A') && (c <= 'Z')) || ((c >= 'a') && (c <= 'z'));
    }

    static boolean isLetterOfCase(char c,
                                  boolean isUpperCase) {
        if (isUpperCase) {
            return (c >= 'A') && (c <= 'Z');
        }
        return (c >= 'a') && (c <= 'z');
    }

    /**
     * Returns the input itself when it is already all digits; otherwise it builds a new string of
     * its digits in order, so "12-3a4" gives "1234" and a string with no digits gives "".
     */
    static String extractDigits(String s) {
        if (isNullOrEmpty(s)) {
            return "";
        }
        if (isAllDigits(s)) {
            return s;
        }

        String res = "";
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (isDigit(c)) {
                res = Strings.concatChar(res, c);
            }
        }

        return res;
    }

    // The encoders ask under these names.
    static boolean isNumeric(String s) {
        return isAllDigits(s);
    }

    static boolean isDigits(String s) {
        return isAllDigits(s);
    }

    static boolean isAlphanumeric(String s, boolean isCapsAllowed) {
        return isValidCharset(s, isCapsAllowed);
    }

    static String toBinary(long val, int length) {
        return new String(toBinaryChars(val, length));
    }

    static boolean isNullOrEmpty(String s) {
        return (s == null) || ("".equals(s));
    }

    /**
     * Null or empty counts as not numeric, unlike isValidCharset, which accepts "".
     */
    static boolean isAllDigits(String s) {
        if (isNullOrEmpty(s)) {
            return false;
        }

        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);

            if (!isDigit(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * With isCapsAllowed true only 0-9 and A-Z pass; with it false the nine symbols space $ % * +
     * - . / : also pass. Lowercase letters fail either way, so "AB-1" passes only when the flag is
     * false.
     */
    static boolean isValidCharset(String s, boolean isCapsAllowed) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean isValid = ((c >= '0') && (c <= '9')) || ((c >= 'A') && (c <= 'Z'));


            if (isCapsAllowed && !isValid) {
                return false;
            }

            if (!isCapsAllowed && !isValid) {
                isValid = (c == ' ') || (c == '$') || (c == '%') || (c == '*') ||
                        (c == '+') || (c == '-') || (c == '.') || (c == '/') || (c == ':');

                if (!isValid) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Convert the low bits of a long to a binary char array, most significant bit first.
     *
     * @param val       long value
     * @param minLength number of bits.
     */
    static char[] toBinaryChars(long val,
                                int minLength) {
        Debug.assertTrue(minLength > 0);
        char[] result = new char[minLength];

        // Fills from the last slot backwards, so the lowest bit lands at the end and 48 plus the
        // bit gives '0' or '1'. For example, val 5 with length 4 gives "0101". Bits above the
        // length are dropped, so 18 (10010) with length 4 gives "0010".
        while (minLength-- > 0) {
            result[minLength] = (char) (48 + (val & 1));
            val >>= 1;
        }

        return result;
    }
}
