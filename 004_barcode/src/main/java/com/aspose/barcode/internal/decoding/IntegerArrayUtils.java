package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.core.StringHelper;

public class IntegerArrayUtils
{
    /**
     * Copies a range of codes.
     *
     * @param to - Inclusive
     * @return the copied codes, or an empty array for an empty input, negative start or empty range
     */
    public static Integer[] copyRange(Integer[] codes, int from, int to)
    {
        Integer[] result = new Integer[0];
        if (codes.length <= 0)
            return result;

        if (from < 0)
            return result;

        int nonInclusiveTo = to - from + 1;

        if (nonInclusiveTo <= 0)
            return result;

        result = new Integer[nonInclusiveTo];

        int j = 0;
        for (int i = from; i <= to; ++i, ++j)
        {
            result[j] = codes[i];
        }

        return result;
    }

    /**
     * Converts a range of codes to a string.
     *
     * @param to - Inclusive
     * @return the text, or an empty string for an empty input, negative start or empty range
     */
    public static String rangeToText(Integer[] codes, int from, int to)
    {
        String result = "";
        if (codes.length <= 0)
            return result;

        if (from < 0)
            return result;

        int nonInclusiveTo = to - from + 1;

        if (nonInclusiveTo <= 0)
            return result;

        char[] cs = new char[nonInclusiveTo];

        int j = 0;
        for (int i = from; i <= to; ++i, ++j)
        {
            cs[j] = (char)(int)codes[i];
        }

        return StringHelper.fromChars(cs);
    }

    /**
     * @param to - Exclusive
     */
    public static String prefixToText(Integer[] codes, int to)
    {
        String result = "";
        if (codes.length <= 0)
            return result;

        char[] cs = new char[to];

        for (int i = 0; i < to; ++i)
        {
            cs[i] = (char)(int)codes[i];
        }

        return StringHelper.fromChars(cs);
    }

    public static String toText(Integer[] codes)
    {
        return prefixToText(codes, codes.length);
    }
}
