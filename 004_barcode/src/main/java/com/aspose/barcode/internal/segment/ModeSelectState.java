/*
 * Serves as state 0 of the decoder and reads four bits to choose the next state. It returns -1,
 * which ends decoding, when fewer than four bits remain or the value has no case.
 */
package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.eci.BitBuffer;

public class ModeSelectState extends StateTransition {
    public ModeSelectState(int[] targets) {
        super(targets);
    }

    // Maps the 4-bit mode indicator to the index of the next state
    @Override
    public int advance(BitBuffer input, DecodeContext ctx) {
        int rem;
        if (input.remaining() < 4) {
            return -1;
        }
        rem = input.readInt(4);
        switch (rem) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 5;
            case 4:
                return 3;
            case 5:
                return 7;
            case 7:
                // Buffered text is flushed before state 6 runs, so that text is converted under
                // the charset that applies before state 6.
                DecodeTables.flushSegment(ctx);
                return 6;
            case 8:
                return 4;
            case 9:
                return 8;
        }
        // Values with no case land here, for example 0 or 6.
        return -1;
    }
}
