/*
 * Polynomials over a GaloisField, stored highest degree first and normalised so the leading
 * coefficient is non-zero, with zero as the single coefficient 0. add, multiply and
 * multiplyByMonomial build results through the normalising constructor, and divideAndRemainder
 * chains them into long division. Results may be an operand or the field's shared zero rather than
 * a fresh object, and getCoefficients exposes the stored array itself.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.ms.System.MemoryStream;

class Polynomial {
    private final int[] coefficients;
    private final GaloisField field;

    /**
     * Without a field argument the field built from 285 is used.
     */
    Polynomial(int[] coefficients) {
        this(GaloisField.field285, coefficients);
    }

    Polynomial(GaloisField field,
               int[] coefficients) {
        this.field = field;
        int coefficientsLength = coefficients.length;
        // Leading zeros are stripped, so [0, 0, 3, 1] becomes [3, 1], and all-zero input shares
        // the zero polynomial's array. A one-element array skips this, which lets the field build
        // its own zero without calling getZero first. Otherwise the caller's array is kept as is,
        // so later writes to it show through.
        if ((coefficientsLength > 1) && (coefficients[0] == 0)) {
            int firstNonZero = 1;
            while ((firstNonZero < coefficientsLength) &&
                    (coefficients[firstNonZero] == 0)) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = field.getZero().coefficients;
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                MemoryStream.copy(
                        MemoryStream.wrap(coefficients),
                        firstNonZero,
                        MemoryStream.wrap(this.coefficients),
                        0,
                        this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    int[] getCoefficients() {
        return coefficients;
    }

    int getDegree() {
        return coefficients.length - 1;
    }

    /**
     * Valid only because of normalisation: the leading coefficient is zero just for the zero
     * polynomial.
     */
    boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * Index counts from the end: for [3, 1], degree 0 gives 1 and degree 1 gives 3.
     */
    int getCoefficient(int degree) {
        return coefficients[(coefficients.length - 1 - degree)];
    }

    Polynomial add(Polynomial other) {
        if (!field.isSameField(other.field)) {
            throw new ArgumentException("RSERRORPLY");
        }
        // Adding zero returns the other operand instance itself.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];

        // Aligns the low-order ends: the longer polynomial's extra high terms are copied and the
        // overlap is XORed, so [1, 2, 3] + [5, 3] gives [1, 7, 0]. Cancelled leading terms, as in
        // [1, 2] + [1, 3], normalise to [1].
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;

        MemoryStream.copy(MemoryStream.wrap(largerCoefficients),
                0,
                MemoryStream.wrap(sumDiff),
                0,
                lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {

            sumDiff[i] = GaloisField.addOrSubtract( smallerCoefficients[(i - lengthDiff)],
                    largerCoefficients[i]);
        }
        return new Polynomial(field, sumDiff);
    }



    Polynomial multiply(Polynomial other) {
        if ((isZero()) || (other.isZero())) {
            return field.getZero();
        }

        int[] thisCoeff = this.coefficients;
        int thisCoeffLength = thisCoeff.length;
        int[] othCoeff = other.coefficients;
        int othCoeffLength = othCoeff.length;
        // Schoolbook product: term i times term j lands at i + j, summed by XOR, so lengths m and
        // n give m + n - 1.
        int[] product = new int[thisCoeffLength + othCoeffLength - 1];
        for (int i = 0; i < thisCoeffLength; i++) {
            int thisCoeffI = thisCoeff[i];
            for (int j = 0; j < othCoeffLength; j++) {

                product[(i + j)] =

                        GaloisField.addOrSubtract(product[(i + j)],
                        field.multiply(thisCoeffI, othCoeff[j]));
            }
        }

        return new Polynomial(field, product);
    }

    Polynomial multiplyByMonomial(int degree,
                                  int coefficient) {
        if (degree < 0) {
            throw new ArgumentException();
        }
        if (coefficient == 0) {
            return field.getZero();
        }
        int size = coefficients.length;
        // Appending degree zeros at the low end shifts every term up: [3, 1] times c x^2 gives
        // [3c, c, 0, 0].
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new Polynomial(field, product);
    }

    Polynomial[] divideAndRemainder(Polynomial other) {
        Polynomial quotient = field.getZero();
        Polynomial remainder = this;

        // The leading coefficient is coefficients[0]; a zero divisor has leading 0, so inverse
        // throws ArithmeticException.
        int denominatorLeadingTerm = other.getCoefficient(other.getDegree());
        int inverseDenominatorLeadingTerm = field.inverse(denominatorLeadingTerm);

        // Each pass cancels the remainder's leading term and normalisation drops its degree by at
        // least one. The loop therefore ends once the degree falls below the divisor's or the
        // remainder is zero.
        while ((remainder.getDegree() >= other.getDegree()) &&
                (!remainder.isZero())) {
            int degreeDiff = remainder.getDegree() - other.getDegree();
            int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()),
                    inverseDenominatorLeadingTerm);
            Polynomial term = other.multiplyByMonomial(degreeDiff, scale);
            Polynomial iterationQuotient = field.buildMonomial(degreeDiff, scale);
            quotient = quotient.add(iterationQuotient);
            remainder = remainder.add(term);
        }

        // Returned as quotient first, then remainder.
        return new Polynomial[]{quotient, remainder};
    }
}
