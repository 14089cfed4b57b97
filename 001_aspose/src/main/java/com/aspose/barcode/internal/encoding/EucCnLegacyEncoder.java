/*
 * Encodes each char on its own by reading two bytes from the eucCnLegacy char-to-byte table. A
 * zero first byte means only the second byte is written. No field changes between calls, so flush
 * simply calls the base reset. getBytes counts by encoding into a scratch array that is discarded.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Encoder;

class EucCnLegacyEncoder extends Encoder {

    private CodePageData table = com.aspose.barcode.internal.encoding.CodePageData.eucCnLegacy;

    public int getBytes(char[] chars, int charIndex, int charCount, boolean flush) {
        // The scratch size of charCount*2+2 covers the two bytes per char that encodeChar can
        // return.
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
        // The remaining room in bytes is not checked. Output past its end throws once the write
        // happens, leaving a partial result.
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex");

        int endCharIndex = charIndex+charCount;
        int originalByteIndex = byteIndex;
        for (int i = charIndex;i < endCharIndex;i++,charCount--) {
            byte[] encodedChars = encodeChar(chars[i]);
            for (byte encodedChar : encodedChars)
                bytes[byteIndex++] = encodedChar;
        }
        if (flush) reset();
        return byteIndex-originalByteIndex;
    }

    private byte[] encodeChar(char ch) {
        // Pairs are stored at ch*2 and ch*2+1, so the table needs 131072 bytes. For example, the
        // entry for char 0x0041 sits at indexes 0x82 and 0x83.
        byte b1 = table.charToByteTable[ch*2];
        byte b2 = table.charToByteTable[ch*2+1];
        return b1 != 0 ? new byte[] { b1, b2 } : new byte[] { b2 };
    }

}
