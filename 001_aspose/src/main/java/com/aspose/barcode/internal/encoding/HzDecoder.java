/*
 * Decodes a byte stream that switches between single-byte text and two-byte codes from cp52936,
 * using tilde escapes. The mode and at most one held byte persist across calls. Outside GB mode a
 * tilde is held until the next byte shows whether it is a mode switch, a literal tilde, or an
 * escape that yields nothing. Inside GB mode each byte of 0x20 or above is held as a lead and
 * paired with the next byte. getChars snapshots all state and restores it, so counting leaves the
 * decoder unchanged.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;

class HzDecoder extends Decoder {

    private CodePageData table = CodePageData.cp52936;
    /**
     * True between "~{" and "~}". It decides whether bytes are read singly or in pairs.
     */
    private boolean inGbMode = false;
    /**
     * Only index 0 is used, because a held byte is always resolved by the very next byte.
     */
    private byte[] pendingBytes = new byte[2];
    /**
     * Holds '?' for the held byte, which is what flush emits if input ends there.
     */
    private char[] pendingChars = new char[2];
    private int pendingByteCount = 0;
    private int pendingCharCount = 0;

    public int getChars(byte[] bytes, int index, int count) {
        return getChars(bytes, index, count, false);
    }

    public int getChars(byte[] bytes, int index, int count, boolean flush) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException("index");
        if (count < 0 || count > bytes.length-index)
            throw new ArgumentOutOfRangeException("count");

        boolean savedGbMode = inGbMode;
        // Cloned because decode writes into the existing arrays before resetState replaces them.
        // Without the copy the saved snapshot would change too.
        byte[] savedBytes = pendingBytes.clone();
        char[] savedChars = pendingChars.clone();
        int savedByteCount = pendingByteCount, savedCharCount = pendingCharCount;
        // Sized one char per byte plus one, matching HzEncoding.getMaxCharCount.
        int result = decode(bytes, index, count, new char[count + 1], 0, flush);
        inGbMode = savedGbMode;
        pendingBytes = savedBytes;
        pendingChars = savedChars;
        pendingByteCount = savedByteCount;
        pendingCharCount = savedCharCount;
        return result;
    }

    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return decode(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex,
                      boolean flush) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex");
        if (byteCount < 0 || (byteIndex+byteCount) > bytes.length)
            throw new ArgumentOutOfRangeException("byteCount");
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex");

        int originalCharIndex = charIndex;
        while (byteCount-- > 0) {
            byte b = bytes[byteIndex++];
            // The previous byte was a tilde or a GB lead, and this byte settles it. Whichever
            // branch runs, resetState clears the held byte afterwards.
            if (pendingByteCount == 1) {
                if (inGbMode) {
                    // "~}" leaves GB mode; "~{" and "~\n" are ignored
                    if (pendingBytes[0] == 0x7E) {
                        if (b == 0x7B || b == 0x0A) {
                        } else if (b == 0x7D) {
                            inGbMode = false;
                        } else {
                            // In GB mode a tilde lead followed by any other byte is still a pair.
                            // For example, 0x7E 0x41 decodes through entry 0x7E41.
                            chars[charIndex++] = decodeDouble(pendingBytes[0],b);
                        }
                    } else {
                        chars[charIndex++] = decodeDouble(pendingBytes[0],b);
                    }
                } else {
                    // "~{" enters GB mode, "~~" is a literal tilde
                    if (b == 0x0A || b == 0x7D) {
                    } else if (b == 0x7B) {
                        inGbMode = true;
                    } else if (b == 0x7E) {
                        chars[charIndex++] = '~';
                    } else {
                        // Any other byte after a tilde keeps the tilde as text, so "~A" yields '~'
                        // then 'A'. Outside GB mode, "~\n" and "~}" yield nothing.
                        chars[charIndex++] = '~';
                        chars[charIndex++] = decodeSingle(b);
                    }
                }
                resetState();
            } else if (pendingByteCount != 0) {
            } else if (inGbMode) {
                // Control bytes pass through singly even in GB mode, so a line feed does not pair
                // with the byte after it.
                if ((b&0xFF) < 0x20) {
                    chars[charIndex++] = decodeSingle(b);
                } else {
                    pendingBytes[pendingByteCount++] = b;
                    pendingChars[pendingCharCount++] = '?';
                }
            } else {
                if (b == 0x7E) {
                    // A tilde outside GB mode is never output at once, because its meaning depends
                    // on the following byte.
                    pendingBytes[pendingByteCount++] = b;
                    pendingChars[pendingCharCount++] = '?';
                } else {
                    chars[charIndex++] = decodeSingle(b);
                }
            }
        }

        if (flush) {
            if (pendingCharCount > 0) {
                // A stream ending on a held byte gives '?'. A trailing lone "~" therefore decodes
                // as '?', not '~'.
                chars[charIndex++] = pendingChars[0];
            }
            // Clears the mode as well, so the next decode starts outside GB mode.
            reset();
        }

        return charIndex-originalCharIndex;
    }

    private void resetState() {
        // Allocates new arrays instead of clearing the old ones, so a snapshot taken by getChars
        // keeps its contents.
        pendingBytes = new byte[2];
        pendingByteCount = 0;
        pendingChars = new char[2];
        pendingCharCount = 0;
    }

    public void reset() {
        super.reset();
        resetState();
        inGbMode = false;
    }

    private char decodeSingle(byte b) {
        // 0x7E would give '?', but decode settles every tilde before reaching here, so only other
        // bytes arrive.
        if ((b&0xFF) < 0x80 && (b&0xFF) != 0x7E)
            return (char) (b&0xFF);
        else if ((b&0xFF) == 0x80)
            return '\u20AC';
        else if ((b&0xFF) == 0xFF)
            return '\uF8F5';
        else
            return  '?';
    }

    private char decodeDouble(byte b1, byte b2) {
        // Index is lead*256+trail. For example, 0x30 0x21 reads entry 0x3021.
        return (char) table.byteToCharTable[(b1&0xFF) << 8 | (b2&0xFF)];
    }

}
