package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.eci.BitBuffer;

/**
 * Micro QR mode indicator: version - 1 bits (none in M1), whose value 0 to 3 is the mode in
 * modeIndexes order (numeric, alphanumeric, byte, kanji). The data ends at a terminator of
 * lengthSteps[version - 1] zero bits, or where fewer bits than that remain.
 */
public class MicroModeSelectState extends StateTransition {
    public int version;

    public MicroModeSelectState(int[] targets, int version) {
        super(targets);
        this.version = version;
    }

    @Override
    public int advance(BitBuffer input, DecodeContext ctx) {
        int terminator = DecodeTables.lengthSteps[version - 1];
        if (input.remaining() < terminator || input.peekInt(terminator) == 0) {
            return -1;
        }
        int mode = input.readUnsigned(version - 1);
        for (int i = 0; i < DecodeTables.modeIndexes.length; i++) {
            if (DecodeTables.modeIndexes[i] == mode) {
                return i + 1;
            }
        }
        return -1;
    }
}
