package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.bitmap.Rectangle2;

/**
 * The integer rectangle of this drawing layer: the same value type as {@link Rectangle2}, under the
 * name its callers use.
 */
public class RectangleInt extends Rectangle2 {

    /**
     * Shared zero rectangle; copy it before changing it.
     */
    public static final RectangleInt EMPTY = new RectangleInt();

    public RectangleInt() {}

    public RectangleInt(int x0, int y0, int width0, int height0) {
        super(x0, y0, width0, height0);
    }

    public static RectangleInt fromLTRB(int left, int top, int right, int bottom) {
        return new RectangleInt(left, top, right - left, bottom - top);
    }

    /**
     * Rounds each value of the float rectangle to the nearest integer.
     */
    public static RectangleInt fromRectangleF(RectangleF rect) {
        return new RectangleInt(Math.round(rect.getX()), Math.round(rect.getY()),
                Math.round(rect.getWidth()), Math.round(rect.getHeight()));
    }

    public Size getSize() {
        return new Size(getWidth(), getHeight());
    }

    public RectangleInt copy() {
        RectangleInt dst = new RectangleInt();
        copyTo(dst);
        return dst;
    }

    /**
     * The edges under the short names the segment scanners use.
     */
    public int left() {
        return getLeft();
    }

    public int top() {
        return getTop();
    }

    public int right() {
        return getRight();
    }

    public int bottom() {
        return getBottom();
    }

    /**
     * A copy of this rectangle (the region a threshold is taken over).
     */
    public RectangleInt getRegion() {
        return copy();
    }
}
