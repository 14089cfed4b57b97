package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.ms.System.ObjectExtensions;
import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import net.sf.retrotranslator.runtime.java.lang._Character;
import net.sf.retrotranslator.runtime.java.lang._Long;

/**
 * Numerator and denominator are held as long but read as unsigned 32-bit values in conversions,
 * toString and hashCode. equals compares the full longs. No shown method changes a value after
 * construction.
 */
public class Rational
{
             
                 
                 public Rational() { }
    private long numerator;

    private long denominator;

    public Rational(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * Gets the denominator of the rational number.
     * 
     * @return the denominator of the rational number.
     */
    public long getDenominator() {
        return denominator;
    }

    /**
     * Gets the numerator of the rational number.
     * 
     * @return the numerator of the rational number.
     */
    public long getNumerator() {
        return numerator;
    }

    /**
     * Converts the rational number to a float.
     * 
     * @return the float value of the rational number.
     */
    public float toFloat() {
        // Only the low 32 bits count, unsigned: a numerator of -1 reads as 4294967295.
        return (float) (numerator & 0xffffffffL) / (denominator & 0xffffffffL);
    }

    /**
     * Converts the rational number to a double.
     * 
     * @return the double value of the rational number.
     */
    public double toDouble() {
        return (double) (numerator & 0xffffffffL) / (denominator & 0xffffffffL);
    }

    /**
     * Returns string representation of this rational number.
     * 
     * @return string representation of this rational number.
     */
    public String toString() {
        return StringExtensions.concat(new Object[] { 
            DoubleHelper.format(toDouble(), "F2"), " (",
            _Long.valueOf(numerator & 0xffffffffL), "/",
            _Long.valueOf(denominator & 0xffffffffL), _Character.valueOf(')') });
    }

    /**
     * Compare two rationals numbers.
     * 
     * @param n
     *            the first rational number to compare
     * @param m
     *            the second rational number to compare
     * @return true if the rational numbers are equal, false otherwise.
     */
    public static boolean areEqual(final Rational n, final Rational m) {
         
        // Two nulls are equal. One null and one non-null are never equal.
        return (!ObjectExtensions.referenceEquals(n, null) && !ObjectExtensions.referenceEquals(m, null))
                ? (n.numerator == m.numerator && n.denominator == m.denominator)
                : ObjectExtensions.referenceEquals(n, null) && ObjectExtensions.referenceEquals(m, null);
    }
    
    public boolean equals(Object o) {
         
        return Rational.areEqual(this, (Rational) ObjectCast.cast(o, (rationalClass==null ? (rationalClass = new Rational[0].getClass().getComponentType()) : rationalClass)));
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        // The XOR of the unsigned low halves is consistent with equals, because equal longs give
        // equal low halves.
        return (int) (numerator & 0xffffffffL ^ denominator & 0xffffffffL);
    }
     static Class rationalClass;
    
}
