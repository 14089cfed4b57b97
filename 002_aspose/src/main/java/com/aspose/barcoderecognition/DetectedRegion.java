/*
 * Holds a candidate barcode area: its bounding rectangle, the 0/1 group pattern that the sampler
 * and decoder read, and four axis-aligned corners built from the rectangle.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;

class DetectedRegion
{
    public Quad corners;

    public Rectangle2 bounds = new Rectangle2();

    public int[] pattern;

    public DetectedRegion(
        Rectangle2 bounds, int[] pattern)
    {
        // Bounds and pattern are copied element by element, so later changes to the caller's
        // rectangle or array do not reach this region.
        this.bounds = new Rectangle2(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());

        this.pattern = new int[pattern.length];
        for (int i = 0; i < pattern.length; i++)
        {
            this.pattern[i] = pattern[i];
        }

        // Order is top-left, top-right, bottom-right, bottom-left.
        this.corners = new Quad(
            new Point2(this.bounds.getX(), this.bounds.getY()),
            new Point2(this.bounds.getX() + this.bounds.getWidth(), this.bounds.getY()),
            new Point2(this.bounds.getX() + this.bounds.getWidth(), this.bounds.getY()+ this.bounds.getHeight()),
            new Point2(this.bounds.getX(), this.bounds.getY() + this.bounds.getHeight()));
    }
}
