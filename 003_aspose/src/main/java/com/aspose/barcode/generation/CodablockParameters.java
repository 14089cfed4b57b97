/*
 * Holds the Codablock column count, row count and aspect ratio, with a text form and a combined
 * hash.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.ms.System.Integers;
import com.aspose.barcode.internal.core.Floats;

public class CodablockParameters {
    /**
     * Starts at 0, a value the setter itself rejects, so it stays 0 only until a valid ratio is
     * set.
     */
    private float aspectRatio;
    /**
     * Columns and rows accept any int, including zero and negatives.
     */
    private int columns;
    private int rows;

    CodablockParameters() {
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int value) {
        columns = value;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        rows = value;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        // Only strictly positive ratios are kept. For example, 0.5f is stored, while 0f or -1f
        // throws and leaves the old value in place.
        if (value <= 0) {
            throw new java.lang.IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        } else {
            aspectRatio = value;
        }
    }


    @Override
    public String toString() {
        return StringUtils.format("Col: {0}; Row: {1}; {2}",
                new Object[]{Iterators.boxInteger(getColumns()), Iterators.boxInteger(getRows()),
                        Iterators.box(getAspectRatio())});
    }

    int computeHashCode() {
        return (((579377932 * -1521134295 + Integers.getHashCode(getColumns())) * -1521134295
                + Integers.getHashCode(getRows())) * -1521134295
                + Floats.getHashCode(getAspectRatio()));
    }
}
