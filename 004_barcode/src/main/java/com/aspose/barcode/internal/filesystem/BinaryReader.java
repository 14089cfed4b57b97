package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.config2.Decoder;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.ArrayCopier;
import com.aspose.barcode.internal.core.Decimal;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.InvalidFormatException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.Exceptions.EndOfStreamException;
import com.aspose.barcode.internal.Exceptions.ObjectDisposedException;

/**
 * read data types (long, int, double, string) in binary format
 */
@SuppressWarnings({ "resource" })
public class BinaryReader implements Disposable {

    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////

    public static final int DEFAULT_BUFFER_SIZE = 128;
    public static final boolean DEBUG = false;

    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////

    /** base stream */
    public StreamBase stream;
    public CharsetCodec encoding;

    public byte[] buffer;
    public final Decoder decoder;
    public char[] charBuffer;
    public byte[] stringBytes;
    public boolean closed;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Initializes a new instance of the BinaryReader class with the default encoding
     * 
     * @param stream input stream
     * 
     * @throws ArgumentException
     * @throws ArgumentNullException
     */
    public BinaryReader(StreamBase stream) {
        this(stream, CharsetCodec.getDefault());
    }

    /**
     * Initializes a new instance of the BinaryReader class
     * 
     * @param stream   input stream
     * @param encoding a decoding
     * 
     * @throws ArgumentException
     * @throws ArgumentNullException
     */
    public BinaryReader(StreamBase stream, CharsetCodec encoding) {
        if (stream == null || encoding == null) {
            throw new ArgumentNullException("Input or Encoding is a null reference.");
        }

        if (!stream.canRead()) {
            throw new ArgumentException("The stream doesn't support reading.");
        }

        this.stream = stream;
        this.encoding = encoding;
        this.decoder = encoding.getDecoder();
        // At least 16 bytes so that readDecimal's fillBuffer(16) and readUInt64's fillBuffer(8)
        // fit, since fillBuffer rejects counts larger than the buffer; getMaxByteCount(1) makes
        // room for the bytes of one character.
        this.buffer = new byte[Math.max(16, encoding.getMaxByteCount(1))];
    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Decode characters from the byte buffer.
     * 
     * @param chars   character array
     * @param offset  character offset
     * @param count   number of characters
     * @param context output parameters
     * 
     * @return Number of successfully decoded chars
     */
    public final int decodeChars(char[] chars, int offset, int count, int[] context) {
        int total = 0;

        // Counts bytes consumed over all characters decoded in this call, including the bytes of a
        // character left unfinished at end of stream.
        context[0] = 0; // bytes consumed

        // decode chars one by one
        for (int i = 0; i < count; i++) {
            // fill buffer
            int bytes = 0;
            // Feeds one byte at a time until the bytes collected decode to exactly one character.
            while (true) {
                // grow buffer
                ensureCapacity(bytes + 1);

                // read byte
                int b = stream.readByte();
                // End of stream returns the count of whole characters decoded so far; a partial
                // sequence is dropped.
                if (b == -1) { // end of stream
                    return total;
                }

                // update buffer
                buffer[bytes] = (byte) b;
                context[0]++;
                bytes++;

                // try to decode the bytes collected so far
                int size = encoding.getChars(buffer, 0, bytes, chars, offset + total);
                // A lone replacement character is taken to mean the sequence is incomplete, so
                // another byte is read and the whole prefix is decoded again.
                if (size == 1 && chars[offset + total] == '\ufffd') {
                    continue; // incomplete sequence, read more bytes
                }

                if (size > 0) {
                    // char decoded successfully
                    total++;
                    break;
                }
            }
        }

        return total;
    }

    /**
     * Extend internal buffer if it's necessary
     * 
     * @param count new size
     */
    public final void ensureCapacity(int count) {
        // Grows only when the buffer is no larger than count, so the call with bytes + 1 above
        // always leaves index bytes inside the buffer.
        if (buffer.length <= count) {
            byte[] t = new byte[count];
            ArrayCopier.copyBytes(buffer, 0, t, 0, buffer.length);
            this.buffer = t;
        }
    }

    /**
     * Returns the underlying stream.
     */
    public StreamBase getStream() {
        return stream;
    }

    /**
     * Release all associated with reader resources
     */
    public void close() {
        // NOTE: this closes the stream wrapped by this reader
        dispose(true);
        closed = true;
    }

    /**
     * Releases the reader's resources
     * 
     * @param disposing whether the underlying stream is closed too
     */
    public void dispose(boolean disposing) {
        // dispose(true), and so close, also closes the wrapped stream.
        if (disposing && (stream != null)) {
            stream.close();
        }
        // With the stream cleared and closed set, later reads throw ObjectDisposedException
        // instead of IoException.
        closed = true;
        buffer = null;
        encoding = null;
        stream = null;
        charBuffer = null;
    }

    @Override
    public void dispose() {
        dispose(true);
    }

    /**
     * fill buffer with bytes from the reader
     * 
     * @param numBytes number of bytes
     */
    public void fillBuffer(int numBytes) {
        if (!closed && numBytes > buffer.length) {
            throw new ArgumentOutOfRangeException("numBytes");
        }

        if (closed) {
            throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
        }

        if (stream == null) {
            throw new IoException("Stream is invalid");
        }

        // read all bytes
        int offset = 0;
        while (offset < numBytes) {
            int read = stream.read(buffer, offset, numBytes - offset);
            // A read of zero is taken as end of stream; loops until exactly numBytes have been
            // stored from index 0.
            if (read == 0) {
                throw new EndOfStreamException();
            }
            offset += read;
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Reader
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Gets the next character from the input stream, without changing the state of the reader
     * 
     * @return -1 if no more chars are available
     */
    public int peekChar() {
        if (stream == null) {
            if (closed) {
                throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
            }
            throw new IoException("Stream is invalid");
        }

        // A stream that cannot seek always gives -1, even when data remains, because the bytes
        // consumed could not be given back.
        if (!stream.canSeek()) {
            return -1;
        }

        char[] buffer = new char[1];
        int[] bytes = new int[1];
        int read = decodeChars(buffer, 0, 1, bytes);

        // revert context
        stream.setPosition(stream.getPosition() - bytes[0]);

        return (read == 0) ? -1 : buffer[0];
    }

    public int readNextChar() {
        if (charBuffer == null) {
            charBuffer = new char[DEFAULT_BUFFER_SIZE];
        }
        // Shares charBuffer with readString and uses only its first slot.
        int count = readCharsInto(charBuffer, 0, 1);
        return count == 0 ? -1 : charBuffer[0];
    }

    /**
     * Reads a block of bytes from the current stream and writes the data to buffer
     * 
     * @param buffer array of bytes. This is the destination
     * @param index  destination offset
     * @param count  maximum number of bytes to read
     * 
     * @return bytes read
     * 
     * @throws ArgumentOutOfRangeException
     * @throws ArgumentException
     */
    public int read(byte[] buffer, int index, int count) {
        if (stream == null) {
            if (closed) {
                throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
            }
            throw new IoException("Stream is invalid");
        }

        if (buffer == null) {
            throw new ArgumentNullException("buffer is null");
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException("index is less than 0");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count is less than 0");
        }

        // Written as a subtraction so that a large index plus count cannot overflow.
        if (buffer.length - index < count) {
            throw new ArgumentException("buffer is too small");
        }

        // One call only, so fewer than count bytes may be returned.
        return stream.read(buffer, index, count);
    }

    /**
     *
     * Reads a block of characters from the current stream and writes the data to buffer
     *
     * @param buffer array of characters. This is the destination
     * @param index  destination offset
     * @param count  maximum number of characters to read
     * 
     * @return characters read
     * 
     * @throws ArgumentOutOfRangeException
     * @throws ArgumentException
     */
    public int readCharsInto(char[] buffer, int index, int count) {
        if (stream == null) {
            if (closed) {
                throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
            }
            throw new IoException("Stream is invalid");
        }

        if (buffer == null) {
            throw new ArgumentNullException("buffer is null");
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException("index is less than 0");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count is less than 0");
        }

        if (buffer.length - index < count) {
            throw new ArgumentException("buffer is too small");
        }

        int[] bytes = new int[1];
        return decodeChars(buffer, index, count, bytes);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Read Primitives
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Reads in a 32-bit integer in compressed format
     * 
     * @return A 32-bit integer
     */
    public int read7BitEncodedInt() {
        int result = 0;
        int index = 0;
        int count;
        // Little-endian base-128: each byte gives its low 7 bits and a set high bit means another
        // byte follows. For example, bytes 0x96 0x01 give 0x16 | (0x01 << 7) = 22 + 128 = 150.
        for (count = 0; count < 5; count++) {
            byte b = readByte();

            // shift 7 bits at the time and OR it into result
            result |= (b & 0x7f) << index;
            index += 7;
            if ((b & 0x80) == 0) {
                break;
            }
        }

        // Count reaches 5 only when the fifth byte still has its high bit set; a valid value ends
        // by the fifth byte, whose bits shifted by 28 can make the result negative.
        if (count >= 5) {
            throw new InvalidFormatException("Too many bytes in what should have been a 7 bit encoded Int32.");
        }

        return result;
    }

    public boolean readBoolean() {
        byte b = readByte();
        return b != 0;
    }

    public byte readByte() {
        fillBuffer(1);
        return buffer[0];
    }

    public byte readSByte() {
        fillBuffer(1);
        return buffer[0];
    }

    public byte[] readBytes(int count) {
        if (stream == null) {
            if (closed) {
                throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
            }
            throw new IoException("Stream is invalid");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count is less than 0");
        }

        byte[] buffer = new byte[count];
        int offset = 0;

        // read all bytes
        while (offset < count) {
            int read = stream.read(buffer, offset, count - offset);
            // Unlike fillBuffer, end of stream here ends the loop without an exception.
            if (read == 0) {
                break;
            }
            offset += read;
        }

        // do not allocate extra memory if read all bytes
        if (!(offset == count)) {
            byte[] m = new byte[offset];
            ArrayCopier.copyBytes(buffer, 0, m, 0, offset);
            buffer = m;
        }

        return buffer;
    }

    public char readChar() {
        char[] chars = readChars(1);
        assert (chars.length == 1);
        return chars[0];
    }

    public char[] readChars(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count is less than 0");
        }

        if (count == 0) {
            return new char[0];
        }

        char[] chars = new char[count];
        int read = readCharsInto(chars, 0, count);
        // No characters at all is an error, but a short read is returned trimmed below.
        if (read == 0) {
            throw new EndOfStreamException();
        }

        if (!(read == count)) {
            char[] m = new char[read];
            ArrayBase.copyChars(chars, 0, m, 0, read);
            chars = m;
        }

        return chars;
    }

    public char[] readCharsWithEncoding(int count, CharsetCodec intEncoding) {
        assert (intEncoding != null);

        // swap encoding
        CharsetCodec tmp = intEncoding;
        // swap encoding
        intEncoding = this.encoding;
        // decodeChars decodes with this.encoding, so the swap takes effect for this readChars call
        // only; the decoder field is left unchanged, so readString keeps using the constructor's
        // encoding.
        this.encoding = tmp;

        try {
            return this.readChars(count);
        } finally {
            // restore encoding
            this.encoding = intEncoding;
        }
    }

    public Decimal readDecimal() {
        fillBuffer(16);

        int[] decimalValues = new int[4];

        // Each of the four ints is read little-endian, in stream order.
        decimalValues[0] = ((buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8) | ((buffer[2] & 0xff) << 16)
                | ((buffer[3] & 0xff) << 24));
        decimalValues[1] = ((buffer[4] & 0xff) | ((buffer[5] & 0xff) << 8) | ((buffer[6] & 0xff) << 16)
                | ((buffer[7] & 0xff) << 24));
        decimalValues[2] = ((buffer[8] & 0xff) | ((buffer[9] & 0xff) << 8) | ((buffer[10] & 0xff) << 16)
                | ((buffer[11] & 0xff) << 24));
        decimalValues[3] = ((buffer[12] & 0xff) | ((buffer[13] & 0xff) << 8) | ((buffer[14] & 0xff) << 16)
                | ((buffer[15] & 0xff) << 24));

        return new Decimal(decimalValues);
    }

    public double readDouble() {
        long value = readInt64();
        return Double.longBitsToDouble(value);
    }

    public short readInt16() {
        fillBuffer(2);
        // The cast keeps the sign: bytes 0xFF 0xFF give -1 here, but 65535 from readUInt16.
        return (short) ((buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8));
    }

    public int readInt32() {
        fillBuffer(4);
        return (buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8) | ((buffer[2] & 0xff) << 16)
                | ((buffer[3] & 0xff) << 24);
    }

    public long readInt64() {
        // Java evaluates operands left to right, so the first readUInt32 supplies the low 32 bits
        // and the second the high 32 bits.
        return (readUInt32() | (readUInt32() << 32));
    }

    public String readString() {
        // Length prefix of the string is 7bit encoded
        int len = read7BitEncodedInt();
        // A five-byte length prefix can decode to a negative int.
        if (len < 0) {
            throw new IoException("Invalid binary file (string len < 0)");
        }
        if (len == 0) {
            return StringHelper.empty;
        }

        if (stringBytes == null) {
            // Allocated once and reused by later calls; this replaces a charBuffer that
            // readNextChar may already have created.
            charBuffer = new char[encoding.getMaxByteCount(DEFAULT_BUFFER_SIZE)];
            stringBytes = new byte[DEFAULT_BUFFER_SIZE];
        }

        StringBuilder stringBuilder = null;

        do {
            // Reads in chunks of at most 128 bytes; for example, a length of 300 is read as 128,
            // 128 and 44.
            int readLength = ((len > DEFAULT_BUFFER_SIZE) ? DEFAULT_BUFFER_SIZE : len);
            int read = stream.read(stringBytes, 0, readLength);
            if (read == 0) {
                throw new EndOfStreamException();
            }

            int charsRead = decoder.getChars(stringBytes, 0, read, charBuffer, 0);
            // A string whose whole length fits in the first chunk is built directly, without a
            // StringBuilder.
            if ((stringBuilder == null) && (read == len)) {
                return StringHelper.fromCharRange(charBuffer, 0, charsRead);
            }

            if (stringBuilder == null) {
                stringBuilder = new StringBuilder(len);
            }

            stringBuilder.append(charBuffer, 0, charsRead);
            len -= read;
        } while (len > 0);

        return stringBuilder.toString();
    }

    public float readSingle() {
        int value = readInt32();
        return Float.intBitsToFloat(value);
    }

    public int readUInt16() {
        fillBuffer(2);
        return (buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8);
    }

    public long readUInt32() {
        // The mask stops sign extension; for example, an int of -1 becomes 4294967295 instead of
        // -1L.
        return ((long) readInt32()) & 0x00000000FFFFFFFFL;
    }

    public long readUInt64() {
        // returns unsigned 64-bit integer
        fillBuffer(8);

        int lo = (buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8) | ((buffer[2] & 0xff) << 16)
                | ((buffer[3] & 0xff) << 24);
        int hi = (buffer[4] & 0xff) | ((buffer[5] & 0xff) << 8) | ((buffer[6] & 0xff) << 16)
                | ((buffer[7] & 0xff) << 24);

        // Both halves are masked before combining so that a negative lo cannot set the high 32
        // bits; values above Long.MAX_VALUE come back as negative longs with the same bits.
        return (((long) lo) & 0xFFFFFFFFL) | (((long) hi) & 0xFFFFFFFFL) << 32;
    }

}
