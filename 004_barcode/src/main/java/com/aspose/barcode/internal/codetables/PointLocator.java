/*
 * Point enumerator that can also report the index of a given point.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.drawing.PointInt;

public interface PointLocator extends PointIterator {
    int indexOfPoint(PointInt pointInt);
}
