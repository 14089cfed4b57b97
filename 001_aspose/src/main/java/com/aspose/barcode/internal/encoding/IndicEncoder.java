package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Encoder;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * Stream encoder for the ISCII code pages 57002..57011; the byte given is the page's ISCII script
 * code (0x42 Devanagari .. 0x4B Gurmukhi). No part holds the ISCII tables, so the chars of the
 * script's Unicode block are moved to the same place in the Devanagari block (the blocks follow the
 * one ISCII layout) and encoded by the JDK's own ISCII charset (x-ISCII91); chars it cannot encode
 * become '?'. A high surrogate at the end of a call stays for the next one; a flush ends the stream.
 */
class IndicEncoder extends Encoder {
    private final int blockStart;
    private final CharsetEncoder encoder;
    private char[] pending = new char[0];

    IndicEncoder(byte script) {
        this.blockStart = blockStart(script);
        this.encoder = Charset.forName("x-ISCII91").newEncoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    /**
     * First code point of the Unicode block of an ISCII script code.
     */
    static int blockStart(byte script) {
        switch (script) {
            case 0x43: // Bengali
            case 0x46: // Assamese, written in the Bengali block
                return 0x0980;
            case 0x44: // Tamil
                return 0x0b80;
            case 0x45: // Telugu
                return 0x0c00;
            case 0x47: // Oriya
                return 0x0b00;
            case 0x48: // Kannada
                return 0x0c80;
            case 0x49: // Malayalam
                return 0x0d00;
            case 0x4a: // Gujarati
                return 0x0a80;
            case 0x4b: // Gurmukhi
                return 0x0a00;
            default: // 0x42, Devanagari
                return 0x0900;
        }
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (charIndex < 0 || charCount < 0 || charCount > chars.length - charIndex)
            throw new ArgumentOutOfRangeException("charCount");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex");

        char[] input = new char[pending.length + charCount];
        System.arraycopy(pending, 0, input, 0, pending.length);
        for (int i = 0; i < charCount; i++) {
            char c = chars[charIndex + i];
            if (c >= blockStart && c <= blockStart + 0x7f) {
                c = (char) (c - blockStart + 0x0900);
            }
            input[pending.length + i] = c;
        }
        CharBuffer in = CharBuffer.wrap(input);
        ByteBuffer out = ByteBuffer.wrap(bytes, byteIndex, bytes.length - byteIndex);
        encoder.encode(in, out, flush);
        if (flush) {
            encoder.flush(out);
            encoder.reset();
            pending = new char[0];
        } else {
            pending = new char[in.remaining()];
            in.get(pending);
        }
        return out.position() - byteIndex;
    }

    @Override
    public void reset() {
        encoder.reset();
        pending = new char[0];
        super.reset();
    }
}
