package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.internal.bitmap.Point;

/**
 * Float two-dimensional vector (or point); a mutable value, so callers copy it before storing it.
 */
public class Vector2
{
    /**
     * Shared zero vector; copy it before changing it.
     */
    public static final Vector2 EMPTY = new Vector2();

    private float x;
    private float y;

    public Vector2()
    {
    }

    public Vector2(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    public static Vector2 fromPoint(Point p)
    {
        return new Vector2(p.getX(), p.getY());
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

    public float x()
    {
        return x;
    }

    public float y()
    {
        return y;
    }

    public static boolean nearlyEquals(Vector2 a, Vector2 b)
    {
        return Math.abs(a.x - b.x) < 1e-5f && Math.abs(a.y - b.y) < 1e-5f;
    }

    public void copyTo(Vector2 target)
    {
        target.x = x;
        target.y = y;
    }

    public Vector2 copy()
    {
        return new Vector2(x, y);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Vector2))
            return false;
        Vector2 v = (Vector2) obj;
        return v.x == x && v.y == y;
    }

    @Override
    public int hashCode()
    {
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    @Override
    public String toString()
    {
        return "{X=" + x + ", Y=" + y + "}";
    }
}
