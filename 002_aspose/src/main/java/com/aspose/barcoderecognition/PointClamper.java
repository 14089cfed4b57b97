/*
 * Finds the topmost, bottommost, leftmost and rightmost points of a point list or of a shape's
 * points and keeps copies in four fields. The constructors create the four fields before scanning,
 * because the scan copies into them rather than replacing them.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

class PointClamper {
    public Point2 topBound;
    public Point2 bottomBound;
    public Point2 leftBound;
    public Point2 rightBound;

    protected void clampToBounds(Shape shape) {
        clampToBounds(shape.points);
    }

    /**
     * Strict comparisons keep the first point found among equal extremes; an empty list leaves all
     * four bounds as freshly constructed points.
     */
    protected void clampToBounds(java.util.List<? extends Point2> points) {
        if (points.size() < 1) {
            return;
        }
        // Seeding all four bounds from the first point makes each start from a real point, so a
        // single-point list yields that point in all four fields.
        points.get(0).cloneTo(this.topBound);
        points.get(0).cloneTo(this.bottomBound);
        points.get(0).cloneTo(this.leftBound);
        points.get(0).cloneTo(this.rightBound);

        int countVal = points.size();
        for (int i = 0; i < countVal; i++) {
            Point2 point = points.get(i).clonePoint();

            final int  x = point.getX();
            final int  y = point.getY();
            if (y < this.topBound.getY()) {
                point.cloneTo(this.topBound);
            }
            if (this.bottomBound.getY() < y) {
                point.cloneTo(this.bottomBound);
            }
            if (x < this.leftBound.getX()) {
                point.cloneTo(this.leftBound);
            }
            if (this.rightBound.getX() < x) {
                point.cloneTo(this.rightBound);
            }
        }
    }

    /**
     * The extreme points of a point list, as BarcodeDetector uses them for a candidate's bounds.
     */
    public PointClamper(java.util.List<? extends Point2> points) {
        this.topBound = new Point2();
        this.bottomBound = new Point2();
        this.leftBound = new Point2();
        this.rightBound = new Point2();
        clampToBounds(points);
    }

    public PointClamper(Shape shape) {
        this.topBound = new Point2();
        this.bottomBound = new Point2();
        this.leftBound = new Point2();
        this.rightBound = new Point2();
        clampToBounds(shape);
    }
}
