/*
 * Decodes one QR alphanumeric segment. It reads a character count, then takes characters two at a
 * time from 11-bit values and a final odd character from a 6-bit value, mapping each index through
 * AlphanumericTable.CHARS. It returns 0 on success and -1 as soon as the bit source runs short or
 * a value falls outside the 45-symbol range. When the shared state has fnc1 set, the characters
 * are gathered in a scratch builder and then copied into the output through appendEscaped.
 */
package com.aspose.barcode.internal.qrdecode;

import com.aspose.barcode.internal.bitstream.BitSource;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.tables.AlphanumericTable;

class AlphanumericSegmentDecoder extends SegmentDecoder {
    public AlphanumericSegmentDecoder(int[] countBits) {
        super(countBits);
    }

    @Override
    public int decode(BitSource bits, DecodeState state) {
        // The state is marked decoded before any check, so a -1 return still leaves decoded set.
        state.decoded = true;
        int countBits = alphanumericBits;
        // A negative count width stands for a segment type that this symbol version cannot hold,
        // so decoding stops before any bits are read.
        if (countBits < 0) {
            return -1;
        }
        if (bits.available() < countBits) {
            return -1;
        }
        int length = bits.readBits(countBits);
        TextBuilder result = state.output;
        // With FNC1 the whole segment is collected first, so a % at the end of the segment can be
        // told apart from a %% pair before anything reaches the output.
        if (state.fnc1) {
            result = new TextBuilder();
        }
        // Each 11-bit value packs two indexes as first * 45 + second. For example, 1000 gives
        // CHARS[22] followed by CHARS[10], and anything from 2025 up is rejected.
        while (length > 1) {
            if (bits.available() < 11) {
                return -1;
            }
            int nextTwoCharsBits = bits.readBits(11);
            if (nextTwoCharsBits >= 45 * 45) {
                return -1;
            }
            result.append(AlphanumericTable.CHARS[nextTwoCharsBits / 45]);
            result.append(AlphanumericTable.CHARS[nextTwoCharsBits % 45]);
            length -= 2;
        }
        if (length == 1) {
            // special case: one character left
            if (bits.available() < 6) {
                return -1;
            }
            int lastCharBits = bits.readBits(6);
            if (lastCharBits >= 45) {
                return -1;
            }
            result.append(AlphanumericTable.CHARS[lastCharBits]);
        }
        if (state.fnc1) {
            // in FNC1 mode a single % stands for GS and %% for a literal %
            appendEscaped(state.output, result);
        }
        return 0;
    }

    /**
     * Copies data into output, turning %% into % and any lone % into GS (0x1D). For example,
     * "A%%B%C" becomes "A", "%", "B", GS, "C". Empty data appends nothing.
     */
    protected static void appendEscaped(TextBuilder output, TextBuilder data) {
        int fp = 0;
        // The loop stops one short of the end so charAt(fp + 1) stays in range.
        while (fp < data.length() - 1) {
            char c = data.charAt(fp);
            if (c != '%') {
                output.append(c);
                fp++;
                continue;
            }

            char next = data.charAt(fp + 1);
            if (next != '%') {
                // single % mid-string means GS
                output.append((char) 0x1D);
                fp++;
                continue;
            }

            // double %'s mean % in output
            output.append('%');
            fp += 2;
        }

        // This runs only when the last character was not taken as the second half of a %% pair.
        if (fp < data.length()) {
            char c = data.charAt(fp);
            if (c != '%') {
                output.append(c);
            } else {
                // single % at end of string means GS
                output.append((char) 0x1D);
            }
        }

    }
}
