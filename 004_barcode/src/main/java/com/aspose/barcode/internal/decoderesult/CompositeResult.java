/*
 * Extends BasicResult with a segment count, a segment index and a separator string with its own
 * presence flag. The copy constructor copies these after the inherited fields, so copy() returns a
 * CompositeResult holding the same values.
 */
package com.aspose.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.core.StringHelper;

public class CompositeResult extends BasicResult {

    public CompositeResult() {}

    public CompositeResult(final SingleDecodeType kind, final String content) {
        super(kind, content);
    }

    public CompositeResult(final CompositeResult source) {
        super(source);
        segmentCount = source.segmentCount;
        segmentIndex = source.segmentIndex;
        separator = source.separator;
        hasSeparator = source.hasSeparator;
    }

    @Override
    public DecodeResult copy() {
        return new CompositeResult(this);
    }

    public int segmentCount = 0;
    public int segmentIndex = 0;
    /**
     * The separator starts as StringHelper.EMPTY, and hasSeparator stays false until it is set;
     * the flag is kept apart from the string.
     */
    public String separator = StringHelper.EMPTY;
    public boolean hasSeparator = false;
}
