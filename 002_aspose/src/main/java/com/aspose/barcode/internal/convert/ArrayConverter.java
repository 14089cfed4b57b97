package com.aspose.barcode.internal.convert;

/**
 * Element-wise copies between float and double arrays. The target is used when given and long
 * enough, else a new array of the source's length is made; the filled target is returned.
 */
public final class ArrayConverter {
    private ArrayConverter() {
    }

    public static double[] toDoubleArray(float[] source, double[] target) {
        if (target == null || target.length < source.length) {
            target = new double[source.length];
        }
        for (int i = 0; i < source.length; i++) {
            target[i] = source[i];
        }
        return target;
    }

    public static float[] toFloatArray(double[] source, float[] target) {
        if (target == null || target.length < source.length) {
            target = new float[source.length];
        }
        for (int i = 0; i < source.length; i++) {
            target[i] = (float) source[i];
        }
        return target;
    }
}
