/*
 * Keeps one segment's element count, module sum and decode type through its base, and adds a code
 * index map, a widths array, a code count and a row number, all starting empty or zero.
 */
package com.aspose.barcode.internal.rowdecoder;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.KeyedMap;

public class CodeTableGroup extends PatternGroup
{
    public KeyedMap<Integer, Integer> codeIndex = new KeyedMap<Integer, Integer>();

    public int[] widths = new int[0];

    public int codeCount = 0;

    public int rowNumber = 0;

    /**
     The CodeTableGroup constructor.

     @param segment The segment.
     @param type The type.
     */
    public CodeTableGroup(Segment segment, SingleDecodeType type)
    {
		super(segment, type);
    }
}
