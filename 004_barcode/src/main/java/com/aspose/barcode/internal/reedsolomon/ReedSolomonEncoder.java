/*
 * Systematic Reed-Solomon encoding: the leading entries of an array are the data, and the last
 * numEcBytes entries are replaced by the remainder of data·x^numEcBytes divided by the generator.
 * Generators are built once per degree and kept in generatorCache, where entry d is the generator
 * of degree d.
 */
package com.aspose.barcode.internal.reedsolomon;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArgumentException;

import java.util.Arrays;

public class ReedSolomonEncoder {
    public final GaloisField field;
    public final ObjectList<GaloisPolynomial> generatorCache;

    public ReedSolomonEncoder(GaloisField field) {
        this.field = field;
        generatorCache = new ObjectList<>();
        // Entry 0 is the constant 1, from which each higher generator is multiplied up.
        generatorCache.addItem(new GaloisPolynomial(field, new int[] { 1 }, true));
    }

    // Overwrites the last numEcBytes entries with the error correction codewords
    public void encode(int[] toEncode, int numEcBytes) {
        if (numEcBytes == 0) return;
        int dataBytes = toEncode.length - numEcBytes;
        // At least one data entry is required. numEcBytes 0 has already returned without touching
        // the array.
        if (dataBytes <= 0) throw new ArgumentException("No data bytes provided");
        GaloisPolynomial generator = getGenerator(numEcBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        // Normalized so that divide strips each cancelled leading term and terminates.
        GaloisPolynomial info = new GaloisPolynomial(field, infoCoefficients, true);
        GaloisPolynomial[] remainder = info.multiplyByMonomial(numEcBytes, 1).divide(generator);
        int[] coefficients = remainder[1].negate().getCoefficients();
        // A normalized remainder is shorter than numEcBytes when its top coefficients are zero.
        // Example: numEcBytes 4 and a remainder of length 3 write one 0, then the three values.
        int Boundary = numEcBytes - coefficients.length;
        for (int i = 0; i < Boundary; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(coefficients, 0, toEncode, dataBytes + Boundary, coefficients.length);
    }

    /**
     * The same steps for a boxed array, converting to int[] and back.
     */
    public void encode(Integer[] toEncode, int numEcBytes) {
        if (numEcBytes == 0) return;
        int dataBytes = toEncode.length - numEcBytes;
        if (dataBytes <= 0) throw new ArgumentException("No data bytes provided");
        GaloisPolynomial generator = getGenerator(numEcBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(Arrays.stream(toEncode).mapToInt(Integer::intValue).toArray(), 0, infoCoefficients, 0, dataBytes);
        GaloisPolynomial info = new GaloisPolynomial(field, infoCoefficients, true);
        GaloisPolynomial[] remainder = info.multiplyByMonomial(numEcBytes, 1).divide(generator);
        int[] coefficients = remainder[1].negate().getCoefficients();
        int Boundary = numEcBytes - coefficients.length;
        for (int i = 0; i < Boundary; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(Arrays.stream(coefficients).boxed().toArray(Integer[]::new), 0, toEncode, dataBytes + Boundary, coefficients.length);
    }

    public final GaloisPolynomial getGenerator(int degree) {
        if (degree >= generatorCache.size()) {
            GaloisPolynomial lastGenerator = generatorCache.getItem(generatorCache.size() - 1);
            for (int d = generatorCache.size(); d <= degree; d++) {
                // Entry d is entry d-1 times (x - alpha^(d-1+generatorBase)); with base 0, degree
                // 2 is (x - 1)(x - alpha). Building continues from the largest cached entry, so
                // each degree is computed only once.
                GaloisPolynomial nextGenerator = lastGenerator.multiply(new GaloisPolynomial(field, new int[] { 1, field.subtract(0, field.getExpTable()[d - 1 + field.getGeneratorBase()]) }, true));
                generatorCache.addItem(nextGenerator);
                lastGenerator = nextGenerator;
            }
        }
        return generatorCache.getItem(degree);
    }
}
