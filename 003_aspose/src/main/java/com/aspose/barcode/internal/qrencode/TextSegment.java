package com.aspose.barcode.internal.qrencode;

/**
 * A piece of QR codetext between FNC1 markers (qr.SegmentInfo's flag and text): isFnc1 marks the
 * piece that follows an FNC1, data is its text.
 */
class TextSegment {
    public final boolean isFnc1;
    public final String data;

    public TextSegment(boolean isFnc1, String data) {
        this.isFnc1 = isFnc1;
        this.data = data;
    }
}
