/*
 * Handles the FNC1-in-second-position mode. It reads an 8-bit application indicator and sets the
 * state's fnc1 flag, so that later alphanumeric segments unescape %, and it appends a
 * "<FNC1>(token)" marker. Values 100 and above become the character with code v - 100; for
 * example, 165 gives code 65. If fewer than 8 bits remain, it returns -1 and leaves the state
 * untouched.
 */
package com.aspose.barcode.internal.qrdecode;

import com.aspose.barcode.internal.bitstream.BitSource;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.IntUtils;
import com.aspose.barcode.internal.util.StringUtils;

class Fnc1SecondPosDecoder extends SegmentDecoder {
    public Fnc1SecondPosDecoder(int[] countBits) {
        super(countBits);
    }

    @Override
    public int decode(BitSource bits, DecodeState state) {
        if (bits.available() < 8) {
            return -1;
        }
        int v = bits.readBits(8);
        String token = IntUtils.toString(v);
        if (99 < v) {
            token = StringUtils.concat("", Iterators.charToString((char) (v - 100)));
        }

        state.fnc1 = true;
        state.output.append(StringUtils.concat(new String[]{"<FNC1>(", token, ")"}));
        return 0;
    }

}
