/*
 * Decodes one QR numeric segment. It reads a digit count, then 10-bit groups of three digits, then
 * a remaining two digits in 7 bits or one digit in 4 bits, and appends each digit by indexing
 * AlphanumericTable.CHARS with its value. It returns -1 on short input or an out-of-range group.
 */
package com.aspose.barcode.internal.qrdecode;

import com.aspose.barcode.internal.bitstream.BitSource;
import com.aspose.barcode.internal.tables.AlphanumericTable;

class NumericSegmentDecoder extends SegmentDecoder {
    public NumericSegmentDecoder(int[] countBits) {
        super(countBits);
    }

    @Override
    public int decode(BitSource bits, DecodeState state) {
        state.decoded = true;
        // Unlike the alphanumeric decoder, this one does not guard against a negative width and
        // ignores the fnc1 flag.
        int countBits = this.initialBits;
        if (bits.available() < countBits) {
            return -1;
        }
        int length = bits.readBits(countBits);
        while (length >= 3) {
            if (bits.available() < 10) {
                return -1;
            }
            // A group of 927 is split as 927 / 100 = 9, 927 / 10 % 10 = 2 and 927 % 10 = 7. Values
            // from 1000 to 1023 fit in 10 bits but are rejected.
            int upper = bits.readBits(10);
            if (upper >= 1000) {
                return -1;
            }
            state.output.append(AlphanumericTable.CHARS[upper / 100]);
            state.output.append(AlphanumericTable.CHARS[upper / 10 % 10]);
            state.output.append(AlphanumericTable.CHARS[upper % 10]);
            length -= 3;
        }
        if (length == 2) {
            if (bits.available() < 7) {
                return -1;
            }
            // Seven bits can hold up to 127, so values 100 and up are rejected. In the same way, a
            // one-digit value of 10 to 15 is rejected below.
            int upper = bits.readBits(7);
            if (upper >= 100) {
                return -1;
            }
            state.output.append(AlphanumericTable.CHARS[upper / 10]);
            state.output.append(AlphanumericTable.CHARS[upper % 10]);

        } else if (length == 1) {
            if (bits.available() < 4) {
                return -1;
            }
            int upper = bits.readBits(4);
            if (upper >= 10) {
                return -1;
            }
            state.output.append(AlphanumericTable.CHARS[upper]);
        }
        return 0;
    }
}
