/*
 * Encodes chars through the cp50225 table into a shift-based stream. Before the first two-byte
 * char since creation, flush or reset, it writes the header 27, 36, 41, 67. Byte 14 precedes each
 * run of two-byte chars, and byte 15 marks each return to one-byte chars. singleMode and
 * needHeader carry this state across calls, and flush ends in one-byte mode and re-arms the
 * header.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Encoder;

class Iso2022KrEncoder extends Encoder {
    private boolean singleMode;
    private boolean needHeader;
    private CodePageData table;

    Iso2022KrEncoder() {
        this.singleMode = true;
        this.needHeader = true;
        this.table = CodePageData.cp50225;
    }

    public int encode(char[] chars, int charIndex, int charCount, boolean flush) {
        // Counting saves and restores the mode flags, so it does not change what the next real
        // encode writes.
        boolean savedSingleMode = this.singleMode;
        boolean savedNeedHeader = this.needHeader;
        // Three bytes per char plus eight covers the four-byte header, every shift byte and a
        // closing 15.
        int count = encode(chars, charIndex, charCount, new byte[(charCount * 3) + 8], 0, flush);
        this.singleMode = savedSingleMode;
        this.needHeader = savedNeedHeader;
        return count;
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
            byte[] encoded = encodeChar(chars[pos]);
            // Example: "A", one two-byte char, then "B" from a fresh encoder writes 'A', the
            // header, 14, the two bytes, 15 and 'B': 10 bytes.
            if (encoded.length == 2) {
                if (this.singleMode) {
                    if (this.needHeader) {
                        bytes[byteIndex++] = 27;
                        bytes[byteIndex++] = 36;
                        bytes[byteIndex++] = 41;
                        bytes[byteIndex++] = 67;
                        this.needHeader = false;
                    }
                    bytes[byteIndex++] = 14;
                    this.singleMode = false;
                }
                bytes[byteIndex++] = encoded[0];
                bytes[byteIndex++] = encoded[1];
            } else {
                if (!this.singleMode) {
                    bytes[byteIndex++] = 15;
                    this.singleMode = true;
                }
                bytes[byteIndex++] = encoded[0];
            }
            pos++;
            charCount--;
        }
        if (flush) {
            // Flush re-arms the header, so the next two-byte char written after a flush is
            // preceded by it again.
            this.needHeader = true;
            if (!this.singleMode) {
                bytes[byteIndex++] = 15;
                this.singleMode = true;
            }
        }
        return byteIndex - start;
    }

    @Override
    public void reset() {
        super.reset();
        this.needHeader = true;
        this.singleMode = true;
    }

    private byte[] encodeChar(char c) {
        // The table layout is two bytes per char, high at c*2 and low at c*2+1; a zero high byte
        // means a one-byte char.
        byte high = this.table.charToByteTable[c * 2];
        byte low = this.table.charToByteTable[(c * 2) + 1];
        return high != 0 ? new byte[]{high, low} : new byte[]{low};
    }
}
