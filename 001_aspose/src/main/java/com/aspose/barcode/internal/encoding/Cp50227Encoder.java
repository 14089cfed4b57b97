/*
 * Encodes each char on its own through the cp50227 char-to-byte table, with no shift or escape
 * state between chars. A char takes one byte when the table's high byte is zero and two otherwise.
 * The four-argument overload encodes into a scratch buffer of two bytes per char plus two and
 * returns only the length; that buffer fits because each char yields at most two bytes. Flush only
 * calls the base reset.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Encoder;

class Cp50227Encoder extends Encoder {
    private CodePageData table = CodePageData.cp50227;

    Cp50227Encoder() {
    }

    public int encode(char[] chars, int charIndex, int charCount, boolean flush) {
        return encode(chars, charIndex, charCount, new byte[(charCount * 2) + 2], 0, flush);
    }

    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException("charIndex");
        }
        if (charCount < 0 || charCount > chars.length - charIndex) {
            throw new ArgumentOutOfRangeException("charCount");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex");
        }
        int end = charIndex + charCount;
        int start = byteIndex;
        int pos = charIndex;
        while (pos < end) {
            for (byte b : encodeChar(chars[pos])) {
                bytes[byteIndex++] = b;
            }
            pos++;
            charCount--;
        }
        if (flush) {
            reset();
        }
        return byteIndex - start;
    }

    private byte[] encodeChar(char c) {
        // The table holds two bytes per char, high then low, starting at index c*2. For example,
        // char 65 reads entries 130 and 131.
        byte high = this.table.charToByteTable[c * 2];
        byte low = this.table.charToByteTable[(c * 2) + 1];
        // A zero high byte marks a one-byte char, so only the low byte is written.
        return high != 0 ? new byte[]{high, low} : new byte[]{low};
    }
}
