package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core.ArgumentNullException;

/**
 * .NET's BinaryWriter: writes values to a stream in little-endian byte order. A .NET uint is held
 * in a Java long, so write(long) writes the four bytes of a uint, as the record writers expect for
 * their long (uint) fields.
 */
public class BinaryWriter {
    private final StreamBase stream;
    private final byte[] buffer = new byte[8];

    public BinaryWriter(StreamBase stream) {
        if (stream == null) {
            throw new ArgumentNullException("output");
        }
        this.stream = stream;
    }

    public void write(byte value) {
        stream.writeByte(value);
    }

    public void write(byte[] buffer) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        stream.write(buffer, 0, buffer.length);
    }

    public void write(short value) {
        writeLittleEndian(value, 2);
    }

    public void write(int value) {
        writeLittleEndian(value, 4);
    }

    /**
     * A uint: the low four bytes of value.
     */
    public void write(long value) {
        writeLittleEndian(value, 4);
    }

    public void write(float value) {
        writeLittleEndian(Float.floatToIntBits(value), 4);
    }

    public void writeFloat(float value) {
        write(value);
    }

    public void writeBytes(byte[] buffer) {
        write(buffer);
    }

    private void writeLittleEndian(long value, int size) {
        for (int i = 0; i < size; i++) {
            buffer[i] = (byte) (value >>> (8 * i));
        }
        stream.write(buffer, 0, size);
    }

    public void flush() {
        stream.flush();
    }
}
