package com.aspose.barcode.aztec;

//  /**
// <p>This class contains utility methods for performing mathematical operations over
// the Galois Fields. Operations use a given primitive polynomial in calculations.</p>
// */
final class GaloisField {
    // This class represents the Galois Field GF(2^8)
    static final GaloisField instance = new GaloisField(0x011D); // x^8 + x^4 + x^3 + x^2 + 1
    static final GaloisField QR_FIELD = instance;

    private final int[] expTable;
    private final int[] logTable;

    private final GfPoly zeroPoly;

    //  /**
// <p>Create a representation of GF(2^8) using the given primitive polynomial.</p>
//  @param primitive irreducible polynomial whose coefficients are represented by
// the bits of an int, where the least-significant bit represents the constant
// coefficient
// */
    private GaloisField(int primitive) {
        // expTable[i] holds 2^i: x doubles each step and is reduced by the primitive polynomial
        // once it passes 8 bits. The powers cycle with period 255, so expTable[255] is 1 again.
        expTable = new int[256];
        logTable = new int[256];
        int x = 1;
        for (int i = 0; i < 256; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= 0x100) {
                x ^= primitive;
            }
        }
        // Only the 255 nonzero elements get a logarithm; logTable[0] stays 0 and means nothing,
        // which is why multiply and inverse handle 0 first.
        for (int i = 0; i < 255; i++) {
            logTable[expTable[i]] = i;
        }
        zeroPoly = new GfPoly(this, new int[] {0});
    }

    final GfPoly zero() {
        return zeroPoly;
    }

    // <p>return the monomial representing coefficient * x<sup>degree</sup></p>
    final GfPoly monomial(int degree,int coefficient){
        if (degree < 0) {
            throw new BarCodeException();
        }
        if (coefficient == 0) {
            return zeroPoly;
        }
        int[] coefficients = new int[degree + 1];
        // Coefficients are stored highest degree first, so this array is the coefficient followed
        // by degree zeros.
        coefficients[0] = coefficient;
        return new GfPoly(this, coefficients);
    }

     /**
// <p>return 2 to the power of a in GF(2^8)</p>
// */
    final int exp(int a){
        return expTable[a];
    }

     /**
// <p>Return Multiplicative inverse in GF(2^8)</p>
// */
    final int inverse(int a){
        if (a == 0) {
            throw new ArithmeticException();
        }
        // For a = 2^k the inverse is 2^(255-k); a = 1 uses expTable[255], which is 1.
        return expTable[255 - logTable[a]];
    }


    final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        if (a == 1) {
            return b;
        }
        if (b == 1) {
            return a;
        }
        // Log sums reach up to 508, so they are reduced mod 255, the order of the multiplicative
        // group.
        return expTable[(logTable[a] + logTable[b]) % 255];
    }

    /**
// <p>Galois Field addition or substraction </p>
// */
    static int add(int a, int b) {
        return a ^ b;
    }
}
