/*
 * Converts between bytes and standard Base64 text with '=' padding. Encoding packs each 3 input
 * bytes into a 24-bit value and emits four 6-bit alphabet indices, optionally breaking lines with
 * CRLF. A final 1 or 2 bytes are written straight into the last four slots of a buffer sized in
 * advance. Decoding relies on DECODE_TABLE, which the static block must fill before any decode
 * call, to skip non-alphabet characters and rebuild the bytes.
 */
package com.aspose.barcode.internal.licensing2;

import java.util.Arrays;

public final class Base64Codec
{
    public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    
    /**
     * Maps a character code to its 6-bit value, or -1 for characters outside the alphabet; '='
     * maps to 0, so it counts as a group character but adds no bits.
     */
    public static final int[] DECODE_TABLE = new int[256];
    
    public static final char[] encodeToChars(final byte[] bytes, final int offset, final int length, final boolean wrapLines) {
        // Null or empty input gives an empty array whatever offset and length say.
        if (bytes == null || bytes.length == 0)
            return new char[0];
        // Bytes handled by the main loop are those of whole 3-byte groups; for example, length 5
        // gives 3.
        final int evenLength = length / 3 * 3;
        // Output characters before wrapping: one 4-character group per started 3 bytes. For
        // example, length 5 gives (7/3)*4 = 8.
        final int charCount = (length + 2) / 3 << 2;
        // a CRLF pair after every 76 characters when wrapping
        final int outLength = charCount + (wrapLines ? (charCount - 1) / 76 << 1 : 0);
        final char[] buf = new char[outLength];
        int at = 0;
        int byteIndex = offset;
        int lines = 0;
        final int end = offset + evenLength;
        while (byteIndex < end) {
            final int b0 = bytes[byteIndex++] & 255;
            final int b1 = bytes[byteIndex++] & 255;
            final int v = (b0 << 16 | b1 << 8 | bytes[byteIndex++] & 255);
            buf[at++] = Base64Codec.ALPHABET[v >>> 18 & 63];
            buf[at++] = Base64Codec.ALPHABET[v >>> 12 & 63];
            buf[at++] = Base64Codec.ALPHABET[v >>> 6 & 63];
            buf[at++] = Base64Codec.ALPHABET[v & 63];
            // 19 groups of 4 make 76 characters per line; the position test keeps a break from
            // being written after the final line.
            if (wrapLines && ++lines == 19 && at < outLength - 2) {
                buf[at++] = '\r';
                buf[at++] = '\n';
                lines = 0;
            }
        }
        final int left = length - evenLength;
        if (left > 0) {
            // The first leftover byte goes to bits 17..10 and the optional second to bits 9..2,
            // giving three 6-bit indices; for example, the single byte 0xFF gives v = 0x3FC00,
            // indices 63 and 48, so the output is "/w==".
            int v = (bytes[end] & 255) << 10;
            if (left == 2) {
                v |= (bytes[offset + length - 1] & 255) << 2;
            }
            buf[outLength - 4] = Base64Codec.ALPHABET[v >> 12];
            buf[outLength - 3] = Base64Codec.ALPHABET[v >>> 6 & 63];
            buf[outLength - 2] = ((left == 2) ? Base64Codec.ALPHABET[v & 63] : '=');
            buf[outLength - 1] = '=';
        }
        return buf;
    }
    
    public static final String encode(final byte[] bytes, final boolean wrapLines) {
        return encodeToString(bytes, 0, bytes.length, wrapLines);
    }
    
    public static final String encodeToString(final byte[] bytes, final int offset, final int length, final boolean wrapLines) {
        return new String(encodeToChars(bytes, offset, length, wrapLines));
    }
    
    public static final byte[] decode(String s) {
        if (s == null || s.length() == 0)
            return new byte[0];
        int len = s.length();
        // characters outside the alphabet are skipped while decoding
        int tmp = 0;
        for (int i = 0; i < len; ++i) {
            if (Base64Codec.DECODE_TABLE[s.charAt(i)] < 0) {
                ++tmp;
            }
        }
        int p = len - tmp;
        // Returns null when the count of alphabet characters, including '=', is not a multiple of
        // 4.
        if (p % 4 != 0)
            return null; 
        // count the trailing '=' padding
        tmp = 0;
        // Walks back from the end through characters whose table value is zero or negative and
        // counts only the '=' among them.
        while (len > 1 && Base64Codec.DECODE_TABLE[s.charAt(--len)] <= 0) {
            if (s.charAt(len) == '=') {
                ++tmp;
            }
        }
        // Each group of four characters holds 3 bytes, minus one per padding character; for
        // example, 8 characters with two '=' give 6 - 2 = 4 bytes.
        p = (p * 6 >> 3) - tmp;
        final byte[] out = new byte[p];
        int byteIndex = 0;
        int at = 0;
        while (byteIndex < p) {
            int v = 0;
            for (int l = 0; l < 4; ++l) {
                int subsValue;
                // A non-alphabet character repeats the same slot, so it is skipped without using
                // up one of the four values; '=' adds 0.
                if ((subsValue = Base64Codec.DECODE_TABLE[s.charAt(at++)]) >= 0) {
                    v |= subsValue << 18 - l * 6;
                }
                else {
                    --l;
                }
            }
            out[byteIndex++] = (byte)(v >> 16);
            // Stops once p bytes are written, so a padded final group yields only 1 or 2 bytes.
            if (byteIndex >= p) {
                continue;
            }
            out[byteIndex++] = (byte)(v >> 8);
            if (byteIndex < p) {
                out[byteIndex++] = (byte)v;
            }
        }
        return out;
    }
    
    static {
        Arrays.fill(DECODE_TABLE, -1);
        for (int i = 0, iS = Base64Codec.ALPHABET.length; i < iS; ++i) {
            Base64Codec.DECODE_TABLE[Base64Codec.ALPHABET[i]] = i;
        }
        // Runs after the fill, so '=' (code 61) gets 0 instead of -1.
        Base64Codec.DECODE_TABLE[61] = 0;
    }
}
