/*
 * Classifies characters as QR Kanji by their Shift_JIS code, and encodes whole text as Shift_JIS
 * bytes.
 */
package com.aspose.barcode.internal.qr;

import com.aspose.barcode.internal.config2.CharsetCodec;

import java.util.ArrayList;
import java.util.List;

public class KanjiEncoder implements ByteEncoder {
    public static boolean isKanjiChar(char c) {

        int jisCode = toShiftJis(c);
        // The char counts as Kanji only if its code falls inside one of the two inclusive
        // Shift_JIS ranges from QrVersionTables.
        if (QrVersionTables.shiftJisLowRanges[0] <= jisCode && jisCode <= QrVersionTables.shiftJisLowRanges[1])
            return true;
        if (QrVersionTables.shiftJisHighRanges[0] <= jisCode && jisCode <= QrVersionTables.shiftJisHighRanges[1])
            return true;
        return false;
    }


    /**
     * A two-byte result is read big-endian, so bytes 0x88 and 0x9F give 0x889F; a one-byte result
     * is returned as it is.
     */
    public static int toShiftJis(char c) {
        byte[] b = CharsetCodec.forName("shift_jis").encode(new char[]{c});
        if (b.length == 1)
            return b[0] & 0xFF;
        return ((b[0] & 0xFF) << 8) + (b[1] & 0xFF);
    }

    @Override
    public List<Byte> encode(String codeText) {
        List<Byte> bytes = new ArrayList<>();
        byte[] shiftJisBytes = CharsetCodec.forName("shift_jis").encode(codeText);
        for (byte b : shiftJisBytes) {
            bytes.add(b);
        }
        return bytes;
    }
}
