package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.eci.BitBuffer;

/**
 * Byte mode: the byte count (thirdTarget bits), then 8 bits per byte. Each byte is kept as one char
 * in the buffer; flushSegment converts it by the current ECI character set.
 */
public class ByteState extends StateTransition {
    public ByteState(int[] targets) {
        super(targets);
    }

    @Override
    public int advance(BitBuffer input, DecodeContext ctx) {
        if (input.remaining() < thirdTarget) {
            return -1;
        }
        int count = input.readUnsigned(thirdTarget);
        for (int i = 0; i < count; i++) {
            if (input.remaining() < 8) {
                return -1;
            }
            ctx.buffer.append((char) input.readUnsigned(8));
        }
        return 0;
    }
}
