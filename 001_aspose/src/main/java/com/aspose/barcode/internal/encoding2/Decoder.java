package com.aspose.barcode.internal.encoding2;

/**
 * Base of the code-page decoders. It is the shared byte-to-char converter (config2.Decoder) with the
 * names the code pages' own decoders use: countChars, decode and getChars. A subclass writes one of
 * the counting forms (or none) and the six-argument decode; the other forms are answered through
 * them.
 */
public abstract class Decoder extends com.aspose.barcode.internal.config2.Decoder {

    public Decoder() {
    }

    public int countChars(byte[] bytes, int index, int count) {
        return countChars(bytes, index, count, false);
    }

    public int countChars(byte[] bytes, int index, int count, boolean flush) {
        return decode(bytes, index, count, flush);
    }

    /**
     * Counting form of decode: the number of chars the bytes give.
     */
    public int decode(byte[] bytes, int index, int count) {
        return decode(bytes, index, count, false);
    }

    public int decode(byte[] bytes, int index, int count, boolean flush) {
        return getChars(bytes, index, count, flush);
    }

    /**
     * Counts by decoding into scratch space of one char per byte plus four, room for the chars a
     * flush writes for bytes held over from an earlier call.
     */
    public int getChars(byte[] bytes, int index, int count, boolean flush) {
        return decode(bytes, index, count, new char[count + 4], 0, flush);
    }

    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return decode(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return countChars(bytes, index, count, false);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
        return countChars(bytes, index, count, flush);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return decode(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        return decode(bytes, byteIndex, byteCount, chars, charIndex, flush);
    }

    /**
     * Clears the fallback buffer only. The code pages' decoders call reset from inside decode when
     * they flush, so reset must not decode again.
     */
    public void reset() {
        if (fallbackBuffer != null) {
            fallbackBuffer.reset();
        }
    }
}
