/*
 * Extends DecodeResult directly, not BasicResult, adding a single tag string that starts empty and
 * is kept by copy().
 */
package com.aspose.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public class TaggedResult extends DecodeResult {

    public TaggedResult() {}

    public TaggedResult(final SingleDecodeType kind, final String content) {
        super(kind, content);
    }

    public TaggedResult(final TaggedResult source) {
        super(source);
        tag = source.tag;
    }

    @Override
    public DecodeResult copy() {
        return new TaggedResult(this);
    }

    public String tag = "";
}
