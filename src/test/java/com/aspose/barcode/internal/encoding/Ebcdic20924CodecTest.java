package com.aspose.barcode.internal.encoding;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class Ebcdic20924CodecTest {
    // The code page holds Y with diaeresis at byte 0xB9, so it encodes there and not as plain 'Y' (0xE8).
    @Test
    public void yWithDiaeresisEncodesToItsOwnByte() {
        assertArrayEquals(new byte[]{(byte) 0xC1, (byte) 0xB9},
                new Ebcdic20924Codec().getBytes("A\u0178"));
    }
}
