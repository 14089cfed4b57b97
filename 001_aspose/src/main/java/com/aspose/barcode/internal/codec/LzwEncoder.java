/*
 * Encoder that packs variable-width codes least significant bit first into length-prefixed blocks
 * and passes them to a RowSink. writeBits masks each code to the current width and emits bytes as
 * they fill. encode writes a last code from getSize, then flushes the partial block and leftover
 * bits. It finishes with a zero-length block from flushPending and a row for the value.
 * updateCodeMask refreshes the mask before the base class version runs.
 */
package com.aspose.barcode.internal.codec;

public class LzwEncoder extends SingleCodewordDecoder {

    public LzwEncoder(RowSink sink, int minCodeSize) {
        this(sink, minCodeSize, 1, 0);
    }

    protected LzwEncoder(RowSink sink, int minCodeSize, int headerSize, int extra) {
        super(sink, minCodeSize, extra);
        this.headerSize = headerSize;
        this.buffer = new byte[255 + this.headerSize];
        bufferOffset = this.headerSize;
        this.capacity = buffer.length;
        this.codeMask = (1 << getBitCount()) - 1;
    }

    public void encode(int value) {
        super.encode(value);
        writeBits(getSize());
        // With data buffered and bits left over, the leftover byte is added if there is room, or
        // else the block is flushed and the bits go out alone. With an empty buffer, only leftover
        // bits, if any, are written.
        if (bufferOffset != headerSize) {
            if (bitCount != 0) {
                if (bufferOffset < capacity) {
                    buffer[bufferOffset++] = (byte) (bitPosition & 255);
                    flushBlock(bufferOffset - headerSize);
                } else {
                    flushBlock(bufferOffset - headerSize);
                    flushRemainder();
                }
            } else {
                flushBlock(bufferOffset - headerSize);
            }
        } else if (bitCount != 0) {
            flushRemainder();
        }
        flushPending();
        getSink().writeRow(value);
    }

    // Packs the code least significant bit first; full blocks are flushed as they fill up.
    protected void writeBits(int value) {
        // Example with 9-bit codes and 3 pending bits: the code fills bits 3-11, one byte is
        // written, and 4 bits stay pending.
        bitPosition |= (value & this.codeMask) << bitCount;
        bitCount += getBitCount();
        while (bitCount >= 8) {
            if (bufferOffset < capacity) {
                buffer[bufferOffset++] = (byte) (bitPosition & 255);
                bitPosition >>= 8;
                bitCount -= 8;
            } else {
                // This branch consumes no bits; it empties the full buffer and the loop tries
                // again.
                flushBlock(bufferOffset - headerSize);
                bufferOffset = headerSize;
            }
        }
    }

    protected void updateCodeMask() {
        this.codeMask = (1 << getBitCount()) - 1;
        super.updateCodeMask();
    }

    protected void flushBlock(int count) {
        // The count is stored at index 0 and sent together with the count data bytes after it.
        buffer[0] = (byte) count;
        getSink().writeBlock(buffer, count + 1);
    }

    protected void flushPending() {
        // A single zero byte, which LzwDecoder.readBlock reads as a block of length zero.
        getSink().writeBlock(new byte[1], 1);
    }

    private void flushRemainder() {
        byte[] tail = null;
        // With a header, leftover bits go out as a one-byte block prefixed by its count 1; without
        // one, as a bare byte.
        if (headerSize > 0) {
            tail = new byte[2];
            tail[0] = 1;
            tail[1] = (byte) (bitPosition & 0xFF);
        } else {
            tail = new byte[1];
            tail[0] = (byte) (bitPosition & 0xFF);
        }
        this.getSink().writeBlock(tail, tail.length);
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

    /**
     * The constructor always overwrites this initializer.
     */
    private int headerSize = 1;
    private final byte[] buffer;
    private final int capacity;
    private int bitPosition;
    private int codeMask;
    private int bitCount;
    private int bufferOffset;
}
