/*
 * Implements Encoding for code pages in which every character is exactly one byte, so each count
 * equals its input count. The array methods validate their arguments and then loop, calling the
 * subclass hook encodeChar or decodeByte once per unit. They check nulls first, then source
 * ranges, then destination room, and the loops run only after every check passes.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Encoding;

public abstract class SingleByteEncoding extends Encoding {
    public SingleByteEncoding(int codePage) {
        super(codePage);
    }

    /**
     * After the range checks, charCount never exceeds chars.length - charIndex, so the min always
     * returns charCount. For example, length 5, index 2 and count 3 gives 3, while count 4 throws.
     */
    public int getByteCount(char[] chars, int charIndex, int charCount) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException("charIndex");
        }
        if (charCount < 0 || charCount > chars.length - charIndex) {
            throw new ArgumentOutOfRangeException("charCount");
        }
        return Math.min(chars.length - charIndex, charCount);
    }

    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException("charIndex");
        }
        if (charCount < 0 || charCount > chars.length - charIndex) {
            throw new ArgumentOutOfRangeException("charCount");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex");
        }
        // Destination room is checked before the loop so the writes never run past the end of
        // bytes. For example, bytes length 4, byteIndex 2 and charCount 3 throws
        // ArgumentException.
        if (bytes.length - byteIndex < charCount) {
            throw new ArgumentException("byteIndex");
        }
        int n = charCount;
        // Post-decrement makes the body run exactly charCount times, and a zero count writes
        // nothing.
        while (n-- > 0) {
            bytes[byteIndex++] = this.encodeChar(chars[charIndex++]);
        }
        return charCount;
    }

    protected abstract byte encodeChar(char p0);

    public int getCharCount(byte[] bytes, int byteIndex, int byteCount) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (byteCount < 0 || byteCount > bytes.length - byteIndex) {
            throw new ArgumentOutOfRangeException("count");
        }
        return byteCount;
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex");
        }
        if (byteCount < 0 || byteCount > bytes.length - byteIndex) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException("charIndex");
        }
        if (chars.length - charIndex < byteCount) {
            throw new ArgumentException("charIndex");
        }
        int n = byteCount;
        while (n-- > 0) {
            chars[charIndex++] = this.decodeByte(bytes[byteIndex++]);
        }
        return byteCount;
    }

    protected abstract char decodeByte(byte p0);

    /**
     * Returns one more than charCount, e.g. 10 gives 11, so for counts below Integer.MAX_VALUE a
     * buffer of this size holds what getBytes writes. Integer.MAX_VALUE wraps to a negative
     * result.
     */
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount");
        }
        return charCount + 1;
    }

    /**
     * Equals byteCount because getChars produces one char per byte.
     */
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        return byteCount;
    }
}
