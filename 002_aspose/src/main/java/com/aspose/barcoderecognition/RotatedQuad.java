package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.ms.System.Math;

/**
 * Axis-aligned bounds grown point by point; starts empty with min at Integer.MAX_VALUE and max at
 * -1, so the first include sets all four.
 */
class RotatedQuad {
    public int minX = Integer.MAX_VALUE;
    public int minY = Integer.MAX_VALUE;
    public int maxX = -1;
    public int maxY = -1;
    private int tag;

    public void addPoint(int x, int y) {
        include(x, y);
    }

    public void include(int x, int y) {
        if (x < minX) minX = x;
        if (y < minY) minY = y;
        if (x > maxX) maxX = x;
        if (y > maxY) maxY = y;
    }

    public Rectangle2 toRectangle() {
        return new Rectangle2(minX, minY, Math.abs(maxX - minX), Math.abs(maxY - minY));
    }

    public float area() {
        return Math.abs(maxX - minX) * Math.abs(maxY - minY);
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * The names the Data Matrix finder and sampler use: the score and area are area(), the
     * pattern id is the tag, which is also the rotation (0 to 3) the sampler orders corners by,
     * and the corners are the box.
     */
    public float getScore() {
        return area();
    }

    public float getArea() {
        return area();
    }

    public void setPatternId(int value) {
        setTag(value);
    }

    public int rotation() {
        return getTag();
    }

    public Rectangle2 corners() {
        return toRectangle();
    }
}
