package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.Exceptions.ObjectDisposedException;

/**
 * .NET's StreamWriter: a TextWriter that encodes its chars and writes the bytes to a stream.
 * Chars are buffered until flush, dispose or a full buffer. Without an encoding it writes UTF-8
 * with no byte order mark; with one, that encoding's preamble goes first when the stream starts
 * empty.
 */
public class StreamWriter extends TextWriter {
    private static final int BUFFER_SIZE = 1024;

    private StreamBase stream;
    private final CharsetCodec encoding;
    private boolean preambleDone;
    private boolean autoFlush;
    private final java.lang.StringBuilder pending = new java.lang.StringBuilder();

    public StreamWriter(String path) {
        this(path, false);
    }

    public StreamWriter(String path, boolean append) {
        this(openFile(path, append), null);
    }

    public StreamWriter(String path, boolean append, CharsetCodec encoding) {
        this(openFile(path, append), checked(encoding));
    }

    public StreamWriter(StreamBase stream) {
        this(stream, null);
    }

    public StreamWriter(StreamBase stream, CharsetCodec encoding) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.stream = stream;
        this.encoding = encoding != null ? encoding : CharsetCodec.getUtf8();
        // No preamble for the default encoding, nor when appending to a stream that has data.
        this.preambleDone = encoding == null || (stream.canSeek() && stream.getPosition() > 0);
    }

    private static FileStream openFile(String path, boolean append) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        return new FileStream(path, append ? FileMode.Append : FileMode.Create, FileAccess.WRITE);
    }

    private static CharsetCodec checked(CharsetCodec encoding) {
        if (encoding == null) {
            throw new ArgumentNullException("encoding");
        }
        return encoding;
    }

    @Override
    public CharsetCodec getEncoding() {
        return encoding;
    }

    /**
     * With autoFlush every write goes to the stream at once.
     */
    public void setAutoFlush(boolean value) {
        this.autoFlush = value;
        if (value) {
            flush();
        }
    }

    @Override
    public void write(char ch) {
        pending.append(ch);
        if (autoFlush || pending.length() >= BUFFER_SIZE) {
            writePending(false);
        }
    }

    @Override
    public void write(String value) {
        if (value != null) {
            pending.append(value);
            if (autoFlush || pending.length() >= BUFFER_SIZE) {
                writePending(false);
            }
        }
    }

    @Override
    public void flush() {
        writePending(true);
        stream.flush();
    }

    @Override
    public void dispose(boolean disposing) {
        if (stream != null) {
            try {
                if (disposing) {
                    flush();
                }
            } finally {
                stream.close();
                stream = null;
            }
        }
        super.dispose(disposing);
    }

    /**
     * Encodes and writes the buffered chars; unless flushing, a trailing high surrogate waits for
     * its pair.
     */
    private void writePending(boolean all) {
        if (stream == null) {
            throw new ObjectDisposedException("StreamWriter", "Cannot write to a closed TextWriter.");
        }
        int count = pending.length();
        if (!all && count > 0 && Character.isHighSurrogate(pending.charAt(count - 1))) {
            count--;
        }
        if (!preambleDone) {
            preambleDone = true;
            byte[] preamble = encoding.getPreamble();
            if (preamble.length > 0) {
                stream.write(preamble, 0, preamble.length);
            }
        }
        if (count == 0) {
            return;
        }
        char[] chars = new char[count];
        pending.getChars(0, count, chars, 0);
        pending.delete(0, count);
        byte[] bytes = encoding.getBytes(chars, 0, count);
        stream.write(bytes, 0, bytes.length);
        if (autoFlush) {
            stream.flush();
        }
    }
}
