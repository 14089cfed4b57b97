/*
 * Decodes the cp51932 double-byte code page by holding a lead byte in leadByte and pendingLead
 * until its trail arrives, which may be in a later call. Leads are bytes 161 to 254 plus byte 142.
 * Each lead and its trail become one char through the shared table, and all other bytes are mapped
 * alone. The count-only decode works on a scratch buffer and restores the lead state afterwards.
 * Flush turns a dangling lead into char 12539, the same value unmapped single bytes get.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;

class EucJpDecoder extends Decoder {
    private CodePageData table;
    byte leadByte;
    boolean pendingLead;

    EucJpDecoder() {
        this.table = CodePageData.cp51932;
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
        // Saves the pending lead so counting does not consume it, even when flush resets the
        // decoder.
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
            } else if (((b & 255) > 160 && (b & 255) < 255) || (b & 255) == 142) {
                this.pendingLead = true;
                this.leadByte = b;
            } else {
                chars[charIndex++] = decodeSingle(b);
            }
        }
        if (flush) {
            if (this.pendingLead) {
                // Same char that decodeSingle gives to bytes it cannot map.
                chars[charIndex++] = 12539;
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
        // Bytes 0..128 pass through, and 160 and 255 map to fixed chars. The other bytes that
        // reach here are 129..159 except 142, which is a lead, and they become 12539.
        return (b & 255) <= 128 ? (char) (b & 255) : (b & 255) == 160 ? (char) 63728 : (b & 255) == 255 ? (char) 63731 : (char) 12539;
    }

    private char decodePair(byte lead, byte trail) {
        return (char) this.table.byteToCharTable[((lead & 255) << 8) | (trail & 255)];
    }
}
