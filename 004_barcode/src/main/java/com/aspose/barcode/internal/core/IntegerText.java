/*
 * Parses integers starting at a position held in a one-element int array, so a caller can read
 * several numbers in turn; it also pads formatted integers to a fixed width. With style 8192, the
 * value of HexStyleFlag, parsing stops at the first character that is not a digit in the radix,
 * found by findNumberStart. Any other style parses the rest of the string.
 */
package com.aspose.barcode.internal.core;

public class IntegerText
{
    /**
     * Starts at position 0 and discards the end position; a null string throws
     * ArgumentNullException.
     */
    public static long parseLong(String string, int n, int n2)
    {
        if (string != null)
        {
            final int[] array;
            (array = new int[1])[0] = 0;
            return parseLongAt(string, n, n2, array);
        }
        throw new ArgumentNullException("s");
    }

    public static long parseLongAt(String str, int radix, int style, int[] array)
    {
        if (str != null)
        {
            // With radix 16 and style 8192 on "ff-3", a call from 0 stops at 2, giving 255 and
            // array[0] = 2; a second call stops at 4, giving -3. An empty substring makes
            // Long.parseLong throw NumberFormatException.
            final int startIndex = array[0];
            int idx;
            if (style == 8192)
                idx = findNumberStart(str, radix, startIndex);
            else
                idx = str.length();
            // array[0] is updated before parsing, so it has already advanced if Long.parseLong
            // throws.
            String substr = str.substring(startIndex, idx);
            array[0] = idx;
            return Long.parseLong(substr, radix);
        }
        throw new ArgumentNullException("s");
    }

    public static int parseInt(String string, int n, int n2)
    {
        if (string != null)
        {
            final int[] array;
            (array = new int[1])[0] = 0;
            return parseIntAt(string, n, n2, array);
        }
        throw new ArgumentNullException("s");
    }

    public static int parseIntAt(String str, int radix, int style, int[] array)
    {
        if (str != null)
        {
            final int startIndex = array[0];
            int idx;
            if (style == 8192)
                idx = findNumberStart(str, radix, startIndex);
            else
                idx = str.length();
            String substr = str.substring(startIndex, idx);
            array[0] = idx;
            return Integer.parseInt(substr, radix);
        }
        throw new ArgumentNullException("s");
    }

    /**
     * Returns the first position at or after 'position' whose character is not a digit in the
     * radix. When the character at 'position' is '-', it is stepped over without being tested.
     */
    public static int findNumberStart(String s, int radix, int position)
    {
        boolean flag;
        if(position < s.length() && s.charAt(position) == '-')
            flag = false;
        else
            flag = true;
        // flag true tests the current character, and flag false steps over one character. A
        // leading '-' and each digit therefore advance by one, until a non-digit or the string end
        // is reached.
        do
            if (flag)
            {
                if(position < s.length() &&
                        Character.digit(s.charAt(position), radix) != -1)
                {
                    flag = false;
                } else
                {
                    return position;
                }
            } else
            {
                position++;
                flag = true;
            }
        while (true);
    }

    public static String formatPadded(int n, int n2, int n3, char c)
    {
        // The assert only runs when assertions are enabled; n2 is the radix passed to
        // Integer.toString.
        assert n3 > 0;
        return padLeft(Integer.toString(n, n2), n3, c);
    }

    public static String formatPadded(long n, int n2, int n3, char c)
    {
        assert n3 > 0;
        return padLeft(Long.toString(n, n2), n3, c);
    }

    /**
     * Shorter strings are padded on the left with c, and longer ones lose their leading
     * characters: padLeft("7", 3, '0') is "007" and padLeft("12345", 3, '0') is "345".
     */
    public static String padLeft(String s, int n, char c)
    {
        final int length;
        if ((length = s.length()) == n)
            return s;
        if (length < n)
            return new StringBuilder().append(StringHelper.repeat(c, n - length)).append(s).toString();
        return s.substring(length - n, length);
    }

    public final static int HexStyleFlag = 8192;

}
