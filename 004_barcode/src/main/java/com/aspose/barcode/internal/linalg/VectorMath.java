/*
 * Declares the vector operations that DefaultVectorMath implements: a dot product, an inverse mean
 * of squares over rows, and a scaled add into a target array.
 */
package com.aspose.barcode.internal.linalg;

public interface VectorMath {
    double dot(double[] lhs, double[] rhs);

    double inverseSumOfSquares(double[][] rows);

    void addScaled(double factor, double[] source, double[] target);
}
