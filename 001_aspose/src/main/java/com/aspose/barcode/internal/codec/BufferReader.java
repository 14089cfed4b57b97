package com.aspose.barcode.internal.codec;

/**
 * Hands out compressed data segment by segment (see BufferSegment).
 */
public interface BufferReader {
    BufferSegment nextSegment();

    default BufferReader getBuffers() {
        return this;
    }
}
