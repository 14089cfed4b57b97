package com.aspose.barcode.internal.ccitt;

/**
 * Unsigned numerator/denominator pair as held in a TIFF RATIONAL (type 5) field, each half an
 * unsigned 32-bit value. Rational is the signed (SRATIONAL) counterpart.
 */
public class LongRational
{
    private final long numerator;
    private final long denominator;

    public LongRational(final long numerator, final long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public long getNumerator() {
        return this.numerator;
    }

    public long getDenominator() {
        return this.denominator;
    }

    /**
     * A zero denominator gives infinity or NaN, not an exception.
     */
    public float floatValue() {
        return (float) (this.numerator & 0xFFFFFFFFL) / (this.denominator & 0xFFFFFFFFL);
    }

    @Override
    public String toString() {
        return (this.numerator & 0xFFFFFFFFL) + "/" + (this.denominator & 0xFFFFFFFFL);
    }
}
