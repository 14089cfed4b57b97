package com.aspose.barcode.internal.encoding2;

/**
 * Base of the code-page encoders. It is the shared char-to-byte converter (config2.Encoder) with the
 * encode names the code pages' own encoders use: a subclass writes either the encode pair or the
 * getBytes pair, and each pair is answered through the other.
 */
public abstract class Encoder extends com.aspose.barcode.internal.config2.Encoder {

    public Encoder() {
    }

    /**
     * Number of bytes the chars give, found by encoding them.
     */
    public int encode(char[] chars, int index, int count, boolean flush) {
        return getBytes(chars, index, count, flush);
    }

    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        return getBytes(chars, charIndex, charCount, bytes, byteIndex, flush);
    }

    /**
     * Counting form of encode: the chars are encoded into scratch space of five bytes per char plus
     * eight (the widest the code pages write, an escape sequence before each char) and the length is
     * returned.
     */
    public int getBytes(char[] chars, int index, int count, boolean flush) {
        return encode(chars, index, count, new byte[count * 5 + 8], 0, flush);
    }

    @Override
    public int getByteCount(char[] chars, int index, int count, boolean flush) {
        return encode(chars, index, count, flush);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        return encode(chars, charIndex, charCount, bytes, byteIndex, flush);
    }

    /**
     * Clears the fallback buffer only. The code pages' encoders call reset from inside encode when
     * they flush, so reset must not encode again.
     */
    @Override
    public void reset() {
        if (fallbackBuffer != null) {
            fallbackBuffer.clear();
        }
    }
}
