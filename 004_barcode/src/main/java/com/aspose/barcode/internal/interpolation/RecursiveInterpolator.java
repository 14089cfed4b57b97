package com.aspose.barcode.internal.interpolation;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Evaluates a classifier basis on feature vectors: the response is the bias plus the weighted sum
 * of the vector's components.
 */
public class RecursiveInterpolator {
    public BasisCache basis;

    public RecursiveInterpolator(BasisCache basis) {
        this.basis = basis;
    }

    /**
     * Returns one response per vector of dataset; vectors before start are left at zero, and so
     * is every response when there is no basis for the direction.
     */
    public double[] evaluate(ObjectList<double[]> dataset, int start) {
        double[] result = new double[dataset.size()];
        if (basis == null) {
            return result;
        }
        for (int i = start; i < dataset.size(); i++) {
            double[] x = dataset.get(i);
            double sum = basis.bias;
            for (int k = 0; k < basis.weights.length && k < x.length; k++) {
                sum += basis.weights[k] * x[k];
            }
            result[i] = sum;
        }
        return result;
    }
}
