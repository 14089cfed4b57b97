/*
 * Reed-Solomon error correction over a GaloisField, with polynomial coefficients stored highest
 * degree first. decode computes syndromes, runs the extended Euclidean algorithm against x^ecCount
 * to get an error locator and evaluator, and finds the locator's roots by trying every nonzero
 * field element. It then derives a magnitude per root and subtracts it from the matching codeword.
 * The syndrome, Euclid and magnitude steps are protected so a subclass can replace them, while the
 * root search is private and shared.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.GaloisPolynomial;
import com.aspose.barcode.internal.ms.System.MemoryStream;

class ReedSolomonDecoder {
    protected GaloisField field;

    public ReedSolomonDecoder(GaloisField field) {
        this.field = field;
    }

    /**
     * <p>Corrects errors in a copy of {@code received}, which holds both data and
     * error-correction codewords, and returns the copy.</p>
     *
     * @param received received codewords
     * @param ecCount number of error correction codewords available
     */
    public int[] decode(int[] received, int ecCount) {
        int[] codewords = (int[]) MemoryStream.toJava((MemoryStream) MemoryStream.fromJava(received).cloneArray());
        int[] syndromeCoefficients = computeSyndromes(codewords, ecCount);

        // Null means every syndrome was zero, so the copy goes back unchanged.
        if (syndromeCoefficients == null)
            return codewords;

        GaloisPolynomial syndrome = new GaloisPolynomial(field, syndromeCoefficients);
        // monomial(field, ecCount, 1) is x^ecCount, the dividend of the Euclidean step.
        GaloisPolynomial[] eucResult = runEuclid(monomial(field, ecCount, 1), syndrome, ecCount);
        int[] errorLocations = findErrorLocations(eucResult[0]);
        int[] errorMagnitudes = computeErrorMagnitudes(eucResult[1], eucResult[0], errorLocations);

        for (int i = 0; i < errorLocations.length; i++) {
            // A location X maps to index length - 1 - log(X) because index 0 holds the highest
            // power; with 10 codewords, a location whose log is 2 corrects index 7.
            int position = codewords.length - 1 - field.getLogTable()[errorLocations[i]];
            codewords[position] = field.subtract(codewords[position], errorMagnitudes[i]);
        }
        return codewords;
    }

    protected int[] computeSyndromes(int[] received, int ecBytes) {
        GaloisPolynomial rxPoly = new GaloisPolynomial(field, received);
        int[] result = new int[ecBytes];
        boolean noError = true;

        // Syndrome i is the received polynomial at exp[i] from i = 0, stored in reverse so
        // exp[0]'s value sits last.
        for (int i = 0; i < ecBytes; i++) {
            int eval = rxPoly.evaluate(field.getExpTable()[i]);

            result[(result.length - 1) - i] = eval;

            if (0 != eval)
                noError = false;
        }

        if (noError) return null;
        return result;
    }

    protected GaloisPolynomial[] runEuclid(GaloisPolynomial a, GaloisPolynomial b, int R) {

        GaloisPolynomial rLast = a;
        GaloisPolynomial r = b;
        GaloisPolynomial sLast = new GaloisPolynomial(field, new int[]{1});
        GaloisPolynomial s = new GaloisPolynomial(field, new int[]{0});
        GaloisPolynomial tLast = new GaloisPolynomial(field, new int[]{0});
        GaloisPolynomial t = new GaloisPolynomial(field, new int[]{1});

        // Divides until the remainder's degree falls below R / 2 (integer division); each inner
        // step removes r's leading term using rLast's leading coefficient.
        while (r.getDegree() >= R / 2) {
            GaloisPolynomial rLastLast = rLast;
            GaloisPolynomial sLastLast = sLast;
            GaloisPolynomial tLastLast = tLast;

            rLast = r;
            sLast = s;
            tLast = t;
            r = rLastLast;

            GaloisPolynomial q = new GaloisPolynomial(field, new int[]{0});

            int denominatorLeadingTerm = rLast.getCoefficients()[0];
            int dltInverse = field.inverse(denominatorLeadingTerm);

            while (r.getDegree() >= rLast.getDegree() && !r.isZero()) {
                int degreeDiff = r.getDegree() - rLast.getDegree();
                int scale = field.multiply(r.getCoefficients()[0], dltInverse);

                q = q.add(monomial(field, degreeDiff, scale));
                r = r.subtract(rLast.multiply(monomial(field, degreeDiff, scale)));
            }

            s = q.multiply(sLast).add(sLastLast);
            t = q.multiply(tLast).add(tLastLast);
        }

        // Both results are divided by t's coefficient at index getDegree(), the constant term when
        // index 0 holds the leading one, so the returned locator has constant term 1.
        int sigmaTildeAtZero = t.getCoefficients()[t.getDegree()];
        int inverse = field.inverse(sigmaTildeAtZero);

        return new GaloisPolynomial[]{t.scale(inverse), r.scale(inverse)};
    }

    private int[] findErrorLocations(GaloisPolynomial errorLocator) {
        // This is a direct application of Chien's search
        int[] result = new int[errorLocator.getDegree()];
        int e = 0;

        // Each root i in 1 to size - 1 adds its inverse as an error location; the array has one
        // slot per degree of the locator.
        for (int i = 1; i < field.getSize(); i++) {
            if (errorLocator.evaluate(i) == 0) {
                result[e] = field.inverse(i);
                e++;
            }
        }
        return result;
    }

    protected int[] computeErrorMagnitudes(GaloisPolynomial errorEvaluator, GaloisPolynomial errorLocator, int[] errorLocations) {
        int[] result = new int[errorLocations.length];

        for (int i = 0; i < errorLocations.length; i++) {
            int xiInverse = field.inverse(errorLocations[i]);
            int denominator = 1;

            // The denominator is the product, over every other location j, of Xj·Xi⁻¹ with its low
            // bit flipped by XOR 1.
            for (int j = 0; j < errorLocations.length; j++)
                if (i != j) {
                    int term = field.multiply(errorLocations[j], xiInverse);
                    int termPlus1 = (term ^ 1);
                    denominator = field.multiply(denominator, termPlus1);
                }

            result[i] = field.multiply(errorEvaluator.evaluate(xiInverse), field.inverse(denominator));
        }

        return result;
    }

    /**
     * Builds coefficient·x^degree, for example monomial(field, 3, 5) is {5, 0, 0, 0}.
     */
    protected static GaloisPolynomial monomial(GaloisField field, int degree, int coefficient) {
        int[] coefficients = new int[degree + 1];

        coefficients[0] = coefficient;

        return new GaloisPolynomial(field, coefficients);
    }
}
