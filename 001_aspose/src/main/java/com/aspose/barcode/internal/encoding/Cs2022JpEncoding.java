/*
 * Sets up an Iso2022Encoding that passes 50221 to its base constructor, reads with
 * Cs2022JpEscapeDecoder, writes with JisX0201KatakanaEncoder and supplies its own worst-case size
 * bounds; the conversion methods add nothing to the base class.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;
import com.aspose.barcode.internal.encoding2.Encoder;

public class Cs2022JpEncoding extends Iso2022Encoding {
    public Cs2022JpEncoding() {
        super(50221);
    }

    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount    ");
        }
        // The worst case allows 5 bytes per char plus 8 extra, so 10 chars give 58 and 0 chars
        // still give 8.
        return (charCount * 5) + 8;
    }

    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        // Three chars are allowed beyond the byte count, so 0 bytes give 3.
        return byteCount + 3;
    }

    public Decoder createDecoder() {
        return new Cs2022JpEscapeDecoder();
    }

    public Encoder createEncoder() {
        return new JisX0201KatakanaEncoder();
    }

    /**
     * This override and the five after it pass their arguments unchanged to the Iso2022Encoding
     * version.
     */
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return super.getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    public char[] getChars(byte[] bytes, int index, int count) {
        return super.getChars(bytes, index, count);
    }

    public int getCharCount(byte[] bytes, int index, int count) {
        return super.getCharCount(bytes, index, count);
    }

    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return super.getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    public byte[] getBytes(char[] chars, int index, int count) {
        return super.getBytes(chars, index, count);
    }

    public int getByteCount(char[] chars, int index, int count) {
        return super.getByteCount(chars, index, count);
    }
}
