/*
 * Gathers helpers for number parsing. The tryParse overloads for short and float fill in a default
 * style and the invariant culture, then hand off to ShortParser or FloatHelper. The step methods
 * share one pattern: an int[] cursor moves through the string, a boolean reports success, and
 * exc[0] receives the exception to throw unless tryParse is set. parseInt and tryParseInt parse
 * into a long through LongParser and then check that the value fits 32 bits for the given style.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.LongParser;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;

public class ParseHelper {

    public static char toUpperChar(char value) {
        return CharHelper.toUpperInvariant(value);
    }

    public static char toLowerChar(char value) {
        return CharHelper.toLowerInvariant(value);
    }

    /**
     * Uses a fixed style and the invariant culture, which the next overload supplies.
     */
    public static boolean tryParse(String value, short[] result) {
        return tryParse(value, 7, result);
    }

    public static boolean tryParse(String value, int style, short[] result) {
        return tryParse(value, style, CultureInfo.getInvariantCulture(), result);
    }

    public static boolean tryParse(String value, int style, NumberStyle provider, short[] result) {
        return ShortParser.tryParse(value, style, provider, result);

    }

    /**
     * The style and culture here differ from FloatHelper.tryParse(String, float[]), which uses its
     * own style and the current culture, so the two can accept different text.
     */
    public static boolean tryParse(String value, float[] result) {
        return tryParse(value, 39, CultureInfo.getInvariantCulture(), result);
    }

    public static boolean tryParse(String value, int style, float[] result) {
        return tryParse(value, style, CultureInfo.getInvariantCulture(), result);
    }

    public static boolean tryParse(String value, int style, NumberStyle provider, float[] result) {
        // FloatHelper catches any exception, sets result[0] to 0 and returns false, so this never
        // throws on bad text.
        return FloatHelper.tryParse(value, style, provider, result);
    }

    // The steps of the .NET integer parsers. Where a step fails and tryParse is false, the
    // exception to throw is left in exc[0]; with tryParse it stays null.

    public static RuntimeException formatException() {
        return new FormatException("Input string was not in the correct format");
    }

    /**
     * With AllowHexSpecifier (0x200) only AllowLeadingWhite and AllowTrailingWhite may be added;
     * no style may go beyond Any (0x1FF).
     */
    public static boolean checkStyle(int style, boolean tryParse, RuntimeException[] exc) {
        if ((style & 0x200) != 0) {
            // With the hex flag set, any bit other than 0x200, 1 or 2 fails: 0x203 passes, 0x207
            // fails.
            if ((style & ~(0x200 | 1 | 2)) != 0) {
                if (!tryParse) {
                    exc[0] = new ArgumentException("With AllowHexSpecifier only AllowLeadingWhite and AllowTrailingWhite are permitted.");
                }
                return false;
            }
        } else if ((style & 0xFFFFFFFFL) > 0x1FF) {
            if (!tryParse) {
                exc[0] = new ArgumentException("Not a valid number style");
            }
            return false;
        }
        return true;
    }

    /**
     * Moves pos[0] past white space; with reportError, reaching the end of s is a failure.
     */
    public static boolean skipWhitespace(int[] pos, String s, boolean reportError, boolean tryParse, RuntimeException[] exc) {
        while (pos[0] < s.length() && CharHelper.isWhiteSpace(s.charAt(pos[0]))) {
            pos[0]++;
        }
        // With reportError, an empty or all-white-space remainder counts as a format error.
        if (reportError && pos[0] >= s.length()) {
            if (!tryParse) {
                exc[0] = formatException();
            }
            return false;
        }
        return true;
    }

    /**
     * Only white space (or NUL) may follow position.
     */
    public static boolean checkTrailing(boolean tryParse, String s, int position, RuntimeException[] exc) {
        for (int i = position; i < s.length(); i++) {
            char c = s.charAt(i);
            // NUL characters are treated like trailing padding and accepted.
            if (c != 0 && !CharHelper.isWhiteSpace(c)) {
                if (!tryParse) {
                    exc[0] = formatException();
                }
                return false;
            }
        }
        return true;
    }

    public static void findSign(int[] pos, String s, NumberFormatInfo nfi, boolean[] foundSign, boolean[] negative) {
        String negativeSign = nfi.getNegativeSign();
        String positiveSign = nfi.getPositiveSign();
        // The negative sign is tried before the positive one. When neither matches, pos[0],
        // foundSign and negative are left unchanged.
        if (s.startsWith(negativeSign, pos[0])) {
            negative[0] = true;
            foundSign[0] = true;
            pos[0] += negativeSign.length();
        } else if (s.startsWith(positiveSign, pos[0])) {
            negative[0] = false;
            foundSign[0] = true;
            pos[0] += positiveSign.length();
        }
    }

    public static void findCurrency(int[] pos, String s, NumberFormatInfo nfi, boolean[] foundCurrency) {
        String currencySymbol = nfi.getCurrencySymbol();
        if (s.startsWith(currencySymbol, pos[0])) {
            foundCurrency[0] = true;
            pos[0] += currencySymbol.length();
        }
    }

    /**
     * True when an exponent ('e' or 'E') starts at pos[0]; a malformed or out-of-range exponent
     * then leaves its exception in exc[0] (unless tryParse). The exponent goes to exponent[0].
     */
    public static boolean findExponent(int[] pos, String s, int[] exponent, boolean tryParse, RuntimeException[] exc) {
        exponent[0] = 0;
        // Without an exponent, pos[0] is not moved and exc[0] is cleared.
        if (pos[0] >= s.length() || (s.charAt(pos[0]) != 'e' && s.charAt(pos[0]) != 'E')) {
            exc[0] = null;
            return false;
        }
        int i = pos[0] + 1;
        if (i == s.length()) {
            // On the malformed paths true is still returned and pos[0] stays at the 'e', so
            // callers must look at exc[0] rather than the return value.
            exc[0] = tryParse ? null : formatException();
            return true;
        }
        boolean negative = false;
        if (s.charAt(i) == '-') {
            negative = true;
            if (++i == s.length()) {
                exc[0] = tryParse ? null : formatException();
                return true;
            }
        }
        // A '+' is skipped; a sign with nothing after it is malformed.
        if (s.charAt(i) == '+' && ++i == s.length()) {
            exc[0] = tryParse ? null : formatException();
            return true;
        }
        // Accumulated as a negative number, so Int32.MinValue fits.
        long exp = 0;
        for (; i < s.length(); i++) {
            // Trailing white space after at least one exponent digit ends the exponent.
            if (CharHelper.isWhiteSpace(s.charAt(i)) && CharHelper.isDigit(s.charAt(i - 1))) {
                break;
            }
            if (!CharHelper.isDigit(s.charAt(i))) {
                exc[0] = tryParse ? null : formatException();
                return true;
            }
            // For "e123", exp goes 0, -1, -12, -123 and is negated to 123 below. A negative
            // exponent may reach Integer.MIN_VALUE, as in "e-2147483648"; a positive one stops at
            // -Integer.MAX_VALUE.
            exp = exp * 10 - (s.charAt(i) - '0');
            if (exp < (negative ? Integer.MIN_VALUE : -Integer.MAX_VALUE) || exp > Integer.MAX_VALUE) {
                exc[0] = tryParse ? null : new OverflowException("Value too large or too small.");
                return true;
            }
        }
        if (!negative) {
            exp = -exp;
        }
        exc[0] = null;
        exponent[0] = (int) exp;
        pos[0] = i;
        return true;
    }

    /**
     * Moves pos[0] past symbol when s has it there.
     */
    public static boolean matchSymbol(int[] pos, String s, String symbol) {
        if (s.startsWith(symbol, pos[0])) {
            pos[0] += symbol.length();
            return true;
        }
        return false;
    }

    public static boolean isValidDigit(char c, boolean allowHex) {
        if (allowHex) {
            // Both upper- and lower-case hex letters are accepted.
            return CharHelper.isDigit(c) || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f');
        }
        return CharHelper.isDigit(c);
    }

    /**
     * Int32.Parse with a style; with AllowHexSpecifier the text gives the 32 bits, so "FFFFFFFF"
     * is -1.
     */
    public static int parseInt(String s, int style, NumberStyle provider) {
        // Parsing into a long lets the full unsigned hex range be checked before the cast; (int)
        // 0xFFFFFFFFL yields -1.
        long value = LongParser.parseLongWithStyle(s, style, provider);
        if (!fitsInt32(value, style)) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }
        return (int) value;
    }

    public static boolean tryParseInt(String s, int style, NumberStyle provider, int[] result) {
        // Cleared first so every failing path leaves 0 in result[0].
        result[0] = 0;
        long[] value = new long[1];
        if (!LongParser.tryParseLongWithStyle(s, style, provider, value) || !fitsInt32(value[0], style)) {
            return false;
        }
        result[0] = (int) value[0];
        return true;
    }

    /**
     * DateTime.ParseExact: the text must match format exactly.
     */
    public static DateTime parseExact(String s, String format, IFormatProvider provider) {
        return DateTime.parseExact(s, format, provider);
    }

    private static boolean fitsInt32(long value, int style) {
        if ((style & 0x200) != 0) {
            // For hex text the value must lie within 0 to 0xFFFFFFFF: "100000000" parses to
            // 0x100000000 and fails.
            return value >= 0 && value <= 0xFFFFFFFFL;
        }
        // Decimal values must fit the signed range, so 2147483648 fails while -2147483648 passes.
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE;
    }
}
