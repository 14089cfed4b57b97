/*
 * Extends BasicResult with start and end indices, each paired with a flag. The copy constructor
 * carries all four over, so copy() keeps them.
 */
package com.aspose.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public class IndexedResult extends BasicResult {

    public IndexedResult() {}

    public IndexedResult(final SingleDecodeType kind, final String content) {
        super(kind, content);
    }

    public IndexedResult(final IndexedResult source) {
        super(source);
        startIndex = source.startIndex;
        endIndex = source.endIndex;
        hasStart = source.hasStart;
        hasEnd = source.hasEnd;
    }

    @Override
    public DecodeResult copy() {
        return new IndexedResult(this);
    }

    /**
     * Both indices start at -1 and their flags at false; the flags are stored separately and are
     * not derived from the index values.
     */
    public int startIndex = -1;
    public int endIndex = -1;
    public boolean hasStart = false;
    public boolean hasEnd = false;
}
