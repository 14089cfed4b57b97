/*
 * Finds a Micro QR symbol in a scan by trying each corner of a located corner set as the symbol's
 * origin. detect2 hands every corner to tryDecodeCandidate, which orders the corners, checks the
 * estimated size and reads the format info; buildSymbol then places the symbol's corners on a
 * newly scaled corner set, and selectClosest keeps the candidate with the fewest format errors.
 * The abort check is polled once before the scan and again before each corner.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.codetables.BarcodeTables;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.detection2.ScanState;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;

public class RectMicroQrDetector extends MicroQRDetector {

    /**
     * Returns null when no corner yields readable format info. Candidates are found on corners
     * scaled with 6.0, while buildSymbol places them on corners scaled with 7.0.
     */
    public static MicroQrSymbol detect2(ScanState source, ByteBitmap matrix, AbortCheck abort) {
        abort.shouldAbort(true);
        CellCorners corners = Locator.scaledCorners(source, 6.0D);
        ObjectList<MicroQrSymbol> candidates = new ObjectList<>();

        for (int i = 0; i < corners.cornerCount(); ++i) {
            abort.shouldAbort(true);
            PointFloat candidate = corners.getCorner(i);
            MicroQrSymbol symbol;
            if ((symbol = tryDecodeCandidate(source, candidate, corners, matrix)) != null) {
                candidates.add(symbol);
            }
        }

        return selectClosest(candidates);
    }

    // Picks the candidate whose format info had the fewest bit errors.
    public static MicroQrSymbol selectClosest(ObjectList<MicroQrSymbol> candidates) {
        if (candidates.size() == 0) {
            return null;
        } else if (candidates.size() == 1) {
            return candidates.get(0);
        } else {
            // The strict less-than keeps the earliest candidate on ties: error counts 2, 1, 1 pick
            // the second candidate.
            int n = candidates.get(0).format.errorCount;
            MicroQrSymbol result = candidates.get(0);

            for (int i = 1; i < candidates.size(); ++i) {
                if (candidates.get(i).format.errorCount < n) {
                    n = candidates.get(i).format.errorCount;
                    result = candidates.get(i);
                }
            }

            return result;
        }
    }

    public static MicroQrSymbol tryDecodeCandidate(ScanState source, PointFloat cornerA, CellCorners corners, ByteBitmap matrix) {
        Locator.CornerSet cornerSet = Locator.orderCorners(cornerA, corners);
        int size;
        // Only estimated sizes from 6 to 20 inclusive go on to format reading; a size of 5 or 21
        // returns null without reading the format.
        if ((size = MicroQRDetector.estimateSymbolSize(source, cornerSet.cornerA, cornerSet.cornerB, matrix, 11.0D)) >= 6 && size <= 20) {
            MicroQrSymbol.FormatInfo format = FormatInfoReader.readFormat(source, cornerSet, matrix);
            if (format == null) {
                return null;
            } else {
                return buildSymbol(source, format, cornerSet);
            }
        } else {
            return null;
        }
    }

    public static MicroQrSymbol buildSymbol(ScanState source, MicroQrSymbol.FormatInfo format, Locator.CornerSet cornerSet) {
        MicroQrSymbol symbolA = new MicroQrSymbol(source);
        symbolA.format = format;
        // The corners are rescaled with 7.0 and reordered around the same cornerA, so the origin
        // and grid come from this new set rather than from the set the format was read from.
        CellCorners corners = Locator.scaledCorners(source, 7.0D);
        Locator.CornerSet orderedCorners = Locator.orderCorners(cornerSet.cornerA, corners);
        orderedCorners.cornerA.copyTo(symbolA.origin);
        Locator.ModuleGrid grid = Locator.buildGridFromPoints(source, orderedCorners.cornerA, orderedCorners.cornerB);
        double moduleWidth = grid.moduleWidth;
        double moduleHeight = grid.moduleHeight;
        // topRight lies along axisA at moduleWidth times the errorLimits entry for format.data;
        // for example, a module width of 4.0 and an entry of 11 give a chord of 44 units from the
        // origin. The point is then shifted one unit in x.
        PointFloat point1 = GeometryUtil.chordEndpoint(grid.axisA, moduleWidth * (double) BarcodeTables.errorLimits[format.data], orderedCorners.cornerA, orderedCorners.cornerB, true);
        symbolA.topRight = new PointFloat(point1.getX() + 1.0F, point1.getY());
        // bottomLeft lies along axisB toward cornerC, at moduleHeight times the dataBitWidths
        // entry for the same format.data.
        symbolA.bottomLeft = GeometryUtil.chordEndpoint(grid.axisB, moduleHeight * (double) BarcodeTables.dataBitWidths[format.data], orderedCorners.cornerA, orderedCorners.cornerC, true);
        Line cornerWithOffsets = GeometryUtil.lineAtAngle(grid.axisA.getAngle(), symbolA.bottomLeft);
        Line cornerPoint = GeometryUtil.lineAtAngle(grid.axisB.getAngle(), symbolA.topRight);
        // The far corner is derived from topRight and bottomLeft each moved along the other
        // axis; symbolA.bottomRight is passed as the output target.
        symbolA.bottomRight = GeometryUtil.intersectOrDefault(cornerWithOffsets, cornerPoint, symbolA.bottomRight);
        return symbolA;
    }
}
