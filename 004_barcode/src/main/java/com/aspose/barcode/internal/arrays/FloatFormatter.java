/*
 * Turns integral, floating and Decimal values into text by .NET format strings. Each public entry
 * point widens its value to a BigInteger or BigDecimal and passes it to formatInteger,
 * formatFloating or formatNumber. Integers answer D and X themselves; everything else meets in
 * formatNumber, which either picks a standard branch (fixed, scientific or general) or hands the
 * string to formatCustom. The NumberFormatInfo from info supplies every sign, separator and
 * symbol, and all rounding is done with HALF_UP on exact decimal values.
 */
package com.aspose.barcode.internal.arrays;

import com.aspose.barcode.internal.core.Decimal;
import com.aspose.barcode.internal.core.InvalidFormatException;
import com.aspose.barcode.internal.core.NumberStyle;
import com.aspose.barcode.internal.core.UInt64;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * The .NET number formatting (ToString(format, provider)) of the integral and floating types.
 * Standard formats: C, D, E, F, G, N, P, R and X with an optional precision; anything else is a
 * custom format of 0 # . , % placeholders, quoted literals and up to three ';' sections.
 * Midpoints round away from zero, as .NET does.
 */
public class FloatFormatter
{
    /**
     * Sixteen is the bit width X uses to turn a negative value into its two's complement, so
     * (short)-1 with "X" gives FFFF.
     */
    public static String formatInt16(String format, short value, NumberStyle provider) {
        return formatInteger(format, BigInteger.valueOf(value), 16, provider);
    }

    public static String formatInt32(String format, int value, NumberStyle provider) {
        return formatInteger(format, BigInteger.valueOf(value), 32, provider);
    }

    public static String formatInt64(String format, long value, NumberStyle provider) {
        return formatInteger(format, BigInteger.valueOf(value), 64, provider);
    }

    /**
     * Masking keeps the low 32 bits and reads them as unsigned, so a long of -1 formats as
     * 4294967295.
     */
    public static String formatUInt32(String format, long value, NumberStyle provider) {
        return formatInteger(format, BigInteger.valueOf(value & 0xFFFFFFFFL), 32, provider);
    }

    public static String formatUInt64(String format, long value, NumberStyle provider) {
        BigInteger v = BigInteger.valueOf(value);
        // A negative long here stands for an unsigned value of 2^63 or more; adding 2^64 restores
        // it, so -1 becomes 18446744073709551615.
        if (value < 0) {
            v = v.add(BigInteger.ONE.shiftLeft(64));
        }
        return formatInteger(format, v, 64, provider);
    }

    public static String formatUInt64(String format, UInt64 value, NumberStyle provider) {
        return formatUInt64(format, value.value, provider);
    }

    /** SByte and Byte values, and UInt16 values held in an int. */
    public static String format(String format, byte value, NumberStyle provider) {
        // The byte is sign-extended and given 8 bits, so (byte)-1 prints as -1 in general format
        // and as FF with "X".
        return formatInteger(format, BigInteger.valueOf(value), 8, provider);
    }

    public static String format(String format, int value, NumberStyle provider) {
        // The int is given 16 bits for X, so 65535 and -1 both give FFFF.
        return formatInteger(format, BigInteger.valueOf(value), 16, provider);
    }

    public static String format(String format, float value, NumberStyle provider) {
        return formatFloating(format, value, true, provider);
    }

    public static String format(String format, long value, NumberStyle provider) {
        return formatInt64(format, value, provider);
    }

    /** The value in the current culture's general format. */
    public static String format(int value) {
        return formatInt32(null, value, null);
    }

    public static String format(float value) {
        return format(null, value, null);
    }

    public static String format(double value, String format) {
        return formatDouble(format, value, null);
    }

    public static String format(float value, String format, NumberStyle provider) {
        return format(format, value, provider);
    }

    public static String formatDouble(String format, double value, NumberStyle provider) {
        return formatFloating(format, value, false, provider);
    }

    public static String format(String format, Decimal value, NumberStyle provider) {
        return formatNumber(format, value.value, 0, provider);
    }

