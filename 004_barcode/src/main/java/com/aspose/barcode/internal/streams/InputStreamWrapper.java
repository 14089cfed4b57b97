/*
 * Adapts a java.io InputStream to the library's InputSource stream type for reading only. Every
 * seek, length and write operation throws NotSupportedException. read forwards to the wrapped
 * stream and tracks its own position, and disposing closes the wrapped stream.
 */
package com.aspose.barcode.internal.streams;

import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.filesystem.IoException;
import com.aspose.barcode.internal.io2.InputSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * A read-only, forward-only stream over a java.io InputStream.
 */
public class InputStreamWrapper extends InputSource {
    private final InputStream input;
    /**
     * Counts the bytes that read has returned so far; getPosition can report only this count,
     * because the stream cannot be measured or sought.
     */
    private long position;

    public InputStreamWrapper(InputStream input) {
        this.input = input;
    }

    public InputStream getInputStream() {
        return input;
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return false;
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
        throw new NotSupportedException("The stream does not support seeking.");
    }

    @Override
    public void flush() {
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        try {
            int read = input.read(buffer, offset, count);
            // An end of input (-1) and a zero-byte read both come back as 0, and neither one moves
            // position.
            if (read <= 0) {
                return 0;
            }
            position += read;
            return read;
        } catch (IOException e) {
            // The IOException is passed on as the library's IoException, with the original kept as
            // its cause.
            throw new IoException(e.getMessage(), e);
        }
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
        throw new NotSupportedException("The stream does not support writing.");
    }

    @Override
    protected void dispose(boolean disposing) {
        try {
            // Unlike OutputStreamWrapper, disposing closes the wrapped stream, and it does so
            // before the base class's disposal runs.
            input.close();
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
        super.dispose(disposing);
    }
}
