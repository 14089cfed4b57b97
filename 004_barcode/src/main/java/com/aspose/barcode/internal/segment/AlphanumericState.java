/*
 * Decodes one alphanumeric segment of a symbol's bit stream into the shared DecodeContext buffer.
 * advance returns 0 on success and -1 when the stream runs short or holds a value outside the
 * 45-character table. No text reaches ctx.buffer until the whole segment has decoded, so a failure
 * part way through leaves the buffer untouched.
 */
package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.eci.BitBuffer;

/**
 * Alphanumeric mode: the character count (secondTarget bits), then pairs as first * 45 + second in
 * 11 bits and a last odd character in 6 bits. After FNC1, '%' stands for GS and "%%" for '%'.
 */
public class AlphanumericState extends StateTransition {
    /**
     * A character's position in this string is its code value; for example, "AB" is stored as 10 *
     * 45 + 11 = 461.
     */
    public static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";

    public AlphanumericState(int[] targets) {
        super(targets);
    }

    @Override
    public int advance(BitBuffer input, DecodeContext ctx) {
        if (input.remaining() < secondTarget) {
            return -1;
        }
        int count = input.readUnsigned(secondTarget);
        StringBuilder text = new StringBuilder();
        while (count > 0) {
            int bits = count > 1 ? 11 : 6;
            if (input.remaining() < bits) {
                return -1;
            }
            int value = input.readUnsigned(bits);
            if (count > 1) {
                // An 11-bit field can reach 2047, but pair values from 2025 (45 * 45) upward match
                // no character pair.
                if (value >= 45 * 45) {
                    return -1;
                }
                text.append(CHARS.charAt(value / 45));
                text.append(CHARS.charAt(value % 45));
                count -= 2;
            } else {
                if (value >= 45) {
                    return -1;
                }
                text.append(CHARS.charAt(value));
                count--;
            }
        }
        String s = text.toString();
        // The escapes are applied to the whole decoded text rather than to each pair, so "%%" is
        // recognised even when it spans two pairs; for example, "A%B%%" becomes A, GS, B, '%'.
        if (ctx.fnc1) {
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c != '%') {
                    ctx.buffer.append(c);
                } else if (i + 1 < s.length() && s.charAt(i + 1) == '%') {
                    ctx.buffer.append('%');
                    i++;
                } else {
                    ctx.buffer.append((char) 0x1D);
                }
            }
        } else {
            ctx.buffer.append(s);
        }
        return 0;
    }
}
