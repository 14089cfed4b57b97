/*
 * Holds a numerator and a denominator as signed 32-bit ints, as DecodeContext.readRational
 * produces them and writeRationals stores them. Pairs are kept exactly as given and never reduced,
 * so 1/2 and 2/4 are not equal, and their hashes differ as well (3 and 6).
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.ms.System.NumberFormatter;
import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

class Rational
{
    private int denominator;
    private int numerator;
    
    /**
     * The default instance is 0/0, the placeholder RationalTagValue writes when it holds no data.
     */
    public Rational() {
    }
    
    public Rational(final int numerator, final int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }
    
    public int getDenominator() {
        return this.denominator;
    }
    
    public int getNumerator() {
        return this.numerator;
    }
    
    /**
     * Uses double division, so a zero denominator gives Infinity, or NaN for 0/0, instead of
     * throwing.
     */
    public double toDouble() {
        return (double) this.numerator / this.denominator;
    }
    
    @Override
    public String toString() {
        // Formats the quotient with two decimals, followed by the raw pair; for example, 1/4 gives
        // "0.25 (1/4)".
        return Strings.concat(new Object[] { NumberFormatter.format(this.toDouble(), "F2"), " (", this.numerator, "/", this.denominator, ')' });
    }
    
    /**
     * Two nulls are equal; one null against a non-null is not.
     */
    public static boolean areEqual(final Rational first, final Rational second) {
        boolean areEqual;
        if (!ObjectHelper.referenceEquals(first, null) && !ObjectHelper.referenceEquals(second, null)) {
            areEqual = (first.numerator == second.numerator && first.denominator == second.denominator);
        }
        else {
            areEqual = (ObjectHelper.referenceEquals(first, null) && ObjectHelper.referenceEquals(second, null));
        }
        return areEqual;
    }
    
    @Override
    public boolean equals(final Object obj) {
        return areEqual(this, TypeHelper.cast(obj, Rational.class));
    }
    
    @Override
    public int hashCode() {
        // Equal pairs always hash alike, but swapped pairs collide too: 1/2 and 2/1 both give 3.
        return this.numerator ^ this.denominator;
    }
}
