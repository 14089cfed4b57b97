package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;

/**
 * Stream decoder over a DecoderBase: bytes of a sequence cut short at the end of one call are kept
 * and read again in front of the next call's bytes; a flush ends the stream.
 */
public class DecoderWrapper extends Decoder {
    private final DecoderBase decoder;
    private byte[] pending = new byte[0];

    protected DecoderWrapper(DecoderBase decoder) {
        this.decoder = decoder;
    }

    /**
     * Counts without keeping the bytes held over.
     */
    @Override
    public int countChars(byte[] bytes, int index, int count, boolean flush) {
        byte[] input = withPending(bytes, index, count);
        return decoder.decode(input, 0, input.length, flush).length;
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        byte[] input = withPending(bytes, byteIndex, byteCount);
        DecodeBuffer chunk = decoder.decode(input, 0, input.length, flush);
        pending = new byte[chunk.end - chunk.position];
        System.arraycopy(input, chunk.position, pending, 0, pending.length);
        System.arraycopy(chunk.chars, 0, chars, charIndex, chunk.length);
        return chunk.length;
    }

    @Override
    public void reset() {
        pending = new byte[0];
        super.reset();
    }

    private byte[] withPending(byte[] bytes, int index, int count) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (index < 0 || count < 0 || count > bytes.length - index)
            throw new ArgumentOutOfRangeException("count");
        byte[] input = new byte[pending.length + count];
        System.arraycopy(pending, 0, input, 0, pending.length);
        System.arraycopy(bytes, index, input, pending.length, count);
        return input;
    }
}
