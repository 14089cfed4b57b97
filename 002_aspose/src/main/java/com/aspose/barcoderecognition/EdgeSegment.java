/*
 * Keeps a segment between two points with the one of smaller or equal Y as top, and caches the
 * Line through them and their distance from GeometryUtil.pointDistance; getCosine reads the Line's
 * stored angle.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

class EdgeSegment {
    protected Line line;
    public Point2 top = new Point2();
    public Point2 bottom = new Point2();
    public double length;

    /**
     * Must be called again after top or bottom change, as line and length are not updated
     * otherwise.
     */
    protected void computeLine() {
        line = new Line(top.clone(), bottom.clone());
        length = GeometryUtil.pointDistance(top.clone(), bottom.clone());
    }

    public EdgeSegment(Point2 p, Point2 q) {

        // On equal Y, p becomes top.
        if (p.getY() <= q.getY()) {
            p.copyTo(top);
            q.copyTo(bottom);
        } else {
            q.copyTo(top);
            p.copyTo(bottom);
        }
        computeLine();
    }

    public double getCosine() {
        return line.getCosine();
    }
}
