/*
 * Packs variable-length codes into bytes for a JpegStream. It holds fewer than eight pending bits
 * between calls and writes a zero byte after every 0xFF it emits.
 */
package com.aspose.barcode.internal.jpeg;

class JpegBitWriter {
    private final JpegStream stream;

    public JpegBitWriter(JpegStream stream) {
        this.stream = stream;
        bitCount = 0;
        bitBuffer = 0;
    }

    public JpegStream getStream() {
        return this.stream;
    }

    public JpegStream getOutput() {
        return this.stream;
    }

    /**
     * Pending bits sit left-aligned from bit 23 down. The masked value goes just below them, and
     * each full top byte is written out. Example: 3 pending bits plus value 5 of length 4 give
     * numBits 7 and a shift of 17, so nothing is written yet.
     */
    public void writeBits(int value, int length) {
        if (length == 0) {
            throw new com.aspose.barcode.internal.Exceptions.Exception("Attempt to write 0 bits");
        }

        final int mask = (1 << length) - 1;
        int numBits = bitCount + length;
        int newBitBuffer = (value & mask) << (24 - numBits) | bitBuffer;

        while (numBits >= 8) {
            int b = (newBitBuffer >> 16) & 255;
            writeByte((byte) b);
            if (b == 255) {
                writeByte((byte) 0);
            }
            newBitBuffer <<= 8;
            numBits -= 8;
        }

        bitBuffer = newBitBuffer;
        bitCount = numBits;
    }

    public void writeByte(byte b) {
        stream.writeByte(b);
    }

    private int bitBuffer;
    private int bitCount;

    /**
     * Pads the last partial byte with one-bits. With no bits pending, the seven bits never fill a
     * byte and are dropped by the reset.
     */
    public void flush() {
        writeBits(127, 7);
        bitBuffer = 0;
        bitCount = 0;
    }
}
