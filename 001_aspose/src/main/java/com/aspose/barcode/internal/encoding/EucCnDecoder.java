/*
 * Turns bytes into chars: a byte from 0x81 to 0xFE starts a pair, the next byte completes it
 * through a lookup in cp51936, and every other byte is decoded on its own. The pending lead lives
 * in fields, so a pair split across two decode calls still comes out as one char. getChars decodes
 * into a scratch buffer and then puts the lead state back, so counting does not consume input
 * state. A flush writes '?' for an unfinished lead and clears the state.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;

class EucCnDecoder extends Decoder {

    private CodePageData table = CodePageData.cp51936;
    /**
     * Lead byte carried over from the previous byte. It is read only while hasLead is true.
     */
    byte pendingLead;
    boolean hasLead = false;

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

        // Saved because decode can leave a new lead pending, and with flush it calls reset.
        // Restoring both fields afterwards makes getChars a pure count.
        byte savedLead = pendingLead;
        boolean savedHasLead = hasLead;
        // The scratch array holds one char per byte plus one for the '?' that flush may add. For
        // example, bytes 0x41 0xB0 0xA1 with flush give 2.
        int result = decode(bytes, index, count, new char[count + 1], 0, flush);
        pendingLead = savedLead;
        hasLead = savedHasLead;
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
            // Whatever the byte is, it completes the pending pair, even a byte below 0x80.
            if (hasLead) {
                chars[charIndex++] = decodeDouble(pendingLead,b);
                hasLead = false;
            } else if ((b&0xFF) > 0x80 && (b&0xFF) < 0xFF) {
                hasLead = true;
                pendingLead = b;
            } else {
                chars[charIndex++] = decodeSingle(b);
            }
        }

        if (flush) {
            if (hasLead) {
                chars[charIndex++] = '?';
            }
            // The state is cleared only on flush. Without flush, a lone trailing lead stays
            // pending for the next call.
            reset();
        }

        return charIndex-originalCharIndex;
    }

    public void reset() {
        super.reset();
        hasLead = false;
    }

    private char decodeSingle(byte b) {
        // Bytes below 0x80 map to the same code point. Reaching the final '?' would need a
        // lead-range byte, which decode never passes here.
        if ((b&0xFF) < 0x80)
            return (char) (b&0xFF);
        else if ((b&0xFF) == 0x80)
            return '\u20AC';
        else if ((b&0xFF) == 0xFF)
            return '\uF8F5';
        else
            return  '?';
    }

    private char decodeDouble(byte b1, byte b2) {
        // The index is lead*256+trail. For example, 0xB0 0xA1 reads entry 0xB0A1, so the table
        // must reach at least 0xFEFF.
        return (char) table.byteToCharTable[(b1&0xFF) << 8 | (b2&0xFF)];
    }

}
