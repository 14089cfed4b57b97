/*
 * Converts between bytes and chars for a one-byte code page held in charTable. Decoding indexes
 * the table by each unsigned byte. Encoding looks chars up in a reverse map built lazily from the
 * same table, and sends chars it cannot find through the encoder fallback. charTable must be
 * filled before the first encode, because the reverse map is built once and then kept.
 */
package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.config2.CharsetSettings;
import com.aspose.barcode.internal.config2.DecoderOptions;
import com.aspose.barcode.internal.config2.EncoderFallbackBuffer;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * A single-byte code page given by a 256-entry table from byte to char, which a subclass fills in
 * (the ECI decoders, for ISO 8859 parts the JDK lacks). Every byte decodes through the table; a
 * char the table lacks goes through the encoder fallback.
 */
public class SymbolLocator extends CharsetCodec {
    /**
     * Indexed by byte value, so it needs all 256 entries before any decode or encode.
     */
    public char[] charTable;
    /**
     * Reverse of charTable, built on the first lookup and null until then.
     */
    private HashMap<Character, Byte> byteTable;

    public SymbolLocator(CharsetSettings encoderFallback, DecoderOptions decoderFallback) {
        this.encoderFallback = encoderFallback;
        this.decoderFallback = decoderFallback;
    }

    /**
     * Produces exactly count chars, one per byte, straight from the table; neither fallback is
     * consulted here.
     */
    @Override
    protected char[] decodeRange(byte[] bytes, int index, int count, DecoderOptions fallback) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        checkRange(bytes.length, index, count, "bytes");
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            // Masking with 0xFF turns a signed byte such as -23 into index 233, so bytes 0x80 to
            // 0xFF reach the upper half of the table.
            chars[i] = charTable[bytes[index + i] & 0xFF];
        }
        return chars;
    }

    @Override
    protected byte[] encodeRange(char[] chars, int index, int count) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        checkRange(chars.length, index, count, "chars");
        ByteArrayOutputStream out = new ByteArrayOutputStream(count);
        for (int i = index; i < index + count; i++) {
            Byte b = lookup(chars[i]);
            if (b != null) {
                out.write(b);
                continue;
            }
            EncoderFallbackBuffer buffer = encoderFallback.createBuffer();
            // A high/low surrogate pair lying wholly inside the range goes to the fallback as one
            // unit, and both chars are consumed; a lone surrogate goes alone. Positions passed to
            // the fallback are relative to index.
            if (Character.isHighSurrogate(chars[i]) && i + 1 < index + count && Character.isLowSurrogate(chars[i + 1])) {
                buffer.fallback(chars[i], chars[i + 1], i - index);
                i++;
            } else {
                buffer.fallback(chars[i], i - index);
            }
            // Drains the fallback's replacement chars until it returns 0, encoding each through
            // the table; a replacement the table also lacks becomes '?'.
            for (char c; (c = buffer.getNextChar()) != 0; ) {
                Byte replacement = lookup(c);
                out.write(replacement != null ? replacement : '?');
            }
        }
        return out.toByteArray();
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        }
        // Takes one slot per char plus one spare, times the fallback's longest replacement, with 0
        // counted as 1: 10 chars with a fallback max of 3 gives 11 * 3 = 33.
        return (charCount + 1) * Math.max(1, encoderFallback.getMaxCharCount());
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        }
        // The table yields one char per byte, scaled by the decoder fallback's maximum with 0
        // counted as 1: 5 bytes with a maximum of 0 gives 5.
        return byteCount * Math.max(1, decoderFallback.getMaxCharCount());
    }

    private Byte lookup(char c) {
        if (byteTable == null) {
            HashMap<Character, Byte> table = new HashMap<Character, Byte>();
            // Filling from 255 down to 0 means that when two bytes hold the same char, the lower
            // byte is put last and wins.
            for (int i = 255; i >= 0; i--) {
                table.put(charTable[i], (byte) i);
            }
            byteTable = table;
        }
        return byteTable.get(c);
    }
}
