package com.aspose.barcode.internal.codec;

/**
 * Hands out the compressed bytes of the current strip chunk by chunk (see BufferSegment).
 */
public interface BitStreamSource extends BufferReader {
    DataChunk readStrip();

    default BufferSegment nextSegment() {
        return readStrip();
    }
}
