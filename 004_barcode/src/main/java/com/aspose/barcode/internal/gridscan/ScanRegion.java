/*
 * Describes one scan band: direction, index, depth, length, and start and end point lists.
 */
package com.aspose.barcode.internal.gridscan;

import com.aspose.barcode.internal.numeric.PointList;

public class ScanRegion
{
    public boolean vertical;
    public int index;
    public int depth;
    public int length;
    public PointList start;
    public PointList end;
}
