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
}
