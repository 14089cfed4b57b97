/*
 * Public wrapper over EucCnEncoder and EucCnDecoder. Each call gets a fresh encoder or decoder,
 * and every conversion flushes, so nothing carries over from one call to the next. The
 * array-returning methods fill a buffer sized by getMaxByteCount or getMaxCharCount and copy out
 * the used prefix. The count methods run a full conversion and keep only its length, so counting
 * costs as much as converting.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;
import com.aspose.barcode.internal.encoding2.Encoder;
import com.aspose.barcode.internal.encoding2.Encoding;

public class EucCnEncoding extends Encoding {

    public EucCnEncoding() {
        // Code page number handed to the base Encoding.
        super(51936);
    }

    public int getMaxByteCount(int charCount) {
        if (charCount < 0)
            throw new ArgumentOutOfRangeException("charCount");
        // At most two bytes per char from the encoder, plus 2 spare. For example, 3 chars give 8.
        return charCount*2+2;
    }

    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException("byteCount");
        // One char per byte, plus one for the '?' that a flushed trailing lead byte produces. For
        // example, 4 bytes give 5.
        return byteCount+1;
    }

    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException("index");
        if (count < 0 || count > chars.length-index)
            throw new ArgumentOutOfRangeException("count");

        // The index and count checks run before the encoder's own checks, so errors here report
        // "index" and "count".
        return getEncoder().getBytes(chars, index, count, true);
    }

    public byte[] getBytes(char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException("charIndex");
        if (count < 0 || count > chars.length-index)
            throw new ArgumentOutOfRangeException("charCount");

        byte[] bytes = new byte[getMaxByteCount(count)];
        // Goes through the five-argument overload, which flushes.
        int byteCount = getBytes(chars, index, count, bytes, 0);
        byte[] newBytes = new byte[byteCount];
        // Trims to the bytes actually written. For example, two single-byte chars fill 2 of the 6
        // allocated bytes.
        System.arraycopy(bytes, 0, newBytes, 0, byteCount);
        return newBytes;
    }

    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return getEncoder().encode(chars, charIndex, charCount, bytes, byteIndex, true);
    }

    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException("index");
        if (count < 0 || (index+count) > bytes.length)
            throw new ArgumentOutOfRangeException("count");

        // Uses a new decoder with flush, so a lone trailing lead counts as one '?' char.
        return getDecoder().getChars(bytes, index, count, true);
    }

    public char[] getChars(byte[] bytes, int index, int count) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        // As in getCharCount, index may equal the array length, so an empty array is
        // accepted here with count 0.
        if (index < 0 || bytes.length < index)
            throw new ArgumentOutOfRangeException("byteIndex");
        if (count < 0 || bytes.length < index+count)
            throw new ArgumentOutOfRangeException("byteCount");

        char[] chars = new char[getMaxCharCount(count)];
        // Goes through decode with flush set to true, so an odd final lead byte becomes '?'.
        int charCount = getChars(bytes, index, count, chars, 0);
        char[] newChars = new char[charCount];
        System.arraycopy(chars, 0, newChars, 0, charCount);
        return newChars;
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return getDecoder().decode(bytes, byteIndex, byteCount, chars, charIndex, true);
    }

    public Encoder getEncoder() {
        // A new instance on each call. Streaming across buffers needs the caller to keep the one
        // returned.
        return new EucCnEncoder();
    }

    public Decoder getDecoder() {
        return new EucCnDecoder();
    }

}
