/*
 * Checks Converter's text-to-number methods under the invariant culture. The cases cover
 * whitespace, signs, thousands separators and exponents, and the full unsigned 64-bit range
 * returned in a signed long. They also cover the exceptions for out-of-range and malformed text. A
 * local assertThrows helper runs each call and checks the thrown type, failing if nothing is
 * thrown.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.globalization.CultureInfo;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Converter's string-to-number conversions, through the .NET-style parsers under the invariant
 * culture.
 */
public class ConverterParseTest {
    /**
     * The invariant culture is held as a NumberStyle, the provider type the parse methods take.
     */
    private static final NumberStyle INVARIANT = CultureInfo.getInvariantCulture();

    @Test
    public void convertsTextToNumbers() {
        // Surrounding spaces, a thousands comma and an exponent all parse: 1234.5 × 10² is 123450.
        assertEquals(123450.0, Converter.toDouble(" 1,234.5e2 ", INVARIANT), 0.0);
        // toUInt32 yields a long so that it can hold values above Integer.MAX_VALUE.
        assertEquals(42L, Converter.toUInt32(" +42 ", INVARIANT));
        assertEquals((short) -32768, Converter.toInt16("-32768", INVARIANT));
        assertEquals((byte) -128, Converter.toSByte("-128", INVARIANT));
        assertTrue(Double.isNaN(Converter.toDouble("NaN", INVARIANT)));
    }

    @Test
    public void uint64TakesTheWholeUnsignedRange() {
        // The unsigned maximum 2^64 − 1 comes back as the bit pattern −1, and 2^63 comes back as
        // Long.MIN_VALUE.
        assertEquals(-1L, Converter.toUInt64("18446744073709551615", INVARIANT));
        assertEquals(Long.MIN_VALUE, Converter.toUInt64("9223372036854775808", INVARIANT));
        assertThrows(OverflowException.class, () -> Converter.toUInt64("18446744073709551616", INVARIANT));
        assertThrows(OverflowException.class, () -> Converter.toUInt64("-1", INVARIANT));
    }

    @Test
    public void outOfRangeAndMalformedTextThrow() {
        assertThrows(OverflowException.class, () -> Converter.toUInt32("4294967296", INVARIANT));
        assertThrows(OverflowException.class, () -> Converter.toInt16("32768", INVARIANT));
        // 1e400 exceeds the double range; here that raises an overflow rather than giving
        // Infinity.
        assertThrows(OverflowException.class, () -> Converter.toDouble("1e400", INVARIANT));
        assertThrows(FormatException.class, () -> Converter.toDouble("1.2.3", INVARIANT));
        // A negative number written in parentheses is rejected by the double parser.
        assertThrows(FormatException.class, () -> Converter.toDouble("(5)", INVARIANT));
    }

    @Test
    public void hexWiderThanSixtyFourBitsOverflows() {
        assertEquals(255, Converter.toInt32("FF", 16));
        // The value 0x10000000000000001 is 2^64 + 1, which needs more than 64 bits.
        assertThrows(OverflowException.class, () -> Converter.toInt32("10000000000000001", 16));
    }

    @Test
    public void uint32FromBaseRefusesValuesAboveItsRange() {
        assertEquals(4294967295L, Converter.toUInt32("FFFFFFFF", 16));
        // 0x100000000 is 2^32, one past the unsigned 32-bit maximum.
        assertThrows(OverflowException.class, () -> Converter.toUInt32("100000000", 16));
    }

    /**
     * Only RuntimeException is caught, so a checked exception or an Error would propagate past the
     * helper.
     */
    private static void assertThrows(Class<? extends RuntimeException> expected, Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            // When a different type is thrown, the failure message names the actual class.
            assertTrue(e.getClass().getName(), expected.isInstance(e));
            return;
        }
        fail("expected " + expected.getSimpleName());
    }
}
