package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.eci.BitBuffer;

/**
 * Kanji mode: the character count (fourthTarget bits), then 13 bits per Shift JIS character, stored
 * as high * 0xC0 + low after subtracting 0x8140 or 0xC140.
 */
public class KanjiState extends StateTransition {
    public KanjiState(int[] targets) {
        super(targets);
    }

    @Override
    public int advance(BitBuffer input, DecodeContext ctx) {
        if (input.remaining() < fourthTarget) {
            return -1;
        }
        int count = input.readUnsigned(fourthTarget);
        byte[] bytes = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            if (input.remaining() < 13) {
                return -1;
            }
            int value = input.readUnsigned(13);
            int code = ((value / 0xC0) << 8) | (value % 0xC0);
            code += code < 0x1F00 ? 0x8140 : 0xC140;
            bytes[2 * i] = (byte) (code >> 8);
            bytes[2 * i + 1] = (byte) code;
        }
        // Kanji text is already decoded, so the text of the current character set goes first.
        DecodeTables.flushSegment(ctx);
        ctx.result.append(CharsetCodec.forName("shift_jis").decode(bytes));
        return 0;
    }
}
