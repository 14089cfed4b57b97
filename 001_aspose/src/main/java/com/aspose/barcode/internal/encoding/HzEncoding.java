/*
 * Public wrapper over HzEncoder and HzDecoder that hands out a new encoder or decoder on every
 * call. Each array-level conversion therefore starts outside GB mode and ends flushed. getBytes
 * and getChars fill buffers sized by getMaxByteCount and getMaxCharCount and then copy out the
 * used part. getByteCount and getCharCount run the same conversion and return only the count.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;
import com.aspose.barcode.internal.encoding2.Encoder;
import com.aspose.barcode.internal.encoding2.Encoding;

public class HzEncoding extends Encoding {

    public HzEncoding() {
        // Code page number handed to the base Encoding.
        super(52936);
    }

    public int getMaxByteCount(int charCount) {
        if (charCount < 0)
            throw new ArgumentOutOfRangeException("charCount");
        // Four bytes per char (an escape pair plus a two-byte code) plus 6 spare. For example, 2
        // chars give 14.
        return charCount*4+6;
    }

    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException("byteCount");
        // One char per byte plus one, for the '?' from a held byte at flush. For example, 3 bytes
        // give 4.
        return byteCount+1;
    }

    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException("index");
        if (count < 0 || count > chars.length-index)
            throw new ArgumentOutOfRangeException("count");

        // Counting uses a fresh encoder with flush, so any closing "~}" is included in the total.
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
        // Runs with flush, so an open GB run is closed inside the returned bytes.
        int byteCount = getBytes(chars, index, count, bytes, 0);
        byte[] newBytes = new byte[byteCount];
        // Keeps only the written prefix. For example, "ab" uses 2 of 14 bytes.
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

        // Flushes, so input ending on a held tilde or lead counts as one '?'.
        return getDecoder().getChars(bytes, index, count, true);
    }

    public char[] getChars(byte[] bytes, int index, int count) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        // As in getCharCount, index may equal the array length, so an empty array is
        // accepted with count 0.
        if (index < 0 || bytes.length < index)
            throw new ArgumentOutOfRangeException("byteIndex");
        if (count < 0 || bytes.length < index+count)
            throw new ArgumentOutOfRangeException("byteCount");

        char[] chars = new char[getMaxCharCount(count)];
        // Decodes with flush, so an unfinished escape at the end becomes '?'.
        int charCount = getChars(bytes, index, count, chars, 0);
        char[] newChars = new char[charCount];
        System.arraycopy(chars, 0, newChars, 0, charCount);
        return newChars;
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return getDecoder().decode(bytes, byteIndex, byteCount, chars, charIndex, true);
    }

    public Encoder getEncoder() {
        // A new encoder starts outside GB mode. Keeping the instance is what lets runs continue
        // across calls.
        return new HzEncoder();
    }

    public Decoder getDecoder() {
        return new HzDecoder();
    }

}
