/*
 * Sets up an Iso2022Encoding that passes 50220 to its base constructor and pairs
 * Iso2022JpEscapeDecoder for decoding with JisX0208KatakanaEncoder for encoding. It shares
 * Cs2022JpEncoding's size bounds, and its conversion methods just forward to the base class.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;
import com.aspose.barcode.internal.encoding2.Encoder;

public class Iso2022JpEncoding extends Iso2022Encoding {
    public Iso2022JpEncoding() {
        super(50220);
    }

    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount    ");
        }
        // Up to 5 bytes per char plus 8, so 4 chars give 28.
        return (charCount * 5) + 8;
    }

    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        // byteCount + 3, so 7 bytes give at most 10 chars.
        return byteCount + 3;
    }

    public Decoder createDecoder() {
        return new Iso2022JpEscapeDecoder();
    }

    public Encoder createEncoder() {
        return new JisX0208KatakanaEncoder();
    }

    /**
     * These six overrides change nothing; each returns what the base Iso2022Encoding method
     * returns for the same arguments.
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
