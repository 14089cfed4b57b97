package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.eci.BitBuffer;

/**
 * Rectangular Micro QR mode indicator: 3 bits, 1 to 4 numeric, alphanumeric, byte and kanji, 5 and
 * 6 FNC1 in first and second position, 7 ECI; 0 is the terminator.
 */
public class RectModeSelectState extends StateTransition {
    public RectModeSelectState(int[] targets) {
        super(targets);
    }

    @Override
    public int advance(BitBuffer input, DecodeContext ctx) {
        if (input.remaining() < 3) {
            return -1;
        }
        switch (input.readInt(3)) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 7;
            case 6:
                return 8;
            case 7:
                DecodeTables.flushSegment(ctx);
                return 6;
        }
        return -1;
    }
}
