package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.collections.ArrayList2;

/**
 * The pixels of a straight line between two points, both ends included, in the order
 * BitMatrix2.getLine walks them.
 */
class LinePath extends ArrayList2<Point2> {
    public LinePath(Iterable<Point2> points) {
        super(points);
    }
}
