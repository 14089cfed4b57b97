/*
 * Defines an abstract base for encoders that turn chars into bytes and keep a fallback setting
 * plus a lazily created fallback buffer for unencodable chars. Subclasses supply the two core
 * operations, getByteCount and getBytes; every other method here is built from them. One
 * convertChars overload copies the requested chars and bytes through temporary arrays and clips
 * the result to the caller's byte budget. The other validates its ranges and keeps halving the
 * number of chars it tries until their encoded size fits, then reports the outcome through
 * one-element out arrays.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;

public abstract class Encoder
{

    /**
     * Null means no fallback was chosen; getFallbackBuffer then uses the shared replacement
     * fallback.
     */
    public CharsetSettings fallback = null;

    /**
     * Created on first use by getFallbackBuffer. Set back to null whenever the fallback changes,
     * so the next use builds a buffer from the new setting.
     */
    public EncoderFallbackBuffer fallbackBuffer = null;

    public final CharsetSettings getFallback()
    {
        return fallback;
    }

    public final void setFallback(CharsetSettings value)
    {
        if (value != null)
        {
            // A buffer that still holds chars from an earlier conversion belongs to the old
            // fallback. Swapping the fallback now would drop that output, so the change is
            // refused.
            if (fallbackBuffer != null && fallbackBuffer.getRemaining() > 0)
            {
                throw new ArgumentException("Cannot change fallback when buffer is not empty. Previous Convert() call left data in the fallback buffer.", "value");
            }
            else
            {
                fallback = value;
                fallbackBuffer = null;
            }
        }
        else
        {
            throw new ArgumentNullException("value");
        }
    }

    public final EncoderFallbackBuffer getFallbackBuffer() {
        // The buffer is created once and reused across calls until setFallback discards it. With
        // no fallback set, it comes from the shared replacement fallback.
        if (fallbackBuffer == null) {
            if (fallback != null) {
                fallbackBuffer = fallback.createBuffer();
            } else {
                fallbackBuffer = CharsetSettings.getReplacementFallback().createBuffer();
            }
        }
        return fallbackBuffer;
    }


    /**
     * Lets callers check for pending fallback state without making getFallbackBuffer create a
     * buffer as a side effect.
     */
    public final boolean hasFallbackBuffer()
    {
        return (fallbackBuffer != null);
    }

    public Encoder()
    {
    }

    public void reset()
    {
        // Encodes empty input with flush set, so a subclass can emit and drop any state it carries
        // between calls. The output is thrown away, and the array is sized by getByteCount first
        // so getBytes has room for it.
        char[] chars = new char[0];
        byte[] bytes = new byte[getByteCount(chars, 0, 0, true)];
        getBytes(chars, 0, 0, bytes, 0, true);

        if (fallbackBuffer != null)
        {
            fallbackBuffer.clear();
        }

    }

    public abstract int getByteCount(char[] chars, int index, int count, boolean flush);

    public int getByteCount(char[] chars, boolean flush)
    {
        return getByteCount(chars, 0, chars.length, flush);
    }

    public abstract int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush);

    /**
     * Copies chars[charIndex, charIndex+charCount) into a fresh array and encodes it into a
     * scratch array of byteCount bytes. Only min(written, byteCount) bytes are copied back at
     * byteIndex. For example, with byteCount 8 and 5 bytes written, 5 bytes are copied and 5 is
     * returned.
     */
    public int convertChars(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, boolean flush)
    {
        if (bytes == null || chars == null)
        {
            throw new ArgumentNullException((bytes == null ? "bytes" : "chars"), "Array cannot be null.");

        }

        if (charCount < 0 || byteCount < 0)
        {
            throw new ArgumentOutOfRangeException((charCount < 0 ? "charCount" : "byteCount"), "Non-negative number required.");
        }

        char[] array = new char[charCount];
        for (int i = 0; i < charCount; i++)
        {
            array[i] = chars[i + charIndex];
        }

        byte[] array2 = new byte[byteCount];
        int bytes2 = getBytes(array, 0, charCount, array2, 0, flush);
        if (bytes2 < byteCount)
        {
            byteCount = bytes2;
        }

        for (int j = 0; j < byteCount; j++)
        {
            bytes[j + byteIndex] = array2[j];
        }

        return byteCount;
    }

    public int getBytes(char[] chars, byte[] bytes, boolean flush)
    {
        return convertChars(chars, 0, chars.length, bytes, 0, bytes.length, flush);
    }

    /**
     * The results come back through element 0 of charsUsed, bytesUsed and completed. The caller
     * must pass arrays of at least one element.
     */
    public void convertChars(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, boolean flush, int[] charsUsed, int[] bytesUsed, boolean[] completed)
    {
        if (bytes == null || chars == null)
        {
            throw new ArgumentNullException((bytes == null ? "bytes" : "chars"), "Array cannot be null.");

        }

        if (charCount < 0 || byteCount < 0)
        {
            throw new ArgumentOutOfRangeException((charCount < 0 ? "charCount" : "byteCount"), "Non-negative number required.");
        }

        if (charIndex < 0 || charCount < 0)
        {
            throw new ArgumentOutOfRangeException((charIndex < 0 ? "charIndex" : "charCount"), "Non-negative number required.");
        }

        if (byteIndex < 0 || byteCount < 0)
        {
            throw new ArgumentOutOfRangeException((byteIndex < 0 ? "byteIndex" : "byteCount"), "Non-negative number required.");
        }

        if (chars.length - charIndex < charCount)
        {
            throw new ArgumentOutOfRangeException("chars", "Index and count must refer to a location within the buffer.");
        }

        if (bytes.length - byteIndex < byteCount)
        {
            throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");
        }

        // Starts with all chars and halves the count until their byte count fits in byteCount. For
        // example, with 10 chars at 2 bytes each and byteCount 6, it tries 10 (20 bytes), then 5
        // (10), then 2 (4), which fits, so charsUsed is 2 and completed is false.
        charsUsed[0] = charCount;
        do
        {
            if (getByteCount(chars, charIndex, charsUsed[0], flush) <= byteCount)
            {
                bytesUsed[0] = getBytes(chars, charIndex, charsUsed[0], bytes, byteIndex, flush);
                // Completion needs both conditions: every requested char was taken, and the
                // fallback buffer has nothing left to emit.
                completed[0] = ((charsUsed[0] == charCount) && (fallbackBuffer == null || fallbackBuffer.getRemaining() == 0));
                return;

            }
            // Once some chars are held back, flushing would end the stream in the middle of the
            // input, so later tries are made without flush.
            flush = false;
            charsUsed[0] /= 2;
        } while (charsUsed[0] > 0);
        // Reached when not even one char fits, or the flushed output of empty input does not fit.
        throw new ArgumentException("Conversion buffer overflow.");
    }

    public void convertChars(char[] chars, byte[] bytes, boolean flush, int[] charsUsed, int[] bytesUsed, boolean[] completed)
    {
        convertChars(chars, 0, chars.length, bytes, 0, bytes.length, flush, charsUsed, bytesUsed, completed);
    }
}
