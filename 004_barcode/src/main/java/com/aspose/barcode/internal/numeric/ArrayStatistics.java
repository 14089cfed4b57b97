/*
 * Computes the sum, minimum and maximum of a list of boxed floats, each in one pass; min and max
 * reject an empty list with InvalidOperationException, while sum returns 0 for it.
 */
package com.aspose.barcode.internal.numeric;

import com.aspose.barcode.internal.Exceptions.InvalidOperationException;

import java.util.List;

public class ArrayStatistics {
    public static float sum(List<Float> values) {
        float s = 0;
        for (float l : values) {
            s = s + l;
        }

        return s;
    }

    public static float min(List<Float> values) {
        if (values.size() == 0) {
            throw new InvalidOperationException("Array is empty.");
        }
        // Starting from the largest float lets the first element replace it, so [3, 1, 2] gives 1.
        float s = Float.MAX_VALUE;
        for (float l : values) {
            if (s > l) {
                s = l;
            }
        }

        return s;
    }

    public static float max(List<Float> values) {
        if (values.size() == 0) {
            throw new InvalidOperationException("Array is empty.");
        }
        float s = Integer.MIN_VALUE;
        for (float l : values) {
            if (s < l) {
                s = l;
            }
        }

        return s;
    }
}
