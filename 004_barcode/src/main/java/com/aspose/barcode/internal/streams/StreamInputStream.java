package com.aspose.barcode.internal.streams;

import com.aspose.barcode.internal.filesystem.StreamBase;

import java.io.InputStream;

/**
 * A java.io InputStream that reads from a StreamBase.
 */
public class StreamInputStream extends InputStream {
    private final StreamBase stream;

    public StreamInputStream(StreamBase stream) {
        this.stream = stream;
    }

    public StreamBase getStream() {
        return stream;
    }

    @Override
    public int read() {
        return stream.readByte();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (count == 0) {
            return 0;
        }
        // A StreamBase reports the end with 0 bytes read, an InputStream with -1.
        int read = stream.read(buffer, offset, count);
        return read <= 0 ? -1 : read;
    }

    @Override
    public void close() {
        stream.close();
    }
}
