/*
 * Sets up an Iso2022Encoding that passes 50222 to its base constructor, decodes through
 * JisEscapeDecoder and encodes through JisX0201KatakanaShiftEncoder. Its byte bound is one higher
 * than the other Japanese encodings here, and all conversion calls forward to the base class.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;
import com.aspose.barcode.internal.encoding2.Encoder;

public class Iso2022JpJisEncoding extends Iso2022Encoding {
    public Iso2022JpJisEncoding() {
        super(50222);
    }

    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount    ");
        }
        // 5 bytes per char plus 9, one more than Cs2022JpEncoding allows: 10 chars give 59, and 0
        // chars give 9.
        return (charCount * 5) + 9;
    }

    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        // Negative counts throw; otherwise the result is byteCount + 3, so 5 bytes give 8.
        return byteCount + 3;
    }

    public Encoder createEncoder() {
        return new JisX0201KatakanaShiftEncoder();
    }

    public Decoder createDecoder() {
        return new JisEscapeDecoder();
    }

    /**
     * A plain pass-through to Iso2022Encoding, like the five methods after this one.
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
