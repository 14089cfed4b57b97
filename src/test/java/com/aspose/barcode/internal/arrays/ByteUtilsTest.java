package com.aspose.barcode.internal.arrays;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

/**
 * Randomizing a bit range (bit 0 is a byte's high bit): over many runs every bit of the range
 * turns up set, and no bit outside it does.
 */
public class ByteUtilsTest {
    private static byte[] bitsEverSet(int length, int srcPos, int lenBits) {
        byte[] union = new byte[length];
        for (int run = 0; run < 200; run++) {
            byte[] src = new byte[length];
            ByteUtils.randomizeBits(src, srcPos, lenBits);
            for (int i = 0; i < length; i++) {
                union[i] |= src[i];
            }
        }
        return union;
    }

    @Test
    public void randomizesPartlyCoveredEdgeBytes() {
        assertArrayEquals(new byte[]{0, 0x0F, (byte) 0xFF, (byte) 0xC0}, bitsEverSet(4, 12, 14));
        assertArrayEquals(new byte[]{0x0F, (byte) 0xF0}, bitsEverSet(2, 4, 8));
        assertArrayEquals(new byte[]{0, 0x70}, bitsEverSet(2, 9, 3));
    }

    /** A negative decimal, short or long, comes back from its 16 bytes with its sign. */
    @Test
    public void negativeDecimalsKeepTheirSignThroughEncoding() {
        for (String text : new String[]{"-1.5", "-123456789012.345", "42.07"}) {
            BigDecimal value = new BigDecimal(text);
            assertEquals(value, ByteUtils.decodeDecimal(ByteUtils.encodeDecimal(value, false), 0, false));
            assertEquals(value, ByteUtils.decodeDecimal(ByteUtils.encodeDecimal(value, true), 0, true));
        }
    }
}
