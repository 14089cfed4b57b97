/*
 * Plain holder for one detected Han Xin symbol: its text, four corners that start at the origin,
 * and the flags HanXinDecoder reads.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.drawing.PointInt;

public class HanXinResult {
    public HanXinResult() { }

    public String text = null;
    public PointInt topLeft = new PointInt(0, 0);
    public PointInt topRight = new PointInt(0, 0);
    public PointInt bottomLeft = new PointInt(0, 0);
    public PointInt bottomRight = new PointInt(0, 0);
    public boolean needsOverlapCheck = false;
    public boolean gs1 = false;
}
