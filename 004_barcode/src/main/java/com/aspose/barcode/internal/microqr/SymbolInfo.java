/*
 * Mutable holder for a symbol's origin and target points, size, scale, version, a zero offset and
 * a mirrored flag that starts false.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.geometry3.Point2;

public class SymbolInfo {
    public Point2 origin;
    public Point2 target;
    public int width;
    public double scale;
    public int height;
    public int version;
    public PointFloat offset = new PointFloat(0.0F, 0.0F);
    public boolean mirrored = false;
}
