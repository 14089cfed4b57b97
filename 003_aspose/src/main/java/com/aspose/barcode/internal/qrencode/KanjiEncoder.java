/*
 * Encodes text as Shift_JIS bytes for the Kanji segment path and tests single characters against
 * two inclusive Shift_JIS code ranges held in QrTables. isKanji relies on getShiftJisCode, which
 * folds the one- or two-byte encoding into one integer.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.internal.text.Encoding;

import java.util.ArrayList;
import java.util.List;

class KanjiEncoder implements ByteEncoder {

    @Override
    public List<Byte> encode(String plainText) {
        List<Byte> result = new ArrayList<Byte>();
        byte[] data = Encoding.getEncoding("shift_jis").getBytes(plainText);
        for (byte b : data) {
            result.add(b);
        }
        return result;
    }

    public static boolean isKanji(char ch) {
        int shift_jisCode = getShiftJisCode(ch);
        return ((QrTables.KANJI_RANGE_1[0] <= shift_jisCode && shift_jisCode <= QrTables.KANJI_RANGE_1[1])
                || (QrTables.KANJI_RANGE_2[0] <= shift_jisCode && shift_jisCode <= QrTables.KANJI_RANGE_2[1]));
    }

    /**
     * A two-byte result combines as high byte times 256 plus low byte. Masking with 0xFF stops
     * sign extension, so the bytes 0x88 0x9F give 0x889F rather than a negative number.
     */
    public static int getShiftJisCode(char ch) {
        byte[] encodedChars = Encoding.getEncoding("shift_jis").getBytes(new char[] { ch });
        if (encodedChars.length == 1)
            return encodedChars[0] & 0xFF;
        return ((encodedChars[0] & 0xFF) << 8) + (encodedChars[1] & 0xFF);
    }

}
