/*
 * Converts between bytes and standard base64 text, using the 64-character alphabet with '+', '/'
 * and '=' padding. encode packs each three input bytes into four symbols and pads a one- or
 * two-byte tail. On request it also breaks lines with CRLF after 76 symbols, and the string
 * helpers wrap it. decode skips characters outside the alphabet and returns null when the count of
 * alphabet characters is not a multiple of four. It sizes its output from that count minus the
 * padding.
 */
package com.aspose.barcode.internal.arrays;

import java.util.Arrays;

/**
 * Base64 codec.
 */
public final class Base64Codec {
    public static final char[] ALPHABET = {
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
        'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
        'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', '+', '/',
    };
    /**
     * Maps a character code below 256 to its 6-bit value, or to -1 for characters outside the
     * alphabet. '=' maps to 0, so padding counts as an alphabet character and contributes zero
     * bits.
     */
    public static final int[] DECODE_TABLE = new int[256];

    static {
        int symbol;
        Arrays.fill(DECODE_TABLE, -1);
        for (int i = 0, length = ALPHABET.length; i < length; ++i) {
            symbol = ALPHABET[i];
            DECODE_TABLE[symbol] = i;
        }
        DECODE_TABLE['='] = 0;
    }

    public static char[] encode(byte[] data, int offset, int count, boolean insertLineBreaks) {
        if (data == null || data.length == 0) {
            return new char[]{};
        }
        char[] out;
        int excessBytes = count % 3;
        int lineAlignedCount = count - excessBytes;
        // Allows four symbols per started group of three bytes, so count 5 gives ((5 + 2) / 3) <<
        // 2 = 8 characters.
        int outLength = ((count + 2) / 3) << 2;
        // Adds two characters per full line except the last. 58 bytes need 80 symbols, which adds
        // ((80 - 1) / 76) << 1 = 2 for 82 in all, while 57 bytes fill exactly 76 and add none.
        if (insertLineBreaks) {
            // CRLF after every 76 output characters
            outLength += ((outLength - 1) / 76) << 1;
        }
        out = new char[outLength];
        int totalChunks = 0;
        int symbolIterator = 0;
        char symbol;
        int value;
        for (int i = offset, totalCount = offset + lineAlignedCount; i < totalCount; i += 3) {
            // Builds a 24-bit value from three bytes, masking each with 0xFF so sign extension
            // cannot set high bits, then splits it into four 6-bit indices.
            value = ((data[i] & 0xFF) << 16) | ((data[i + 1] & 0xFF) << 8) | (data[i + 2] & 0xFF);

            symbol = ALPHABET[(value >>> 18) & 0x3F];
            out[symbolIterator++] = symbol;

            symbol = ALPHABET[(value >>> 12) & 0x3F];
            out[symbolIterator++] = symbol;

            symbol = ALPHABET[(value >>> 6) & 0x3F];
            out[symbolIterator++] = symbol;

            symbol = ALPHABET[value & 0x3F];
            out[symbolIterator++] = symbol;

            // 19 groups make 76 symbols. The position test keeps a break from being written when
            // the line ends the output, so 57 bytes produce no trailing CRLF.
            if (insertLineBreaks && ++totalChunks == 19 && symbolIterator < outLength - 2) {
                out[symbolIterator++] = '\r';
                out[symbolIterator++] = '\n';
                totalChunks = 0;
            }
        }

        if (excessBytes > 0) {
            // Shifts the leftover bytes so their bits fall on 6-bit boundaries. One byte b yields
            // b >> 2, then its low two bits shifted up four, then two '='. Two bytes also take the
            // second byte's bits and end with a single '='.
            int d = ((data[offset + lineAlignedCount] & 0xFF) << 10) |
                ((excessBytes == 2) ? ((data[offset + count - 1] & 0xFF) << 2) : 0);
            out[outLength - 4] = ALPHABET[d >> 12];
            out[outLength - 3] = ALPHABET[(d >>> 6) & 0x3f];
            out[outLength - 2] = excessBytes == 2 ? ALPHABET[d & 0x3f] : '=';
            out[outLength - 1] = '=';
        }
        return out;
    }


    public static String encodeToString(byte[] data, boolean insertLineBreaks) {
        return encodeRangeToString(data, 0, data.length, insertLineBreaks);
    }

    public static String encodeRangeToString(byte[] data, int offset, int count, boolean insertLineBreaks) {
        return new String(encode(data, offset, count, insertLineBreaks));
    }

    public static byte[] decode(String encodedString) {
        if (encodedString == null || (encodedString.length() == 0)) {
            return new byte[]{};
        }

        final int length = encodedString.length();
        int skippedChars = 0;
        for (int i = 0; i < length; ++i) {
            if (DECODE_TABLE[encodedString.charAt(i)] < 0) {
                // Counts the characters that are not in the alphabet, which are the ones skipped.
                ++skippedChars;
            }
        }
        final int base64Chars = length - skippedChars;
        if ((base64Chars % 4) != 0) {
            return null;
        }

        // Count trailing padding characters
        int equalsCharCount = 0;
        int len = length;
        // Walks backward over trailing characters whose table value is zero or less, counting the
        // '=' among them, and stops at the first character with a positive value.
        while (len > 1 && DECODE_TABLE[encodedString.charAt(--len)] <= 0) {
            if (encodedString.charAt(len) == '=') {
                ++equalsCharCount;
            }
        }

        // Every four alphabet characters carry three bytes, less one byte per '='. Eight
        // characters with two '=' give (48 >> 3) - 2 = 4 bytes.
        final int neededBytes = ((base64Chars * 6) >> 3) - equalsCharCount;
        byte[] result = new byte[neededBytes];
        int offset = 0;

        // Each pass reads four alphabet characters and writes up to three bytes. i also advances
        // inside the body, so the inner checks stop writing once the final partial group has
        // filled the array.
        for (int i = 0; i < neededBytes; i++) {
            int u24 = 0;
            for (int j = 0; j < 4; j++) {
                int tryValue;
                int symbol = encodedString.charAt(offset++);
                if ((tryValue = DECODE_TABLE[symbol]) >= 0) {
                    u24 |= (tryValue) << 18 - (j * 6);
                } else {
                    // Skip characters outside the alphabet
                    j--;
                }
            }
            result[i++] = (byte) (u24 >> 16);
            if (i < neededBytes) {
                result[i++] = (byte) (u24 >> 8);
                if (i < neededBytes) {
                    result[i] = (byte) u24;
                }
            }
        }
        return result;
    }

}
