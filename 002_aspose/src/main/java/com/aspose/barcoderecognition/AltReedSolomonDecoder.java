/*
 * Reed-Solomon decoder variant that keeps the base class's decode flow but replaces three of its
 * steps. Syndromes are evaluated at exp-table entries 1 through ecBytes. The Euclid loop negates
 * the locator sequence and also stops after repeated passes with no division. Error magnitudes
 * come from a helper polynomial built from the locator's coefficients. The base decode calls these
 * overrides in order, and the base class's private root search runs between the Euclid step and
 * the magnitude step.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.GaloisPolynomial;

class AltReedSolomonDecoder extends ReedSolomonDecoder {
    public AltReedSolomonDecoder(GaloisField field) {
        super(field);
    }

    @Override
    protected int[] computeSyndromes(int[] received, int ecBytes) {
        GaloisPolynomial rxPoly = new GaloisPolynomial(field, received);
        int[] result = new int[ecBytes];
        boolean noError = true;

        // Syndrome i is the received polynomial evaluated at exp[i], starting from 1 rather than
        // 0, and is stored at index length - i; with ecBytes 4, exp[1]'s value goes to index 3 and
        // exp[4]'s to index 0.
        for (int i = 1; i <= ecBytes; i++) {
            int eval = rxPoly.evaluate(field.getExpTable()[i]);

            result[(result.length - i)] = eval;

            if (0 != eval)
                noError = false;
        }

        if (noError) return null;
        return result;
    }

    @Override
    protected GaloisPolynomial[] runEuclid(GaloisPolynomial a, GaloisPolynomial b, int R) {

        GaloisPolynomial rLast = a;
        GaloisPolynomial r = b;
        GaloisPolynomial tLast = new GaloisPolynomial(field, new int[]{0});
        GaloisPolynomial t = new GaloisPolynomial(field, new int[]{1});
        int zeroedOut = 0;// consecutive iterations without a division step

        while (r.getDegree() >= R / 2) {
            GaloisPolynomial rLastLast = rLast;

            rLast = r;
            r = rLastLast;

            GaloisPolynomial q = new GaloisPolynomial(field, new int[]{0});
            int denominatorLeadingTerm = rLast.getCoefficients()[0];
            int dltInverse = field.inverse(denominatorLeadingTerm);

            while (r.getDegree() >= rLast.getDegree() && !r.isZero()) {
                // zeroedOut is reset whenever the inner loop divides and is counted after each
                // outer pass, so three passes in a row without a division end the loop even while
                // r's degree is still at least R / 2.
                zeroedOut = 0;

                int degreeDiff = r.getDegree() - rLast.getDegree();
                int scale = field.multiply(r.getCoefficients()[0], dltInverse);

                q = q.add(monomial(field, degreeDiff, scale));
                r = r.subtract(rLast.multiply(monomial(field, degreeDiff, scale)));
            }

            GaloisPolynomial tLastLast = tLast;

            tLast = t;
            t = q.multiply(t).subtract(tLastLast).negate();

            if (++zeroedOut > 2) break;
        }

        int sigmaFactorAtZero = (t.getCoefficients()[t.getDegree()]);
        int inverse = field.inverse(sigmaFactorAtZero);

        return new GaloisPolynomial[]{t.scale(inverse), r.scale(inverse)};
    }

    @Override
    protected int[] computeErrorMagnitudes(GaloisPolynomial errorEvaluator, GaloisPolynomial errorLocator, int[] errorLocations) {
        int[] _dummy = new int[errorLocations.length];

        // The helper gets, at index length - i, the field product of i and the locator coefficient
        // i places before its last; with two locations and locator {a, b, c}, index 1 holds
        // multiply(1, b) and index 0 holds multiply(2, a).
        for (int i = 1; i <= errorLocations.length; i++) {
            int coef = errorLocator.getCoefficients()[(errorLocator.getCoefficients().length - 1 - i)];
            int product = field.multiply(i, coef);
            _dummy[(errorLocations.length - i)] = product;
        }

        GaloisPolynomial dummy = new GaloisPolynomial(field, _dummy);
        int[] result = new int[errorLocations.length];

        for (int i = 0; i < errorLocations.length; i++) {
            int xiInverse = field.inverse(errorLocations[i]);
            // Each magnitude is the negated evaluator value at the inverse location, times the
            // inverse of the helper polynomial at that same point.
            int numerator = field.subtract(0, errorEvaluator.evaluate(xiInverse));
            int denominator = field.inverse(dummy.evaluate(xiInverse));

            result[i] = field.multiply(numerator, denominator);
        }

        return result;
    }
}
