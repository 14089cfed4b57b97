package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;

/**
 * The corner square the Aztec decoder finds around a bullseye. A new instance has all four corners
 * at (0, 0).
 */
class CornerPoints extends Quad
{
    CornerPoints()
    {
    }

    /**
     * Copies the corners, so later changes to the source do not reach this instance.
     */
    CornerPoints(CornerPoints source)
    {
        super(source);
    }

    /**
     * True while all four corners are still (0, 0).
     */
    boolean isEmpty()
    {
        return topLeft.copy().isEmpty() && topRight.copy().isEmpty() && bottomRight.copy().isEmpty()
                && bottomLeft.copy().isEmpty();
    }

    /**
     * Copies of the corners in clockwise order: top-left, top-right, bottom-right, bottom-left.
     */
    @Override
    public Point[] getPoints()
    {
        return new Point[] { topLeft.copy(), topRight.copy(), bottomRight.copy(), bottomLeft.copy() };
    }
}
