/*
 * Encodes chars through cp52936 and wraps runs of two-byte codes between "~{" and "~}". inGbMode
 * persists across calls, so a run of two-byte chars, even across calls, shares a single pair of
 * escapes. A two-byte entry for '~' is written outside GB mode. A one-byte code first closes any
 * open run. Flush closes an open run and resets, and getBytes restores the mode so counting does
 * not shift it.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Encoder;

class HzEncoder extends Encoder {

    private CodePageData table = CodePageData.cp52936;
    private boolean inGbMode = false;

    public int getBytes(char[] chars, int charIndex, int charCount, boolean flush) {
        boolean savedGbMode = inGbMode;
        // Same bound as HzEncoding.getMaxByteCount. For example, 'a', then a two-byte char, then
        // 'b' write 1 + ("~{"+2) + ("~}"+1) = 8 bytes, within 18.
        int result = encode(chars, charIndex, charCount, new byte[charCount*4+6], 0, flush);
        inGbMode = savedGbMode;
        return result;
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
            char ch = chars[i];
            // Only the entry's length picks the branch: 2 means a two-byte code, 1 means a single
            // byte.
            byte[] encodedBytes = encodeChar(ch);
            // "~{" switches to GB mode, "~}" switches back
            if (encodedBytes.length == 2) {
                if (ch == '~') {
                    // The tilde's two-byte entry is written after GB mode is closed, never inside
                    // a run.
                    if (inGbMode) {
                        bytes[byteIndex++] = 0x7E;
                        bytes[byteIndex++] = 0x7D;
                        inGbMode = false;
                    }
                    for (byte encodedByte : encodedBytes)
                        bytes[byteIndex++] = encodedByte;
                } else {
                    // The escape is written only on entering a run. Consecutive two-byte chars go
                    // out back to back.
                    if (!inGbMode) {
                        bytes[byteIndex++] = 0x7E;
                        bytes[byteIndex++] = 0x7B;
                        inGbMode = true;
                    }
                    for (byte b : encodedBytes)
                        bytes[byteIndex++] = b;
                }
            } else {
                // A one-byte code inside a run first writes "~}", so the decoder reads it singly.
                if (inGbMode) {
                    bytes[byteIndex++] = 0x7E;
                    bytes[byteIndex++] = 0x7D;
                    inGbMode = false;
                }
                for (byte encodedByte : encodedBytes)
                    bytes[byteIndex++] = encodedByte;
            }
        }

        if (flush) {
            // The closing escape is written without clearing the flag here; reset below clears it,
            // leaving output and state both in single-byte mode.
            if (inGbMode) {
                bytes[byteIndex++] = 0x7E;
                bytes[byteIndex++] = 0x7D;
            }
            reset();
        }

        return byteIndex-originalByteIndex;
    }

    public void reset() {
        super.reset();
        inGbMode = false;
    }

    private byte[] encodeChar(char ch) {
        // Same paired layout as the other table encoders: a zero first byte selects the one-byte
        // form.
        byte b1 = table.charToByteTable[ch*2];
        byte b2 = table.charToByteTable[ch*2+1];
        return b1 != 0 ? new byte[] { b1, b2 } : new byte[] { b2 };
    }

}
