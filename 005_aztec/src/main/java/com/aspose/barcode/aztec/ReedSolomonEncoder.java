/*
 * Computes Reed-Solomon parity in place over GaloisField.QR_FIELD. appendEcc treats all but the
 * last nECC entries of the array as the message. It shifts the message up by nECC degrees, divides
 * it by the generator of degree nECC, and writes the remainder into those last entries. Generators
 * are cached by degree in generators and extended when needed.
 */
package com.aspose.barcode.aztec;

import java.util.ArrayList;

/**
 * Reed-Solomon encoder over a Galois field.
 */
final class ReedSolomonEncoder
{
    /*******************   PUBLIC METHODS   ***************************/

    final void appendEcc(int[] toEncode, int nECC)
    {
        final int toEncode_nECC = toEncode.length - nECC;
        int i = nECC;

        // Ensure enough generators
        if (i >= generators.size()) {
            // Builds every missing generator up to degree nECC, each one the previous generator
            // times the polynomial with coefficients 1 and exp(d - 1); for example, nECC = 7 on a
            // fresh encoder builds degrees 1 to 7.
            GfPoly lastGenerator = (GfPoly) generators.get(generators.size() - 1);
            for (int d = generators.size(); d <= i; d++) {
                GfPoly g = lastGenerator.multiply(
                        new GfPoly(new int[]{1, galoisField.exp(d - 1)}));
                generators.add(g);
                lastGenerator = g;
            }
        }
        GfPoly gen = (GfPoly) generators.get(i);
        int[] t = new int[toEncode_nECC];
        System.arraycopy(toEncode, 0, t, 0, toEncode_nECC);
        GfPoly infoField = new GfPoly(this.galoisField, t);

        infoField = infoField.multiplyByMonomial(nECC, 1);
        GfPoly[] divided = infoField.divide(gen);
        GfPoly remainder = divided[1];
        int[] coeff = remainder.getCoefficients();
        // A remainder with fewer than nECC coefficients is right-aligned, and zeros fill the
        // leading parity slots.
        int difference = nECC - coeff.length;
        for (i = 0; i < difference; i++)
            toEncode[toEncode_nECC + i] = 0;

        System.arraycopy(coeff, 0, toEncode, toEncode_nECC + difference, coeff.length);
    }

    /*******************   PRIVATE PROPERTEIS & VARIABLES   ***************************/

    private final ArrayList generators;
    private GaloisField galoisField = GaloisField.QR_FIELD;

    /*******************   CONSTRUCTOR   ***************************/

    ReedSolomonEncoder()
    {
        generators = new ArrayList();
        // Index 0 holds the constant polynomial 1, so index d holds the generator of degree d.
        generators.add(new GfPoly(new int[]{1}));
    }

}
