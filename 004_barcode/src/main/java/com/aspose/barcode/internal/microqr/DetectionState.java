/*
 * Holds one Micro QR candidate found in a scanned image. It keeps the source ScanState, the four
 * corners that MicroQRDetector.locateDetection fills and the decoder samples through, the module
 * sizes, and the FormatInfo read from the symbol. The copy constructor duplicates the image,
 * corners and module sizes, but formatInfo stays null.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.internal.detection2.ScanState;
import com.aspose.barcode.internal.drawing.PointFloat;

/**
 * Detection state holding the scan image geometry and optional format info.
 */
public class DetectionState {
    /**
     * Format information extracted from the symbol.
     */
    public static class FormatInfo {
        /**
         * readFormatInfo produces version 1 to 4, level 0 to 2 and mask 0 to 3; the no-argument
         * constructor leaves each of them at -1.
         */
        public int version = -1;
        public int errorCorrectionLevel = -1;
        public int maskPattern = -1;

        public FormatInfo() {}

        public FormatInfo(int version, int errorCorrectionLevel, int maskPattern) {
            this.version = version;
            this.errorCorrectionLevel = errorCorrectionLevel;
            this.maskPattern = maskPattern;
        }
    }

    public ScanState image = null;
    public PointFloat topLeft = new PointFloat(0, 0);
    public PointFloat topRight = new PointFloat(0, 0);
    public PointFloat bottomLeft = new PointFloat(0, 0);
    public PointFloat bottomRight = new PointFloat(0, 0);
    public int moduleWidth = -1;
    public int moduleHeight = -1;
    public FormatInfo formatInfo = null;

    public DetectionState(ScanState state) {
        this.image = state;
    }

    public DetectionState(DetectionState source) {
        this.image = new ScanState(source.image);
        // Corners are written into this instance's own PointFloat objects through copyTo, so the
        // two states do not share point objects.
        source.topLeft.copyTo(this.topLeft);
        source.topRight.copyTo(this.topRight);
        source.bottomLeft.copyTo(this.bottomLeft);
        source.bottomRight.copyTo(this.bottomRight);
        this.moduleWidth = source.moduleWidth;
        this.moduleHeight = source.moduleHeight;
    }

}
