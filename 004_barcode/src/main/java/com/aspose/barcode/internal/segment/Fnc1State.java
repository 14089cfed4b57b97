package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.eci.BitBuffer;

/**
 * FNC1 in first position (GS1) or, with secondPosition, in second position followed by an 8-bit
 * application indicator: up to 99 a number, above it the character value - 100. Marks the text
 * with "<FNC1>" and turns on the '%' escapes of alphanumeric mode.
 */
public class Fnc1State extends StateTransition {
    public boolean secondPosition;

    public Fnc1State(int[] targets) {
        super(targets);
    }

    public Fnc1State(int[] targets, boolean secondPosition) {
        super(targets);
        this.secondPosition = secondPosition;
    }

    @Override
    public int advance(BitBuffer input, DecodeContext ctx) {
        ctx.fnc1 = true;
        ctx.buffer.append("<FNC1>");
        if (secondPosition) {
            if (input.remaining() < 8) {
                return -1;
            }
            int value = input.readUnsigned(8);
            ctx.buffer.append('(');
            if (value > 99) {
                ctx.buffer.append((char) (value - 100));
            } else {
                ctx.buffer.append(Integer.toString(value));
            }
            ctx.buffer.append(')');
        }
        return 0;
    }
}
