/*
 * Finds where a Micro QR symbol sits in a scanned region and reads its format. detect rejects
 * regions whose axes are less than 45 degrees apart, then tries each scaled corner in turn.
 * locateDetection requires runs of about one module width along both edges, sets a provisional
 * frame and reads the format info. It then rebuilds the far corners from the version's module
 * count and the measured spacing. The first candidate that passes every step is returned.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.codetables.BarcodeTables;
import com.aspose.barcode.internal.detection2.ScanState;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;

import java.util.List;

/**
 * Detector for Micro QR symbols.
 */
public class MicroQRDetector {
    /**
     * Counts consecutive runs, starting at the first non-zero colour run, whose length is within
     * 1.5 of moduleWidth or within the relative error wError. Example: with moduleWidth 4 and
     * wError 0.6, a run of 6 passes (ratio 0.5) and a run of 7 ends the count (ratio 0.75).
     * Returns -1 when there are fewer than two runs or when the run after an optional leading zero
     * run is also zero.
     */
    public static int countSymbolRuns(List<BitMatrixScan.Run> scanRuns, double moduleWidth, double wError) {
        if (scanRuns.size() < 2) {
            return -1;
        }

        // Skip a leading white run.
        int rix = 0;
        if ((((int) (scanRuns.get(0).color)) & 0xFF) <= 0)
            rix++;

        // The next run is required to be black.
        if ((((int) (scanRuns.get(rix).color)) & 0xFF) == 0) {
            return -1;
        }

        // Count consecutive runs whose length is close to the module width.
        int ix = 0;
        for (; rix < scanRuns.size(); rix++) {
            double err = com.aspose.barcode.internal.core.MathUtil.abs(scanRuns.get(rix).length - moduleWidth);
            if (!(err <= (1.5)) && !((err / moduleWidth) < wError)) {
                break;
            }
            ix++;
        }

        return ix;
    }

    /**
     * Scans from p2 toward a point moduleWidth * extension away along the p1-p2 line and returns
     * the best run count over the scan lines, or -1 when there are none.
     */
    public static int estimateSymbolSize(ScanState image, PointFloat p1, PointFloat p2, ByteBitmap bmp, double extension) {
        Locator.ModuleGrid bounds = Locator.buildGridFromPoints(image, p1, p2);
        Line line = new Line(p1, p2);
        double moduleWidth = bounds.moduleWidth;
        double moduleHeight = bounds.moduleHeight;
        PointFloat pP2 = GeometryUtil.chordEndpoint(line, moduleWidth * extension, p2, p1, false);

        List<List<BitMatrixScan.Run>> scanLines = Locator.buildScanLinePairs(p2, pP2, moduleHeight, bmp);

        int count = -1;
        for (int i = 0; i < scanLines.size(); i++) {
            count = MathUtil.max(count, countSymbolRuns(scanLines.get(i), moduleWidth, 0.6));
        }

        return count;
    }

    /**
     * Uses the first scan line whose count equals expectedCount and which has more runs than that,
     * and averages runs 1 to expectedCount - 1, so expectedCount 5 averages four runs. Returns -1
     * when no line qualifies.
     */
    public static double averageModuleWidth(ScanState image, PointFloat p1, PointFloat p2, ByteBitmap bmp, int expectedCount) {
        Locator.ModuleGrid bounds = Locator.buildGridFromPoints(image, p1, p2);
        Line line = new Line(p1, p2);
        double moduleWidth = bounds.moduleWidth;
        double moduleHeight = bounds.moduleHeight;
        PointFloat pP2 = com.aspose.barcode.internal.threshold.GeometryUtil.chordEndpoint(line, moduleWidth * (expectedCount + 9), p2, p1, false);

        List<List<BitMatrixScan.Run>> scanLines = Locator.buildScanLinePairs(p2, pP2, moduleHeight, bmp);

        for (int i = 0; i < scanLines.size(); i++) {
            int count = countSymbolRuns(scanLines.get(i), moduleWidth, 0.6);
            if ((count == expectedCount) && (scanLines.get(i).size() > expectedCount)) {
                // Sum the run lengths.
                double sum = 0;

                // Start at 1, skipping the first run.
                for (int ix = 1; ix < expectedCount; ix++) {
                    sum += (double) (scanLines.get(i).get(ix).length);
                }

                return sum / (double) (expectedCount - 1);
            }
        }

        return -1;
    }

