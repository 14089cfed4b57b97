package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.arrays.FloatFormatter;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.DateTimeOffset;
import com.aspose.barcode.internal.core.Decimal;
import com.aspose.barcode.internal.core.InvalidFormatException;
import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.ms.System.TimeSpan;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * .NET's XmlConvert: converts between XML Schema lexical forms (xsd:boolean, xsd:double,
 * xsd:decimal, xsd:int, xsd:dateTime, ...) and values. Leading and trailing XML whitespace is
 * ignored; text that is not in the lexical form throws InvalidFormatException.
 */
public class XmlConvert {
    private static final String WHITESPACE = " \t\n\r";
    private static final Pattern FLOATING = Pattern.compile("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?");
    private static final Pattern DECIMAL = Pattern.compile("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)");
    private static final Pattern INTEGER = Pattern.compile("[+-]?\\d+");
    private static final Pattern DATE_TIME = Pattern.compile(
            "(\\d{4})-(\\d{2})-(\\d{2})(?:T(\\d{2}):(\\d{2}):(\\d{2})(?:\\.(\\d+))?)?(Z|[+-]\\d{2}:\\d{2})?");

    // XmlDateTimeSerializationMode values
    public static final int LOCAL = 0;
    public static final int UTC = 1;
    public static final int UNSPECIFIED = 2;
    public static final int ROUNDTRIP_KIND = 3;

    protected XmlConvert() {
    }

    public static boolean toBoolean(String s) {
        String t = trim(s);
        if ("1".equals(t) || "true".equals(t)) {
            return true;
        }
        if ("0".equals(t) || "false".equals(t)) {
            return false;
        }
        throw formatError(s, "Boolean");
    }

    public static double toDouble(String s) {
        String t = trim(s);
        if ("INF".equals(t)) {
            return Double.POSITIVE_INFINITY;
        }
        if ("-INF".equals(t)) {
            return Double.NEGATIVE_INFINITY;
        }
        if ("NaN".equals(t)) {
            return Double.NaN;
        }
        if (t == null || !FLOATING.matcher(t).matches()) {
            throw formatError(s, "Double");
        }
        return Double.parseDouble(t);
    }

    public static float toSingle(String s) {
        String t = trim(s);
        if ("INF".equals(t)) {
            return Float.POSITIVE_INFINITY;
        }
        if ("-INF".equals(t)) {
            return Float.NEGATIVE_INFINITY;
        }
        if ("NaN".equals(t)) {
            return Float.NaN;
        }
        if (t == null || !FLOATING.matcher(t).matches()) {
            throw formatError(s, "Single");
        }
        return Float.parseFloat(t);
    }

    public static Decimal toDecimal(String s) {
        String t = trim(s);
        if (t == null || !DECIMAL.matcher(t).matches()) {
            throw formatError(s, "Decimal");
        }
        return new Decimal(new BigDecimal(t.startsWith("+") ? t.substring(1) : t));
    }

    public static int toInt32(String s) {
        return (int) parseInteger(s, Integer.MIN_VALUE, Integer.MAX_VALUE, "Int32");
    }

    public static long toInt64(String s) {
        return parseInteger(s, Long.MIN_VALUE, Long.MAX_VALUE, "Int64");
    }

    /**
     * Reads an xsd:dateTime or xsd:date. mode is an XmlDateTimeSerializationMode: with
     * ROUNDTRIP_KIND, "Z" gives a UTC value, an offset gives the local time of that instant and no
     * zone gives an unspecified kind; LOCAL and UTC convert to that kind; UNSPECIFIED keeps the
     * clock time as written.
     */
    public static DateTime toDateTime(String s, int mode) {
        long[] parts = parseDateTime(s);
        long ticks = parts[0];
        boolean hasZone = parts[1] != 0;
        boolean zulu = parts[2] != 0;
        long utcTicks = ticks - parts[3];
        switch (mode) {
            case LOCAL:
                return hasZone ? new DateTime(utcTicks, DateTime.KIND_UTC).toLocalTime() : new DateTime(ticks, DateTime.KIND_LOCAL);
            case UTC:
                return hasZone ? new DateTime(utcTicks, DateTime.KIND_UTC) : new DateTime(ticks, DateTime.KIND_LOCAL).toUniversalTime();
            case UNSPECIFIED:
                return new DateTime(ticks, DateTime.KIND_UNSPECIFIED);
            case ROUNDTRIP_KIND:
                if (!hasZone) {
                    return new DateTime(ticks, DateTime.KIND_UNSPECIFIED);
                }
                return zulu ? new DateTime(utcTicks, DateTime.KIND_UTC) : new DateTime(utcTicks, DateTime.KIND_UTC).toLocalTime();
            default:
                throw new ArgumentException("The DateTimeSerializationMode value is not valid.", "dateTimeOption");
        }
    }

    /**
     * Reads an xsd:dateTime or xsd:date; without a zone the value takes the local offset.
     */
    public static DateTimeOffset toDateTimeOffset(String s) {
        long[] parts = parseDateTime(s);
        if (parts[1] == 0) {
            return new DateTimeOffset(new DateTime(parts[0], DateTime.KIND_UNSPECIFIED));
        }
        return new DateTimeOffset(parts[0], new TimeSpan(parts[3]));
    }

