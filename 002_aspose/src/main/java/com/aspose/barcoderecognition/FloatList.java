package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.IndexOutOfRangeException;

/**
 * List of floats with the sum and the extremes the decoders read; the float counterpart of IntList.
 */
class FloatList extends RecognitionList<Float> {
    /**
     * Returns the sum of the List
     */
    public float sum() {
        float acc = 0f;
        for (float val : this) {
            acc += val;
        }
        return acc;
    }

    /**
     * Returns the smallest element from the List
     */
    public float min() {
        if (this.size() == 0) {
            throw new IndexOutOfRangeException("Array is empty.");
        }

        float min = Float.MAX_VALUE;
        for (float val : this)
            if (min > val) min = val;
        return min;
    }

    /**
     * Returns the greatest element from the List
     */
    public float max() {
        if (this.size() == 0) {
            throw new IndexOutOfRangeException("Array is empty.");
        }

        float max = -Float.MAX_VALUE;
        for (float val : this)
            if (max < val) max = val;
        return max;
    }
}
