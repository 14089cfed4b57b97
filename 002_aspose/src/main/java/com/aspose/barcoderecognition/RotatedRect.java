/*
 * Adds four corner points and an angle to a BitMatrix2 region. The corners are Point2 objects
 * owned by this instance: setters copy coordinates into them, and the copy constructor and copy()
 * duplicate both the matrix and the corners. Getters hand out the owned objects themselves.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

class RotatedRect extends BitMatrix2
{
    /**
     * All corners start at (0,0) and the angle starts at 0 until they are set.
     */
    protected Point2 topLeft = new Point2(0,0);
    protected Point2 topRight = new Point2(0,0);
    protected Point2 bottomRight = new Point2(0,0);
    protected Point2 bottomLeft = new Point2(0,0);
    protected double angle;

    public RotatedRect(int width, int height)
    {
        super(width, height);
    }

    /**
     * Copies corner coordinates into this rectangle's own points rather than sharing references,
     * so later changes to one rectangle's corners leave the other alone.
     */
    public RotatedRect(RotatedRect other)
    {
        super(other);
        other.topLeft.copyTo(this.topLeft);
        other.topRight.copyTo(this.topRight);
        other.bottomRight.copyTo(this.bottomRight);
        other.bottomLeft.copyTo(this.bottomLeft);
        angle = other.angle;
    }

    @Override
    public Object copy()
    {
        return new RotatedRect(this);
    }

    /**
     * Returns the stored object, so changing the returned point changes this rectangle's corner;
     * all four corner getters work this way.
     */
    public Point2 getTopLeft()
    {
        return topLeft;
    }

    /**
     * Sets this top-left corner from p; p is read and not written. The other corner setters work
     * the same way.
     */
    public void setTopLeft(Point2 p)
    {
        p.copyTo(topLeft);
    }

    public Point2 getTopRight()
    {
        return topRight;
    }

    public void setTopRight(Point2 p)
    {
        p.copyTo(topRight);
    }

    public Point2 getBottomRight()
    {
        return bottomRight;
    }

    public void setBottomRight(Point2 p)
    {
        p.copyTo(bottomRight);
    }

    public Point2 getBottomLeft()
    {
        return bottomLeft;
    }

    public void setBottomLeft(Point2 p)
    {
        p.copyTo(bottomLeft);
    }

    public double getAngle()
    {
        return angle;
    }

    public void setAngle(double value)
    {
        angle = value;
    }

    /**
     * The sampled bytes, row-major (getData) under the name ShapeDetector uses.
     */
    public byte[] getPixels()
    {
        return getData();
    }
}
