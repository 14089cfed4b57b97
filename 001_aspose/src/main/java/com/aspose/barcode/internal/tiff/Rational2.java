/*
 * Holds a TIFF signed rational as a raw numerator and denominator pair that is never reduced, so
 * equality compares both parts exactly and 1/2 differs from 2/4. TiffDataReader builds instances
 * from pairs of 32-bit integers and writes them back in the same order, and
 * SignedRationalArrayValue keeps arrays of them.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import net.sf.retrotranslator.runtime.java.lang._Character;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class Rational2
{
    /**
     * Both fields stay 0 when the no-argument constructor is used, which gives the 0/0 value that
     * SignedRationalArrayValue writes for an empty array.
     */
    private int denominator;
    private int numerator;
    
    public Rational2()
    {
    }
    
    public Rational2(final int numerator, final int denominator)
    {
        this.numerator = numerator;
        this.denominator = denominator;
    }
    
    public int getDenominator()
    {
        return this.denominator;
    }
    
    public int getNumerator()
    {
        return this.numerator;
    }
    
    /**
     * Divides as doubles, so a zero denominator gives infinity or NaN rather than an exception;
     * 1/4 gives 0.25.
     */
    public double toDouble()
    {
        return (double) this.numerator / (double) this.denominator;
    }
    
    public String toString()
    {
        return StringHelper.concat(new Object[]{DoubleHelper.format(toDouble(), "F2"), " (",
                _Integer.valueOf(this.numerator), "/", _Integer.valueOf(this.denominator), _Character.valueOf(')')});
    }
    
    /**
     * True when both are null, or when both are non-null with equal numerators and equal
     * denominators; one null and one non-null gives false.
     */
    public static boolean valuesEqual(final Rational2 value1, final Rational2 value2)
    {
        return ObjectHelper.referenceEquals(value1, null) && ObjectHelper.referenceEquals(value2, null) || ObjectHelper.referenceEquals(value1, null) == false && ObjectHelper.referenceEquals(value2, null) == false && value1.numerator == value2.numerator && value1.denominator == value2.denominator;
    }
    
    /**
     * Cache of the Rational2 class object, filled on the first equals call and reused after that.
     */
    static Class rational2Class;
    
    public boolean equals(final Object obj)
    {
        Class tempVar = rational2Class;
        if (tempVar == null)
        {
            tempVar = new Rational2[0].getClass().getComponentType();
            rational2Class = tempVar;
        }
        Rational2 value2 = (Rational2) ObjectCast.cast(obj, tempVar);
        return valuesEqual(this, value2);
    }
    
    public int hashCode()
    {
        // Equal values share a hash, but swapped parts collide too: 3/5 and 5/3 both give 3 ^ 5 =
        // 6.
        return this.numerator ^ this.denominator;
    }
}
