/*
 * Sets up an Iso2022Encoding that passes 50225 to its base constructor and uses Iso2022KrEncoder
 * and Iso2022KrDecoder for the streaming work. Only the two size bounds are its own; the remaining
 * overrides forward to the base class.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;
import com.aspose.barcode.internal.encoding2.Encoder;

public class Iso2022KrEncoding extends Iso2022Encoding {
    public Iso2022KrEncoding() {
        super(50225);
    }

    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount");
        }
        // A smaller bound than the Japanese encodings here: 3 bytes per char plus 8, so 10 chars
        // give 38.
        return (charCount * 3) + 8;
    }

    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        // The same char bound as the Japanese encodings: byteCount + 3, so 0 bytes give 3.
        return byteCount + 3;
    }

    public Encoder createEncoder() {
        return new Iso2022KrEncoder();
    }

    public Decoder createDecoder() {
        return new Iso2022KrDecoder();
    }

    /**
     * Forwarded to Iso2022Encoding unchanged, as are the overrides that follow.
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
