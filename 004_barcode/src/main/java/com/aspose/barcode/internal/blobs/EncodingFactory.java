/*
 * Supplies static factories for four codec objects and a decode-side base class. Byte counts are
 * computed as four bytes per char, while decoding and range-based char counting go to
 * innerDecoder.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.config2.Decoder;
import com.aspose.barcode.internal.config2.Encoder;

/**
 * Base for four-byte codecs. Only decoding is provided: getEncoder, getBytes and getMaxByteCount
 * return null or 0, and decoding goes to innerDecoder, which a subclass must set.
 */
public class EncodingFactory extends CharsetCodec {

    /**
     * Null until a subclass constructor assigns it, as Ucs4Encoding does; before that, getDecoder
     * returns null and getCharCount over a range or getChars throw a NullPointerException.
     */
    public InnerCodec innerDecoder;

    public static CharsetCodec createUcs4Encoding() {
        return new Ucs4Encoding();
    }

    public static CharsetCodec createUtf16Encoding() {
        return new Utf16Encoding();
    }

    public static CharsetCodec createUtf32Encoding() {
        return new Utf32Encoding();
    }

    public static CharsetCodec createUtf7Encoding() {
        return new Utf7Encoding();
    }

    @Override
    public Encoder getEncoder() {
        return null;
    }

    @Override
    public Decoder getDecoder() {
        return innerDecoder;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        // Four bytes per char whatever the content: 3 chars give 12, and chars and index are
        // ignored.
        return count * 4;
    }

    @Override
    public int getByteCount(char[] chars) {
        return chars.length * 4;
    }

    @Override
    public byte[] getBytes(String s) {
        return null;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return 0;
    }

    @Override
    public int getMaxByteCount(int charCount) {
        return 0;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return innerDecoder.getCharCount(bytes, index, count);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return innerDecoder.getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        // Rounds up so a trailing partial group still counts: 5 bytes give (5 + 3) / 4 = 2 chars.
        return (byteCount + 3) / 4;
    }

    @Override
    public int getPreambleLength() {
        return 0;
    }


    @Override
    public int getCharCount(byte[] bytes) {
        // Unlike getMaxCharCount, this rounds down and does not consult innerDecoder: 5 bytes give
        // 1.
        return bytes.length / 4;
    }

    @Override
    public String getWebName() {
        return getCodecName();
    }

}
