/*
 * Reads little-endian integers from an InputSource by pulling the needed bytes into a small
 * reusable buffer and combining them low byte first. The constructors check the source and
 * encoding. fillBuffer is the shared step that loops until the requested bytes arrive, while read
 * hands bytes straight to the source. Close, dispose and releaseResources null out the buffer and
 * source, so a later read or fillBuffer throws.
 */
package com.aspose.barcode.internal.io2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.Exceptions.EndOfStreamException;
import com.aspose.barcode.internal.Exceptions.IOException;
import com.aspose.barcode.internal.Exceptions.ObjectDisposedException;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.config2.Decoder;

public class BinaryReader implements IDisposable {
    private InputSource stream;
    private CharsetCodec encoding;
    private byte[] buffer;
    private Decoder decoder;
    private char[] charBuffer;

    private boolean disposed;

    public BinaryReader(InputSource input){
        this(input, CharsetCodec.getDefault());
    }

    public BinaryReader(InputSource input, CharsetCodec encoding) {
        if (input == null || encoding == null) throw new ArgumentNullException("Input or Encoding is a null reference.");
        if (!input.canRead()) throw new ArgumentException("The stream doesn't support reading.");
        this.stream = input;
        this.encoding = encoding;
        this.decoder = encoding.getDecoder();
        // The buffer holds at least 16 bytes, or more if one character can take more bytes in this
        // encoding. fillBuffer rejects any request larger than this.
        buffer = new byte[Math.max(16,encoding.getMaxByteCount(1))];
    }

    public void Close() {
        releaseResources(true);
        disposed = true;
    }

    protected void releaseResources(boolean disposing) {
        if (disposing && stream != null) {
            stream.close();
        }
        disposed = true;
        buffer = null;
        encoding = null;
        stream = null;
        charBuffer = null;
    }

    @Override
    public void dispose() {
        releaseResources(true);
    }

    protected void fillBuffer(int range) {
        // A request larger than the buffer is rejected unless the reader is closed.
        if (!disposed && range > buffer.length) throw new ArgumentOutOfRangeException("numBytes");
        if (disposed) throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
        if (stream==null) throw new IOException("Stream is invalid");

        // A single read may return fewer bytes than asked, so the loop keeps reading into the rest
        // of the buffer. A return of 0 means the source ended before range bytes arrived.
        for (int i = 0; i < range;) {
            int j = stream.read(buffer, i, range - i);
            if (j == 0) {
                throw new EndOfStreamException();
            }
            i+=j;
        }
    }

    public int read(byte[] array, int offset, int count) {
        if ( stream == null ) {
            if (disposed) {
                throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
        }
            throw new IOException("Stream is invalid");
        }
        if (array == null) throw new ArgumentNullException("buffer is null");
        if (offset<0) throw new ArgumentOutOfRangeException("index is less than 0");
        if (count<0) throw new ArgumentOutOfRangeException("count is less than 0");
        if (array.length - offset < count) throw new ArgumentException("buffer is too small");
        return stream.read(array, offset, count);

    }

    public short readInt16() {
        fillBuffer(2);
        // Masking with 0xff stops bytes above 0x7F from sign-extending. For example, bytes 0x34,
        // 0x12 give 0x1234, and bytes 0xFF, 0xFF give 0xFFFF, which the short cast turns into -1.
        return (short) (buffer[0] & 0xff | ((buffer[1] & 0xff) << 8));
    }

    public int readInt32() {
        fillBuffer(4);
        return buffer[0] & 0xff | ((buffer[1] & 0xff) << 8) | ((buffer[2] & 0xff) << 16) | ((buffer[3] & 0xff) << 24);
    }

    /**
     * These are the same two bytes as in readInt16, but kept in an int, so 0xFF, 0xFF gives 65535.
     */
    public int readUInt16(){
        fillBuffer(2);
        int a = buffer[0] & 0xff;
        int b = (buffer[1] & 0xff) << 8;
        return a | b;
    }

    public long readUInt32(){
        // readInt32 sign-extends when widened to long. The mask keeps only the low 32 bits, so
        // bytes 0xFF 0xFF 0xFF 0xFF give 4294967295 instead of -1.
        long val = readInt32();
        return val & 0xFFFFFFFFL;
    }

}
