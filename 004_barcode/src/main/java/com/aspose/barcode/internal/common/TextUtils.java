/*
 * Character-class tests and small string conversions for barcode input: ASCII digit and letter
 * checks, digit extraction, a check of the alphanumeric character set, binary rendering of a
 * number and expansion of backslash escapes. All methods are static and keep no state. The string
 * tests return false for null and empty input, while isValidAlphaNumericCharset returns true for
 * an empty string.
 */
package com.aspose.barcode.internal.common;

import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.diagnostics.Contract;

public class TextUtils {
    public static final String EMPTY = "";

    public TextUtils() {
    }

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    public static boolean isAsciiLetter(char ch) {
        return ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z';
    }

    public static boolean isCaseLetter(char ch, boolean uppercase) {
        return uppercase ? ch >= 'A' && ch <= 'Z' : ch >= 'a' && ch <= 'z';
    }

    /**
     * Returns the same string when it is all digits, otherwise a copy holding only '0'..'9', e.g.
     * "A1-2" gives "12"; null and empty give "".
     */
    public static String keepDigits(String value) {
        if (isNullOrEmpty(value)) {
            return "";
        } else if (isDigits(value)) {
            return value;
        } else {
            String result = "";

            for (char ch : StringHelper.toCharArray(value)) {
                if (isDigit(ch)) {
                    result += ch;
                }
            }

            return result;
        }
    }

    public static String keepDigits(String value, char[] whitelist) {
        if (isNullOrEmpty(value)) {
            return "";
        } else if (isDigits(value)) {
            return value;
        } else {
            String result = "";

            for (char ch : StringHelper.toCharArray(value)) {
                if (isDigit(ch)) {
                    result += ch;
                }
            }

            return result;
        }
    }

    public static boolean isNullOrEmpty(String value) {
        return null == value || "".equals(value);
    }

    public static boolean isDigits(String value) {
        if (isNullOrEmpty(value)) {
            return false;
        } else {
            for (int i = 0; i < value.length(); ++i) {
                if (!isDigit(value.charAt(i))) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * An empty array gives false, as isDigits does for an empty string; a null array throws.
     */
    public static boolean areDigits(char[] values) {
        if (values.length == 0) {
            return false;
        } else {
            for (int i = 0; i < values.length; ++i) {
                char ch;
                if ((ch = values[i]) < '0' || ch > '9') {
                    return false;
                }
            }

            return true;
        }
    }

    public static boolean isLetters(String value) {
        if (isNullOrEmpty(value)) {
            return false;
        } else {
            for (int i = 0; i < value.length(); ++i) {
                if (!isAsciiLetter(value.charAt(i))) {
                    return false;
                }
            }

            return true;
        }
    }

    public static boolean isCaseLetters(String value, boolean uppercase) {
        if (isNullOrEmpty(value)) {
            return false;
        } else {
            for (int i = 0; i < value.length(); ++i) {
                if (!isCaseLetter(value.charAt(i), uppercase)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * With uppercaseOnly, only '0'..'9' and 'A'..'Z' pass; otherwise space and $ % * + - . / :
     * also pass. Lowercase letters fail in both modes, and a string with no characters passes.
     */
    public static boolean isValidAlphaNumericCharset(String value, boolean uppercaseOnly) {
        char[] chars = StringHelper.toCharArray(value);
        int count = chars.length;

        for (int i = 0; i < count; ++i) {
            char ch;
            boolean isCorrect = (ch = chars[i]) >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z';
            if (uppercaseOnly && !isCorrect) {
                return false;
            }

            if (!uppercaseOnly && !isCorrect && ch != ' ' && ch != '$' && ch != '%' && ch != '*' && ch != '+' && ch != '-' && ch != '.' && ch != '/' && ch != ':') {
                return false;
            }
        }

        return true;
    }

    /**
     * Writes the low bitCount bits of value as '0'/'1' characters, most significant first, e.g.
     * (5, 4) gives "0101"; higher bits are dropped.
     */
    public static char[] toBits(long value, int bitCount) {
        Contract.requires(bitCount > 0);
        char[] bits = new char[bitCount];

        for (--bitCount; bitCount >= 0; --bitCount) {
            bits[bitCount] = (char) ((int) (48L + (value & 1L)));
            value >>= 1;
        }

        return bits;
    }

    // Expands backslash escapes: \A..\Z control characters, \CR carriage return, \ddd decimal codes, \1 FNC1, \\ backslash.
    public static String decodeEscapes(String value) {
        String result = "";

        // Each pass copies one character or consumes one escape by advancing i past it; a
        // backslash in the last position has nothing after it and is copied as is.
        for (int i = 0; i < value.length(); ++i) {
            if (value.charAt(i) == '\\' && i < value.length() - 1) {
                int num1;
                // num1 maps 'A'..'Z' to 1..26, so only uppercase letters take this branch;
                // lowercase letters and digits fall through to the later checks.
                if ((num1 = value.charAt(i + 1) - 64) > 0 && num1 < 27) {
                    // 'C' followed by 'R' gives a carriage return. 'C' followed by anything else
                    // emits nothing and does not advance i, so the backslash is dropped and the
                    // 'C' is copied on the next pass. A 'C' that ends the string takes the else
                    // branch like any other letter.
                    if (num1 == 3 && i < value.length() - 2) {
                        if (value.charAt(i + 2) == 'R') {
                            result = result + "\r";
                            i += 2;
                        }
                    } else {
                        result = result + NumberUtil.charToString((char) NumberUtil.toUInt16(Integer.valueOf(num1), 9));
                        ++i;
                    }
                } else if (value.length() - i > 3 && CharHelper.isNumber(value.charAt(i + 1)) && CharHelper.isNumber(value.charAt(i + 2)) && CharHelper.isNumber(value.charAt(i + 3))) {
                    if ((num1 = 100 * (value.charAt(i + 1) - 48) + 10 * (value.charAt(i + 2) - 48) + value.charAt(i + 3) - 48) < 256) {
                        result = result + NumberUtil.charToString((char) NumberUtil.toUInt16(Integer.valueOf(num1), 9));
                        i += 3;
                    } else {
                        result = result + value.charAt(i + 1);
                        ++i;
                    }
                } else if (value.charAt(i + 1) == '1') {
                    result = result + 'È';
                    ++i;
                } else if (value.charAt(i + 1) == '\\') {
                    result = result + '\\';
                    ++i;
                } else {
                    // Any other escaped character keeps its backslash and is copied on the next
                    // pass, so "\x" stays "\x".
                    result = result + '\\';
                }
            } else {
                result = result + value.charAt(i);
            }
        }

        return result;
    }

    /**
     * A single-letter application indicator, as may stand before the FNC1 in second position.
     */
    public static boolean isEmulationPrefixChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /**
     * One digit of a two-digit application indicator, as may stand before the FNC1 in second
     * position.
     */
    public static boolean isEmulationPrefixPairChar(char c) {
        return c >= '0' && c <= '9';
    }
}
