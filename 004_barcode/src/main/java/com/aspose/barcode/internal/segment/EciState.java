package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.eci.BitBuffer;

/**
 * ECI designator: 0xxxxxxx (7 bits), 10xxxxxx + 8 bits (14 bits) or 110xxxxx + 16 bits (21 bits);
 * the number becomes the character set of the text that follows.
 */
public class EciState extends StateTransition {
    public EciState(int[] targets) {
        super(targets);
    }

    @Override
    public int advance(BitBuffer input, DecodeContext ctx) {
        if (input.remaining() < 8) {
            return -1;
        }
        int first = input.readUnsigned(8);
        int value;
        if ((first & 0x80) == 0) {
            value = first;
        } else if ((first & 0xC0) == 0x80) {
            if (input.remaining() < 8) {
                return -1;
            }
            value = ((first & 0x3F) << 8) | input.readUnsigned(8);
        } else if ((first & 0xE0) == 0xC0) {
            if (input.remaining() < 16) {
                return -1;
            }
            value = ((first & 0x1F) << 16) | input.readUnsigned(16);
        } else {
            return -1;
        }
        ctx.charset = value;
        return 0;
    }
}
