package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.drawing.PointInt;

/**
 * Raw output of one Han Xin search hit; corners start at the origin and text stays null until a
 * decode fills it in.
 */
public class HanXinResult {
    public HanXinResult() { }

    public String text = null;
    public PointInt corner1 = new PointInt(0, 0);
    public PointInt corner2 = new PointInt(0, 0);
    public PointInt corner3 = new PointInt(0, 0);
    public PointInt corner4 = new PointInt(0, 0);
    public boolean confident = false;
    public boolean isGs1 = false;
}
