/*
 * Turns a content string into Han Xin encodation segments. parse first splits the string at single
 * backslashes, keeping doubled backslashes as text. parseSegment then reads an optional "mode:"
 * prefix from each piece, and toEncodeMode maps that prefix to a HanXinEncodationMode or to an ECI
 * number. ECI and binary prefixes become AUTO mode, an unrecognised prefix is put back into the
 * text, and the ECI defaults to 3.
 */
package com.aspose.barcode.internal.hanxin;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.HanXinEncodationMode;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.helpers.ModeNameTable;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.Numbers;
import com.aspose.barcode.internal.ms.System.StringExtensions;

import java.util.Iterator;

class EncodationParser
{
    /**
     * The switch in toEncodeMode depends on these positions, 0 to 10. Reordering or inserting
     * names changes which mode each name selects.
     */
    private static final ModeNameTable MODE_NAMES = new ModeNameTable("auto", "uri", "binary", "unicode", "numeric", "text", "region1", "region2", "gb180302b", "gb180304b", "gs1");

    /**
     * With no colon, colonIndex is -1, so the mode string is empty and the whole piece is the
     * text. "numeric:123" gives mode "numeric" and text "123", while ":abc" gives AUTO and "abc".
     */
    private static EncodationSegment parseSegment(String segment)
    {
        int eci = 3;
        int colonIndex = StringExtensions.indexOf(segment, ':');
        String modeStr = StringExtensions.substring(segment, 0, MathUtils.max(0, colonIndex));
        // StringExtensions.substring takes a start and a length here, so the text runs from just
        // after the colon to the end.
        String text = StringExtensions.substring(segment, colonIndex + 1, segment.length() - (colonIndex + 1));
        HanXinEncodationMode mode;

        if (!StringExtensions.isNullOrEmpty(modeStr))
        {
            try
            {
                mode = toEncodeMode(modeStr);
                if (mode == HanXinEncodationMode.ECI)
                {
                    // toEncodeMode has already parsed this prefix successfully. The number becomes
                    // the segment's ECI and the content is encoded in AUTO mode.
                    eci = Numbers.parseEci(modeStr);
                    mode = HanXinEncodationMode.AUTO;
                }
                else if (mode == HanXinEncodationMode.BINARY)
                {
                    mode = HanXinEncodationMode.AUTO;
                }
            }
            catch (BarCodeException ex)
            {
                // Only BarCodeException is caught. An unknown prefix such as "foo" in "foo:bar" is
                // restored, and the whole "foo:bar" is encoded as AUTO text.
                mode = HanXinEncodationMode.AUTO;
                text = StringExtensions.concat(new String[]{modeStr, ":", text});
            }
        }
        else
        {
            mode = HanXinEncodationMode.AUTO;
        }

        // Each doubled backslash that parse kept is reduced to one here, after splitting, so an
        // escaped backslash is never treated as a separator.
        String modifiedText = StringExtensions.replace(text, "\\\\", "\\");

        EncodationSegment seg = new EncodationSegment();
        seg.text = modifiedText;
        seg.mode = mode;
        seg.eci = eci;

        return seg;
    }

    private static HanXinEncodationMode toEncodeMode(String modeStr)
    {
        // The mode string is non-empty here because parseSegment checks it first. Only a
        // six-character prefix starting with a digit from 0 to 8 is tried as an ECI, and a failed
        // parse becomes BarCodeException so that the caller's fallback applies.
        if (modeStr.charAt(0) >= '0' && modeStr.charAt(0) < '9' && modeStr.length() == 6)
        {
            try
            {
                Numbers.parseEci(modeStr);
                return HanXinEncodationMode.ECI;
            }
            catch (RuntimeException ex)
            {
                throw new BarCodeException("Can't parse ECI number in encodation mode.");
            }
        }

        int idx = MODE_NAMES.indexOf(StringExtensions.normalize(modeStr));

        switch (idx)
        {
            case 9:
                return HanXinEncodationMode.GB_18030_FOUR_BYTE;
            case 8:
                return HanXinEncodationMode.GB_18030_TWO_BYTE;
            case 0:
                return HanXinEncodationMode.AUTO;
            case 10:
                return HanXinEncodationMode.GS_1;
            case 6:
                return HanXinEncodationMode.COMMON_CHINESE_REGION_ONE;
            case 7:
                return HanXinEncodationMode.COMMON_CHINESE_REGION_TWO;
            case 5:
                return HanXinEncodationMode.TEXT;
            case 4:
                return HanXinEncodationMode.NUMERIC;
            case 3:
                return HanXinEncodationMode.UNICODE;
            case 2:
                return HanXinEncodationMode.BINARY;
            case 1:
                return HanXinEncodationMode.URI;
            default:
                throw new BarCodeException("Can't parse encodation mode.");
        }
    }

    /**
     * Empty content yields an empty list. Empty pieces, such as one between two adjacent
     * separators, are dropped.
     */
    public static ElementList<EncodationSegment> parse(String content)
    {
        ElementList<String> parts = new ElementList<String>();

        TextBuilder temp = new TextBuilder();
        int slashes = 0;

        // a backslash followed by another character starts a new segment; doubled backslashes are kept as text
        for (int i = 0; i < content.length(); i++)
        {
            if (content.charAt(i) != '\\')
            {
                slashes = 0;
                temp.append(content.charAt(i));
            }
            else if ((content.charAt(i) == '\\' && i < content.length() - 1 && content.charAt(i + 1) == '\\') || i == content.length() - 1)
            {
                slashes++;
                temp.append(content.charAt(i));
            }
            else if (content.charAt(i) == '\\' && i < content.length() - 1 && content.charAt(i + 1) != '\\')
            {
                // The count of consecutive backslashes decides the role. In "ab\cd" the single
                // backslash is odd and splits the text into "ab" and "cd". In "a\\x" the second
                // backslash makes the count even, so both backslashes stay and the piece remains
                // whole.
                slashes++;
                if (slashes % 2 == 1)
                {
                    String toAdd = temp.toString();
                    if (!StringExtensions.isNullOrEmpty(toAdd))
                    {
                        parts.addItem(toAdd);
                    }
                    temp = new TextBuilder();
                }
                else
                {
                    temp.append(content.charAt(i));
                }
            }

            // Flushes the last piece when the loop reaches the final character, whichever branch
            // ran.
            if (i == content.length() - 1)
            {
                String toAdd = temp.toString();
                if (!StringExtensions.isNullOrEmpty(toAdd))
                {
                    parts.addItem(toAdd);
                }
            }
        }

        ElementList<EncodationSegment> segments = new ElementList<EncodationSegment>();

        Iterator iterator = parts.getIterator();
        while (iterator.hasNext())
        {
            String part = (String) iterator.next();
            if (!StringExtensions.isNullOrEmpty(part))
            {
                segments.addItem(parseSegment(part));
            }
        }

        return segments;
    }
}
