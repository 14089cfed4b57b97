package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.PointF;

/**
 * Float two-dimensional vector (or point): the float point under the name 003's geometry uses; a
 * mutable value, so callers copy it before storing it.
 */
public class Vector2 extends PointF
{
    /**
     * Shared zero vector; copy it before changing it.
     */
    public static final Vector2 EMPTY = new Vector2();

    public Vector2()
    {
    }

    public Vector2(float x, float y)
    {
        super(x, y);
    }

    public static Vector2 fromPoint(Point p)
    {
        return new Vector2(p.getX(), p.getY());
    }

    public float x()
    {
        return getX();
    }

    public float y()
    {
        return getY();
    }

    public static boolean nearlyEquals(Vector2 a, Vector2 b)
    {
        return Math.abs(a.getX() - b.getX()) < 1e-5f && Math.abs(a.getY() - b.getY()) < 1e-5f;
    }

    @Override
    public Vector2 copy()
    {
        return new Vector2(getX(), getY());
    }
}
