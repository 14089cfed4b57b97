/*
 * Holds two parallel arrays, one of float values and one of ColorValue elements, created with the
 * same length. The no-argument constructor gives each array one slot. A negative count throws
 * OverflowException before any allocation. The setters replace either array independently, with no
 * check that the lengths still match.
 */
package com.aspose.barcode.internal.brush;

import com.aspose.barcode.internal.core.OverflowException;
import com.aspose.barcode.internal.ms.System.ArrayFactory;
import com.aspose.barcode.internal.bitmap.ColorValue;

public final class ShapeBuffers {

    private float[] values;
    private ColorValue[] elements;

    public ShapeBuffers() {
        this.values = new float[1];
        this.elements = (ColorValue[]) ArrayFactory.createInstance(ColorValue.class, 1);
    }

    /**
     * A count of zero is accepted and creates two empty arrays.
     */
    public ShapeBuffers(int colorsCount) {
        if (colorsCount < 0) {
            throw new OverflowException("Arithmetic operation resulted in an overflow");
        }

        this.values = new float[colorsCount];
        this.elements = (ColorValue[]) ArrayFactory.createInstance(ColorValue.class, colorsCount);
    }

    public ColorValue[] getElements() {
        return elements;
    }

    public void setElements(ColorValue[] elements) {
        this.elements = elements;
    }

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }
}
