package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.eci.BitBuffer;

/**
 * Numeric mode: the character count (firstTarget bits), then digits three to 10 bits, with a last
 * pair in 7 bits or a last digit in 4.
 */
public class NumericState extends StateTransition {
    public NumericState(int[] targets) {
        super(targets);
    }

    @Override
    public int advance(BitBuffer input, DecodeContext ctx) {
        if (input.remaining() < firstTarget) {
            return -1;
        }
        int count = input.readUnsigned(firstTarget);
        while (count > 0) {
            int digits = count < 3 ? count : 3;
            int bits = digits == 3 ? 10 : (digits == 2 ? 7 : 4);
            if (input.remaining() < bits) {
                return -1;
            }
            String value = Integer.toString(input.readUnsigned(bits));
            // 1000 or more for three digits (100 for two, 10 for one) is not a valid group.
            if (value.length() > digits) {
                return -1;
            }
            for (int i = value.length(); i < digits; i++) {
                ctx.buffer.append('0');
            }
            ctx.buffer.append(value);
            count -= digits;
        }
        return 0;
    }
}
