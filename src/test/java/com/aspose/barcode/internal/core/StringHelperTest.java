/*
 * Covers StringHelper.formatWith with format specs, alignment widths and a provider-supplied
 * custom formatter. It also covers ArrayBase.binarySearch over a sorted range and BitConverter's
 * little-endian byte conversions for unsigned values.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.ms.System.BitConverter;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * Composite formatting, and the array search and byte conversions the codecs rest on.
 */
public class StringHelperTest {
    @Test
    public void formatsArgumentsWithSpecAndWidth() {
        // {0:F2} gives two decimals, {1,4} right-aligns 7 in four characters, and {2} inserts "-"
        // as it is.
        assertEquals("3.14|   7|-", StringHelper.formatWith(CultureInfo.getInvariantCulture(), "{0:F2}|{1,4}|{2}", 3.14159, 7, "-"));
    }

    @Test
    public void formatHandsArgumentsToTheProvidersCustomFormatter() {
        final CustomFormatter upper = (format, arg, provider) -> arg.toString().toUpperCase() + format;
        // The provider returns the custom formatter only when asked for the type held in
        // StringHelper.logger, and returns null otherwise.
        NumberStyle provider = type -> type == StringHelper.logger ? upper : null;
        // The formatter receives format "x" and argument "ab" and returns "AB" + "x", which lands
        // between the literal angle brackets.
        assertEquals("<ABx>", StringHelper.formatWith(provider, "<{0:x}>", "ab"));
    }

    @Test
    public void binarySearchGivesIndexOrComplementOfInsertionPoint() {
        Integer[] sorted = {1, 3, 5, 7};
        assertEquals(2, ArrayBase.binarySearch(sorted, 0, 4, 5));
        // 4 is absent and would be inserted at index 2, so the result is ~2 (−3); 9 would go past
        // the end, so the result is ~4.
        assertEquals(~2, ArrayBase.binarySearch(sorted, 0, 4, 4));
        assertEquals(~4, ArrayBase.binarySearch(sorted, 0, 4, 9));
    }

    @Test
    public void unsignedValuesKeepTheirWidthInBytes() {
        // Unsigned 32-bit values travel as long, unsigned 16-bit ones as int.
        byte[] uint = BitConverter.getBytes(0xFFFFFFFEL);
        assertArrayEquals(new byte[]{(byte) 0xFE, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}, uint);
        assertEquals(0xFFFFFFFEL, BitConverter.toUInt32(uint, 0));
        // A plain int gives two bytes with the low byte first, so 0x1234 becomes 0x34 followed by
        // 0x12.
        assertArrayEquals(new byte[]{0x34, 0x12}, BitConverter.getBytes(0x1234));
        assertEquals(0x1234, BitConverter.toUInt16(new byte[]{0x34, 0x12}, 0));
    }
}
