package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows lists of scan candidates by symbology and index, by width, and by distance to a side of
 * a quadrangle. The order of the kept candidates is preserved.
 */
public class BarcodeFilter {

    /**
     * Keeps the candidates of the given type whose matched pattern (score) is the given index.
     */
    public static List<ScanCandidate> filterByTypeAndIndex(List<ScanCandidate> candidates, SingleDecodeType decodeType, int index) {
        List<ScanCandidate> results = new ArrayList<ScanCandidate>();
        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate candidate = candidates.get(i);
            if (candidate.score == index && candidate.decodeType == decodeType) {
                results.add(candidate);
            }
        }
        return results;
    }

    /**
     * Keeps the candidates whose width lies between minRatio and maxRatio times the given width.
     */
    public static List<ScanCandidate> filterByWidthRatio(List<ScanCandidate> candidates, double width, double minRatio, double maxRatio) {
        return filterByRange(candidates, width * minRatio, width * maxRatio);
    }

    /**
     * Keeps the candidates whose width lies between minWidth and maxWidth, both included.
     */
    public static List<ScanCandidate> filterByRange(List<ScanCandidate> candidates, double minWidth, double maxWidth) {
        List<ScanCandidate> results = new ArrayList<ScanCandidate>();
        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate candidate = candidates.get(i);
            if (candidate.length >= minWidth && candidate.length <= maxWidth) {
                results.add(candidate);
            }
        }
        return results;
    }

    /**
     * Keeps the candidates whose nearer end lies within maxDistance of the side a-d of the
     * quadrangle (sideA true) or of its side b-c: a codeword scanned beside that side starts at it.
     */
    public static List<ScanCandidate> selectWithinDistance(boolean sideA, Corners quad, double maxDistance, List<ScanCandidate> candidates) {
        List<ScanCandidate> results = new ArrayList<ScanCandidate>();
        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate candidate = candidates.get(i);
            PointInt from = sideA ? quad.topLeft : quad.topRight;
            PointInt to = sideA ? quad.bottomLeft : quad.bottomRight;
            double distance = Math.min(GeometryUtil.pointToSegmentDistance(candidate.start, from, to),
                    GeometryUtil.pointToSegmentDistance(candidate.end, from, to));
            if (distance <= maxDistance) {
                results.add(candidate);
            }
        }
        return results;
    }
}
