/*
 * Decodes a double-byte code page through the shared cp50227 table, one byte at a time. The
 * pending lead byte is kept in leadByte and pendingLead, so it survives between calls. A byte from
 * 129 to 254 is held as a lead, and the next byte, from this call or a later one, is combined with
 * it into one table index. Every other byte maps alone through decodeSingle. The count-only decode
 * runs the full decode on a scratch buffer and then restores the lead state, so measuring does not
 * consume input.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;

class Cp50227Decoder extends Decoder {
    private CodePageData table;
    /**
     * Lead byte waiting for its trail; it only has meaning while pendingLead is true.
     */
    byte leadByte;
    boolean pendingLead;

    Cp50227Decoder() {
        this.table = CodePageData.cp50227;
        this.pendingLead = false;
    }

    public int decode(byte[] bytes, int index, int count) {
        return decode(bytes, index, count, false);
    }

    public int decode(byte[] bytes, int index, int count, boolean flush) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (count < 0 || count > bytes.length - index) {
            throw new ArgumentOutOfRangeException("count");
        }
        // The full decode below changes the lead state, and with flush it also resets it. Saving
        // and restoring here makes this overload leave the decoder as it was.
        byte savedLead = this.leadByte;
        boolean savedPending = this.pendingLead;
        int result = decode(bytes, index, count, new char[count + 1], 0, flush);
        this.leadByte = savedLead;
        this.pendingLead = savedPending;
        return result;
    }

    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return decode(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex");
        }
        if (byteCount < 0 || byteIndex + byteCount > bytes.length) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException("charIndex");
        }
        int start = charIndex;
        while (byteCount-- > 0) {
            byte b = bytes[byteIndex++];
            if (this.pendingLead) {
                chars[charIndex++] = decodePair(this.leadByte, b);
                this.pendingLead = false;
            } else if ((b & 255) > 128 && (b & 255) < 255) {
                this.pendingLead = true;
                this.leadByte = b;
            } else {
                chars[charIndex++] = decodeSingle(b);
            }
        }
        if (flush) {
            if (this.pendingLead) {
                // A lead with no trail at the end of flushed input becomes a single '?', and reset
                // then clears it.
                chars[charIndex++] = '?';
            }
            reset();
        }
        return charIndex - start;
    }

    @Override
    public void reset() {
        super.reset();
        this.pendingLead = false;
    }

    private char decodeSingle(byte b) {
        // Bytes below 128 pass through unchanged; 128 and 255 each map to one fixed char.
        if ((b & 255) < 128) {
            return (char) (b & 255);
        }
        if ((b & 255) == 128) {
            return (char) 8364;
        }
        if ((b & 255) == 255) {
            return (char) 63733;
        }
        return (char) 63;
    }

    private char decodePair(byte lead, byte trail) {
        // The & 255 masks turn signed Java bytes into 0..255, so the combined index covers
        // 0..65535.
        return (char) this.table.byteToCharTable[((lead & 255) << 8) | (trail & 255)];
    }
}
