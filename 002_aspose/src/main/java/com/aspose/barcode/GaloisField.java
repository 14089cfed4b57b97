/*
 * Arithmetic in a 256-element field whose elements are ints 0-255, using exp and log tables built
 * from a reduction value; Polynomial relies on it for coefficient products and inverses. Only the
 * two shared instances can exist because the constructor is private, so isSameField compares by
 * identity.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.ArgumentException;
import java.lang.ArithmeticException;

class GaloisField {
    static final GaloisField field285 = new GaloisField(285);
    static final GaloisField field301 = new GaloisField(301);

    private final int[] expTable;
    private final int[] logTable;
    private final Polynomial zeroPolynomial;
    private final Polynomial onePolynomial;

    private GaloisField(int primitive) {
        expTable = new int[256];
        logTable = new int[256];
        int x = 1;
        // Doubles x each step and XORs in the reduction value once x reaches 256, so expTable
        // holds successive powers of 2.
        for (int i = 0; i < 256; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= 256) {
                x ^= primitive;
            }
        }
        // logTable reverses expTable for exponents 0-254; logTable[0] is never read because zero
        // is handled before any lookup.
        for (int i = 0; i < 255; i++) {
            logTable[expTable[i]] = i;
        }

        zeroPolynomial = new Polynomial(this, new int[]{0});
        onePolynomial = new Polynomial(this, new int[]{1});
    }

    Polynomial getZero() {
        return zeroPolynomial;
    }

    Polynomial buildMonomial(int degree,
                             int coefficient) {
        if (degree < 0) {
            throw new ArgumentException();
        }
        if (coefficient == 0) {
            return zeroPolynomial;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new Polynomial(this, coefficients);
    }

    static int addOrSubtract(int a,
                             int b) {
        return a ^ b;
    }

    int exp(int a) {
        return expTable[a];
    }

    int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // The inverse of a is 2 to the power 255 minus log a, since powers repeat every 255.
        return expTable[255 - logTable[a]];
    }

    int multiply(int a,
                 int b) {
        if ((a == 0) || (b == 0)) {
            return 0;
        }
        if (a == 1) {
            return b;
        }
        if (b == 1) {
            return a;
        }
        // Example: 2 * 2 adds logs 1 + 1 and returns exp 2, which is 4.
        return expTable[(logTable[a] + logTable[b]) % 255];
    }

    boolean isSameField(GaloisField other) {
        return this == other;
    }
}
