/*
 * A scan candidate that also records the left and right ends of the wide outer bar of the matched
 * pattern, as set by HanXinScanner.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.drawing.PointInt;

public class HanXinLocatedSymbol extends ScanCandidate {
    public PointInt leftPoint = PointInt.EMPTY.copy();
    public PointInt rightPoint = PointInt.EMPTY.copy();

    public HanXinLocatedSymbol(ScanCandidate symbol, PointInt left, PointInt right) {
        super(symbol);
        left.copyTo(leftPoint);
        right.copyTo(rightPoint);
    }

    public HanXinLocatedSymbol(HanXinLocatedSymbol other) {
        super(other);
        // Assigns the same point objects, so the copy and the original share them and an offset
        // applied to one moves both.
        leftPoint = other.leftPoint;
        rightPoint = other.rightPoint;
    }

    @Override
    public ScanCandidate copy() {
        return new HanXinLocatedSymbol(this);
    }
}
