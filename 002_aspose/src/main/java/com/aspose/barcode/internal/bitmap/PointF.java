/*
 * Holds a mutable pair of float coordinates that is meant to be used by value. copyTo writes both
 * fields into an existing instance. copy, Clone, clone and cloneStruct each build a fresh instance
 * through it, so a stored point stays detached from the caller's point.
 */
package com.aspose.barcode.internal.bitmap;

/**
 * Float point with x and y coordinates; a value type, so callers copy it before storing it.
 */
public class PointF extends com.aspose.barcode.internal.ms.lang.Struct
{
    private float x;
    private float y;

    public PointF()
    {
    }

    public PointF(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    public float getX()
    {
        return x;
    }

    public void setX(float value)
    {
        x = value;
    }

    public float getY()
    {
        return y;
    }

    public void setY(float value)
    {
        y = value;
    }

    @Override
    public int hashCode()
    {
        // The hash XORs the raw bit patterns of the two coordinates, so swapped coordinates hash
        // alike: (1, 2) and (2, 1) give the same value.
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    @Override
    public String toString()
    {
        return "{X=" + x + ", Y=" + y + "}";
    }

    /**
     * Overwrites both coordinates of the target, which must not be null.
     */
    public void copyTo(PointF copy)
    {
        copy.x = this.x;
        copy.y = this.y;
    }

    public PointF Clone()
    {
        return copy();
    }

    public void CopyTo(PointF copy)
    {
        copyTo(copy);
    }

    public PointF copy()
    {
        PointF copy = new PointF();
        copyTo(copy);
        return copy;
    }

    @Override
    public PointF clone()
    {
        return copy();
    }

    @Override
    public boolean equals(Object value)
    {
        // Null and any object that is not a PointF compare unequal.
        if (!(value instanceof PointF))
            return false;
        PointF p = (PointF) value;
        return p.x == x && p.y == y;
    }

    public Object cloneStruct()
    {
        return copy();
    }
}
