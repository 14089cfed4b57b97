package com.aspose.barcode.aztec;

  //<p>Represents a polynomial whose coefficients are elements of a Galois Field.</p>
final class GfPoly {

    private final GaloisField field;
    /**
     * Stored highest degree first; after construction coefficients[0] is nonzero unless this is
     * the zero polynomial.
     */
    private final int[] coefficients;


      //This constructor uses the default field.
    GfPoly(int[] in) {
        this(GaloisField.instance, in);
    }

     //This is the actual constructor that uses a field to calculate the coefficients.
    GfPoly(GaloisField field, int[] in) {
        this.field = field;
        int end = in.length;
        // Leading zeros are stripped: {0, 0, 3, 1} becomes {3, 1}. All zeros become the field's
        // shared zero array.
        if (end > 1 && in[0] == 0) {
            // Leading term must be non-zero for anything except the constant
            // polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < end && in[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == end) {
                coefficients = field.zero().coefficients;
            } else {
                coefficients = new int[end - firstNonZero];
                System.arraycopy(in, firstNonZero, coefficients, 0, coefficients.length);
            }
        } else {
            // The input array is kept without copying, so changing it later changes this
            // polynomial; getCoefficients returns the same array.
            coefficients = in;
        }
    }

    /**
// getCoefficients
// @return coefficients
// */
    final int[] getCoefficients() {
        return coefficients;
    }

     //    @return true iff this polynomial is the monomial "0"
    private boolean isZero() {
        // Relies on the constructor's normalization: only the zero polynomial has a zero leading
        // coefficient.
        if(coefficients[0] == 0) {
        	return true;
        } else {
        	return false;
        }
    }
      //Returns the coefficient of the term with the given degree.
    private int getCoefficient(int degree) {
        // Degree 0 is the last element.
        return coefficients[coefficients.length - 1 - degree];
    }
    //Adds the given polynomial to this one.
    private GfPoly add(GfPoly o) {
        if (isZero()) {
            return o;
        }
        if (o.isZero()) {
            return this;
        }
        // The shorter array is aligned with the end, where the low-order terms sit: {1, 2, 3} +
        // {5} gives {1, 2, 3 ^ 5} = {1, 2, 6}.
        int[] smallerCoefficients = coefficients;
        int[] largerCoefficients = o.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // Copy high-order terms only found in higher-degree polynomial's
        // coefficients
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = GaloisField.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
        }

        return new GfPoly(field, sumDiff);
    }

    final GfPoly multiply(GfPoly o) {
        if (isZero() || o.isZero()) {
            return field.zero();
        }
        int[] aCoefficients = coefficients;
        int aLength = aCoefficients.length;
        int[] bCoefficients = o.coefficients;
        int bLength = bCoefficients.length;
        // Degrees add, so the product has aLength + bLength - 1 terms, each summed with XOR.
        int[] product = new int[aLength + bLength - 1];
        for (int i = 0; i < aLength; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                product[i + j] = GaloisField.add(product[i + j],
                        field.multiply(aCoeff, bCoefficients[j]));
            }
        }
        return new GfPoly(field, product);
    }

    //Multiplies this polynomial by coefficient * x^degree.
    final GfPoly multiplyByMonomial(int degree,int coefficient){
        if (degree < 0) {
            throw new BarCodeException();
        }
        if (coefficient == 0) {
            return field.zero();
        }
        int size = coefficients.length;
        // The extra degree slots at the end are zero low-order terms, which shifts every term up
        // by degree.
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GfPoly(field, product);
    }

     /**
// @return two polynomials, an array containing { quotient, remainder }
// */
    final GfPoly[] divide(GfPoly other) {
        GfPoly quotient = field.zero();
        GfPoly remainder = this;

        // This is coefficients[0], the divisor's leading term; a zero divisor makes inverse throw
        // ArithmeticException.
        int denominatorLeadingTerm = other.getCoefficient(other.coefficients.length - 1);
        int inverseDenominatorLeadingTerm = field.inverse(denominatorLeadingTerm);

        // Each step subtracts (XOR) a scaled divisor that cancels the remainder's leading term.
        // The remainder's degree drops until it is below the divisor's or the remainder is zero.
        while (remainder.coefficients.length - 1 >= other.coefficients.length - 1 && !remainder.isZero()) {
            int degreeDifference = remainder.coefficients.length - 1 - (other.coefficients.length - 1);
            int scale = field.multiply(remainder.getCoefficient(remainder.coefficients.length - 1), inverseDenominatorLeadingTerm);
            GfPoly term = other.multiplyByMonomial(degreeDifference, scale);
            GfPoly iterationQuotient = field.monomial(degreeDifference, scale);
            quotient = quotient.add(iterationQuotient);
            remainder = remainder.add(term);
        }
        GfPoly[] result = { quotient, remainder };
        return result;
    }
}
