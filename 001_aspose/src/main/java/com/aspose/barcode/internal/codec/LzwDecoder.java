/*
 * Decoder that reads variable-width codes, least significant bit first, from length-prefixed
 * blocks in an OffsetStream for the NumericCompactionDecoder base class. Each block is a count
 * byte followed by that many data bytes, placed in buffer after headerSize reserved bytes.
 * readCode drains buffered bytes into a bit accumulator and calls readBlock whenever the buffer
 * runs dry. A zero-length block ends the data, and a short read returns a record whose flag is
 * false and whose label holds a message.
 */
package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.core.ArgumentNullException;

public class LzwDecoder extends NumericCompactionDecoder {

    public LzwDecoder(OffsetStream streamContainer, int minCodeSize) {
        // Uses flags 0 and a one-byte header, the slot where readBlock stores the count byte.
        this(streamContainer, minCodeSize, 0, 1);
    }

    protected LzwDecoder(OffsetStream streamContainer, int minCodeSize, int flags, int headerSize) {
        super(minCodeSize, flags);
        if (streamContainer == null) throw new ArgumentNullException("streamContainer");
        this.streamContainer = streamContainer;
        this.headerSize = headerSize;
        // 255 is the largest count one length byte can hold; headerSize bytes are added in front
        // of it.
        this.buffer = new byte[255 + headerSize];
        this.readFullHeight = (1 << getBitCount()) - 1;
        // Equal length and offset make the buffer look empty, so the first readCode fetches a
        // block.
        this.bufferLength = this.headerSize;
        this.bufferOffset = this.headerSize;
    }

    // Collects bits (least significant first) from the buffered blocks until a full code is available.
    protected StateRecord readCode() {
        StateRecord obj = new StateRecord();
        obj.flag = true;
        // When a zero-length block arrives before enough bits have been read, this getSize value
        // is returned in place of a code.
        int readFullHeightCopy = getSize();
        while (this.bitCount < getBitCount()) {
            if (this.bufferOffset < this.bufferLength) {
                // Example with 9-bit codes: the first byte fills bits 0-7, the second adds bits
                // 8-15, the low 9 bits form the code, and 7 bits carry over.
                this.bitPosition = ((this.buffer[this.bufferOffset++] & 255) << this.bitCount) | this.bitPosition;
                this.bitCount += 8;
            } else {
                StateRecord obj2 = this.readBlock().copy();
                if (!obj2.flag) {
                    return obj2;
                }
                this.bufferLength = obj2.count;
                if (this.bufferLength > 0) {
                    this.bufferLength += headerSize;
                    this.bufferOffset = this.headerSize;
                } else {
                    break;
                }
            }
        }
        // bufferLength is 0 only after the zero-length terminator, and in that case no bits are
        // consumed.
        if (this.bufferLength > 0) {
            readFullHeightCopy = this.bitPosition & this.readFullHeight;
            this.bitPosition >>= getBitCount();
            this.bitCount -= getBitCount();
        }
        obj.count = readFullHeightCopy;
        return obj;
    }

    protected void updateCodeMask() {
        this.readFullHeight = (1 << getBitCount()) - 1;
    }

    // Reads a length byte followed by that many data bytes.
    protected StateRecord readBlock() {
        StateRecord obj = new StateRecord();
        obj.flag = false;
        // The count byte goes into buffer[0] and the data into buffer[1..n]; a read that returns
        // fewer bytes than requested is reported as end of stream.
        if (this.streamContainer.read(this.buffer, 0, 1) != 1) {
            obj.label = "Unexpected end of stream. Cannot decompress data.";
        } else {
            int n = this.buffer[0] & 255;
            if (this.streamContainer.read(this.buffer, 1, n) == n) {
                obj.flag = true;
                obj.count = n;
            } else {
                obj.label = "Unexpected end of stream. Cannot decompress data.";
            }
        }
        return obj;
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

    private final OffsetStream streamContainer;
    private final int headerSize;
    private byte[] buffer;
    private int bitCount;
    private int bufferOffset;
    private int bufferLength;
    private int bitPosition;
    private int readFullHeight;
}
