package com.aspose.barcode.internal.encoding;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * The table Cp54936Encoding's encoder looks chars up in: an index entry per high byte of the char,
 * whose upper bits pick a page string and whose low nibble a row of 256 in it. A value whose high
 * byte is above 0x80 is a two-byte code; any other is a four-byte linear index less the encoder's
 * offset for the char's range (33469 from U+E000, 37801 from U+F900), plus 0x2000. No part holds the
 * table, so it is filled once, at class load, from the JDK's own GB18030 charset; a char whose code
 * the encoder cannot form that way gets 65533, which the encoder sends to the fallback.
 */
final class Gb18030EncodeTables {
    static final short[] index = new short[256];
    static final String[] pages;

    static {
        CharsetEncoder encoder = Charset.forName("GB18030").newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        StringBuilder[] builders = new StringBuilder[16];
        for (int page = 0; page < builders.length; page++) {
            builders[page] = new StringBuilder(16 * 256);
        }
        for (int high = 0; high < 256; high++) {
            index[high] = (short) (((high / 16) << 4) | (high % 16));
            for (int low = 0; low < 256; low++) {
                builders[high / 16].append(lookupValue(encoder, (char) ((high << 8) | low)));
            }
        }
        pages = new String[builders.length];
        for (int page = 0; page < builders.length; page++) {
            pages[page] = builders[page].toString();
        }
    }

    private Gb18030EncodeTables() {
    }

    private static char lookupValue(CharsetEncoder encoder, char c) {
        if (Character.isSurrogate(c)) {
            return (char) 65533;
        }
        ByteBuffer out = ByteBuffer.allocate(8);
        encoder.reset();
        CoderResult result = encoder.encode(CharBuffer.wrap(new char[]{c}), out, true);
        if (result.isError()) {
            return (char) 65533;
        }
        if (out.position() == 2) {
            return (char) (((out.get(0) & 0xff) << 8) | (out.get(1) & 0xff));
        }
        if (out.position() != 4) {
            return (char) 65533;
        }
        int linear = ((((out.get(0) & 0xff) - 0x81) * 10 + ((out.get(1) & 0xff) - 0x30)) * 126
                + ((out.get(2) & 0xff) - 0x81)) * 10 + ((out.get(3) & 0xff) - 0x30);
        int offset = c >= 0xf900 ? 37801 : (c >= 0xe000 ? 33469 : 0);
        int value = linear - offset + 0x2000;
        if (value < 0 || (value >> 8) > 0x80) {
            return (char) 65533;
        }
        return (char) value;
    }
}
