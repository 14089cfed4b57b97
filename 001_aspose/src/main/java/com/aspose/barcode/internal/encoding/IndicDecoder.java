package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Stream decoder for the ISCII code pages 57002..57011; the byte given is the page's ISCII script
 * code (0x42 Devanagari .. 0x4B Gurmukhi). No part holds the ISCII tables, so the bytes are decoded
 * by the JDK's own ISCII charset (x-ISCII91, Devanagari) and the chars of the Devanagari block are
 * moved to the same place in the script's Unicode block, which follows the one ISCII layout; the
 * dandas U+0964/U+0965 are shared by all scripts and stay. Bytes of a sequence cut short stay for the
 * next call; a flush ends the stream.
 */
class IndicDecoder extends Decoder {
    private final int blockStart;
    private final CharsetDecoder decoder;
    private byte[] pending = new byte[0];

    IndicDecoder(byte script) {
        this.blockStart = IndicEncoder.blockStart(script);
        this.decoder = Charset.forName("x-ISCII91").newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (byteIndex < 0 || byteCount < 0 || byteCount > bytes.length - byteIndex)
            throw new ArgumentOutOfRangeException("byteCount");
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex");

        byte[] input = new byte[pending.length + byteCount];
        System.arraycopy(pending, 0, input, 0, pending.length);
        System.arraycopy(bytes, byteIndex, input, pending.length, byteCount);
        ByteBuffer in = ByteBuffer.wrap(input);
        CharBuffer out = CharBuffer.wrap(chars, charIndex, chars.length - charIndex);
        decoder.decode(in, out, flush);
        if (flush) {
            decoder.flush(out);
            decoder.reset();
            pending = new byte[0];
        } else {
            pending = new byte[in.remaining()];
            in.get(pending);
        }

        int end = out.position();
        for (int i = charIndex; i < end; i++) {
            char c = chars[i];
            if (c >= 0x0900 && c <= 0x097f && c != 0x0964 && c != 0x0965) {
                chars[i] = (char) (c - 0x0900 + blockStart);
            }
        }
        return end - charIndex;
    }

    @Override
    public void reset() {
        decoder.reset();
        pending = new byte[0];
        super.reset();
    }
}
