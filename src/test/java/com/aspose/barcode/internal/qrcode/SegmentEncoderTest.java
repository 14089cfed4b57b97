/*
 * Checks that a token added through SegmentEncoder while its builder is in a byte segment appears
 * in the builder copy the encoder returns, with its bits at the end of the bit string.
 */
package com.aspose.barcode.internal.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SegmentEncoderTest {
    @Test
    public void byteAddedInByteModeReachesTheCopiedSegment() {
        SegmentBuilder builder = new SegmentBuilder(0);
        builder.startByteSegment();
        SegmentEncoder encoder = new SegmentEncoder(builder);
        // 0x41 in 8 bits is 01000001, the last group the bit string must end with.
        encoder.addToken(new Token(0x41, 8, "A"));
        SegmentBuilder copy = encoder.copy();
        assertEquals(1, copy.getTokenCount());
        // B/S, a length of one byte, then the byte itself.
        assertTrue(copy.toBitString().endsWith("11111" + "00001" + "01000001"));
    }
}