    /**
     * The error for a name argument that is null (ArgumentNullException) or empty.
     */
    public static RuntimeException createInvalidNameArgumentException(String name, String argumentName) {
        if (name == null) {
            return new ArgumentNullException(argumentName);
        }
        return new ArgumentException("The empty string '' is not a valid name.", argumentName);
    }

    /**
     * Like toDouble, but the error is returned (null on success) and the value goes to result[0].
     */
    public static SystemException tryToDouble(String s, double[] result) {
        try {
            result[0] = toDouble(s);
            return null;
        } catch (InvalidFormatException e) {
            result[0] = 0.0;
            return e;
        }
    }

    /**
     * Like toInt32, but the error is returned (null on success) and the value goes to result[0].
     */
    public static SystemException tryToInt32(String s, int[] result) {
        try {
            result[0] = toInt32(s);
            return null;
        } catch (InvalidFormatException e) {
            result[0] = 0;
            return e;
        }
    }

    /**
     * Like toInt64, but the error is returned (null on success) and the value goes to result[0].
     */
    public static SystemException tryToInt64(String s, long[] result) {
        try {
            result[0] = toInt64(s);
            return null;
        } catch (InvalidFormatException e) {
            result[0] = 0L;
            return e;
        }
    }

    /**
     * Like toDecimal, but the error is returned (null on success) and the value goes to result[0].
     */
    public static SystemException tryToDecimal(String s, Decimal[] result) {
        try {
            result[0] = toDecimal(s);
            return null;
        } catch (InvalidFormatException e) {
            result[0] = new Decimal();
            return e;
        }
    }

    /**
     * The items of an XML list value: the text split at XML whitespace, empty items dropped.
     */
    public static String[] splitString(String value) {
        String t = trim(value);
        return t.length() == 0 ? new String[0] : t.split("[ \\t\\n\\r]+");
    }

    /**
     * The xsd:double form: INF, -INF, NaN, else the round-trip ("R") invariant form.
     */
    public static String toString(double value) {
        if (Double.isInfinite(value)) {
            return value > 0 ? "INF" : "-INF";
        }
        if (Double.isNaN(value)) {
            return "NaN";
        }
        if (value == 0 && 1 / value < 0) {
            return "-0";
        }
        return FloatFormatter.formatDouble("R", value, CultureInfo.getInvariantCulture());
    }

    /**
     * The xsd:float form: INF, -INF, NaN, else the round-trip ("R") invariant form.
     */
    public static String toString(float value) {
        if (Float.isInfinite(value)) {
            return value > 0 ? "INF" : "-INF";
        }
        if (Float.isNaN(value)) {
            return "NaN";
        }
        if (value == 0 && 1 / value < 0) {
            return "-0";
        }
        return FloatFormatter.format("R", value, CultureInfo.getInvariantCulture());
    }

    /**
     * {ticks of the clock time written, has zone (0/1), zone is "Z" (0/1), offset ticks}.
     */
    private static long[] parseDateTime(String s) {
        String t = trim(s);
        Matcher m = t == null ? null : DATE_TIME.matcher(t);
        if (m == null || !m.matches()) {
            throw formatError(s, "DateTime");
        }
        long ticks;
        try {
            if (m.group(4) == null) {
                ticks = new DateTime(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))).getTicks();
            } else {
                ticks = new DateTime(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                        Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), Integer.parseInt(m.group(6))).getTicks();
            }
        } catch (RuntimeException e) {
            throw formatError(s, "DateTime");
        }
        String fraction = m.group(7);
        if (fraction != null) {
            // seven digits are ticks (100 ns); further digits are dropped
            String digits = (fraction + "0000000").substring(0, 7);
            ticks += Long.parseLong(digits);
        }
        String zone = m.group(8);
        long offset = 0;
        if (zone != null && !"Z".equals(zone)) {
            int hours = Integer.parseInt(zone.substring(1, 3));
            int minutes = Integer.parseInt(zone.substring(4, 6));
            if (hours > 14 || minutes > 59) {
                throw formatError(s, "DateTime");
            }
            offset = (hours * 60L + minutes) * DateTime.TICKS_PER_MINUTE;
            if (zone.charAt(0) == '-') {
                offset = -offset;
            }
        }
        return new long[]{ticks, zone == null ? 0 : 1, "Z".equals(zone) ? 1 : 0, offset};
    }

    private static long parseInteger(String s, long min, long max, String typeName) {
        String t = trim(s);
        if (t == null || !INTEGER.matcher(t).matches()) {
            throw formatError(s, typeName);
        }
        BigInteger value = new BigInteger(t.startsWith("+") ? t.substring(1) : t);
        if (value.compareTo(BigInteger.valueOf(min)) < 0 || value.compareTo(BigInteger.valueOf(max)) > 0) {
            throw new InvalidFormatException("Value was either too large or too small for an " + typeName + ".");
        }
        return value.longValue();
    }

    private static String trim(String s) {
        if (s == null) {
            return null;
        }
        int start = 0;
        int end = s.length();
        while (start < end && WHITESPACE.indexOf(s.charAt(start)) >= 0) {
            start++;
        }
        while (end > start && WHITESPACE.indexOf(s.charAt(end - 1)) >= 0) {
            end--;
        }
        return s.substring(start, end);
    }

    private static InvalidFormatException formatError(String s, String typeName) {
        return new InvalidFormatException("The string '" + s + "' is not a valid " + typeName + " value.");
    }
}
