package com.aspose.barcode.internal.interpolation;

/**
 * The basis of one classifier: a weight for each component of the feature vectors and the bias
 * added to every response.
 */
public class BasisCache {
    public final double[] weights;
    public final double bias;

    public BasisCache(double[] weights, double bias) {
        this.weights = weights;
        this.bias = bias;
    }
}
