package com.aspose.barcode.internal.eci;

import static org.junit.Assert.assertEquals;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class EciDecoderTest {
    // Each ECI number picks its character set: ISO 8859-10 and -14 from their own tables, the
    // others from the code page of the same number.
    @Test
    public void eciNumberPicksTheCharacterSet() {
        assertEquals("\u0104A\u0138", EciDecoder.decodeString(12, "\u00A1A\u00FF"));
        assertEquals("\u1E02\u00FF", EciDecoder.decodeString(16, "\u00A1\u00FF"));
        assertEquals("\u0416", EciDecoder.decodeBytes(26, "\u0416".getBytes(StandardCharsets.UTF_8)));
        assertEquals("\u65e5\u672c", EciDecoder.decodeBytes(20, "\u65e5\u672c".getBytes(Charset.forName("Shift_JIS"))));
    }
}
