package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

/**
 * Corners are allocated so they can be written in place; the side lines stay null until assigned.
 * For the strips and regions of the bar locator (Shape, ExtendedQuad) the names follow the field
 * order rather than the sides: topLine and rightLine are the two parallel sides through the top
 * and bottom extremes, bottomLine and leftLine the two through the left and right extremes, and
 * the corners are topLeft = topLine x bottomLine, topRight = topLine x leftLine, bottomRight =
 * rightLine x bottomLine, bottomLeft = rightLine x leftLine (BarcodeGeometry.computeCorners).
 */
class CandidateRect {
    public Point2 topLeft;
    public Point2 topRight;
    public Point2 bottomRight;
    public Point2 bottomLeft;
    public double width;
    public double height;
    public double angle;

    public Line topLine;
    public Line rightLine;
    public Line bottomLine;
    public Line leftLine;

    public CandidateRect() {
        topLeft = new Point2();
        topRight = new Point2();
        bottomRight = new Point2();
        bottomLeft = new Point2();
    }
}
