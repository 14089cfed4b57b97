package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.config2.DecoderFallbackBuffer;
import com.aspose.barcode.internal.config2.DecoderOptions;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;

/**
 * Byte-to-char converter driven by decodeChunk: each call reads one sequence at the buffer's
 * position and appends its chars, sends bytes it cannot map to applyFallback, or steps back and calls
 * requestMoreData when the range ends inside a sequence. The array forms decode a whole range; a
 * sequence cut short at its end goes to the fallback.
 */
public abstract class DecoderBase {
    protected DecoderOptions fallback;

    protected DecoderBase(DecoderOptions fallback) {
        this.fallback = fallback != null ? fallback : DecoderOptions.defaults();
    }

    /**
     * Most chars that byteCount bytes can give.
     */
    public abstract int getCharCount(int byteCount);

    protected abstract void decodeChunk(DecodeBuffer chunk);

    public int getCharCount(byte[] bytes, int index, int count) {
        return decode(bytes, index, count, true).length;
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex");
        DecodeBuffer chunk = decode(bytes, byteIndex, byteCount, true);
        System.arraycopy(chunk.chars, 0, chars, charIndex, chunk.length);
        return chunk.length;
    }

    /**
     * Without flush, a sequence cut short at the end stays unread (position points at it).
     */
    DecodeBuffer decode(byte[] bytes, int index, int count, boolean flush) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException("index");
        if (count < 0 || count > bytes.length - index)
            throw new ArgumentOutOfRangeException("count");

        DecodeBuffer chunk = new DecodeBuffer(bytes, index, count);
        while (chunk.hasRemaining() && !chunk.moreDataNeeded) {
            decodeChunk(chunk);
        }
        if (chunk.moreDataNeeded && flush) {
            byte[] rest = new byte[chunk.end - chunk.position];
            System.arraycopy(bytes, chunk.position, rest, 0, rest.length);
            applyFallback(chunk, rest, chunk.position);
            chunk.position = chunk.end;
        }
        return chunk;
    }

    /**
     * Appends the fallback's chars for the bytes that start at index.
     */
    protected void applyFallback(DecodeBuffer chunk, byte[] bytesUnknown, int index) {
        DecoderFallbackBuffer buffer = fallback.createFallbackBuffer();
        if (buffer.fallback(bytesUnknown, index)) {
            while (buffer.getRemaining() > 0) {
                chunk.append(buffer.getNextChar());
            }
        }
    }

    /**
     * Ends the pass; the caller has already moved position back to the start of the sequence.
     */
    protected void requestMoreData(DecodeBuffer chunk) {
        chunk.moreDataNeeded = true;
    }
}
