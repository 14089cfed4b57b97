/*
 * Plain data for one transform: a scale when isScale is set, otherwise an offset or, with a
 * nonzero angle, a rotation about (x, y).
 */
package com.aspose.barcode.internal.codetables;

public class TransformStep
{
    public int x;
    public int y;
    public float angle;
    public float scaleX;
    public float scaleY;
    public boolean isScale;

    public TransformStep()
    {
        this.angle = 0;
        this.isScale = false;
    }
}
