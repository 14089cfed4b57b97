package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.raster.SubStream;

public class JpegStream extends SubStream {
    public JpegStream(InputSource reader) {
        super(reader);
    }

    // Checks that the stream can still be read or written.
    protected void prepareRead() {
        checkNotDisposed();
    }

    /**
     * Checks that the stream can still be read or written (before an image is written to it).
     */
    public void prepare() {
        prepareRead();
    }

    /**
     * The stream under this one (getBaseStream).
     */
    public InputSource getStream() {
        return getBaseStream();
    }

    // Reads one byte, or -1 at the end.
    public int readByte() {
        prepareRead();
        return getBaseStream().readByte();
    }

    // Reads a big-endian 16-bit value.
    public int disposeStream() {
        prepareRead();
        int first = getBaseStream().readByte();
        int second = getBaseStream().readByte();
        return (first << 8) | second;
    }

    public int readUnsignedShort() {
        return disposeStream();
    }

    public void writeUnsignedShort(int data) {
        writeUInt16(data);
    }

    public void writeUInt16(int data) {
        prepareRead();
        writeByte((byte) ((data & 0xFFFF) >> 8));
        writeByte((byte) ((data & 0xFFFF) & 0xFF));
    }
}
