/*
 * Holds one detected Han Xin symbol: its text, four corner points, and flags for quality and GS1,
 * which convertResults turns into a result.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.internal.bitmap.Point;

public class ScanCandidate {
    public String text = null;
    public Point topLeft = new Point(0, 0);
    public Point topRight = new Point(0, 0);
    public Point bottomRight = new Point(0, 0);
    public Point bottomLeft = new Point(0, 0);
    public boolean hasQuality = false;
    public boolean isGs1 = false;
}
