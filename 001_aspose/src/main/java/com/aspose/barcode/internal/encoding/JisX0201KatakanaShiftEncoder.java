/*
 * Maps the 63 listed half-width katakana and punctuation characters to one byte each for a
 * CharsetByteEncoder, reporting CharsetMode.SHIFT as its mode; Iso2022JpJisEncoding creates it as
 * its encoder. The byte table is the same as in JisX0201KatakanaEncoder, so only the mode differs
 * between the two.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;

class JisX0201KatakanaShiftEncoder extends CharsetByteEncoder {
    /**
     * SHIFT is the one value that differs from JisX0201KatakanaEncoder, which returns JIS_X_0201
     * for the same bytes.
     */
    protected CharsetMode getMode() {
        return CharsetMode.SHIFT;
    }

    /**
     * Each call allocates a fresh one-byte array holding the code for ch, or throws; nothing is
     * cached or shared between calls.
     */
    protected byte[] encodeChar(char ch) {
        // Cases are listed in code order: the k-th case, counting from 0, returns 33 + k, so ｡
        // gives 33 and ﾟ gives 95.
        switch (ch) {
            case '｡':
                // Every code falls between 33 and 95, so the (byte) cast never wraps to a negative
                // value.
                return new byte[]{(byte) 33};
            case '｢':
                return new byte[]{(byte) 34};
            case '｣':
                return new byte[]{(byte) 35};
            case '､':
                return new byte[]{(byte) 36};
            case '･':
                return new byte[]{(byte) 37};
            case 'ｦ':
                return new byte[]{(byte) 38};
            case 'ｧ':
                return new byte[]{(byte) 39};
            case 'ｨ':
                return new byte[]{(byte) 40};
            case 'ｩ':
                return new byte[]{(byte) 41};
            case 'ｪ':
                return new byte[]{(byte) 42};
            case 'ｫ':
                return new byte[]{(byte) 43};
            case 'ｬ':
                return new byte[]{(byte) 44};
            case 'ｭ':
                return new byte[]{(byte) 45};
            case 'ｮ':
                return new byte[]{(byte) 46};
            case 'ｯ':
                return new byte[]{(byte) 47};
            // ｰ sits between the small letters and ｱ at position 15, so it takes 48.
            case 'ｰ':
                return new byte[]{(byte) 48};
            case 'ｱ':
                return new byte[]{(byte) 49};
            case 'ｲ':
                return new byte[]{(byte) 50};
            case 'ｳ':
                return new byte[]{(byte) 51};
            case 'ｴ':
                return new byte[]{(byte) 52};
            case 'ｵ':
                return new byte[]{(byte) 53};
            // ｶ is at position 21, giving 33 + 21 = 54.
            case 'ｶ':
                return new byte[]{(byte) 54};
            case 'ｷ':
                return new byte[]{(byte) 55};
            case 'ｸ':
                return new byte[]{(byte) 56};
            case 'ｹ':
                return new byte[]{(byte) 57};
            case 'ｺ':
                return new byte[]{(byte) 58};
            case 'ｻ':
                return new byte[]{(byte) 59};
            case 'ｼ':
                return new byte[]{(byte) 60};
            case 'ｽ':
                return new byte[]{(byte) 61};
            case 'ｾ':
                return new byte[]{(byte) 62};
            case 'ｿ':
                return new byte[]{(byte) 63};
            case 'ﾀ':
                return new byte[]{(byte) 64};
            case 'ﾁ':
                return new byte[]{(byte) 65};
            case 'ﾂ':
                return new byte[]{(byte) 66};
            case 'ﾃ':
                return new byte[]{(byte) 67};
            case 'ﾄ':
                return new byte[]{(byte) 68};
            case 'ﾅ':
                return new byte[]{(byte) 69};
            case 'ﾆ':
                return new byte[]{(byte) 70};
            case 'ﾇ':
                return new byte[]{(byte) 71};
            case 'ﾈ':
                return new byte[]{(byte) 72};
            // ﾉ is at position 40, giving 73.
            case 'ﾉ':
                return new byte[]{(byte) 73};
            case 'ﾊ':
                return new byte[]{(byte) 74};
            case 'ﾋ':
                return new byte[]{(byte) 75};
            case 'ﾌ':
                return new byte[]{(byte) 76};
            case 'ﾍ':
                return new byte[]{(byte) 77};
            case 'ﾎ':
                return new byte[]{(byte) 78};
            case 'ﾏ':
                return new byte[]{(byte) 79};
            case 'ﾐ':
                return new byte[]{(byte) 80};
            case 'ﾑ':
                return new byte[]{(byte) 81};
            case 'ﾒ':
                return new byte[]{(byte) 82};
            case 'ﾓ':
                return new byte[]{(byte) 83};
            case 'ﾔ':
                return new byte[]{(byte) 84};
            case 'ﾕ':
                return new byte[]{(byte) 85};
            case 'ﾖ':
                return new byte[]{(byte) 86};
            case 'ﾗ':
                return new byte[]{(byte) 87};
            case 'ﾘ':
                return new byte[]{(byte) 88};
            case 'ﾙ':
                return new byte[]{(byte) 89};
            case 'ﾚ':
                return new byte[]{(byte) 90};
            case 'ﾛ':
                return new byte[]{(byte) 91};
            case 'ﾜ':
                return new byte[]{(byte) 92};
            // ﾝ, at position 60, gives 93, leaving the two mark characters at 94 and 95.
            case 'ﾝ':
                return new byte[]{(byte) 93};
            case 'ﾞ':
                return new byte[]{(byte) 94};
            case 'ﾟ':
                return new byte[]{(byte) 95};
            // Characters outside the 63 entries, such as ASCII text, throw
            // ArgumentOutOfRangeException for ch; the switch has no fallback byte.
            default:
                throw new ArgumentOutOfRangeException("ch");
        }
    }
}
