/*
 * Holds one Micro QR candidate: the scan state it came from, its four corner points and, once
 * read, its format information.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.internal.detection2.ScanState;
import com.aspose.barcode.internal.drawing.PointFloat;

public class MicroQrSymbol {
    public ScanState source = null;
    public PointFloat origin = new PointFloat(0.0f, 0.0f);
    public PointFloat topRight = new PointFloat(0.0f, 0.0f);
    public PointFloat bottomLeft = new PointFloat(0.0f, 0.0f);
    public PointFloat bottomRight = new PointFloat(0.0f, 0.0f);
    public FormatInfo format = null;

    public MicroQrSymbol(ScanState source) {
        this.source = source;
    }

    /**
     * Copies the scan state through ScanState's copy constructor and each corner into this
     * object's own PointFloat; format is not copied and stays null.
     */
    public MicroQrSymbol(MicroQrSymbol other) {
        source = new ScanState(other.source);
        other.origin.copyTo(origin);
        other.topRight.copyTo(topRight);
        other.bottomLeft.copyTo(bottomLeft);
        other.bottomRight.copyTo(bottomRight);
    }

    /**
     * Built by FormatInfoReader.toFormatInfo: data is the low five bits of the matched index,
     * variant is bit 5, and errorCount is the match's Hamming distance.
     */
    public static class FormatInfo {
        public int data;
        public int variant;
        public int errorCount;

        public FormatInfo(int data, int variant, int errorCount) {
            this.data = data;
            this.variant = variant;
            this.errorCount = errorCount;
        }

    }
}
