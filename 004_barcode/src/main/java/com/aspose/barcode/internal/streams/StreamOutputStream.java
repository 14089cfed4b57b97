/*
 * Adapts a StreamBase to a java.io OutputStream, forwarding each write, flush and close call
 * directly to it.
 */
package com.aspose.barcode.internal.streams;

import com.aspose.barcode.internal.filesystem.StreamBase;

import java.io.OutputStream;

/**
 * A java.io OutputStream that writes to a StreamBase.
 */
public class StreamOutputStream extends OutputStream {
    private final StreamBase stream;

    public StreamOutputStream(StreamBase stream) {
        this.stream = stream;
    }

    public StreamBase getStream() {
        return stream;
    }

    @Override
    public void write(int b) {
        // The cast keeps the low eight bits of b, as OutputStream requires; for example, 0x1FF is
        // written as 0xFF.
        stream.writeByte((byte) b);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }

    @Override
    public void flush() {
        stream.flush();
    }

    @Override
    public void close() {
        stream.close();
    }
}
