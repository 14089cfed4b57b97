/*
 * Encodes each char independently from a two-byte entry in cp51936's char-to-byte table. It writes
 * one byte when the entry's first byte is zero and two bytes otherwise. It keeps no fields that
 * change, so flush only runs the base reset.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Encoder;

class EucCnEncoder extends Encoder {

    private CodePageData table = com.aspose.barcode.internal.encoding.CodePageData.cp51936;

    public int getBytes(char[] chars, int charIndex, int charCount, boolean flush) {
        // Counts by encoding into a throwaway buffer of charCount*2+2 bytes, the same size
        // EucCnEncoding.getMaxByteCount gives, and returns only the length.
        return encode(chars, charIndex, charCount, new byte[charCount*2+2], 0, flush);
    }

    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex,
                      boolean flush) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex");
        if (charCount < 0 || charCount > chars.length-charIndex)
            throw new ArgumentOutOfRangeException("charCount");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex");

        int endCharIndex = charIndex+charCount;
        int originalByteIndex = byteIndex;
        for (int i = charIndex;i < endCharIndex;i++,charCount--) {
            byte[] encodedChars = encodeChar(chars[i]);
            // No room check is made here. A destination that is too short throws
            // ArrayIndexOutOfBoundsException after the earlier bytes have been written.
            for (byte encodedChar : encodedChars)
                bytes[byteIndex++] = encodedChar;
        }
        if (flush) reset();
        return byteIndex-originalByteIndex;
    }

    private byte[] encodeChar(char ch) {
        // Entries sit in pairs at ch*2 and ch*2+1, so the table must hold 131072 bytes to cover
        // every char. An entry {0, 0x41} yields the single byte 0x41.
        byte b1 = table.charToByteTable[ch*2];
        byte b2 = table.charToByteTable[ch*2+1];
        return b1 != 0 ? new byte[] { b1, b2 } : new byte[] { b2 };
    }

}
