package com.aspose.barcode.internal.io2;

import com.aspose.barcode.internal.filesystem.StreamBase;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The byte stream of the old API's runtime: the runtime's StreamBase, closed through
 * dispose(boolean) as its subclasses override it.
 */
public abstract class InputSource extends StreamBase {

    @Override
    public void close() {
        dispose(true);
    }

    protected void dispose(boolean disposing) {
        super.close();
    }

    /**
     * Reads up to count bytes into buffer at offset; returns the number read (read's other name).
     */
    public int readInto(byte[] buffer, int offset, int count) {
        return read(buffer, offset, count);
    }

    public OutputStream getOutputStream() {
        return asOutputStream();
    }

    /**
     * Reads a java.io stream to its end into a seekable in-memory source; null gives null.
     */
    public static InputSource fromStream(InputStream stream) {
        if (stream == null) {
            return null;
        }
        try {
            return new ByteArraySource(stream.readAllBytes());
        } catch (java.io.IOException e) {
            throw new com.aspose.barcode.internal.Exceptions.IOException(e.getMessage(), e);
        }
    }
}
