package com.aspose.barcode.internal.encoding;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * The table-driven parts of code page 54936 as Cp54936Encoding's decoder reads them: an index entry
 * per lead byte (two-byte codes) or per high byte of the four-byte linear index, whose upper bits
 * pick a page string and whose low nibble a row in it. No part holds the tables, so they are filled
 * once, at class load, from the JDK's own GB18030 charset: each entry is the char the JDK decodes
 * for that byte sequence (U+FFFD where it decodes none).
 */
final class Gb18030DecodeTables {
    static final short[] twoByteIndex = new short[256];
    static final String[] twoBytePages;
    static final short[] fourByteIndex = new short[154];
    static final String[] fourBytePages;

    private static final int TRAIL_COUNT = 0xfe - 0x40 + 1;

    static {
        CharsetDecoder decoder = Charset.forName("GB18030").newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);

        // Two-byte codes: lead bytes 0x81..0xFE, sixteen leads to a page, one row of 191 trails each.
        int leadCount = 0xfe - 0x81 + 1;
        StringBuilder[] pages = newPages((leadCount + 15) / 16, 16 * TRAIL_COUNT);
        for (int lead = 0x81; lead <= 0xfe; lead++) {
            int row = lead - 0x81;
            twoByteIndex[lead] = (short) (((row / 16) << 4) | (row % 16));
            for (int trail = 0x40; trail <= 0xfe; trail++) {
                pages[row / 16].append(decode(decoder, new byte[]{(byte) lead, (byte) trail}));
            }
        }
        twoBytePages = toStrings(pages);

        // Four-byte codes by linear index; only the ranges the decoder looks up are filled.
        pages = newPages((fourByteIndex.length + 15) / 16, 16 * 256);
        for (int high = 0; high < fourByteIndex.length; high++) {
            fourByteIndex[high] = (short) (((high / 16) << 4) | (high % 16));
            for (int low = 0; low < 256; low++) {
                int index = (high << 8) | low;
                boolean used = index <= 19042 || (index >= 33469 && index <= 33549) || (index >= 37801 && index <= 39417);
                pages[high / 16].append(used ? decode(decoder, fourByteCode(index)) : '\ufffd');
            }
        }
        fourBytePages = toStrings(pages);
    }

    private Gb18030DecodeTables() {
    }

    /**
     * The four bytes of a linear index: 0 is 81 30 81 30.
     */
    static byte[] fourByteCode(int index) {
        byte b4 = (byte) ((index % 10) + 0x30);
        index /= 10;
        byte b3 = (byte) ((index % 126) + 0x81);
        index /= 126;
        byte b2 = (byte) ((index % 10) + 0x30);
        byte b1 = (byte) ((index / 10) + 0x81);
        return new byte[]{b1, b2, b3, b4};
    }

    private static char decode(CharsetDecoder decoder, byte[] code) {
        CharBuffer out = CharBuffer.allocate(2);
        decoder.reset();
        CoderResult result = decoder.decode(ByteBuffer.wrap(code), out, true);
        if (result.isError() || out.position() != 1) {
            return '\ufffd';
        }
        return out.get(0);
    }

    private static StringBuilder[] newPages(int count, int capacity) {
        StringBuilder[] pages = new StringBuilder[count];
        for (int i = 0; i < count; i++) {
            pages[i] = new StringBuilder(capacity);
        }
        return pages;
    }

    private static String[] toStrings(StringBuilder[] pages) {
        String[] result = new String[pages.length];
        for (int i = 0; i < pages.length; i++) {
            result[i] = pages[i].toString();
        }
        return result;
    }
}
