/*
 * String helpers for joining, splitting, defaulting, repeating, reversing, appending lines and
 * range-checking integers. Both join loops skip nulls, may trim and drop blank entries, append
 * each entry plus the delimiter, then cut off the trailing delimiter. joinArgs and joinIterable
 * always trim.
 */
package com.aspose.barcode.internal.util;

import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

import java.util.Iterator;

public class StringUtil {

    public static String joinArgs(String delimiter, Object... value) {
        // For example, joinArgs(",", " a", null, "", "b") gives "a,b", since entries are trimmed
        // and blanks dropped.
        return joinIterable(ArrayBase.<Object>asList(value), delimiter);
    }

    public static String joinSkippingBlanks(String[] values, String delimiter,
                                            boolean doTrim) {
        StringBuilder v = new StringBuilder();

        for (String value : values) {


            String toInsert = value;

            if (toInsert == null) {
                continue;
            }
            if (doTrim) {
                toInsert = toInsert.trim();
                // Without doTrim, empty strings are kept, so {"a", "", "b"} joined with "," gives
                // "a,,b".
                if (toInsert.equals(StringHelper.empty)) continue;
            }
            v.append(toInsert).append(delimiter);
        }
        // With nothing appended there is no trailing delimiter to cut, and the removal below would
        // get a negative start.
        if (v.length() == 0) return StringHelper.empty;

        // Removes delimiter.length() characters from the end, e.g. "a,b," with "," becomes "a,b".
        v.removeRange(v.length() - delimiter.length(), delimiter.length());

        return v.toString();
    }

    public static String joinIterable(Enumerable<Object> values,
                                      String delimiter) {
        return joinIterableTrimmed(values, delimiter, true);
    }

    public static String joinIterableTrimmed(Enumerable<Object> values, String
            delimiter, boolean doTrim) {
        StringBuilder v = new StringBuilder();
        for (
                Iterator<Object> iterator = values.iterator();
                iterator.hasNext(); ) {
            Object obj = iterator.next();
            if (obj == null) {
                continue;
            }
            String toInsert = obj.toString();
            if (doTrim) {
                toInsert = toInsert.trim();
                if (toInsert.equals(StringHelper.empty)) continue;
            }
            v.append(toInsert).append(delimiter);
        }
        if (v.length() == 0) return StringHelper.empty;
        v.removeRange(v.length() - delimiter.length(), delimiter.length());
        return v.toString();
    }

    public static ObjectList<String> splitToList(String input,
                                                 char delimiter) {
        ObjectList<String> source = new ObjectList<String>();
        source.addAll(java.util.Arrays.asList(StringHelper.split(input, new char[]{delimiter}, (short) 1)));

        return source;
    }

    public static String nullToEmpty(String value) {
        // Blank input, not only null, becomes empty, so "  " returns "".
        return defaultIfBlank(value, StringHelper.empty);
    }

    public static String defaultIfBlank(String value,
                                        String defaultValue) {
        // null, empty and whitespace-only values yield defaultValue; any other value comes back
        // untrimmed, so " a " stays " a ".
        value = (StringHelper.isEqual(StringHelper.trim(((value == null) ?
                StringHelper.empty : value)), StringHelper.empty) ? defaultValue : value);
        return value;
    }

    public static String repeat(String str, int times) {
        java.lang.StringBuilder ret = new java.lang.StringBuilder();
        // A count of zero or less returns an empty string.
        for (int i = 0; i < times; i++)
            ret.append(str);

        return ret.toString();
    }

    public static String reverse(String value) {
        // null and empty come back as given; otherwise characters are appended from the end, so
        // "abc" gives "cba".
        if (StringHelper.isNullOrEmpty(value))
            return value;

        String result = StringHelper.empty;

        for (int i = value.length() - 1; i >= 0; i--)
            result += value.charAt(i);

        return result;
    }

    /**
     * text is a one-element holder changed in place; each round appends value, with a newline
     * first unless text[0] is still empty, so "" with "x" twice gives "x\nx".
     */
    public static void appendLines(String[] text, String value, int count) {
        for (int i = 0; i < count; i++) {
            if (!text[0].equals("")) {
                text[0] += ('\n' + value);
            } else {
                text[0] += value;
            }
        }
    }

    public static boolean isIntegerInRange(String value, int lower,
                                           int upper) {
        // One-element out slot for tryParseDefault; the result is true only if the text parses and
        // lower <= value <= upper, so "5" with 1..5 is true and "x" is false.
        int[] result = new int[1];

        result[0] = 0;

        if (Int32Helper.tryParseDefault(value, result)) {
            if (result[0] >= lower && result[0] <= upper)
                return true;
        }

        return false;
    }
}
