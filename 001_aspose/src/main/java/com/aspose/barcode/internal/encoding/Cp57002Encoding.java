/*
 * Sets up code page 57002 on top of ShiftJisEncoding, but only streaming is specialised.
 * createDecoder and createEncoder return IndicDecoder and IndicEncoder built with the byte 0x42,
 * while every array method below just calls the ShiftJisEncoding version. A caller therefore gets
 * different converters depending on whether it streams or converts a whole array.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.encoding2.Decoder;
import com.aspose.barcode.internal.encoding2.Encoder;

public class Cp57002Encoding extends ShiftJisEncoding {

    public Cp57002Encoding() {
        super(57002);
    }

    @Override
    public Decoder createDecoder() {
        return new IndicDecoder((byte)0x42);
    }

    @Override
    public Encoder createEncoder() {
        return new IndicEncoder((byte)0x42);
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        return super.getMaxCharCount(byteCount);
    }

    @Override
    public int getMaxByteCount(int charCount) {
        return super.getMaxByteCount(charCount);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return super.getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return super.getCharCount(bytes, index, count);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return super.getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public byte[] getBytes(char[] chars, int index, int count) {
        return super.getBytes(chars, index, count);
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        return super.getByteCount(chars, index, count);
    }
}
