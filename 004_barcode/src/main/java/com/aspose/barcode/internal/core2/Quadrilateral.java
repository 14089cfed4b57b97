/*
 * Holds the four corners of a possibly skewed four-sided region in image coordinates, with y
 * growing downward so heights are bottom minus top. Each constructor passes the given points
 * through copy(), and the corner fields are public and mutable. Accessors derive edge lengths and
 * rectangles from the corners. getCorners and toTransform both use the order top-left, top-right,
 * bottom-right, bottom-left.
 */
package com.aspose.barcode.internal.core2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.PerspectiveTransform;
import com.aspose.barcode.internal.codetables.PointBoundsClamper;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.collections.ObjectList;

public class Quadrilateral {
    public Quadrilateral() {
        topLeft = new PointInt();
        topRight = new PointInt();
        bottomLeft = new PointInt();
        bottomRight = new PointInt();
    }

    public Quadrilateral(Quadrilateral quadrilateral) {
        this(quadrilateral.topLeft, quadrilateral.topRight, quadrilateral.bottomLeft, quadrilateral.bottomRight);
    }

    public Quadrilateral(PointInt tl, PointInt tr, PointInt bl, PointInt br) {
        topLeft = tl.copy();
        topRight = tr.copy();
        bottomLeft = bl.copy();
        bottomRight = br.copy();
    }

    public Quadrilateral(IntRect rect) {
        // The right and bottom corners sit at left + width and top + height. IntRect(10, 20, 5, 4)
        // gives corners at (10,20), (15,20), (10,24) and (15,24).
        this(new PointInt(rect.getLeft(), rect.getTop()), new PointInt(rect.getLeft() + rect.getWidth(), rect.getTop()),
                new PointInt(rect.getLeft(), rect.getTop() + rect.getHeight()),
                new PointInt(rect.getLeft() + rect.getWidth(), rect.getTop() + rect.getHeight()));
    }

    public PointInt topLeft;
    public PointInt topRight;
    public PointInt bottomLeft;
    public PointInt bottomRight;

    /**
     * Returns false only when all four corners are zero.
     */
    public boolean isValid() {
        return !(topLeft.isZero() && topRight.isZero() && bottomLeft.isZero() && bottomRight.isZero());
    }

    public int getLeftHeight() {
        // Not made absolute, so the result is negative when bottomLeft lies above topLeft; the
        // other three edge methods behave the same way.
        return bottomLeft.getY() - topLeft.getY();
    }

    public int getRightHeight() {
        return bottomRight.getY() - topRight.getY();
    }

    public int getTopWidth() {
        return topRight.getX() - topLeft.getX();
    }

    public int getBottomWidth() {
        return bottomRight.getX() - bottomLeft.getX();
    }

    public PointInt[] getCorners() {
        PointInt[] corners = new PointInt[4];
        corners[0] = topLeft.copy();
        corners[1] = topRight.copy();
        corners[2] = bottomRight.copy();
        corners[3] = bottomLeft.copy();
        return corners;
    }

    public ObjectList<PointInt> getCornerList() {
        final PointInt[] corners = getCorners();
        return new ObjectList<>(ArrayBase.wrapArray(corners));
    }

    public IntRect getBounds() {
        // Uses topLeft, topRight and bottomLeft only; bottomRight is ignored, so the result
        // matches the shape only when it is axis-aligned.
        return new IntRect(topLeft.getX(), topLeft.getY(), topRight.getX() - topLeft.getX(),
                bottomLeft.getY() - topLeft.getY());
    }

    public IntRect getEnclosingRect() {
        // right and bottom start at 0, so they never come out below 0 even when every corner has a
        // negative coordinate.
        int right = 0;
        int bottom = 0;
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        PointInt[] corners = getCorners();
        for (int i = 0; i < corners.length; i++) {
            PointInt corner = corners[i];

            if (corner.getX() > right) {
                right = corner.getX();
            }

            if (corner.getY() > bottom) {
                bottom = corner.getY();
            }

            if (corner.getX() < left) {
                left = corner.getX();
            }

            if (corner.getY() < top) {
                top = corner.getY();
            }
        }

        // Width and height count both edge pixels. Corners at x 10 and 15 give width 6, so
        // normalizing a quadrilateral built from IntRect(10, 20, 5, 4) puts its right edge at 16.
        return new IntRect(left, top, right - left + 1, bottom - top + 1);
    }

    public Quadrilateral normalize() {
        // Returns a new axis-aligned quadrilateral around all four corners; this one is left
        // unchanged.
        IntRect rect = getEnclosingRect();
        return new Quadrilateral(rect);
    }

    // Maps the rectangle (0,0)-(basis,size) onto the corners of this quadrilateral.
    public PointBoundsClamper toTransform(ByteBitmap bitmap, float basis, float size) {
        // Source corners (0,0), (basis,0), (basis,size) and (0,size) pair with topLeft, topRight,
        // bottomRight and bottomLeft, so x runs along basis and y along size.
        PerspectiveTransform transform = PerspectiveTransform.quadToQuad(
                0.0f, 0.0f, basis, 0.0f, basis, size, 0.0f, size,
                (float) topLeft.getX(), (float) topLeft.getY(),
                (float) topRight.getX(), (float) topRight.getY(),
                (float) bottomRight.getX(), (float) bottomRight.getY(),
                (float) bottomLeft.getX(), (float) bottomLeft.getY()
        );
        PointBoundsClamper clamper = new PointBoundsClamper(transform);
        // The bitmap's width and height are passed to the clamper as its limits.
        clamper.setLimits(bitmap.width, bitmap.height);
        return clamper;
    }
}
