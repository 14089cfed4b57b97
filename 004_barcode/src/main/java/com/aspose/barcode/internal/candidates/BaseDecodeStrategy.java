/*
 * Supplies the shared behaviour of quad-based candidate sources. It holds the abort check and
 * turns a candidate's bounding quad into padded, rotated image corners. It also narrows scanned
 * candidates to those matching a hint's type, symbol index and width. Subclasses supply the actual
 * search and their own copy.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.List;

/**
 * Base implementation of quad-bounded barcode candidate search strategy.
 */
public abstract class BaseDecodeStrategy implements QuadCandidateSource {
    /**
     * Shared by reference with any strategy built through the copy constructor, so copies react to
     * the same cancellation.
     */
    public AbortCheck abortCheck;

    public BaseDecodeStrategy(AbortCheck abortCheck) {
        this.abortCheck = abortCheck;
    }
    public BaseDecodeStrategy(BaseDecodeStrategy other) {
        abortCheck = other.abortCheck;
    }

    @Override
    public AbortCheck getAbortCheck() {
        return abortCheck;
    }

    @Override
    public Corners getQuad(BarcodeCandidate candidate) {
        // The top-left pad is fixed. The other two pads scale with averageRatio and are held
        // between 5 and 30: a ratio of 4 gives 12, a ratio of 1 gives 5, and a ratio of 12 gives
        // 30.
        float padTl = 10f;
        float padBr = MathUtil.min(MathUtil.max(candidate.averageRatio * 3f, 5f), 30f);
        float padBl = MathUtil.min(MathUtil.max(candidate.averageRatio * 3f, 5f), 30f);
        CellCorners rect = new CellCorners(candidate.boundingQuad);
        // Padding is applied before rotateQuad turns the quad by the candidate's angle; both steps
        // receive the same angle.
        CellCorners transformed = QuadTransform.adjustQuadSides(rect, candidate.angle, padTl, padBr, padBl);
        CellCorners real = QuadTransform.rotateQuad(transformed, candidate.angle);
        return new Corners(real);
    }

    @Override
    public abstract List<ScanCandidate> findCandidates(ByteBitmap pixl, List<LineSegment2> locations);

    @Override
    public List<ScanCandidate> refineCandidates(List<ScanCandidate> candidates, BarcodeCandidate hint) {
        // The type and symbol-index filter runs first, so the width filter only sees candidates of
        // the hinted symbol; the 0.7 and 1.3 bounds go along with the hint's averageDistance.
        candidates = BarcodeFilter.filterByTypeAndIndex(candidates, hint.decodeType, hint.symbolIndex);
        candidates = BarcodeFilter.filterByWidthRatio(candidates, hint.averageDistance, 0.7f, 1.3f);
        return candidates;
    }

    @Override
    public abstract QuadCandidateSource copy();
}
