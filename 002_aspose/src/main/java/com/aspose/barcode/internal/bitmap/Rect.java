package com.aspose.barcode.internal.bitmap;

/**
 * The integer rectangle (x, y, width, height) under the name some recognition code uses; the same
 * value type as {@link Rectangle2}.
 */
public class Rect extends Rectangle2
{
    public Rect()
    {
    }

    public Rect(int x, int y, int width, int height)
    {
        super(x, y, width, height);
    }

    public Rect copy()
    {
        Rect dst = new Rect();
        copyTo(dst);
        return dst;
    }

    /**
     * Gives the same area with a non-negative width and height, moving the location to the
     * left/top edge where the width or height was negative.
     */
    public Rect normalized()
    {
        int left = Math.min(getLeft(), getRight());
        int top = Math.min(getTop(), getBottom());
        return new Rect(left, top, Math.abs(getWidth()), Math.abs(getHeight()));
    }
}
