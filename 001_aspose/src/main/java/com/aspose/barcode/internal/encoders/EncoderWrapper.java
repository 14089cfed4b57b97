package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Encoder;

/**
 * Stream encoder over an EncoderBase: a high surrogate at the end of one call is kept and read
 * again in front of the next call's chars; a flush ends the stream.
 */
public class EncoderWrapper extends Encoder {
    private final EncoderBase encoder;
    private char[] pending = new char[0];

    protected EncoderWrapper(EncoderBase encoder) {
        this.encoder = encoder;
    }

    /**
     * Counts without keeping the char held over.
     */
    @Override
    public int encode(char[] chars, int index, int count, boolean flush) {
        char[] input = withPending(chars, index, count);
        return encoder.encode(input, 0, input.length, flush).length;
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        char[] input = withPending(chars, charIndex, charCount);
        EncodeBuffer chunk = encoder.encode(input, 0, input.length, flush);
        pending = new char[input.length - chunk.position];
        System.arraycopy(input, chunk.position, pending, 0, pending.length);
        System.arraycopy(chunk.bytes, 0, bytes, byteIndex, chunk.length);
        return chunk.length;
    }

    @Override
    public void reset() {
        pending = new char[0];
        super.reset();
    }

    private char[] withPending(char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (index < 0 || count < 0 || count > chars.length - index)
            throw new ArgumentOutOfRangeException("count");
        char[] input = new char[pending.length + count];
        System.arraycopy(pending, 0, input, 0, pending.length);
        System.arraycopy(chars, index, input, pending.length, count);
        return input;
    }
}