    public static DetectionState locateDetection(ScanState image, PointFloat p1, CellCorners allPoints, ByteBitmap bmp) {
        Locator.CornerSet c = Locator.orderCorners(p1, allPoints);
        // Edges A-B and A-C must each show at least four such runs; otherwise this corner is
        // rejected before any format read.
        if (estimateSymbolSize(image, c.cornerA, c.cornerB, bmp, 6.0) < 4) {
            return null;
        }

        if (estimateSymbolSize(image, c.cornerA, c.cornerC, bmp, 6.0) < 4) {
            return null;
        }

        DetectionState state = new DetectionState(image);
        // The edge checks use corners scaled by 6.0, but the provisional frame uses 7.0, ordered
        // with A as top-left, B top-right, C bottom-left and D bottom-right.
        Locator.CornerSet scaled = Locator.orderCorners(p1, Locator.scaledCorners(image, 7.0));
        scaled.cornerA.copyTo(state.topLeft);
        scaled.cornerB.copyTo(state.topRight);
        scaled.cornerC.copyTo(state.bottomLeft);
        scaled.cornerD.copyTo(state.bottomRight);

        DetectionState.FormatInfo formatInfo = MicroQRDecoder.readFormatInfo(state, bmp);
        if (formatInfo == null) {
            return null;
        }
        state.formatInfo = formatInfo;

        int alignmentM = BarcodeTables.bitsPerSymbol[formatInfo.version - 1];
        int alignmentN = BarcodeTables.bitsPerSymbol[formatInfo.version - 1];

        Locator.ModuleGrid bounds = Locator.buildGridFromPoints(image, scaled.cornerA, scaled.cornerB);
        double horizontalSpacing = bounds.moduleWidth;
        double x1 = averageModuleWidth(image, c.cornerA, c.cornerB, bmp, alignmentM);
        // A positive measurement is averaged with the grid estimate, so 4.2 and 3.8 give 4.0; a
        // result of -1 keeps the estimate alone.
        if (x1 > 0) {
            horizontalSpacing = (x1 + horizontalSpacing) / 2;
        }

        double verticalSpacing = bounds.moduleHeight;
        double x2 = averageModuleWidth(image, c.cornerA, c.cornerC, bmp, alignmentN);
        if (x2 > 0) {
            verticalSpacing = (x2 + verticalSpacing) / 2;
        }

        Line line = new Line(scaled.cornerA, scaled.cornerB);
        // The far corner lies the looked-up count plus seven modules along the top edge from the
        // finder corner.
        // The top right corner is placed one pixel further along the top edge.
        PointFloat topRight = com.aspose.barcode.internal.threshold.GeometryUtil.chordEndpoint(line, horizontalSpacing * (alignmentM + 7) + 1, scaled.cornerA, scaled.cornerB, true);
        state.topRight = new PointFloat(topRight.getX(), topRight.getY());
        com.aspose.barcode.internal.threshold.GeometryUtil.chordEndpoint(new Line(scaled.cornerA, scaled.cornerC), verticalSpacing * (alignmentN + 7), scaled.cornerA, scaled.cornerC, true).copyTo(state.bottomLeft);

        Line topLeftLine = new Line(state.topLeft, state.topRight);
        Line bottomLeftLine = new Line(state.topLeft, state.bottomLeft);
        // Completes a parallelogram from two lines: one through bottomLeft parallel to the top
        // edge and one through topRight parallel to the left edge. If the lines do not meet, the
        // provisional bottom-right is kept.
        state.bottomRight = GeometryUtil.intersectOrDefault(
                GeometryUtil.lineFromAngle(topLeftLine.getAngle(), state.bottomLeft),
                GeometryUtil.lineFromAngle(bottomLeftLine.getAngle(), state.topRight),
                state.bottomRight
        );

        return state;
    }

    public static boolean hasValidAngle(ScanState image) {
        // Example: axes 30 degrees apart return false.
        if (GeometryUtil.angleBetween(image.bounds.axisA, image.bounds.axisB) < (Math.PI / 4)) {
            return false;
        }

        return true;
    }

    public static DetectionState detect(ScanState image, ByteBitmap bitmap, AbortCheck abort) {
        abort.shouldAbort(true);

        if (!hasValidAngle(image)) {
            return null;
        }

        // Each corner scaled by 6.0 is tried in turn, with abort.shouldAbort called before each
        // try.
        CellCorners pts = Locator.scaledCorners(image, 6.0);
        for (int i = 0; i < pts.cornerCount(); i++) {
            DetectionState detectionState = null;
            abort.shouldAbort(true);
            if ((detectionState = locateDetection(image, pts.getCorner(i), pts, bitmap)) != null) {
                return detectionState;
            }
        }

        return null;
    }
}
