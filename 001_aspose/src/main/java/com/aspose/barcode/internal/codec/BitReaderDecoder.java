/*
 * Decoder that pulls variable-width codes from byte segments supplied by a BufferReader, reading
 * bits most significant first, for the NumericCompactionDecoder base class. bitPosition
 * accumulates incoming bytes, and bitOffset counts how many bits of the newest byte are already
 * consumed. updateCodeMask rebuilds the extraction mask from the current getBitCount.
 */
package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.core.ArgumentNullException;

public class BitReaderDecoder extends NumericCompactionDecoder {

    public BitReaderDecoder(BufferReader bufferReader, int minCodeSize) {
        super(minCodeSize, 2);
        if (bufferReader == null) throw new ArgumentNullException("bufferReader");
        this.bufferReader = bufferReader;
        // An offset of 8 makes the first readCode treat the current byte as used up, so it fetches
        // a byte before extracting any bits.
        this.bitOffset = 8;
        // Holds the low getBitCount bits; with 3-bit codes, (1 << 3) - 1 = 7.
        this.readFullHeight = (1 << getBitCount()) - 1;
    }

    protected int decrementCode(int value) {
        return value - 1;
    }

    // Reads the next code most significant bit first, fetching further segments as needed.
    protected StateRecord readCode() {
        this.bitOffset += getBitCount();
        StateRecord result = new StateRecord();
        result.flag = true;
        // Trace with 3-bit codes: offset 8+3=11 loads byte A (offset 3) and yields A's top 3 bits;
        // the next call (offset 6) yields the following 3; the next (offset 9) loads byte B
        // (offset 1) and yields A's last 2 bits plus B's first bit.
        while (this.bitOffset > 8) {
            if (this.bufferOffset < this.bufferLength) {
                this.bitPosition = (this.bitPosition << 8) | (this.buffer[this.bufferOffset++] & 255);
                this.bitOffset -= 8;
            } else {
                // When the current segment is used up, a segment with nonzero length stops the
                // read with flag false and its name in label; otherwise its data becomes the
                // buffer and its offset the byte count.
                BufferSegment seg = this.bufferReader.getBuffers().nextSegment();
                if (seg.length != 0) {
                    result.flag = false;
                    result.label = seg.name;
                    break;
                } else {
                    buffer = seg.data;
                    this.bufferLength = seg.offset;
                    this.bufferOffset = 0;
                }
            }
        }
        result.count = (this.bitPosition >> (8 - this.bitOffset)) & this.readFullHeight;
        return result;
    }

    protected void updateCodeMask() {
        this.readFullHeight = (1 << getBitCount()) - 1;
    }

    public StateRecord decode(byte[] data, int offset) {
        return super.decode(data, offset);
    }

    @Override
    public int getMode() {
        return super.getMode();
    }

    @Override
    public int getSize() {
        return super.getSize();
    }

    public void reset() {
        super.reset();
    }

    public int getPosition() {
        return super.getPosition();
    }

    public int getCapacity() {
        return super.getCapacity();
    }

    private final BufferReader bufferReader;
    private byte[] buffer;
    private int bufferLength;
    private int bitPosition;
    private int bitOffset;
    private int bufferOffset;
    private int readFullHeight;
}
