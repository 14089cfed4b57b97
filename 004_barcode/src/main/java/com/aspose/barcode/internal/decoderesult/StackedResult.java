/*
 * Extends BasicResult with a stack height, a stack index and a stack id. The copy constructor
 * carries these over for copy().
 */
package com.aspose.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public class StackedResult extends BasicResult {

    public StackedResult() {
    }

    public StackedResult(final SingleDecodeType kind, final String content) {
        super(kind, content);
    }

    public StackedResult(final StackedResult source) {
        super(source);
        stackHeight = source.stackHeight;
        stackIndex = source.stackIndex;
        stackId = source.stackId;
    }

    @Override
    public DecodeResult copy() {
        return new StackedResult(this);
    }

    /**
     * The stack height defaults to 4, the index to 0 and the id to -1.
     */
    public int stackHeight = 4;
    public int stackIndex = 0;
    public int stackId = -1;
}
