/*
 * Decodes bytes to chars by checking arguments and handing the work to a CharsetCodec, passing
 * this instance as the last argument so the codec sees the flush request and the inherited
 * fallback state. Every counting or decoding call first stores its flush flag in the flush field.
 * The count and getChars paths set hasPending, while convert clears it and zeroes charCount, then
 * reads charCount back as the number of bytes used. flush() resets the fallback buffer only when
 * one exists, and both constructors call it.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;

public class CodePageEncoder extends Decoder {
    public CharsetCodec codePage;
    public boolean flush;
    public boolean hasPending;
    public int charCount;

    /**
     * The codec must be non-null, because its decoder fallback is read here and becomes this
     * decoder's fallback.
     */
    public CodePageEncoder(CharsetCodec codePage) {
        this.codePage = codePage;
        this.fallback = codePage.getDecoderFallback();
        flush();
    }

    /**
     * Leaves codePage null, so it has to be assigned before any count or decode call, since each
     * of those calls goes through it.
     */
    public CodePageEncoder() {
        this.codePage = null;
        flush();
    }

    @Override
    public void flush() {
        DecoderFallbackBuffer fallbackBuffer = this.fallbackBuffer;
        if (fallbackBuffer != null)
            fallbackBuffer.reset();
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return getCharCount(bytes, index, count, false);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
        if (bytes == null)
            throw new ArgumentNullException("bytes", "Array cannot be null.");

        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");

        if (index < 0 || count < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");

        // The bounds test subtracts instead of adding index and count, so large values cannot
        // overflow: for a 10-byte array, index 8 and count 3 give 2 < 3 and throw.
        if (bytes.length - index < count)
            throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");

        // The flag and the pending marker are stored on this instance before delegating, because
        // the codec receives this object rather than the flag itself.
        this.flush = flush;
        hasPending = true;
        return codePage.getCharCount(bytes, index, count, this);
    }

    @Override
    public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex) {
        return getChars(bytes, index, count, chars, charIndex, false);
    }

    @Override
    public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex, boolean flush) {
        if (bytes == null || chars == null)
            throw new ArgumentNullException(bytes == null ? "bytes" : "chars", "Array cannot be null.");

        if (index < 0 || count < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "byteIndex" : "byteCount", "Non-negative number required.");

        if (bytes.length - index < count)
            throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");

        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");

        return getChars(bytes, index, count, chars, charIndex, chars.length - charIndex, flush);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush) {
        if (chars == null || bytes == null)
            throw new ArgumentNullException(chars == null ? "chars" : "bytes", "Array cannot be null.");

        if (byteCount < 0 || charCount < 0)
            throw new ArgumentOutOfRangeException(byteCount < 0 ? "byteCount" : "charCount", "Non-negative number required.");

        this.flush = flush;
        hasPending = true;
        return codePage.getChars(bytes, byteIndex, byteCount, chars, charIndex, charCount, this);
    }

    @Override
    public void convert(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush, int[] bytesUsed, int[] charsUsed, boolean[] completed) {
        if (bytes == null || chars == null)
            throw new ArgumentNullException(bytes == null ? "bytes" : "chars", "Array cannot be null.");

        if (byteIndex < 0 || byteCount < 0)
            throw new ArgumentOutOfRangeException(byteIndex < 0 ? "byteIndex" : "byteCount", "Non-negative number required.");

        if (charIndex < 0 || charCount < 0)
            throw new ArgumentOutOfRangeException(charIndex < 0 ? "charIndex" : "charCount", "Non-negative number required.");

        if (bytes.length - byteIndex < byteCount)
            throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");

        if (chars.length - charIndex < charCount)
            throw new ArgumentOutOfRangeException("chars", "Index and count must refer to a location within the buffer.");

        if (byteCount < 0 || charCount < 0)
            throw new ArgumentOutOfRangeException(byteCount < 0 ? "byteCount" : "charCount", "Non-negative number required.");

        this.flush = flush;
        hasPending = false;
        // charCount is zeroed so that the value read after the codec call reflects only this call.
        this.charCount = 0;
        // The codec's return is the number of chars written; the byte count is taken from the
        // charCount field afterwards.
        charsUsed[0] = codePage.getChars(bytes, byteIndex, byteCount, chars, charIndex, charCount, this);
        bytesUsed[0] = this.charCount;
        completed[0] = false;
        // Completion needs every input byte used, no flush still owed, and nothing left in the
        // fallback buffer. With byteCount 5, charCount 5 and no buffer, completed becomes true,
        // while a charCount of 4 leaves it false.
        if (this.charCount == byteCount && (!flush || !needsFlush()) && (fallbackBuffer == null || fallbackBuffer.getRemaining() == 0)) {
            completed[0] = true;
        }
    }

    /**
     * Always false in this class, so in convert the flush argument never blocks completion.
     */
    public boolean needsFlush() {
        return false;
    }

    /**
     * Reads back the flag stored by the last count or decode call; clearFlush below sets it to
     * false.
     */
    public final boolean isFlush() {
        return this.flush;
    }

    public final void clearFlush() {
        this.flush = false;
    }
}
