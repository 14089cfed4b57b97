/*
 * Pair of two points that holds copy() of each constructor argument.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

class PointPair extends Pair<Point2, Point2> {

    public PointPair(Point2 a, Point2 b) {
        super(a.copy(), b.copy());
    }
}
