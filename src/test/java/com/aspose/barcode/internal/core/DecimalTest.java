/*
 * Checks Decimal.ceiling on a positive fraction, a negative fraction and a whole number,
 * converting each result to double for comparison.
 */
package com.aspose.barcode.internal.core;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Rounding decimals up to whole numbers.
 */
public class DecimalTest {
    @Test
    public void ceilingRoundsUpOnBothSidesOfZero() {
        assertEquals(2.0, Decimal.toDouble(Decimal.ceiling(new Decimal("1.5"))), 0.0);
        // −1.5 rounds toward positive infinity to −1, not away from zero to −2.
        assertEquals(-1.0, Decimal.toDouble(Decimal.ceiling(new Decimal("-1.5"))), 0.0);
        assertEquals(3.0, Decimal.toDouble(Decimal.ceiling(new Decimal("3"))), 0.0);
    }
}
