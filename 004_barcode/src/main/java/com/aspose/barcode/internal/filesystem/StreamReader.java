/*
 * Reading is lazy and all at once. The first peek, read, readToEnd or isEndOfStream calls load(),
 * which drains the stream into one char array. Every reader method then walks that array through
 * the shared position index. Dispose closes the stream and drops the array, so any later read
 * raises ObjectDisposedException.
 */
package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.Exceptions.ObjectDisposedException;

/**
 * .NET's StreamReader: a TextReader that decodes the bytes of a stream. A byte order mark at the
 * start picks the encoding (UTF-8, UTF-16 or UTF-32) and is skipped; without one the given
 * encoding, else UTF-8, is used. The stream is read and decoded whole at the first read.
 */
public class StreamReader extends TextReader {
    private StreamBase stream;
    private CharsetCodec encoding;
    private char[] text;
    private int position;

    /**
     * UTF-8 is used only when the file has no byte order mark.
     */
    public StreamReader(String path) {
        this(path, CharsetCodec.getUtf8());
    }

    public StreamReader(String path, CharsetCodec encoding) {
        this(openFile(path), encoding);
    }

    public StreamReader(StreamBase stream) {
        this(stream, CharsetCodec.getUtf8());
    }

    public StreamReader(StreamBase stream, CharsetCodec encoding) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (encoding == null) {
            throw new ArgumentNullException("encoding");
        }
        this.stream = stream;
        this.encoding = encoding;
    }

    private static FileStream openFile(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        // The file must already exist. The reader closes this stream on dispose.
        return new FileStream(path, FileMode.Open, FileAccess.READ);
    }

    public CharsetCodec getCurrentEncoding() {
        return encoding;
    }

    public boolean isEndOfStream() {
        // This forces the load. It is true once position reaches the end of the decoded text, and
        // at once for an empty stream.
        return load().length == position;
    }

    @Override
    public int peek() {
        char[] chars = load();
        return position < chars.length ? chars[position] : -1;
    }

    @Override
    public int read() {
        char[] chars = load();
        return position < chars.length ? chars[position++] : -1;
    }

    @Override
    public int read(char[] buffer, int index, int count) {
        char[] chars = load();
        // At most what remains is copied, and the result is 0 at the end. Example: with 10 chars,
        // position 8 and count 5, n = 2 and position becomes 10.
        int n = Math.min(count, chars.length - position);
        System.arraycopy(chars, position, buffer, index, n);
        position += n;
        return n;
    }

    @Override
    public String readToEnd() {
        char[] chars = load();
        String rest = new String(chars, position, chars.length - position);
        position = chars.length;
        return rest;
    }

    @Override
    public void dispose(boolean disposing) {
        if (stream != null) {
            try {
                stream.close();
            } finally {
                stream = null;
                text = null;
            }
        }
        super.dispose(disposing);
    }

    private char[] load() {
        if (text != null) {
            return text;
        }
        if (stream == null) {
            throw new ObjectDisposedException("StreamReader", "Cannot read from a closed TextReader.");
        }
        java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // The loop reads until the stream returns 0 or less. All bytes are gathered before
        // decoding, so a multi-byte sequence is never split between buffers.
        while ((n = stream.read(buffer, 0, buffer.length)) > 0) {
            all.write(buffer, 0, n);
        }
        byte[] bytes = all.toByteArray();
        int skip = 0;
        // FF FE 00 00 also begins with FF FE. Testing the four-byte marks first keeps it from
        // being taken as the two-byte mark.
        if (startsWith(bytes, 0xFF, 0xFE, 0x00, 0x00)) {
            encoding = CharsetCodec.getEncoding(12000);
            skip = 4;
        } else if (startsWith(bytes, 0x00, 0x00, 0xFE, 0xFF)) {
            encoding = CharsetCodec.getEncoding(12001);
            skip = 4;
        } else if (startsWith(bytes, 0xEF, 0xBB, 0xBF)) {
            encoding = CharsetCodec.getUtf8();
            skip = 3;
        } else if (startsWith(bytes, 0xFF, 0xFE)) {
            encoding = CharsetCodec.getUnicode();
            skip = 2;
        } else if (startsWith(bytes, 0xFE, 0xFF)) {
            encoding = CharsetCodec.utf16Be();
            skip = 2;
        }
        // The detected encoding replaces the one given, so getCurrentEncoding reflects the mark
        // only after the first read.
        text = encoding.getChars(bytes, skip, bytes.length - skip);
        return text;
    }

    private static boolean startsWith(byte[] bytes, int... mark) {
        // Input shorter than the mark cannot match, and this check also keeps the loop inside the
        // array.
        if (bytes.length < mark.length) {
            return false;
        }
        for (int i = 0; i < mark.length; i++) {
            if ((bytes[i] & 0xFF) != mark[i]) {
                return false;
            }
        }
        return true;
    }
}
