/*
 * One traced region's pixels and border; both are null when nothing was traced.
 */
package com.aspose.barcode.internal.tracing;

import com.aspose.barcode.internal.geometry4.ShortPoint;

import java.util.List;

public class TracedRegion {
    public List<ShortPoint> points;
    public List<ShortPoint> borderPoints;
}
