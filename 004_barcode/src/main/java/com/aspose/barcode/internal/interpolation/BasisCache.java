package com.aspose.barcode.internal.interpolation;

/**
 * The basis of one trained classifier: its support vectors, their weights, the width (gamma) of
 * the radial kernel and the bias added to every response.
 */
public class BasisCache {
    public final double[][] vectors;
    public final double[] weights;
    public final double gamma;
    public final double bias;

    public BasisCache(double[][] vectors, double[] weights, double gamma, double bias) {
        this.vectors = vectors;
        this.weights = weights;
        this.gamma = gamma;
        this.bias = bias;
    }
}
