/*
 * Reed-Solomon decoding over a GaloisField, with optional erasures given as array indices.
 * decodeWithErasures runs the chain: calculateSyndromes, then applyErasureLocator, then
 * Berlekamp-Massey in findErrorLocator, then the root search in findErrorLocations.
 * buildErrorPositions, buildGenerator and polyRemainder then form the full locator and evaluator,
 * and findErrorMagnitudes gives the values that are subtracted from the word. Any failing step
 * returns null, which callers treat as an uncorrectable word. Positions are polynomial exponents,
 * because coefficients are stored highest degree first: index k of an array of length n is
 * exponent n-1-k.
 */
package com.aspose.barcode.internal.reedsolomon;

import com.aspose.barcode.internal.core.Converter;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class ErrorCorrectionDecoder {
    /**
     * Every step takes its arithmetic, tables and generatorBase from this field.
     */
    public GaloisField field;

    public ErrorCorrectionDecoder(GaloisField field) { this.field = field; }

    public int[] decode(int[] received, int numEcCodewords) {
        return decodeWithErasures(received, numEcCodewords, null);
    }

    /** Corrects with numEcCodewords check words and verifies with syndromeSize of them. */
    public int[] decode(int[] received, int numEcCodewords, int syndromeSize, int[] erasures) {
        return decodeVerifiedWithErasures(received, numEcCodewords, syndromeSize, erasures);
    }

    public int[] decode(int[] received, int numEcCodewords, int[] erasures) {
        return decodeWithErasures(received, numEcCodewords, erasures);
    }

    public int[] decodeWithErasures(int[] received, int numEcCodewords, int[] erasures) {
        int codeLen;
        // A null erasure list becomes empty, and more erasures than check words returns null.
        // Erased entries are zeroed in the caller's own array before the working copy is taken.
        if (erasures == null) {
            erasures = new int[0];
        } else if (erasures.length > numEcCodewords) {
            return null;
        } else {
            for (int ErasuresItem : erasures) {
                received[ErasuresItem] = 0;
            }
        }
        codeLen = received.length;
        int[] result;
        result = Arrays.copyOf(received, codeLen);
        int[] rawSyndromes = calculateSyndromes(result, numEcCodewords);
        // When no syndrome is nonzero the word is already valid, so the unchanged copy is
        // returned.
        if (rawSyndromes == null) return result;
        // Built unnormalized so it keeps one slot per syndrome, and getCoefficient(i) stays S_i
        // even when the high syndromes are zero.
        GaloisPolynomial syndrome = new GaloisPolynomial(field, rawSyndromes, false);
        // The erasure-adjusted syndromes feed Berlekamp-Massey, and passing erasures.length
        // shortens its loop by one step per erasure. The unadjusted syndrome is still used for the
        // evaluator below.
        GaloisPolynomial errorLocator = findErrorLocator(applyErasureLocator(syndrome, erasures, codeLen), erasures.length);
        if (errorLocator == null) return null;
        int[] errorPositions = findErrorLocations(errorLocator);
        if (errorPositions == null) return null;
        int[] fullPositions = buildErrorPositions(codeLen, errorPositions, erasures);
        // This is the full locator: one factor X·x + 1 per error and per erasure, so its degree
        // equals fullPositions.length.
        GaloisPolynomial generator = buildGenerator(fullPositions);
        // The low-order part of syndrome times locator is the evaluator that findErrorMagnitudes
        // evaluates.
        GaloisPolynomial remainder = polyRemainder(syndrome, generator);
        if (remainder == null) return null;
        int[] errorValues = findErrorMagnitudes(remainder, generator, fullPositions);
        if (errorValues == null) return null;
        for (int i = 0; i < fullPositions.length; i++) {
            // An exponent counts from the end of the array: for length 10, exponent 3 is index 6.
            // An out-of-range exponent returns null instead of writing.
            int idx = result.length - 1 - fullPositions[i];
            if (idx < 0 || idx >= result.length) return null;
            result[idx] = field.subtract(result[idx], errorValues[i]);
        }
        return result;
    }

    /**
     * Corrects at most one codeword: returns null when the word needs more corrections than that.
     */
    public int[] decodeSingle(int[] received, int numEcCodewords) {
        // decode receives a copy, so received keeps its original values for the comparison below.
        int[] result = decode(Arrays.copyOf(received, received.length), numEcCodewords);
        if (result == null) return null;
        int changed = 0;
        for (int i = 0; i < result.length; i++) {
            if (result[i] != received[i]) changed++;
        }
        // Example: a decode that changes two indices returns null even though it succeeded.
        return changed <= 1 ? result : null;
    }

    public int[] decodeVerified(int[] received, int numEcCodewords, int syndromeSize) {
        return decodeVerifiedWithErasures(received, numEcCodewords, syndromeSize, null);
    }

    /**
     * Corrects with all totalEcCodewords, then requires the first syndromeSize syndromes of the
     * result to be zero. With 0 check words it only verifies. Erasure zeroing acts on the copy,
     * not on received.
     */
    public int[] decodeVerifiedWithErasures(int[] received, int totalEcCodewords, int syndromeSize, int[] erasures) {
        int[] result = new int[received.length];
        System.arraycopy(received, 0, result, 0, received.length);
        if (totalEcCodewords > 0) {
            result = decodeWithErasures(result, totalEcCodewords, erasures);
            if (result == null) return null;
        }
        if (!hasNoErrors(result, syndromeSize)) return null;
        return result;
    }

    /**
     * Works on a copy and returns true when the first numEcCodewords syndromes are all zero,
     * including the case numEcCodewords 0.
     */
    public boolean hasNoErrors(int[] received, int numEcCodewords) {
        int[] rhs = new int[received.length];
        System.arraycopy(received, 0, rhs, 0, received.length);
        int[] rawSyndromes = calculateSyndromes(rhs, numEcCodewords);
        if (rawSyndromes == null) return true;
        for (int s : rawSyndromes) if (s != 0) return false;
        return true;
    }

    // Returns null when all syndromes are zero
    public int[] calculateSyndromes(int[] received, int totalEcCodewords) {
        GaloisPolynomial source = new GaloisPolynomial(field, received, false);
        int[] result = new int[totalEcCodewords];
        boolean isAllZero = true;
        for (int i = 0; i < totalEcCodewords; i++) {
            // Syndrome i is the word evaluated at alpha^(i + generatorBase), so with base 1 the
            // first point is alpha. Storing it at totalEcCodewords-1-i makes it the degree-i
            // coefficient.
            int eval = source.evaluateAt(field.getExpTable()[i + field.getGeneratorBase()]);
            result[totalEcCodewords - 1 - i] = eval;
            if (eval != 0) isAllZero = false;
        }
        if (isAllZero) return null;
        return result;
    }

    // Berlekamp-Massey iteration
    public final GaloisPolynomial findErrorLocator(GaloisPolynomial source, int numEcCodewords) {
        // err is the locator so far and old is the correction term. Both start as the constant 1,
        // and L is the current locator length.
        GaloisPolynomial err = new GaloisPolynomial(field, new int[] { 1 }, false);
        GaloisPolynomial old = new GaloisPolynomial(field, new int[] { 1 }, false);
        int L = 0;
        for (int m = 0; m < (source.getCoefficients().length - numEcCodewords); m++) {
            // delta is the discrepancy: the degree-m syndrome plus err_i times S_(m-i) for each
            // higher locator term.
            int delta = source.getCoefficient(m);
            for (int i = 1; i < err.getCoefficients().length; i++) {
                delta = field.add(delta, field.multiply(err.getCoefficient(i), source.getCoefficient(m - i)));
            }
            // Appending a zero multiplies old by x, shifting each coefficient up one degree.
            List<Integer> tmpList = Arrays.stream(old.getCoefficients()).boxed().collect(Collectors.toList());
            tmpList.add(0);
            GaloisPolynomial shifted = new GaloisPolynomial(field, tmpList.stream().mapToInt(Integer::intValue).toArray(), false);
            if (delta != 0) {
                GaloisPolynomial candidate = err.subtract(shifted.scale(delta));
                // When 2L < m+1 the length becomes m+1-L and old becomes the previous err divided
                // by delta. Otherwise old is only shifted.
                if (L * 2 < (m + 1)) {
                    old = err.scale(field.inverse(delta));
                    L = m + 1 - L;
                } else {
                    old = shifted;
                }
                err = candidate;
            } else {
                old = shifted;
            }
        }
        // Leading zero coefficients are removed so getDegree equals the number of errors, which
        // findErrorLocations compares with its root count.
        List<Integer> coeffList = Arrays.stream(err.getCoefficients()).boxed().collect(Collectors.toList());
        while (Converter.toBoolean(coeffList.size()) && coeffList.get(0) == 0)
            coeffList.remove(0);
        return new GaloisPolynomial(field, coeffList.stream().mapToInt(Integer::intValue).toArray(), false);
    }


    // Forney-style computation of the error values
    public int[] findErrorMagnitudes(GaloisPolynomial errorEvaluator, GaloisPolynomial errorLocator, int[] errorPositions) {
        int[] xi = new int[errorPositions.length];
        for (int i = 0; i < errorPositions.length; i++) {
            // X_i = alpha^position, the location value of each error or erasure.
            xi[i] = field.getExpTable()[errorPositions[i]];
        }
        int[] result = new int[xi.length];
        for (int i = 0; i < xi.length; i++) {
            int xiInv = field.inverse(xi[i]);
            int denominator = 1;
            // The denominator is the product of (1 - X_j/X_i) over the other positions. A factor
            // is zero only when X_j equals X_i, and the value is then unsolvable.
            for (int j = 0; j < xi.length; j++) {
                if (i != j) {
                    int term = field.subtract(1, field.multiply(xi[j], xiInv));
                    denominator = field.multiply(denominator, term);
                }
            }
            if (denominator == 0) return null;
            // The value is evaluator(X_i^-1) divided by the denominator. When generatorBase is
            // nonzero it is multiplied once more by X_i^-1.
            result[i] = field.multiply(errorEvaluator.evaluateAt(xiInv), field.inverse(denominator));
            if (field.getGeneratorBase() != 0) {
                result[i] = field.multiply(result[i], xiInv);
            }
        }
        return result;
    }


    /**
     * Keeps the lowest deg(denominator) coefficients of the product, which is the product mod x^d.
     * Example: a denominator of length 3 keeps the last 2 product coefficients, and a constant
     * denominator keeps none and yields null.
     */
    public final GaloisPolynomial polyRemainder(GaloisPolynomial numerator, GaloisPolynomial denominator) {
        GaloisPolynomial numeratorShifted = numerator.multiply(denominator);
        int[] remainderBuffer = numeratorShifted.getCoefficients();
        int[] remainderResult
                = new int[denominator.getCoefficients().length - 1];
        System.arraycopy(
                remainderBuffer,
                remainderBuffer.length - denominator.getCoefficients().length + 1,
                remainderResult,
                0,
                remainderResult.length
        );
        if (remainderResult.length == 0) return null;
        return new GaloisPolynomial(field, remainderResult, false);
    }


    public final GaloisPolynomial buildGenerator(int[] errorPositions) {
        GaloisPolynomial generator = new GaloisPolynomial(field, new int[] { 1 }, false);
        for (int i : errorPositions) {
            // [1] minus [X, 0] gives X·x + 1, because subtraction is XOR. An empty position list
            // leaves the constant 1.
            GaloisPolynomial factor = new GaloisPolynomial(field, new int[] { 1 }, false)
                    .subtract(new GaloisPolynomial(field, new int[] { field.getExpTable()[i], 0 }, false));
            generator = generator.multiply(factor);
        }
        return generator;
    }


    // Chien search; returns null when the root count differs from the locator degree
    public final int[] findErrorLocations(GaloisPolynomial ErrorLocator) {
        int[] result = new int[ErrorLocator.getDegree()];
        int e = 0;
        // Tries every nonzero field element, and each root r records the location value 1/r. A
        // locator of degree 0 yields an empty array.
        for (int i = 1; i < field.getSize(); i++) {
            if (ErrorLocator.evaluateAt(i) == 0) {
                result[e] = field.inverse(i);
                e++;
            }
        }
        if (e != ErrorLocator.getDegree()) return null;
        return result;
    }


    /**
     * Works on a copy of the syndrome coefficients, since the constructor would otherwise share
     * the array, and adjusts it once per erasure.
     */
    public final GaloisPolynomial applyErasureLocator(GaloisPolynomial syndrome, int[] erasures, int codeLen) {
        int[] erasureExponents = new int[erasures.length];
        for (int i = 0; i < erasures.length; i++) {
            // Index to exponent: with codeLen 10, index 2 is exponent 7.
            erasureExponents[i] = codeLen - 1 - erasures[i];
        }
        int length = syndrome.getCoefficients().length;
        int[] tempBuffer = new int[syndrome.getCoefficients().length];
        System.arraycopy(syndrome.getCoefficients(), 0, tempBuffer, 0, syndrome.getCoefficients().length);
        GaloisPolynomial poly = new GaloisPolynomial(field, tempBuffer, false);
        for (int i = 0; i < erasures.length; i++) {
            int eraserRoot = field.getExpTable()[erasureExponents[i]];
            // In place and working upward, degree j becomes S_(j+1) minus root·S_j. Both reads see
            // old values because slot j is written only now and slot j+1 later. The top
            // coefficient is afterwards just scaled by root.
            for (int j = 0; j < poly.getCoefficients().length - 1; j++) {
                poly.getCoefficients()[length - j - 1] = field.subtract(poly.getCoefficient(j + 1), field.multiply(poly.getCoefficient(j), eraserRoot));
            }
            poly.getCoefficients()[0] = field.multiply(poly.getCoefficients()[0], eraserRoot);
        }
        return poly;
    }


    /**
     * Error locations become exponents through the log table, and the erasure exponents follow
     * them. findErrorMagnitudes returns its values in this same order, which the correction loop
     * relies on.
     */
    public final int[] buildErrorPositions(int codeLen, int[] errorLocations, int[] erasures) {
        int[] ErrorLocatorLogs = new int[errorLocations.length];
        for (int i = 0; i < errorLocations.length; i++) {
            ErrorLocatorLogs[i] = field.getLogTable()[errorLocations[i]];
        }
        int[] erasureExponents = new int[erasures.length];
        for (int i = 0; i < erasures.length; i++) {
            erasureExponents[i] = codeLen - 1 - erasures[i];
        }
        int[] result = new int[ErrorLocatorLogs.length + erasureExponents.length];
        System.arraycopy(ErrorLocatorLogs, 0, result, 0, ErrorLocatorLogs.length);
        System.arraycopy(erasureExponents, 0, result, ErrorLocatorLogs.length, erasureExponents.length);
        return result;
    }
}
