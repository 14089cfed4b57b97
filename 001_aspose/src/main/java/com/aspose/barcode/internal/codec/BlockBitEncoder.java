/*
 * Encoder that packs variable-width codes most significant bit first into 255-byte buffers and
 * sends full buffers to a RowSink through writeBlock. encode first calls the base encode and
 * writes the code from getSize. It then flushes the partial buffer and any leftover bits, writes a
 * row for the value, and clears all bit state for the next run.
 */
package com.aspose.barcode.internal.codec;

public class BlockBitEncoder extends SingleCodewordDecoder {

    public BlockBitEncoder(RowSink sink, int minCodeSize) {
        super(sink, minCodeSize, 2);
        buffer = new byte[255];
    }

    public void encode(int value) {
        super.encode(value);
        writeBits(getSize());
        // A partly filled buffer goes out first and is replaced, so the leftover-bits byte starts
        // a new buffer.
        if (bufferOffset > 0) {
            flushBlock(bufferOffset);
            buffer = new byte[255];
        }
        this.bufferOffset = 0;
        if (bitCount > 0) {
            // Left-aligns the leftover bits: with bitCount 3 and low bits 101, the byte written is
            // 10100000.
            buffer[bufferOffset++] = (byte) (bitPosition << (8 - bitCount));
        }
        // The sink gets this block even when it holds zero bytes.
        getSink().writeBlock(buffer, bufferOffset);
        getSink().writeRow(value);
        this.bitCount = 0;
        this.bufferOffset = 0;
        this.bitPosition = 0;
    }

    protected int decrementCode(int value) {
        return value - 1;
    }

    // Packs the code most significant bit first; a full buffer is flushed and replaced.
    protected void writeBits(int value) {
        // Older bits are never cleared from bitPosition; only the low bitCount bits are pending,
        // and shifting by bitCount-8 followed by the byte cast keeps the top 8 of them.
        bitPosition = (bitPosition << getBitCount()) | value;
        this.bitCount += getBitCount();
        while (bitCount >= 8) {
            buffer[bufferOffset++] = (byte) (bitPosition >> (bitCount - 8));
            if (bufferOffset == buffer.length) {
                flushBlock(bufferOffset);
                buffer = new byte[255];
                bufferOffset = 0;
            }
            bitCount -= 8;
        }
    }

    private void flushBlock(int count) {
        getSink().writeBlock(buffer, count);
    }

    public void write(byte[] data, int offset) {
        super.write(data, offset);
    }

    @Override
    public int getMode() {
        return super.getMode();
    }

    public void finish() {
        super.finish();
    }

    @Override
    public int getSize() {
        return super.getSize();
    }

    public int getPosition() {
        return super.getPosition();
    }

    public int getCapacity() {
        return super.getCapacity();
    }

    private int bitPosition;
    private int bufferOffset;
    private byte[] buffer;
    private int bitCount;
}
