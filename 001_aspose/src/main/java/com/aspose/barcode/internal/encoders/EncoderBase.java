package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.internal.config2.CharsetSettings;
import com.aspose.barcode.internal.config2.EncoderFallbackBuffer;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;

/**
 * Char-to-byte converter driven per char: a surrogate pair goes to encodeSurrogatePair, any other
 * char but a lone surrogate to encodeChar. A lone surrogate, or a char encodeChar cannot map, goes
 * to applyFallback, whose chars are written through encodeCodePoint. Without flush, a high
 * surrogate at the end of the range stays unread for the next call.
 */
public abstract class EncoderBase {
    protected CharsetSettings fallback;

    protected EncoderBase(CharsetSettings fallback) {
        this.fallback = fallback != null ? fallback : CharsetSettings.defaults();
    }

    /**
     * Most bytes that charCount chars can give.
     */
    protected abstract int getByteCount(int charCount);

    protected abstract void encodeChar(EncodeBuffer chunk, char c);

    protected abstract void encodeSurrogatePair(EncodeBuffer chunk, char c1, char c2);

    protected abstract void encodeCodePoint(EncodeBuffer chunk, int codePoint);

    public int getByteCount(char[] chars, int index, int count) {
        return encode(chars, index, count, true).length;
    }

    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex");
        EncodeBuffer chunk = encode(chars, charIndex, charCount, true);
        System.arraycopy(chunk.bytes, 0, bytes, byteIndex, chunk.length);
        return chunk.length;
    }

    EncodeBuffer encode(char[] chars, int index, int count, boolean flush) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException("index");
        if (count < 0 || count > chars.length - index)
            throw new ArgumentOutOfRangeException("count");

        EncodeBuffer chunk = new EncodeBuffer(index, count);
        while (chunk.position < chunk.end) {
            char c = chars[chunk.position++];
            if (Character.isHighSurrogate(c)) {
                if (chunk.position < chunk.end) {
                    if (Character.isLowSurrogate(chars[chunk.position])) {
                        encodeSurrogatePair(chunk, c, chars[chunk.position++]);
                        continue;
                    }
                } else if (!flush) {
                    chunk.position--;
                    break;
                }
                applyFallback(chunk, c, chunk.position - 1);
            } else if (Character.isLowSurrogate(c)) {
                applyFallback(chunk, c, chunk.position - 1);
            } else {
                encodeChar(chunk, c);
            }
        }
        return chunk;
    }

    /**
     * Writes the fallback's chars for the char at index, through encodeCodePoint.
     */
    protected void applyFallback(EncodeBuffer chunk, char c, int index) {
        EncoderFallbackBuffer buffer = fallback.createBuffer();
        if (buffer.fallback(c, index)) {
            while (buffer.getRemaining() > 0) {
                encodeCodePoint(chunk, buffer.getNextChar());
            }
        }
    }
}
