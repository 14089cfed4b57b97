/*
 * Candidate rectangle extended with a shape list and per-candidate statistics; stripCount starts
 * at 1 and the other numbers at 0.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;

class ExtendedQuad extends CandidateRect {
    public ArrayList2<Shape> shapes = new ArrayList2<Shape>();
    public double meanWidth;
    public int totalBarCount;
    public double density;
    public int stripCount = 1;
    public double whiteRatio;
    public double scoreRatio;
    public double centerOffset;
}
