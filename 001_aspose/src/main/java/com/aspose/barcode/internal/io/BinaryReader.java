/*
 * Reads little-endian integers from a StreamBase through a small byte buffer: each readX call
 * first has ensureBytes fill the start of the buffer with exactly the bytes it needs, then
 * assembles them. close and dispose both go through releaseResources, which closes the stream and
 * nulls the fields, after which reads throw.
 */
package com.aspose.barcode.internal.io;

import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.Exceptions.EndOfStreamException;
import com.aspose.barcode.internal.Exceptions.IOException;
import com.aspose.barcode.internal.Exceptions.ObjectDisposedException;
import com.aspose.barcode.internal.config2.Decoder;
import com.aspose.barcode.internal.encoding2.Encoding;
import com.aspose.barcode.internal.ms.System.IDisposable;

public class BinaryReader implements IDisposable {
    static Class classCache;
    static final boolean assertionsDisabled;


    static {
        // Gets BinaryReader's Class through an empty array's component type and records whether
        // assertions are disabled for it.
        Class cls = classCache;
        if (cls == null) {
            cls = (new BinaryReader[0]).getClass().getComponentType();
            classCache = cls;
        }
        assertionsDisabled = !cls.desiredAssertionStatus();
    }

    public BinaryReader(StreamBase input) {
        this(input, Encoding.getUtf8());
    }

    public BinaryReader(StreamBase input,
                        Encoding encoding) {
        if (input == null || encoding == null)
            throw new ArgumentNullException("Input or Encoding is a null reference.");
        if (!input.canRead())
            throw new ArgumentException("The stream doesn't support reading.");
        this.stream = input;
        this.encoding = encoding;
        decoder = encoding.createDecoder();
        // The buffer holds at least 16 bytes, or more if one character can take more bytes in this
        // encoding.
        buffer = new byte[Math.max(16, encoding.getMaxByteCount(1))];
    }

    public void close() {
        releaseResources(true);
        closed = true;
    }

    protected void releaseResources(boolean flag) {
        if (flag && stream != null)
            stream.close();
        closed = true;
        buffer = null;
        encoding = null;
        stream = null;
        charBuffer = null;
    }

    public void dispose() {
        releaseResources(true);
    }

    protected void ensureBytes(int numBytes) {
        // The size check is guarded by !closed because releaseResources sets buffer to null.
        if (!closed && numBytes > buffer.length)
            throw new ArgumentOutOfRangeException("numBytes");
        if (closed)
            throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
        if (stream == null)
            throw new IOException("Stream is invalid");
        int total = 0;
        // A stream may return fewer bytes than asked for, so reads repeat until numBytes have
        // arrived; a read of zero means the stream ended early.
        while (total < numBytes) {
            int bytesRead = stream.read(buffer, total, numBytes - total);
            if (bytesRead == 0)
                throw new EndOfStreamException();
            total += bytesRead;
        }
    }

    public int read(byte bytes[], int index, int count) {
        // This read goes straight to the stream rather than through the buffer; a null stream is
        // reported as disposed if the reader is closed, otherwise as invalid.
        if (stream == null)
            if (closed)
                throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
            else
                throw new IOException("Stream is invalid");
        if (bytes == null)
            throw new ArgumentNullException("buffer is null");
        if (index < 0)
            throw new ArgumentOutOfRangeException("index is less than 0");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count is less than 0");
        if (bytes.length - index < count)
            throw new ArgumentException("buffer is too small");
        else
            return stream.read(bytes, index, count);
    }

    public short readInt16() {
        ensureBytes(2);
        // Byte 0 is the low byte: 0x34, 0x12 gives 0x1234, and 0xFF, 0xFF gives -1 after the short
        // cast.
        return (short) (0xff & buffer[0] | (0xff & buffer[1]) << 8);
    }

    public int readInt32() {
        ensureBytes(4);
        return 0xff & buffer[0] | (0xff & buffer[1]) << 8 | (0xff & buffer[2]) << 16 | (0xff & buffer[3]) << 24;
    }

    public int readUInt16() {
        ensureBytes(2);
        // Uses the same bytes as readInt16 without the short cast, so 0xFF, 0xFF gives 65535.
        return 0xff & buffer[0] | (0xff & buffer[1]) << 8;
    }

    public long readUInt32() {
        // Masking to 32 bits in a long removes sign extension, so -1 becomes 4294967295.
        return readInt32() & 0xffffffffL;
    }

    private byte buffer[];
    private Encoding encoding;
    private Decoder decoder;
    private char charBuffer[];
    private boolean closed;
    private StreamBase stream;
}
