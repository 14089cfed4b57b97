/*
 * Holds the Code 16K aspect ratio and the left and right quiet zone coefficients. Each setter
 * checks its range and throws IllegalArgumentException, leaving the field unchanged, when the
 * value is out of range.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.ms.System.Integers;
import com.aspose.barcode.internal.core.Floats;

public class Code16KParameters {
    /**
     * Both coefficients start at 0, below the minimum their setters accept, and keep 0 until they
     * are set.
     */
    private int quietZoneLeftCoef;
    private int quietZoneRightCoef;
    private float aspectRatio;


    Code16KParameters() {
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Rejects zero and negatives; any positive float is kept.
     */
    public void setAspectRatio(float value) {
        if (value <= 0) {
            throw new java.lang.IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        } else {
            aspectRatio = value;
        }
    }

    public int getQuietZoneLeftCoef() {
        return quietZoneLeftCoef;
    }

    public void setQuietZoneLeftCoef(int value) {
        // Accepts 10 and above: 10 is stored, 9 throws.
        if (value >= 10) {
            quietZoneLeftCoef = value;
        } else {
            throw new java.lang.IllegalArgumentException("QuietZoneLeftCoef could not be less than 10.");
        }
    }

    public int getQuietZoneRightCoef() {
        return quietZoneRightCoef;
    }

    public void setQuietZoneRightCoef(int value) {
        // Accepts 1 and above: 1 is stored, 0 throws.
        if (value >= 1) {
            quietZoneRightCoef = value;
        } else {
            throw new java.lang.IllegalArgumentException("QuietZoneRightCoef could not be less than 1.");
        }
    }

    @Override
    public String toString() {
        return StringUtils.format("{0}; {1}; {2}",
                new Object[]{Iterators.box(getAspectRatio()),
                        Iterators.boxInteger(getQuietZoneLeftCoef()),
                        Iterators.boxInteger(getQuietZoneRightCoef())});
    }

    /**
     * Folds the aspect ratio, left coefficient and right coefficient in that order. Changing the
     * order changes every resulting hash.
     */
    int computeHashCode() {
        return ((((1940379177 * -1521134295 + Floats.getHashCode(getAspectRatio())) * -1521134295
                + Integers.getHashCode(getQuietZoneLeftCoef())) * -1521134295
                + Integers.getHashCode(getQuietZoneRightCoef())));
    }
}
