/*
 * Decodes the barcodes in one image. Each candidate region the finder reports is resampled into a
 * module matrix, turned into run widths and decoded to text. A candidate that fails any of these
 * steps is skipped without error, so the returned list may be empty. Each result holds the
 * normalized text and, for a non-empty region, the region's corner points and a rotation angle
 * computed from them.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.ms.System.FloatUtil;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.bitmap.Point;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class BarcodeDecoder {
    public BarcodeCandidateList decode(DecodeContext context) {
        CandidateFinder candidateFinder = new CandidateFinder();
        BarcodeResult result;
        BarcodeCandidateList results = new BarcodeCandidateList();

        ObjectList<Candidate> candidates = candidateFinder.findCandidates(context.getImage());
        for (Iterator<Candidate> iterator = _Iterable.iterator(candidates); iterator.hasNext();) {
            Candidate candidate = iterator.next();

            SymbolLocator scanner = new SymbolLocator(candidate);
            BitMatrix matrix = scanner.detect(context.getImage());

            if (matrix == null) {
                continue;
            }

            SymbolDecoder symbolDecoder;
            int barcodeWidth = matrix.getWidth();
            int digitCount = 0;
            // Counts pattern entries equal to 1, the same count SymbolLocator.detect uses for its
            // best-fit module count; it is passed to SymbolDecoder together with the matrix width.
            for (int i = 0; i < candidate.patterns.length; i++) {
                if (candidate.patterns[i] == 1) {
                    digitCount++;
                }
            }
            IntList code = RunExtractor.extract(matrix, candidate);
            if (code == null || code.size() == 0) {
                continue; // non-existent barcode
            }
            symbolDecoder = new SymbolDecoder(digitCount, barcodeWidth, code);

            String decodeValue;

            decodeValue = symbolDecoder.decode();

            if (StringFormatter.isNullOrEmpty(decodeValue)) continue;

            result = new BarcodeResult(StringFormatter.normalize(decodeValue), 68719476736L);
            // Corners and angle are set only for a non-empty region; otherwise the result has no
            // corners.
            if (!candidate.region.isEmpty()) {
                Point[] corners = candidate.region.getPoints();
                for (int i = 0; i < corners.length; ++i)
                    result.getCorners().addItem(corners[i].copy());

                result.setAngle(computeRotation(result.getCorners()));
            }

            results.addItem(result);
        }

        return results;
    }

    /**
     * If the corners are axis-aligned, that shortcut's answer is used. Otherwise it takes corners
     * 0 and 3, builds the right-angle point (x of corner 0, y of corner 3), gets the angle at
     * corner 3 in degrees by the law of cosines and returns 90 minus it. Example: (0,0) and
     * (30,40) give sides 50, 40 and 30, cosine 0.6, about 53.13 degrees, result about 36.87. A NaN
     * angle from degenerate corners becomes 0.
     */
    private static float computeRotation(PointList corners) {
        float r = axisAlignedAngle(corners);
        if (r >= 0)
            return r;

        Point tl = corners.getItem(0).copy();
        Point br = corners.getItem(3).copy();
        Point tr0;

        tr0 = new Point(tl.getX(), br.getY());
        float l = (float) MathUtil.sqrt(
                (tl.getX() - br.getX()) * (tl.getX() - br.getX()) + (tl.getY() - br.getY()) * (tl.getY() - br.getY()));
        float l1 = (float) MathUtil.sqrt((tl.getX() - tr0.getX()) * (tl.getX() - tr0.getX())
                + (tl.getY() - tr0.getY()) * (tl.getY() - tr0.getY()));
        float l2 = (float) MathUtil.sqrt((br.getX() - tr0.getX()) * (br.getX() - tr0.getX())
                + (br.getY() - tr0.getY()) * (br.getY() - tr0.getY()));

        float angle = (float) ((float) MathUtil.acos(
                (l1 * l1 - l2 * l2 - l * l) / (-2 * l2 * l)) * 180.0f / Math.PI);

        angle = 90 - angle;

        return FloatUtil.isNaN(angle) ? 0 : angle;
    }

    /**
     * Returns 0 or 90 for a rectangle with horizontal and vertical sides, and -1 to make
     * computeRotation use the general formula. It returns 0 when the vertical extent is the
     * smaller: (0,0),(100,0),(100,20),(0,20) give 20 < 100, so 0. At least four corners are read.
     */
    private static float axisAlignedAngle(PointList corners) {
        // corners != null
        if (corners.getItem(0).getY() == corners.getItem(1).getY() && corners.getItem(2).getY() == corners.getItem(3).getY()
                && corners.getItem(0).getX() == corners.getItem(3).getX() && corners.getItem(1).getX() == corners.getItem(2).getX()) {
            return MathUtil.abs(corners.getItem(0).getY() - corners.getItem(3).getY()) < MathUtil
                    .abs(corners.getItem(0).getX() - (corners.getItem(1).getX())) ? 0 : 90;
        } else {
            return -1;
        }
    }
}
