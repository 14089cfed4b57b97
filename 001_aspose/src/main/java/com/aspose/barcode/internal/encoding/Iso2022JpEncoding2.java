/*
 * Code page 50227 encoding built on Iso2022Encoding. It plugs in the Cp50227 encoder and decoder
 * and sets its own size limits: two bytes per char plus two, and one char per byte plus one. Each
 * of its getChars, getCharCount, getBytes and getByteCount methods forwards to the base class
 * unchanged.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;
import com.aspose.barcode.internal.encoding2.Encoder;

public class Iso2022JpEncoding2 extends Iso2022Encoding {
    public Iso2022JpEncoding2() {
        super(50227);
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount");
        }
        // For 10 chars this gives 22 bytes, matching the scratch size Cp50227Encoder uses for the
        // same count.
        return (charCount * 2) + 2;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        // For 6 bytes this gives 7 chars, matching the scratch buffer Cp50227Decoder allocates for
        // its count-only decode.
        return byteCount + 1;
    }

    @Override
    public Encoder createEncoder() {
        return new Cp50227Encoder();
    }

    @Override
    public Decoder createDecoder() {
        // A new decoder each time, so a pending lead byte never carries between separate calls
        // that create their own decoder.
        return new Cp50227Decoder();
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return super.getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    public char[] getChars(byte[] bytes, int byteIndex, int byteCount) {
        return super.getChars(bytes, byteIndex, byteCount);
    }

    public int getCharCount(byte[] bytes, int index, int count) {
        return super.getCharCount(bytes, index, count);
    }

    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return super.getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    public byte[] getBytes(char[] chars, int charIndex, int charCount) {
        return super.getBytes(chars, charIndex, charCount);
    }

    public int getByteCount(char[] chars, int index, int count) {
        return super.getByteCount(chars, index, count);
    }
}
