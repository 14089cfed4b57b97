/*
 * Polynomial over a GaloisField with coefficients stored highest degree first, so coefficients[0]
 * is the leading term and getCoefficient(d) reads from the end. Each arithmetic method returns a
 * new polynomial that inherits this one's normalized flag. Normalized results drop leading zeros,
 * which division needs to shrink its remainder. Unnormalized results keep their length, which the
 * decoder's syndrome indexing depends on.
 */
package com.aspose.barcode.internal.reedsolomon;

import com.aspose.barcode.internal.core.ArgumentException;

public final class GaloisPolynomial {
    /**
     * The constructor keeps the caller's array without copying unless zeros are stripped, so
     * writes through getCoefficients reach that array.
     */
    public int[] coefficients;
    public final GaloisField field;
    public final boolean normalized;

    public int[] getCoefficients() { return coefficients; }

    /**
     * Length minus one, so an unnormalized polynomial with leading zeros reports more than its
     * true degree.
     */
    public int getDegree() { return getCoefficients().length - 1; }

    public boolean isZero() {
        for (int coefficient : getCoefficients())
            if (coefficient != 0) return false;
        return true;
    }

    public GaloisPolynomial(GaloisField field, int[] coefficients, boolean normalized) {
        this.field = field;
        setCoefficients(coefficients);
        this.normalized = normalized;
        if (!normalized) {
            setCoefficients(coefficients);
        } else if (coefficients.length > 1 && coefficients[0] == 0) {
            // Strip leading zero coefficients
            int firstNonZero = 1;
            while (firstNonZero < coefficients.length && coefficients[firstNonZero] == 0) firstNonZero++;
            // An all-zero array collapses to the single coefficient [0]. Otherwise the zeros are
            // dropped: {0, 0, 5, 1} becomes {5, 1}.
            if (coefficients.length == firstNonZero) {
                setCoefficients(new int[1]);
            } else {
                setCoefficients(new int[coefficients.length - firstNonZero]);
                System.arraycopy(coefficients, firstNonZero, getCoefficients(), 0, getCoefficients().length);
            }
        }
    }

    /** A normalized polynomial: leading zeros are stripped. */
    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        this(field, coefficients, true);
    }

    public int evaluate(int a) {
        return evaluateAt(a);
    }

    public int evaluateAt(int a) {
        // Horner's rule from the leading coefficient: {1, 2, 3} at a gives (1·a + 2)·a + 3.
        int result = getCoefficients()[0];
        for (int i = 1; i <= getDegree(); i++) {
            result = field.add(field.multiply(a, result), getCoefficients()[i]);
        }
        return result;
    }

    public GaloisPolynomial negate() {
        int[] negated = new int[getCoefficients().length];
        for (int i = 0; i < negated.length; i++) {
            // 0 - c is c in characteristic 2, so the negation equals the original coefficients.
            negated[i] = field.subtract(0, getCoefficients()[i]);
        }
        return new GaloisPolynomial(field, negated, normalized);
    }

    public GaloisPolynomial subtract(GaloisPolynomial other) { return add(other.negate()); }

    public GaloisPolynomial add(GaloisPolynomial other) {
        int maxLen = getCoefficients().length;
        // Coefficients line up at the low-degree end, and offset is the length difference.
        // Example: with lengths 3 and 1, the top two entries of the longer one are copied and only
        // the constant terms are added.
        int offset = getCoefficients().length - other.getCoefficients().length;
        if (other.getCoefficients().length > maxLen) {
            offset = other.getCoefficients().length - getCoefficients().length;
            maxLen = other.getCoefficients().length;
        }
        int[] sum = new int[maxLen];
        for (int i = 0; i < sum.length; i++) {
            int revIdx = sum.length - 1 - i;
            if (revIdx >= getCoefficients().length || revIdx >= other.getCoefficients().length) {
                if (revIdx < getCoefficients().length) sum[i] = getCoefficients()[i];
                else if (revIdx < other.getCoefficients().length) sum[i] = other.getCoefficients()[i];
            } else {
                if (getCoefficients().length < other.getCoefficients().length)
                    sum[i] = field.add(getCoefficients()[i - offset], other.getCoefficients()[i]);
                else
                    sum[i] = field.add(getCoefficients()[i], other.getCoefficients()[i - offset]);
            }
        }
        return new GaloisPolynomial(field, sum, normalized);
    }

    public GaloisPolynomial multiply(GaloisPolynomial other) {
        // Convolution: product[i+j] accumulates a_i·b_j, giving length m+n-1.
        int[] product = new int[getCoefficients().length + other.getCoefficients().length - 1];
        for (int i = 0; i < getCoefficients().length; i++) {
            for (int j = 0; j < other.getCoefficients().length; j++) {
                product[i + j] = field.add(product[i + j], field.multiply(getCoefficients()[i], other.getCoefficients()[j]));
            }
        }
        return new GaloisPolynomial(field, product, normalized);
    }

    public GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        // Multiplies by coefficient·x^degree: the scaled coefficients are followed by degree
        // zeros. A zero coefficient gives [0].
        if (degree < 0) throw new ArgumentException();
        if (coefficient == 0) return new GaloisPolynomial(field, new int[] { 0 }, normalized);
        int[] product = new int[getCoefficients().length + degree];
        for (int i = 0; i < getCoefficients().length; i++) {
            product[i] = field.multiply(getCoefficients()[i], coefficient);
        }
        return new GaloisPolynomial(field, product, normalized);
    }

    public int getCoefficient(int degree) { return getCoefficients()[getCoefficients().length - 1 - degree]; }

    // Returns { quotient, remainder }
    public GaloisPolynomial[] divide(GaloisPolynomial divisor) {
        GaloisPolynomial quotient = new GaloisPolynomial(field, new int[] { 0 }, normalized);
        // getCoefficient(getDegree()) is coefficients[0], the divisor's leading term, and it must
        // be nonzero to be inverted.
        int leadCoeff = divisor.getCoefficient(divisor.getDegree());
        int leadCoeffInv = field.inverse(leadCoeff);
        GaloisPolynomial remainder = this;
        // Each pass cancels the remainder's leading term. The degree falls only if the remainder
        // is normalized, so the dividend must be normalized for the loop to end.
        while (remainder.getDegree() >= divisor.getDegree() && !remainder.isZero()) {
            int degreeDiff = remainder.getDegree() - divisor.getDegree();
            int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), leadCoeffInv);
            GaloisPolynomial term = divisor.multiplyByMonomial(degreeDiff, scale);
            GaloisPolynomial iterationQuotient = monomial(degreeDiff, scale);
            quotient = quotient.add(iterationQuotient);
            remainder = remainder.subtract(term);
        }
        return new GaloisPolynomial[] { quotient, remainder };
    }

    public final GaloisPolynomial monomial(int degree, int coefficient) {
        if (degree < 0) throw new ArgumentException();
        if (coefficient == 0) return new GaloisPolynomial(field, new int[] { 0 }, normalized);
        // degree+1 slots with the coefficient in front: monomial(2, c) is {c, 0, 0}.
        int[] result = new int[degree + 1];
        result[0] = coefficient;
        return new GaloisPolynomial(field, result, normalized);
    }

    public GaloisPolynomial scale(int scalar) {
        int[] product = new int[getCoefficients().length];
        for (int i = 0; i < getCoefficients().length; i++) {
            product[i] = field.multiply(getCoefficients()[i], scalar);
        }
        return new GaloisPolynomial(field, product, normalized);
    }

    public final void setCoefficients(int[] coefficients) { this.coefficients = coefficients; }
}
