package com.aspose.barcode.internal.hanxin;

import com.aspose.barcode.internal.codec2.EncodingTables;
import com.aspose.barcode.internal.tuples.Pair2;

/**
 * The character tables of Han Xin's data modes, under the names the bit stream decoder reads them by, over the
 * reader's encoding tables: each lookup gives the character and whether the value was in range.
 */
public class HanXinCharTables
{
    /**
     * A 12-bit value of a region 1 (first) or region 2 (second) Chinese character segment.
     */
    public static Pair2<Character, Boolean> lookupRegion(int value, boolean firstRegion)
    {
        return EncodingTables.encodeDoubleByte(value, firstRegion);
    }

    /**
     * A 15-bit value of a GB 18030 two-byte segment.
     */
    public static Pair2<Character, Boolean> lookupDoubleByte(int value)
    {
        return EncodingTables.encodeGbk(value);
    }

    /**
     * A 21-bit value of a GB 18030 four-byte character.
     */
    public static Pair2<String, Boolean> lookupFourByte(int value)
    {
        return EncodingTables.encodeGb18030Quad(value);
    }

    /**
     * A 6-bit value of text mode: table 1 (digits and letters) when upper, else table 2.
     */
    public static char textModeChar(int value, boolean upper)
    {
        return EncodingTables.decodeChar(value, upper);
    }

    /**
     * A token of the URI submode tables 0, 1 and 2; null when the value is out of range.
     */
    public static String mixedModeString(int value, int table)
    {
        return EncodingTables.lookupToken(value, table);
    }
}