    /** Formats a boxed Byte, Short, Integer, Long, Float, Double or Decimal. */
    public static String formatValue(Object value, String format, NumberStyle provider) {
        if (value instanceof Byte) {
            // A boxed Byte is masked to 0..255 here, unlike format(String, byte, ...), so (byte)-1
            // prints as 255.
            return formatInteger(format, BigInteger.valueOf(((Byte) value).byteValue() & 0xFF), 8, provider);
        }
        if (value instanceof Short) {
            return formatInt16(format, (Short) value, provider);
        }
        if (value instanceof Integer) {
            return formatInt32(format, (Integer) value, provider);
        }
        if (value instanceof Long) {
            return formatInt64(format, (Long) value, provider);
        }
        if (value instanceof Float) {
            return format(format, ((Float) value).floatValue(), provider);
        }
        if (value instanceof Double) {
            return formatDouble(format, (Double) value, provider);
        }
        if (value instanceof Decimal) {
            return format(format, (Decimal) value, provider);
        }
        // Any other type falls back to its toString and ignores both format and provider.
        return value.toString();
    }

    public static UInt64 toUInt64(long value) {
        return new UInt64(value);
    }

    private static String formatInteger(String format, BigInteger value, int bits, NumberStyle provider) {
        // A null or empty format goes straight to formatNumber, which reads it as G.
        if (format != null && format.length() > 0) {
            char kind = Character.toUpperCase(format.charAt(0));
            int precision = parsePrecision(format);
            // Only a well-formed X (the letter plus at most two digits) is handled here; "X123"
            // gets precision -2 and goes on to formatNumber, where it is treated as a custom
            // format.
            if (precision >= -1 && kind == 'X') {
                // Adding 2^bits to a negative value gives its two's complement, so -1 with 32 bits
                // becomes ffffffff; the letter's case picks upper or lower hex digits, and the
                // precision is a minimum digit count, so "X4" on 10 gives 000A.
                BigInteger bitsValue = value.signum() < 0 ? value.add(BigInteger.ONE.shiftLeft(bits)) : value;
                String hex = bitsValue.toString(16);
                hex = format.charAt(0) == 'X' ? hex.toUpperCase() : hex;
                return pad(hex, precision);
            }
            // D pads the magnitude to the precision and puts the culture's negative sign in front,
            // so -42 with "D5" gives -00042.
            if (precision >= -1 && kind == 'D') {
                String digits = pad(value.abs().toString(), precision);
                return value.signum() < 0 ? info(provider).getNegativeSign() + digits : digits;
            }
        }
        // generalDigits 0 means G neither rounds nor switches to E notation for integers, so even
        // a 19-digit long prints every digit.
        return formatNumber(format, new BigDecimal(value), 0, provider);
    }

    private static String formatFloating(String format, double value, boolean single, NumberStyle provider) {
        NumberFormatInfo nfi = info(provider);
        // NaN and the infinities ignore the format and give the culture's symbols.
        if (Double.isNaN(value)) {
            return nfi.getNaNSymbol();
        }
        if (Double.isInfinite(value)) {
            return value > 0 ? nfi.getPositiveInfinitySymbol() : nfi.getNegativeInfinitySymbol();
        }
        // The shortest text that reads back as the same value.
        BigDecimal exact = new BigDecimal(single ? Float.toString((float) value) : Double.toString(value));
        // G without a precision rounds a float to 7 and a double to 15 significant digits, so
        // 1/3.0 prints as 0.333333333333333.
        return formatNumber(format, exact, single ? 7 : 15, provider);
    }

