/*
 * List of points whose sortByValue orders them by ascending y using an O(n²) exchange sort that
 * stores copy() results on each swap. The other methods forward to the list's item accessors.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.collections.ArrayList2;

class PointList extends ArrayList2<Point2> {

    void sortByValue() {
        for (int i = 0; i < this.size(); i++) {
            for (int j = i + 1; j < this.size(); j++) {
                // Swaps only when y is strictly greater, so two points with equal y are never
                // exchanged by this test.
                if (this.getItem(i).getY() > this.getItem(j).getY()) {
                    Point2 tempPoint = this.getItem(i).copy();
                    this.setItem(i, this.getItem(j).copy());
                    this.setItem(j, tempPoint.copy());
                }
            }
        }
    }

    Point2 getPoint(int index) {
        return getItem(index);
    }
    void setPoint(int index, Point2 point) {
        setItem(index, point);
    }

    void addPoint(Point2 point) {
        addItem(point);
    }
}
