package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;

/**
 * CandidateRect with extra measures per candidate; stripCount starts at 1.
 */
class ExtendedQuad extends CandidateRect {
    public ArrayList2<Shape> points = new ArrayList2<Shape>();
    public double density;
    public int stripCount = 1;
    public double whiteRatio;
    public double scoreRatio;
    public double centerOffset;
}
