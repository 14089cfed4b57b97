/*
 * A scan line that provides IntList data by index, a current threshold, and its start and end
 * points.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.numeric.IntList;

public interface ScanSource {
    IntList getLine(int i);

    int currentThreshold();

    PointInt getStartPoint();

    PointInt getEndPoint();
}
