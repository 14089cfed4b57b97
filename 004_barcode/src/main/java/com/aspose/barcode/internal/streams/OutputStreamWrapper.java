/*
 * Adapts a java.io OutputStream to the library's InputSource stream type for writing only. Reads,
 * seeks and setLength throw NotSupportedException. write forwards to the wrapped stream and adds
 * to a running count, which serves as both the position and the length.
 */
package com.aspose.barcode.internal.streams;

import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.filesystem.IoException;
import com.aspose.barcode.internal.io2.InputSource;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A write-only, forward-only stream over a java.io OutputStream. Closing it flushes the
 * OutputStream and leaves it open: it belongs to whoever handed it over.
 */
public class OutputStreamWrapper extends InputSource {
    private final OutputStream output;
    /**
     * Bytes written so far; because nothing is ever read or sought, this also equals the length of
     * the data.
     */
    private long position;

    public OutputStreamWrapper(OutputStream output) {
        this.output = output;
    }

    @Override
    public OutputStream getOutputStream() {
        return output;
    }

    @Override
    public boolean canRead() {
        return false;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException("The stream does not support seeking.");
    }

    @Override
    public long getLength() {
        // The length is the number of bytes written so far, not a size queried from the wrapped
        // stream.
        return position;
    }

    @Override
    public void flush() {
        try {
            output.flush();
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new NotSupportedException("The stream does not support reading.");
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException("The stream does not support seeking.");
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException("The stream does not support seeking.");
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        try {
            output.write(buffer, offset, count);
            // The count grows only after the write returns, so a write that throws leaves position
            // and length unchanged; for example, writes of 10 and 6 bytes give 16.
            position += count;
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        flush();
        super.dispose(disposing);
    }
}
