/*
 * Adds no fields to DecodeResult. Its copy constructor and copy() override keep the runtime type,
 * so copying a BasicResult yields a BasicResult.
 */
package com.aspose.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public class BasicResult extends DecodeResult {

    public BasicResult() {}

    public BasicResult(final SingleDecodeType kind, final String content) {
        super(kind, content);
    }

    public BasicResult(final BasicResult source) {
        super(source);
    }

    @Override
    public DecodeResult copy() {
        return new BasicResult(this);
    }
}
