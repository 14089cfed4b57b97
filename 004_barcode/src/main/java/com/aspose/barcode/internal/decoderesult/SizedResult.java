/*
 * Extends BasicResult with width, height, depth and inverted, enabled and mirrored flags. All of
 * them are carried over by the copy constructor that copy() uses.
 */
package com.aspose.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public class SizedResult extends BasicResult {

    public SizedResult() {}

    public SizedResult(final SingleDecodeType kind, final String content) {
        super(kind, content);
    }

    public SizedResult(final SizedResult source) {
        super(source);
        width = source.width;
        height = source.height;
        depth = source.depth;
        inverted = source.inverted;
        enabled = source.enabled;
        mirrored = source.mirrored;
    }

    @Override
    public DecodeResult copy() {
        return new SizedResult(this);
    }

    /**
     * The dimensions start at zero, and enabled starts true while the other two flags start false.
     */
    public int width = 0;
    public int height = 0;
    public int depth = 0;
    public boolean inverted = false;
    public boolean enabled = true;
    public boolean mirrored = false;
}
