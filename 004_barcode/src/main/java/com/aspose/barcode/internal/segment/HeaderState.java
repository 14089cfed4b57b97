/*
 * Marks the context as having seen a header, then reads fields of 4, 4 and 8 bits and returns 0 to
 * go back to mode selection. A field is read only when enough bits remain. Otherwise it returns
 * -1, which stops decoding, and fields already read keep their values.
 */
package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.eci.BitBuffer;

public class HeaderState extends StateTransition {
    public int blockIndex;
    public int blockCount;
    public int dataLength;

    public HeaderState(int[] targets) {
        super(targets);
    }

    public int getBlockCount() {
        return blockCount;
    }

    public int getBlockIndex() {
        return blockIndex;
    }

    public int getDataLength() {
        return dataLength;
    }

    @Override
    public int advance(BitBuffer input, DecodeContext ctx) {
        ctx.headerSeen = true;
        if (input.remaining() < 4) {
            return -1;
        }
        this.blockIndex = input.readUnsigned(4);
        if (input.remaining() < 4) {
            return -1;
        }
        // One is added to the raw value, so a raw value of 0 to 15 is stored as 1 to 16.
        this.blockCount = 1 + input.readUnsigned(4);
        if (input.remaining() < 8) {
            return -1;
        }
        this.dataLength = input.readUnsigned(8);
        return 0;
    }
}
