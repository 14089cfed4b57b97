/*
 * Holds DataBar layout and encoding options: column and row counts, aspect ratio, a 2D composite
 * component flag and a GS1-only flag. The text form and the hash both combine all five values.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.core.Booleans;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.ms.System.Integers;
import com.aspose.barcode.internal.core.Floats;

public class DataBarParameters {
    /**
     * Starts at 0, which setAspectRatio rejects. Columns and rows are not range-checked at all.
     */
    private float aspectRatio;
    private boolean twoDCompositeComponent;
    private boolean allowOnlyGS1Encoding;
    private int columns;
    private int rows;

    DataBarParameters() {
    }

    public boolean is2DCompositeComponent() {
        return twoDCompositeComponent;
    }

    public void set2DCompositeComponent(boolean value) {
        this.twoDCompositeComponent = value;
    }

    public boolean isAllowOnlyGS1Encoding() {
        return allowOnlyGS1Encoding;
    }

    public void setAllowOnlyGS1Encoding(boolean value) {
        this.allowOnlyGS1Encoding = value;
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

    /**
     * Throws IllegalArgumentException for zero or negative input and keeps the old ratio. For
     * example, 1.5f is stored, while -2f throws.
     */
    public void setAspectRatio(float value) {
        if (value <= 0) {
            throw new java.lang.IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        } else {
            aspectRatio = value;
        }
    }


    @Override
    public String toString() {
        // Columns 3 and rows 2 give text beginning Col: 3; Row: 2; followed by the ratio and then
        // the two flags after 2D: and GS1:.
        return StringUtils.format("Col: {0}; Row: {1}; {2}; 2D:{3}; GS1:{4}",
                new Object[]{Iterators.boxInteger(getColumns()),
                        Iterators.boxInteger(getRows()),
                        Iterators.box(getAspectRatio()),
                        Iterators.box(twoDCompositeComponent),
                        Iterators.box(allowOnlyGS1Encoding)});
    }

    /**
     * Folds columns, rows, aspect ratio, the composite flag and the GS1 flag in that order. Each
     * term is added after multiplying by the same constant, with int overflow wrapping.
     */
    int computeHashCode() {
        return ((((((579377932 * -1521134295 + Integers.getHashCode(getColumns())) * -1521134295
                + Integers.getHashCode(getRows())) * -1521134295
                + Floats.getHashCode(getAspectRatio())) * -1521134295
                + Booleans.getHashCode(twoDCompositeComponent)) * -1521134295
                + Booleans.getHashCode(allowOnlyGS1Encoding)));
    }
}
