/*
 * Converts each listed half-width character to a two-byte code for a CharsetByteEncoder running in
 * CharsetMode.JIS_X_0208, and Iso2022JpEncoding creates it as its encoder. Unlike the one-byte
 * tables, these codes do not follow the order of the cases: the first byte is 33 for ｡｢｣､･ｰﾞﾟ and
 * 37 for the other 55 characters, while the second byte is looked up per character.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;

class JisX0208KatakanaEncoder extends CharsetByteEncoder {
    protected CharsetMode getMode() {
        // Reported as JIS_X_0208, where the other two katakana encoders report JIS_X_0201 and
        // SHIFT.
        return CharsetMode.JIS_X_0208;
    }

    /**
     * Every result is a fresh two-element array, so the arrays for n accepted chars hold 2n bytes
     * together; for example, 3 chars give 6 bytes.
     */
    protected byte[] encodeChar(char ch) {
        // All values lie between 33 and 115, so no (byte) cast wraps negative.
        switch (ch) {
            case '｡':
                return new byte[]{(byte) 33, (byte) 35};
            case '｢':
                return new byte[]{(byte) 33, (byte) 86};
            case '｣':
                return new byte[]{(byte) 33, (byte) 87};
            case '､':
                return new byte[]{(byte) 33, (byte) 34};
            case '･':
                return new byte[]{(byte) 33, (byte) 38};
            // ｦ takes 114, far from its place in the case order, which shows that the second bytes
            // are a lookup, not a running count.
            case 'ｦ':
                return new byte[]{(byte) 37, (byte) 114};
            // A small letter gets a second byte one below its full-size form: ｧ takes 33 against
            // 34 for ｱ, and ｬ takes 99 against 100 for ﾔ.
            case 'ｧ':
                return new byte[]{(byte) 37, (byte) 33};
            case 'ｨ':
                return new byte[]{(byte) 37, (byte) 35};
            case 'ｩ':
                return new byte[]{(byte) 37, (byte) 37};
            case 'ｪ':
                return new byte[]{(byte) 37, (byte) 39};
            case 'ｫ':
                return new byte[]{(byte) 37, (byte) 41};
            case 'ｬ':
                return new byte[]{(byte) 37, (byte) 99};
            case 'ｭ':
                return new byte[]{(byte) 37, (byte) 101};
            case 'ｮ':
                return new byte[]{(byte) 37, (byte) 103};
            case 'ｯ':
                return new byte[]{(byte) 37, (byte) 67};
            // ｰ leaves the letter row and takes first byte 33, like the punctuation above.
            case 'ｰ':
                return new byte[]{(byte) 33, (byte) 60};
            case 'ｱ':
                return new byte[]{(byte) 37, (byte) 34};
            case 'ｲ':
                return new byte[]{(byte) 37, (byte) 36};
            case 'ｳ':
                return new byte[]{(byte) 37, (byte) 38};
            case 'ｴ':
                return new byte[]{(byte) 37, (byte) 40};
            case 'ｵ':
                return new byte[]{(byte) 37, (byte) 42};
            // From ｶ to ﾁ the second byte climbs by 2 (43, 45 … 65), and with first byte 37 the
            // even values 44 to 64 never come out of this table.
            case 'ｶ':
                return new byte[]{(byte) 37, (byte) 43};
            case 'ｷ':
                return new byte[]{(byte) 37, (byte) 45};
            case 'ｸ':
                return new byte[]{(byte) 37, (byte) 47};
            case 'ｹ':
                return new byte[]{(byte) 37, (byte) 49};
            case 'ｺ':
                return new byte[]{(byte) 37, (byte) 51};
            case 'ｻ':
                return new byte[]{(byte) 37, (byte) 53};
            case 'ｼ':
                return new byte[]{(byte) 37, (byte) 55};
            case 'ｽ':
                return new byte[]{(byte) 37, (byte) 57};
            case 'ｾ':
                return new byte[]{(byte) 37, (byte) 59};
            case 'ｿ':
                return new byte[]{(byte) 37, (byte) 61};
            case 'ﾀ':
                return new byte[]{(byte) 37, (byte) 63};
            case 'ﾁ':
                return new byte[]{(byte) 37, (byte) 65};
            case 'ﾂ':
                return new byte[]{(byte) 37, (byte) 68};
            case 'ﾃ':
                return new byte[]{(byte) 37, (byte) 70};
            case 'ﾄ':
                return new byte[]{(byte) 37, (byte) 72};
            case 'ﾅ':
                return new byte[]{(byte) 37, (byte) 74};
            case 'ﾆ':
                return new byte[]{(byte) 37, (byte) 75};
            case 'ﾇ':
                return new byte[]{(byte) 37, (byte) 76};
            case 'ﾈ':
                return new byte[]{(byte) 37, (byte) 77};
            case 'ﾉ':
                return new byte[]{(byte) 37, (byte) 78};
            // ﾊ through ﾎ step by 3 (79, 82, 85, 88, 91).
            case 'ﾊ':
                return new byte[]{(byte) 37, (byte) 79};
            case 'ﾋ':
                return new byte[]{(byte) 37, (byte) 82};
            case 'ﾌ':
                return new byte[]{(byte) 37, (byte) 85};
            case 'ﾍ':
                return new byte[]{(byte) 37, (byte) 88};
            case 'ﾎ':
                return new byte[]{(byte) 37, (byte) 91};
            case 'ﾏ':
                return new byte[]{(byte) 37, (byte) 94};
            case 'ﾐ':
                return new byte[]{(byte) 37, (byte) 95};
            case 'ﾑ':
                return new byte[]{(byte) 37, (byte) 96};
            case 'ﾒ':
                return new byte[]{(byte) 37, (byte) 97};
            case 'ﾓ':
                return new byte[]{(byte) 37, (byte) 98};
            case 'ﾔ':
                return new byte[]{(byte) 37, (byte) 100};
            case 'ﾕ':
                return new byte[]{(byte) 37, (byte) 102};
            case 'ﾖ':
                return new byte[]{(byte) 37, (byte) 104};
            case 'ﾗ':
                return new byte[]{(byte) 37, (byte) 105};
            case 'ﾘ':
                return new byte[]{(byte) 37, (byte) 106};
            case 'ﾙ':
                return new byte[]{(byte) 37, (byte) 107};
            case 'ﾚ':
                return new byte[]{(byte) 37, (byte) 108};
            case 'ﾛ':
                return new byte[]{(byte) 37, (byte) 109};
            case 'ﾜ':
                return new byte[]{(byte) 37, (byte) 111};
            case 'ﾝ':
                return new byte[]{(byte) 37, (byte) 115};
            // ﾞ and ﾟ are encoded alone as 33, 43 and 33, 44; a letter followed by ﾞ, such as ｶ
            // then ﾞ, becomes 37, 43, 33, 43, which is four bytes and not one combined code.
            case 'ﾞ':
                return new byte[]{(byte) 33, (byte) 43};
            case 'ﾟ':
                return new byte[]{(byte) 33, (byte) 44};
            // Anything outside the 63 cases throws ArgumentOutOfRangeException for ch, so
            // full-width kana and ASCII text are rejected as well.
            default:
                throw new ArgumentOutOfRangeException("ch");
        }
    }
}
