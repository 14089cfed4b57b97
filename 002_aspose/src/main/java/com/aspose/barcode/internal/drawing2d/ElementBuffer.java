package com.aspose.barcode.internal.drawing2d;

import com.aspose.barcode.internal.core.OverflowException;
import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.ms.System.ArrayFactory;

/**
 * Parallel ColorValue and float arrays of one size when constructed. The accessors expose the
 * arrays themselves, and the setters replace either one independently.
 */
public final class ElementBuffer
{
    private ColorValue[] elements;
    private float[] values;

    public ElementBuffer()
    {
        this.values = new float[1];
        this.elements = ArrayFactory.createArray(ColorValue.class, 1);
    }

    public ElementBuffer(int size)
    {
        // reject negative sizes
        if (size < 0)
        {
            // A negative size is reported as OverflowException instead of the
            // NegativeArraySizeException the array allocation would throw.
            throw new OverflowException("Arithmetic operation resulted in an overflow");
        }
        this.values = new float[size];
        this.elements = ArrayFactory.createArray(ColorValue.class, size);
    }

    public ColorValue[] getElements()
    {
        return this.elements;
    }

    public void setElements(ColorValue[] elements)
    {
        this.elements = elements;
    }

    public float[] getValues()
    {
        return this.values;
    }

    public void setValues(float[] values)
    {
        this.values = values;
    }

}
