/*
 * Wraps a StreamBase in a JDK gzip stream so the project can read or write gzip data through the
 * StreamBase API. The mode picks one direction at construction: a GZIPInputStream over a
 * StreamInputStream adapter for reading, or a GZIPOutputStream over a StreamOutputStream adapter
 * for writing. The other field stays null, and each direction check is a null test on these two
 * fields. Seeking and length calls always throw. In write mode, close has to be called, because
 * only close writes the gzip trailer.
 */
package com.aspose.barcode.internal.compression;

import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.filesystem.IoException;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.streams.StreamInputStream;
import com.aspose.barcode.internal.streams.StreamOutputStream;

import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * A gzip (RFC 1952) stream over another stream: mode 0 decompresses what it reads from the base
 * stream, mode 1 compresses what is written to it. With leaveOpen the base stream stays open when
 * this one is closed.
 */
public class CompressionStream extends StreamBase {
    private final StreamBase baseStream;
    private final boolean leaveOpen;
    private GZIPInputStream input;
    private GZIPOutputStream output;

    /**
     * Compression level 6 is used. In decompress mode the level is ignored.
     */
    public CompressionStream(StreamBase stream, int mode, boolean leaveOpen) {
        this(stream, mode, 6, leaveOpen);
    }

    public CompressionStream(StreamBase stream, int mode, final int level, boolean leaveOpen) {
        this.baseStream = stream;
        this.leaveOpen = leaveOpen;
        try {
            if (mode == 0) {
                // GZIPInputStream's constructor reads the gzip header at once, so a missing or bad
                // header fails here rather than on the first read. The anonymous close skips
                // closing the base stream when leaveOpen is set.
                input = new GZIPInputStream(new StreamInputStream(stream) {
                    @Override
                    public void close() {
                        if (!CompressionStream.this.leaveOpen) {
                            super.close();
                        }
                    }
                });
            } else {
                // GZIPOutputStream's constructor writes the gzip header to the base stream at
                // once. The instance initializer runs after that and sets the level on the
                // inherited protected deflater, before any data is deflated.
                output = new GZIPOutputStream(new StreamOutputStream(stream)) {
                    {
                        def.setLevel(level);
                    }
                };
            }
        } catch (IOException e) {
            // Checked IOExceptions are rethrown as the project's unchecked IoException, here and
            // in every method below.
            throw new IoException(e.getMessage(), e);
        }
    }

    @Override
    public boolean canRead() {
        // The direction is fixed at construction. After close both fields are null, so both
        // canRead and canWrite report false.
        return input != null;
    }

    @Override
    public boolean canWrite() {
        return output != null;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public long getPosition() {
        throw new NotSupportedException("The stream does not support seeking.");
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
    public long seek(long offset, int origin) {
        throw new NotSupportedException("The stream does not support seeking.");
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException("The stream does not support seeking.");
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (input == null) {
            throw new NotSupportedException("Stream does not support reading.");
        }
        try {
            int read = input.read(buffer, offset, count);
            // GZIPInputStream returns -1 at the end of the data. This is mapped to 0, the
            // StreamBase end-of-stream value, so callers loop until 0.
            return read < 0 ? 0 : read;
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (output == null) {
            throw new NotSupportedException("Stream does not support writing.");
        }
        try {
            output.write(buffer, offset, count);
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    @Override
    public void flush() {
        if (output != null) {
            try {
                // GZIPOutputStream built without syncFlush only flushes what the deflater has
                // already emitted. Data still held in the deflater reaches the base stream only at
                // close.
                output.flush();
            } catch (IOException e) {
                throw new IoException(e.getMessage(), e);
            }
        }
    }

    @Override
    public void close() {
        try {
            if (input != null) {
                // Closing goes through the wrapper made in the constructor, which honours
                // leaveOpen.
                input.close();
                input = null;
            }
            if (output != null) {
                // finish writes the gzip trailer; the base stream is closed only without leaveOpen.
                output.finish();
                // After finish, flush pushes the trailer through the adapter to the base stream
                // before that stream is possibly closed.
                output.flush();
                if (!leaveOpen) {
                    baseStream.close();
                }
                // Nulling the field makes a second close skip finish and the base close.
                output = null;
            }
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
        super.close();
    }
}
