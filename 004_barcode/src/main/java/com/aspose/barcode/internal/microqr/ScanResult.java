/*
 * Carries a decoded symbol's text, corners, mirroring flag and error level; decodeMatrix sets
 * content and errorLevel, while the corners stay at zero.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.drawing.PointInt;

public class ScanResult {
    public String content = null;
    public PointInt topLeft = new PointInt(0, 0);
    public PointInt topRight = new PointInt(0, 0);
    public PointInt bottomLeft = new PointInt(0, 0);
    public PointInt bottomRight = new PointInt(0, 0);
    public boolean mirrored = false;
    public QRErrorLevel errorLevel;
}
