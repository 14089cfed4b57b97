package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Stateful decoder for the ISO-2022-JP code pages. From an ESC on, the bytes go to matchEscape one at
 * a time with the bytes gathered so far; a completed sequence selects the character set it reports,
 * and bytes that stop matching are passed through as chars. In ASCII a byte below 0x80 is its own
 * char; in JIS X 0201 katakana, and between SO (0x0E) and SI (0x0F), 0x21..0x5F are the half-width
 * katakana U+FF61..U+FF9F (byte plus 0xFF40, the inverse of the katakana encoders); in JIS X 0208 two
 * bytes 0x21..0x7E make one char. No part holds the JIS X 0208 table, so the pairs are decoded by the
 * JDK's own JIS X 0208 charset. Anything else becomes '?'. State is kept between calls; a flush
 * writes what is pending and returns to ASCII.
 */
abstract class EscapeSequenceDecoder extends Decoder {
    private byte[] escape = new byte[4];
    private int escapeLength;
    private CharacterSet charset = CharacterSet.ASCII;
    private boolean shiftOut;
    private int leadByte = -1;
    private CharsetDecoder jisX0208;

    protected abstract boolean matchEscape(byte[] b, int length, byte value, boolean[] needSelectLanguageEncoding,
                                           CharacterSet[] charset);

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex");
        if (byteCount < 0 || byteIndex + byteCount > bytes.length)
            throw new ArgumentOutOfRangeException("byteCount");
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex");

        int start = charIndex;
        boolean[] select = new boolean[1];
        CharacterSet[] selected = new CharacterSet[1];
        for (int i = byteIndex; i < byteIndex + byteCount; i++) {
            byte b = bytes[i];
            if (escapeLength > 0) {
                if (escapeLength < escape.length && matchEscape(escape, escapeLength, b, select, selected)) {
                    escape[escapeLength++] = b;
                    if (select[0]) {
                        charset = selected[0];
                        escapeLength = 0;
                        leadByte = -1;
                    }
                    continue;
                }
                charIndex = writeEscapeBytes(chars, charIndex);
            }
            if (b == 27 && matchEscape(escape, 0, b, select, selected)) {
                charIndex = writeLeadByte(chars, charIndex);
                escape[escapeLength++] = b;
                continue;
            }

            int value = b & 0xff;
            if (value == 0x0e || value == 0x0f) {
                charIndex = writeLeadByte(chars, charIndex);
                shiftOut = value == 0x0e;
                continue;
            }
            if (leadByte >= 0) {
                if (value >= 0x21 && value <= 0x7e) {
                    chars[charIndex++] = decodePair(leadByte, value);
                    leadByte = -1;
                    continue;
                }
                charIndex = writeLeadByte(chars, charIndex);
            }
            if ((shiftOut || charset == CharacterSet.JIS_X0201_KATAKANA) && value >= 0x21 && value <= 0x5f) {
                chars[charIndex++] = (char) (value + 0xff40);
            } else if (!shiftOut && charset == CharacterSet.JIS_X0208 && value >= 0x21 && value <= 0x7e) {
                leadByte = value;
            } else {
                chars[charIndex++] = value < 0x80 ? (char) value : '?';
            }
        }

        if (flush) {
            charIndex = writeEscapeBytes(chars, charIndex);
            charIndex = writeLeadByte(chars, charIndex);
            reset();
        }
        return charIndex - start;
    }

    @Override
    public void reset() {
        escape = new byte[4];
        escapeLength = 0;
        charset = CharacterSet.ASCII;
        shiftOut = false;
        leadByte = -1;
        super.reset();
    }

    /**
     * Bytes gathered for an escape that did not complete are passed through as chars.
     */
    private int writeEscapeBytes(char[] chars, int charIndex) {
        for (int k = 0; k < escapeLength; k++) {
            chars[charIndex++] = (char) (escape[k] & 0xff);
        }
        escapeLength = 0;
        return charIndex;
    }

    /**
     * A JIS X 0208 lead byte left without its trail byte becomes '?'.
     */
    private int writeLeadByte(char[] chars, int charIndex) {
        if (leadByte >= 0) {
            chars[charIndex++] = '?';
            leadByte = -1;
        }
        return charIndex;
    }

    private char decodePair(int lead, int trail) {
        if (jisX0208 == null) {
            jisX0208 = Charset.forName("x-JIS0208").newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT);
        }
        CharBuffer out = CharBuffer.allocate(2);
        jisX0208.reset();
        CoderResult result = jisX0208.decode(ByteBuffer.wrap(new byte[]{(byte) lead, (byte) trail}), out, true);
        if (result.isError() || out.position() != 1) {
            return '?';
        }
        return out.get(0);
    }
}
