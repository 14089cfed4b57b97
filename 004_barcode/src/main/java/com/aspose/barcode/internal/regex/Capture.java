/*
 * Holds a slice of a source string, given by start and length, and getValue cuts the slice out on
 * each call.
 */
package com.aspose.barcode.internal.regex;

import com.aspose.barcode.internal.core.StringHelper;

public class Capture
{
    public int start;
    public int length;
    public String text;

    public Capture(String text)
    {
        this(text, 0, 0);
    }

    public Capture(String text, int start, int length)
    {
        this.text = text;
        this.start = start;
        this.length = length;
    }

    public int getStart()
    {
        return start;
    }

    public int getLength()
    {
        return length;
    }

    public String getValue()
    {
        // A null text yields the empty string and never reaches the substring call.
        return text == null
            ? StringHelper.EMPTY
            : StringHelper.substring(text, start, length);
    }

    @Override
    public String toString()
    {
        return getValue();
    }

    public String getText()
    {
        return text;
    }
}
