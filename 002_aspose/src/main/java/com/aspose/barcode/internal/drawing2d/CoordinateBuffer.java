/*
 * Holds parallel x and y float coordinate arrays, sized 1 by default or to a given size. The
 * getters return the arrays themselves, and package setters replace either array independently.
 */
package com.aspose.barcode.internal.drawing2d;

public final class CoordinateBuffer
{
    private float[] xValues;
    private float[] yValues;
    boolean dirty = false;

    public CoordinateBuffer()
    {
        this.xValues = new float[1];
        this.yValues = new float[1];
    }

    /**
     * A negative size makes Java array creation throw NegativeArraySizeException.
     */
    public CoordinateBuffer(int size)
    {
        this.xValues = new float[size];
        this.yValues = new float[size];
    }

    public float[] getYValues()
    {
        return this.yValues;
    }

    public float[] getXValues()
    {
        return this.xValues;
    }

    void setYValues(float[] value)
    {
        this.yValues = value;
    }

    void setXValues(float[] values)
    {
        this.xValues = values;
    }
}
