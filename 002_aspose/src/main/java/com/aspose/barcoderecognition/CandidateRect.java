package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

/**
 * Corners are allocated so they can be written in place; the side lines stay null until assigned.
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
