/*
 * Adds two lookups to the pattern group: decodeCandidateSet compares runs with the rows of
 * pattern, and decodeCandidate maps a packed bit value to a barcode index through valueIndex.
 */
package com.aspose.barcode.internal.rowdecoder;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.patterns.PatternTable;

class ZebraCandidate extends PatternGroup
{
    public PatternTable pattern = null;

    public KeyedMap<Integer, Integer> valueIndex = new KeyedMap<Integer, Integer>();

    /**
     The ZebraCandidate constructor.

     @param segment The segment.
     @param type The type.
     */
    public ZebraCandidate(Segment segment, SingleDecodeType type)
    {
		super(segment, type);
    }
}
