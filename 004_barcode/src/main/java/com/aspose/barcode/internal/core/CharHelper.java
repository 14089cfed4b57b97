/*
 * Static helpers that classify, compare, convert and case-map single UTF-16 chars, or the char at
 * an index of a string. Most classification predicates call getUnicodeCategory, which turns
 * Character.getType into a 0–29 category number through mapCategory, and then test a range of that
 * number. The *At variants first validate the string and index with checkIndex and then classify
 * the char there. The surrogate helpers convert between code points and high/low pairs. Case
 * mapping goes through a CultureInfo's TextInfo, while the Invariant forms call
 * java.lang.Character directly. The class keeps no mutable state.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.globalization.CultureInfo;

public class CharHelper {
    /**
     * The full unsigned 16-bit range of a char; tryParseChar writes MIN_VALUE as its failure
     * result.
     */
    public static final char MAX_VALUE = 0xFFFF;
    public static final char MIN_VALUE = 0;

    /**
     * Both operands lie in 0..0xFFFF, so the subtraction cannot overflow an int; for example 'a'
     * against 'A' gives 97 - 65 = 32.
     */
    public static int compare(char left, char right) {
        return left - right;
    }

    /**
     * A null right side sorts below every char and yields 1. Only an exact Character instance is
     * compared; any other type throws ArgumentException.
     */
    public static int compareObject(char left, Object right) {
        if (right == null) {
            return 1;
        }
        if (right.getClass() == Character.class) {
            char chA = left;
            char chB = Converter.toChar(right);
            return chA - chB;
        }
        throw new ArgumentException("Value is not a System.Char");
    }

    /**
     * Accepts only 0..0x10FFFF outside the surrogate range. Values below 0x10000 become a one-char
     * string, and higher values become a high/low surrogate pair.
     */
    public static String fromCodePoint(int utf32) {
        if (utf32 < 0 || utf32 > 0x10FFFF) {
            throw new ArgumentOutOfRangeException("utf32", "The argument must be from 0 to 0x10FFFF.");
        }
        if ((0xD800 <= utf32) && (utf32 <= 0xDFFF)) {
            throw new ArgumentOutOfRangeException("utf32", "The argument must not be in surrogate pair range.");
        }
        if (utf32 < 0x10000) {
            char ch = (char) utf32;
            return StringHelper.repeat(ch, 1);
        }
        // Example: 0x1F600 - 0x10000 = 0xF600. The high char is (0xF600 >> 10) + 0xD800 = 0xD83D,
        // and the low char is 0xF600 % 0x400 + 0xDC00 = 0xDE00.
        utf32 -= 0x10000;
        return StringHelper.fromChars(new char[]{(char) ((utf32 >> 10) + 0xD800), (char) (utf32 % 0x400 + 0xDC00)});
    }

    /**
     * This is the inverse of the split in fromCodePoint: 0xD83D and 0xDE00 give (0x3D << 10) +
     * 0x10000 + 0x200 = 0x1F600. Either char outside its surrogate half throws.
     */
    public static int toCodePoint(char highSurrogate, char lowSurrogate) {
        if (highSurrogate < 0xD800 || 0xDBFF < highSurrogate) {
            throw new ArgumentOutOfRangeException("highSurrogate");
        }
        if (lowSurrogate < 0xDC00 || 0xDFFF < lowSurrogate) {
            throw new ArgumentOutOfRangeException("lowSurrogate");
        }
        return (((highSurrogate - 0xD800) << 10) + 0x10000) + (lowSurrogate - 0xDC00);
    }

    /**
     * A non-surrogate char is returned as is. A high surrogate followed by a low surrogate is
     * combined into one code point. A lone low surrogate, or a high surrogate at the end or before
     * a non-low char, throws ArgumentException.
     */
    public static int codePointAt(String s, int index) {
        checkIndex(s, index);
        if (!isSurrogate(s.charAt(index))) {
            return (int) s.charAt(index);
        }
        if (isHighSurrogate(s.charAt(index))) {
            if ((index != s.length() - 1) && isLowSurrogate(s.charAt(index + 1))) {
                return toCodePoint(s.charAt(index), s.charAt(index + 1));
            }
        }
        throw new ArgumentException(
                StringHelper.format("The string contains invalid surrogate pair character at {0}", new Object[]{index}));
    }

    public static boolean equals(char leftObj, char rightObj) {
        return leftObj == rightObj;
    }

    /**
     * Unlike compareObject, a non-Character argument yields false instead of throwing.
     */
    public static boolean equalsObject(char leftObj, Object rightObj) {
        return (rightObj.getClass() == Character.class) && (leftObj == Converter.toChar(rightObj));
    }

    /**
     * Copies the char into both 16-bit halves of the int; for example 'A' (0x41) gives 0x00410041.
     */
    public static int toInt32(char ch) {
        return ch | (ch << 16);
    }

    /**
     * Character.getNumericValue returns -1 when the char has no numeric value and -2 when that
     * value is not a non-negative integer; the result is widened to double unchanged.
     */
    public static double getNumericValue(char c) {
        return (double) Character.getNumericValue(c);
    }

    public static double getNumericValueAt(String s, int index) {
        checkIndex(s, index);
        return (double) Character.getNumericValue(s.charAt(index));
    }

    public static int getUnicodeCategory(char ch) {
        int category = Character.getType(ch);
        return mapCategory(category);
    }

    /**
     * Maps a {@link Character#getType} value to the category number used by this class.
     */
    public static int mapCategory(int category) {
        // This numbering differs from the Character.getType constants, so the cases cannot be
        // reordered freely. Letters fall in 0–4 (OTHER_LETTER is 4, MODIFIER_LETTER is 3), marks
        // in 5–7, numbers in 8–10, separators in 11–13, punctuation in 18–24 and symbols in 25–28.
        // The predicates below test these ranges, and every unlisted type, such as unassigned,
        // becomes 29.
        switch (category) {
            case Character.UPPERCASE_LETTER:
                return 0;
            case Character.LOWERCASE_LETTER:
                return 1;
            case Character.TITLECASE_LETTER:
                return 2;
            case Character.OTHER_LETTER:
                return 4;
            case Character.MODIFIER_LETTER:
                return 3;
            case Character.COMBINING_SPACING_MARK:
                return 6;
            case Character.NON_SPACING_MARK:
                return 5;
            case Character.ENCLOSING_MARK:
                return 7;
            case Character.DECIMAL_DIGIT_NUMBER:
                return 8;
            case Character.LETTER_NUMBER:
                return 9;
            case Character.OTHER_NUMBER:
                return 10;
            case Character.SPACE_SEPARATOR:
                return 11;
            case Character.LINE_SEPARATOR:
                return 12;
            case Character.PARAGRAPH_SEPARATOR:
                return 13;
            case Character.CONTROL:
                return 14;
            case Character.FORMAT:
                return 15;
            case Character.SURROGATE:
                return 16;
            case Character.PRIVATE_USE:
                return 17;
            case Character.CONNECTOR_PUNCTUATION:
                return 18;
            case Character.DASH_PUNCTUATION:
                return 19;
            case Character.START_PUNCTUATION:
                return 20;
            case Character.END_PUNCTUATION:
                return 21;
            case Character.INITIAL_QUOTE_PUNCTUATION:
                return 22;
            case Character.FINAL_QUOTE_PUNCTUATION:
                return 23;
            case Character.OTHER_PUNCTUATION:
                return 24;
            case Character.MATH_SYMBOL:
                return 25;
            case Character.CURRENCY_SYMBOL:
                return 26;
            case Character.MODIFIER_SYMBOL:
                return 27;
            case Character.OTHER_SYMBOL:
                return 28;
            default:
                return 29;
        }
    }

    public static int getUnicodeCategoryAt(String s, int index) {
        checkIndex(s, index);
        // A Latin-1 char can never be part of a surrogate pair, so it is classified on its own.
        if (isLatin1(s.charAt(index))) {
            return getUnicodeCategory(s.charAt(index));
        }

        // Character.codePointAt joins a valid surrogate pair, so a supplementary character gets
        // its real category rather than SURROGATE (16).
        int category = Character.getType(Character.codePointAt(s, index));
        return mapCategory(category);
    }

    public static boolean isControl(char c) {
        return getUnicodeCategory(c) == 14;
    }

    public static boolean isControlAt(String s, int index) {
        return getUnicodeCategoryAt(s, index) == 14;
    }

    public static boolean isDigit(char c) {
        return getUnicodeCategory(c) == 8;
    }

    public static boolean isDigitAt(String s, int index) {
        return getUnicodeCategoryAt(s, index) == 8;
    }

    public static boolean isHighSurrogate(char c) {
        return c >= 0xD800 && c <= 0xDBFF;
    }

    public static boolean isHighSurrogateAt(String s, int index) {
        checkIndex(s, index);
        return isHighSurrogate(s.charAt(index));
    }

    public static boolean isLatin1(char ch) {
        return ch <= 0xFF;
    }

    public static boolean isLetter(char c) {
        int category = getUnicodeCategory(c);
        // Covers upper, lower, title, modifier and other letters, which are categories 0 through
        // 4.
        return category <= 4;
    }

    public static boolean isLetterAt(String s, int index) {
        checkIndex(s, index);
        return isLetter(s.charAt(index));
    }

    public static boolean isLetterOrDigit(char c) {
        int category = getUnicodeCategory(c);
        // Letters in 0–4 plus decimal digits (8), but not letter numbers or other numbers.
        return category <= 4 || category == 8;
    }

    public static boolean isLetterOrDigitAt(String s, int index) {
        checkIndex(s, index);
        return isLetterOrDigit(s.charAt(index));
    }

    public static boolean isLowSurrogateAt(String s, int index) {
        checkIndex(s, index);
        return isLowSurrogate(s.charAt(index));
    }

    public static boolean isLowSurrogate(char c) {
        return c >= 0xDC00 && c <= 0xDFFF;
    }

    public static boolean isLowerAt(String s, int index) {
        checkIndex(s, index);
        return isLower(s.charAt(index));
    }

    public static boolean isLower(char c) {
        return getUnicodeCategory(c) == 1;
    }

    public static boolean isNumberAt(String s, int index) {
        checkIndex(s, index);
        return isNumber(s.charAt(index));
    }

    public static boolean isNumber(char c) {
        int category = getUnicodeCategory(c);
        // Unlike isDigit, this also accepts letter numbers (9) and other numbers (10).
        return category >= 8 && category <= 10;
    }

    public static boolean isPunctuationAt(String s, int index) {
        checkIndex(s, index);
        return isPunctuation(s.charAt(index));
    }

    public static boolean isPunctuation(char c) {
        int category = getUnicodeCategory(c);
        // Categories 18–24 span connector, dash, open, close, both quote kinds and other
        // punctuation.
        return category >= 18 && category <= 24;
    }

    public static boolean isSeparatorAt(String s, int index) {
        checkIndex(s, index);
        return isSeparator(s.charAt(index));
    }

    public static boolean isSeparator(char c) {
        int category = getUnicodeCategory(c);
        // Categories 11–13 are space, line and paragraph separators; control chars such as tab are
        // excluded.
        return category >= 11 && category <= 13;
    }

    public static boolean isSurrogateAt(String s, int index) {
        checkIndex(s, index);
        return isSurrogate(s.charAt(index));
    }

    public static boolean isSurrogate(char c) {
        return c >= 0xD800 && c <= 0xDFFF;
    }

    public static boolean isSurrogatePair(char highSurrogate, char lowSurrogate) {
        if (highSurrogate < 0xD800 || highSurrogate > 0xDBFF) {
            return false;
        } else if (lowSurrogate < 0xDC00 || lowSurrogate > 0xDFFF) {
            return false;
        }
        return true;
    }

    public static boolean isSurrogatePairAt(String s, int index) {
        checkIndex(s, index);
        int lowIndex = index + 1;
        // When index is the last char there is no following char, so the method returns false
        // instead of reading past the end.
        boolean isRange = lowIndex < s.length();
        return isRange && isSurrogatePair(s.charAt(index), s.charAt(lowIndex));
    }

    public static boolean isSymbol(char c) {
        int category = getUnicodeCategory(c);
        // Categories 25–28 are math, currency, modifier and other symbols.
        return category >= 25 && category <= 28;
    }

    public static boolean isSymbolAt(String s, int index) {
        checkIndex(s, index);
        return isSymbol(s.charAt(index));
    }

    public static boolean isUpper(char c) {
        return getUnicodeCategory(c) == 0;
    }

    public static boolean isUpperAt(String s, int index) {
        checkIndex(s, index);
        return isUpper(s.charAt(index));
    }

    public static boolean isWhiteSpace(char c) {
        // Below 0x1680 a fixed set counts as whitespace: space, 0x09 through 0x0D (tab to carriage
        // return), 0x85 and 0xA0.
        if (c < 0x1680) {
            return c == ' ' || (c >= '\t' && c <= '\r') || c == '\u0085' || c == '\u00A0';
        }
        int category = getUnicodeCategory(c);
        // From 0x1680 upward only the separator categories 11–13 count, and U+200B is then
        // excluded explicitly.
        if (category <= 10 || category > 13) {
            return false;
        }
        return c != '\u200B';
    }

    public static boolean isWhiteSpaceAt(String s, int index) {
        checkIndex(s, index);
        return isWhiteSpace(s.charAt(index));
    }

    /**
     * A null value throws ArgumentNullException, and any length other than 1, including the empty
     * string, throws InvalidFormatException.
     */
    public static char toChar(String value) {
        if (value != null) {
            if (value.length() == 1) {
                return value.charAt(0);
            }
            throw new InvalidFormatException("s contains more than one character.");
        } else {
            throw new ArgumentNullException("s");
        }
    }

    /**
     * Uses the current culture's TextInfo, so the result follows that culture; toLowerInvariant
     * bypasses it and calls Character.toLowerCase.
     */
    public static char toLower(char value) {
        return toLowerCulture(value, CultureInfo.getCurrentCulture());
    }

    /**
     * A null culture throws instead of falling back to a default culture.
     */
    public static char toLowerCulture(char value, CultureInfo culture) {
        if (culture != null) {
            return culture.getTextInfo().toLower(value);
        }
        throw new ArgumentNullException("culture");
    }

    public static char toLowerInvariant(char value) {
        return Character.toLowerCase(value);
    }

    public static String toStringChar(char obj) {
        return StringHelper.repeat(obj, 1);
    }

    public static String toString(char value) {
        return toStringChar(value);
    }

    public static String convert(char value) {
        return toStringChar(value);
    }

    public static String asString(char value) {
        return toStringChar(value);
    }

    public static String charToString(char value) {
        return toStringChar(value);
    }

    public static String toText(char value) {
        return toStringChar(value);
    }

    /**
     * The NumberStyle argument is ignored; the result is the same one-char string as the
     * single-argument overload.
     */
    public static String toStringChar(char value, NumberStyle s) {
        return toStringChar(value);
    }

    public static String toCultureString(char value, NumberStyle s) {
        return toStringChar(value, s);
    }

    /**
     * Like toLower, this goes through the current culture's TextInfo, while toUpperInvariant uses
     * Character.toUpperCase.
     */
    public static char toUpper(char value) {
        return toUpperCulture(value, CultureInfo.getCurrentCulture());
    }

    public static char toUpperCulture(char value, CultureInfo culture) {
        if (culture != null) {
            return culture.getTextInfo().toUpper(value);
        }
        throw new ArgumentNullException("culture");
    }

    public static char toUpperInvariant(char value) {
        return Character.toUpperCase(value);
    }

    /**
     * The caller passes an array of length at least 1 to receive the char. Null, empty or
     * multi-char input stores MIN_VALUE (0) in it and returns false.
     */
    public static boolean tryParseChar(String s, char[] result) {
        boolean valid = (s != null) && (s.length() == 1);
        if (valid) {
            result[0] = s.charAt(0);
        } else {
            result[0] = MIN_VALUE;
        }
        return valid;
    }

    /**
     * A null string always reports the parameter name "s", whichever method called this check; a
     * negative or too-large index throws ArgumentOutOfRangeException.
     */
    public static void checkIndex(String checkedObject, int index) {
        boolean valid = (checkedObject != null) && (index >= 0) && (index < checkedObject.length());
        if (!valid) {
            if (checkedObject == null) {
                throw new ArgumentNullException("s");
            }
            throw new ArgumentOutOfRangeException(
                    "The value of index is less than zero, or greater than or equal to the length of s.");
        }
    }

    public int getSize() {
        return 4;
    }
}