    // Precision after the format letter: -1 when absent, -2 when the text is no standard format.
    private static int parsePrecision(String format) {
        // "F123" and "N2x" both give -2, so a standard precision always lies between 0 and 99.
        if (format.length() == 1) {
            return -1;
        }
        String digits = format.substring(1);
        if (digits.length() > 2) {
            return -2;
        }
        for (int i = 0; i < digits.length(); i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                return -2;
            }
        }
        return Integer.parseInt(digits);
    }

    private static String formatNumber(String format, BigDecimal value, int generalDigits, NumberStyle provider) {
        NumberFormatInfo nfi = info(provider);
        if (format == null || format.length() == 0) {
            format = "G";
        }
        char kind = Character.toUpperCase(format.charAt(0));
        int precision = parsePrecision(format);
        if (precision >= -1 && (kind == 'D' || kind == 'X')) {
            // Only integral types take D and X.
            throw new InvalidFormatException("Format specifier was invalid.");
        }
        // A standard format needs a letter from CEFGNPR and a valid precision; "0.00", "#,##0" and
        // "Z" all go to formatCustom, where a letter outside quotes is copied as a literal.
        if (precision < -1 || "CEFGNPR".indexOf(kind) < 0 || !Character.isLetter(format.charAt(0))) {
            return formatCustom(format, value, nfi);
        }
        // Every branch formats the magnitude; the sign is added back only when the text shows a
        // nonzero digit, so -0.001 with "F2" gives 0.00, not -0.00.
        boolean negative = value.signum() < 0;
        BigDecimal abs = value.abs();
        String body;
        switch (kind) {
            case 'F':
                // F takes the culture's default decimals when no precision is given and never
                // groups.
                body = fixed(abs, precision < 0 ? nfi.getDecimalDigits() : precision, null, nfi.getNumberDecimalSeparator(), null);
                break;
            case 'N':
                body = fixed(abs, precision < 0 ? nfi.getDecimalDigits() : precision, nfi.getNumberGroupSeparator(), nfi.getNumberDecimalSeparator(), nfi.getGroupSizes());
                break;
            case 'C':
                body = nfi.getCurrencySymbol() + fixed(abs, precision < 0 ? nfi.getCurrencyDecimalDigits() : precision, nfi.getCurrencyGroupSeparator(), nfi.getCurrencyDecimalSeparator(), nfi.getCurrencyGroupSizes());
                break;
            case 'P':
                // P scales by 100 and appends a space and the percent symbol, so 0.1234 with "P1"
                // gives 12.3 %.
                body = fixed(abs.movePointRight(2), precision < 0 ? nfi.getPercentDecimalDigits() : precision, nfi.getNumberGroupSeparator(), nfi.getNumberDecimalSeparator(), nfi.getPercentGroupSizes()) + " " + nfi.getPercentSymbol();
                break;
            case 'E':
                // E defaults to six decimals and always writes an exponent sign and at least three
                // exponent digits; the letter keeps the case of the format, so "e2" writes a
                // lowercase e.
                body = scientific(abs, precision < 0 ? 6 : precision, format.charAt(0), 3, true, nfi);
                break;
            default:
                // R passes 0 digits and so skips rounding, while a bare G or G0 uses the type's
                // generalDigits; a lowercase g writes a lowercase exponent letter.
                body = general(abs, kind == 'R' ? 0 : (precision <= 0 ? generalDigits : precision), format.charAt(0) == 'g' ? 'e' : 'E', nfi);
                break;
        }
        if (negative && !isZeroText(body)) {
            return nfi.getNegativeSign() + body;
        }
        return body;
    }

    /**
     * Only the digits 1 to 9 count, so separators, symbols and zeros alone make zero text.
     */
    private static boolean isZeroText(String body) {
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (c >= '1' && c <= '9') {
                return false;
            }
        }
        return true;
    }

    private static String fixed(BigDecimal abs, int decimals, String groupSeparator, String decimalSeparator, int[] groupSizes) {
        // setScale with HALF_UP does the rounding, so 2.345 with two decimals gives 2.35;
        // toPlainString keeps large values out of E notation.
        String text = abs.setScale(decimals, RoundingMode.HALF_UP).toPlainString();
        int dot = text.indexOf('.');
        String integral = dot < 0 ? text : text.substring(0, dot);
        String fraction = dot < 0 ? "" : text.substring(dot + 1);
        if (groupSeparator != null) {
            integral = group(integral, groupSeparator, groupSizes);
        }
        return fraction.length() == 0 ? integral : integral + decimalSeparator + fraction;
    }

    private static String group(String integral, String separator, int[] sizes) {
        if (sizes == null || sizes.length == 0) {
            return integral;
        }
        StringBuilder sb = new StringBuilder();
        int end = integral.length();
        int index = 0;
        int size = sizes[0];
        // Groups are cut from the right; each pass moves to the next size until the last, which
        // then repeats, and a size of 0 leaves the rest ungrouped. With sizes {3} "1234567" gives
        // 1,234,567; with {3,2} "12345678" cuts 678, 45 and 23, giving 1,23,45,678.
        while (size > 0 && end > size) {
            sb.insert(0, separator + integral.substring(end - size, end));
            end -= size;
            if (index < sizes.length - 1) {
                size = sizes[++index];
            }
        }
        return integral.substring(0, end) + sb;
    }

    private static String scientific(BigDecimal abs, int decimals, char letter, int minExponentDigits, boolean signedExponent, NumberFormatInfo nfi) {
        int exponent = 0;
        String mantissa;
        // Zero has no leading digit to normalise, so it keeps exponent 0 and, with six decimals,
        // gives 0.000000E+000.
        if (abs.signum() == 0) {
            mantissa = abs.setScale(decimals, RoundingMode.HALF_UP).toPlainString();
        } else {
            // Rounding to decimals+1 significant digits first lets a carry move the exponent,
            // which is precision minus scale minus one: 12345 with "E2" rounds to 1.23E+4
            // (precision 3, scale -2), exponent 4, giving 1.23E+004, and 9.995 rounds to 10.0,
            // giving 1.00E+001.
            BigDecimal rounded = abs.round(new java.math.MathContext(decimals + 1, RoundingMode.HALF_UP));
            exponent = rounded.precision() - rounded.scale() - 1;
            mantissa = rounded.movePointLeft(exponent).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
        }
        mantissa = mantissa.replace(".", nfi.getNumberDecimalSeparator());
        String digits = pad(Integer.toString(Math.abs(exponent)), minExponentDigits);
        String sign = exponent < 0 ? nfi.getNegativeSign() : (signedExponent ? nfi.getPositiveSign() : "");
        return mantissa + letter + sign + digits;
    }

    private static String general(BigDecimal abs, int digits, char letter, NumberFormatInfo nfi) {
        // After rounding and stripping trailing zeros the exponent is that of the leading digit;
        // plain notation is kept from exponent -4 up to one below the digit limit. With 15 digits
        // 0.0001 stays plain, 0.00001 gives 1E-05 and 1e20 gives 1E+20; without a digit count the
        // limit is 15 or the value's own digit count, whichever is larger.
        BigDecimal rounded = digits > 0 ? abs.round(new java.math.MathContext(digits, RoundingMode.HALF_UP)) : abs;
        if (rounded.signum() == 0) {
            return "0";
        }
        rounded = rounded.stripTrailingZeros();
        int exponent = rounded.precision() - rounded.scale() - 1;
        int limit = digits > 0 ? digits : Math.max(abs.precision(), 15);
        if (exponent > -5 && exponent < limit) {
            return rounded.toPlainString().replace(".", nfi.getNumberDecimalSeparator());
        }
        String mantissa = rounded.movePointLeft(exponent).toPlainString().replace(".", nfi.getNumberDecimalSeparator());
        String sign = exponent < 0 ? nfi.getNegativeSign() : nfi.getPositiveSign();
        return mantissa + letter + sign + pad(Integer.toString(Math.abs(exponent)), 2);
    }

    private static String formatCustom(String format, BigDecimal value, NumberFormatInfo nfi) {
        String[] sections = splitSections(format);
        String section = sections[0];
        boolean useOwnSign = false;
        // A non-empty second section formats negatives and carries its own sign, and a non-empty
        // third formats zero; otherwise the first section serves.
        if (value.signum() < 0 && sections.length > 1 && sections[1].length() > 0) {
            section = sections[1];
            useOwnSign = true;
        } else if (value.signum() == 0 && sections.length > 2 && sections[2].length() > 0) {
            section = sections[2];
        }
        // Scan the placeholders.
        int integerZeros = 0;
        int fractionZeros = 0;
        int fractionHashes = 0;
        boolean seenDot = false;
        boolean grouping = false;
        int percents = 0;
        int lastDigitPos = -1;
        // Quoted text and a backslashed character are skipped so they add no placeholders. After
        // the dot a '0' turns the hashes before it into zeros, so ".#0" needs two fixed digits;
        // before it a '#' counts only after the first '0', so "##0" needs one digit and "0#" two.
        // A ',' turns on grouping only after a placeholder and before the dot.
        for (int i = 0; i < section.length(); i++) {
            char c = section.charAt(i);
            if (c == '\'' || c == '"') {
                int close = section.indexOf(c, i + 1);
                i = close < 0 ? section.length() : close;
            } else if (c == '\\') {
                i++;
            } else if (c == '0' || c == '#') {
                if (seenDot) {
                    if (c == '0') {
                        fractionZeros = fractionZeros + fractionHashes + 1;
                        fractionHashes = 0;
                    } else {
                        fractionHashes++;
                    }
                } else if (c == '0') {
                    integerZeros++;
                } else if (integerZeros > 0) {
                    integerZeros++;
                }
                lastDigitPos = i;
            } else if (c == '.') {
                seenDot = true;
            } else if (c == ',') {
                if (!seenDot && lastDigitPos >= 0) {
                    grouping = true;
                }
            } else if (c == '%') {
                percents++;
            }
        }
        // Each '%' multiplies the value by 100.
        BigDecimal abs = value.abs().movePointRight(2 * percents);
        int decimals = fractionZeros + fractionHashes;
        // Rounding to all fraction placeholders and then trimming zeros down to the '0' count
        // makes '#' digits optional: with "0.0#", 1.5 rounds to 1.50 and prints 1.5, while 1.456
        // prints 1.46.
        String text = abs.setScale(decimals, RoundingMode.HALF_UP).toPlainString();
        int dot = text.indexOf('.');
        String integral = dot < 0 ? text : text.substring(0, dot);
        String fraction = dot < 0 ? "" : text.substring(dot + 1);
        while (fraction.length() > fractionZeros && fraction.endsWith("0")) {
            fraction = fraction.substring(0, fraction.length() - 1);
        }
        // With no integral '0', a zero integral part is dropped, so 0.5 with "#.##" prints .5.
        if (integral.equals("0") && integerZeros == 0) {
            integral = "";
        }
        integral = pad(integral, integerZeros);
        if (grouping) {
            integral = group(integral, nfi.getNumberGroupSeparator(), nfi.getGroupSizes());
        }
        // Emit: the integral digits go where the first placeholder stands, the fraction after '.'.
        StringBuilder sb = new StringBuilder();
        boolean integralDone = false;
        boolean dotDone = false;
        // The whole integral text is written at the first integral placeholder or at the dot and
        // later integral placeholders write nothing, so "#,##0" on 1234567 gives one grouped run
        // such as 1,234,567; the separator and fraction go at the dot only when fraction digits
        // remain.
        for (int i = 0; i < section.length(); i++) {
            char c = section.charAt(i);
            if (c == '\'' || c == '"') {
                int close = section.indexOf(c, i + 1);
                int end = close < 0 ? section.length() : close;
                sb.append(section, i + 1, end);
                i = end;
            } else if (c == '\\') {
                if (i + 1 < section.length()) {
                    sb.append(section.charAt(++i));
                }
            } else if (c == '0' || c == '#' || c == ',') {
                if (!dotDone && !integralDone) {
                    sb.append(integral);
                    integralDone = true;
                }
            } else if (c == '.') {
                if (!integralDone) {
                    sb.append(integral);
                    integralDone = true;
                }
                if (!dotDone && fraction.length() > 0) {
                    sb.append(nfi.getNumberDecimalSeparator()).append(fraction);
                }
                dotDone = true;
            } else if (c == '%') {
                sb.append(nfi.getPercentSymbol());
            } else {
                sb.append(c);
            }
        }
        String result = sb.toString();
        // The negative sign is added unless the negative section supplied its own, and never to
        // text with no nonzero digit.
        if (value.signum() < 0 && !useOwnSign && !isZeroText(result)) {
            result = nfi.getNegativeSign() + result;
        }
        return result;
    }

    private static String[] splitSections(String format) {
        java.util.List<String> sections = new java.util.ArrayList<String>();
        int start = 0;
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            // A ';' inside quotes or after a backslash does not split, so "0;'a;b'" has two
            // sections, and a format with no ';' gives one.
            if (c == '\'' || c == '"') {
                int close = format.indexOf(c, i + 1);
                i = close < 0 ? format.length() : close;
            } else if (c == '\\') {
                i++;
            } else if (c == ';') {
                sections.add(format.substring(start, i));
                start = i + 1;
            }
        }
        sections.add(format.substring(start));
        return sections.toArray(new String[0]);
    }

    private static String pad(String digits, int width) {
        StringBuilder sb = new StringBuilder();
        // A width at or below the length, including -1 for no precision, returns the digits
        // unchanged.
        for (int i = digits.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(digits).toString();
    }

    private static NumberFormatInfo info(NumberStyle provider) {
        // A null provider means the current culture.
        return provider == null ? NumberFormatInfo.getCurrent() : NumberFormatInfo.getInstance(provider);
    }
}
