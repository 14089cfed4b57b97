/*
 * Public encoding object for code page 51932. It checks arguments, then hands each call to a new
 * encoder or decoder from createEncoder or createDecoder with flush set, so no partial state
 * carries between calls. The array-returning getBytes and getChars size a scratch buffer with
 * getMaxByteCount or getMaxCharCount, convert into it, and copy out just the written part. The
 * count methods run the same conversion and return only its length.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;
import com.aspose.barcode.internal.encoding2.Encoder;
import com.aspose.barcode.internal.encoding2.Encoding;

public class EucJpEncoding extends Encoding {
    public EucJpEncoding() {
        super(51932);
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount");
        }
        // Allows two bytes per char plus two spare; for 5 chars this is 12.
        return (charCount * 2) + 2;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        // One char per byte plus one spare; for 4 bytes this is 5.
        return byteCount + 1;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (index < 0 || index > chars.length) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (count < 0 || count > chars.length - index) {
            throw new ArgumentOutOfRangeException("count");
        }
        // The count comes from the encoder's four-argument encode with flush set, not from a
        // separate length formula.
        return createEncoder().encode(chars, index, count, true);
    }

    @Override
    public byte[] getBytes(char[] chars, int charIndex, int charCount) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException("charIndex");
        }
        if (charCount < 0 || charCount > chars.length - charIndex) {
            throw new ArgumentOutOfRangeException("charCount");
        }
        // Sized by getMaxByteCount, so that limit must stay at least as large as anything the
        // encoder writes for charCount chars.
        byte[] buffer = new byte[getMaxByteCount(charCount)];
        int written = getBytes(chars, charIndex, charCount, buffer, 0);
        // Trims to the written length; with 0 chars the result is an empty array.
        byte[] result = new byte[written];
        System.arraycopy(buffer, 0, result, 0, written);
        return result;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return createEncoder().encode(chars, charIndex, charCount, bytes, byteIndex, true);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (count < 0 || index + count > bytes.length) {
            throw new ArgumentOutOfRangeException("count");
        }
        // A fresh EucJpDecoder with flush set means a trailing lead byte counts as one char.
        return createDecoder().decode(bytes, index, count, true);
    }

    @Override
    public char[] getChars(byte[] bytes, int byteIndex, int byteCount) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex");
        }
        if (byteCount < 0 || byteIndex + byteCount > bytes.length) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        // Example: 3 bytes give a 4-char buffer, which is enough because each byte yields at most
        // one char.
        char[] buffer = new char[getMaxCharCount(byteCount)];
        int written = getChars(bytes, byteIndex, byteCount, buffer, 0);
        char[] result = new char[written];
        System.arraycopy(buffer, 0, result, 0, written);
        return result;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        // Each call decodes with a new decoder and flush set, so a lead at the end of one call is
        // never joined with the next call's bytes.
        return createDecoder().decode(bytes, byteIndex, byteCount, chars, charIndex, true);
    }

    @Override
    public Encoder createEncoder() {
        return new EucCnLegacyEncoder();
    }

    @Override
    public Decoder createDecoder() {
        return new EucJpDecoder();
    }
}
