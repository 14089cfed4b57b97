package com.aspose.barcode.internal.interpolation;

/**
 * The basis of one classifier: a weight for each component of the feature vectors and the bias
 * added to every response.
 */
public class ClassifierBasis {
    public final double[] weights;
    public final double bias;

    public ClassifierBasis(double[] weights, double bias) {
        this.weights = weights;
        this.bias = bias;
    }
}
