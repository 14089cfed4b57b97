/*
 * Rejects pattern-search candidates on size and shape. buildResult builds the candidate and
 * refines it by angle, then checks its averageDistance against two limits and compares its shorter
 * side with its averageRatio. copy makes a new validator through the superclass copy constructor.
 */
package com.aspose.barcode.internal.grid;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.candidates.BarGrouper;
import com.aspose.barcode.internal.candidates.CandidateFactory;
import com.aspose.barcode.internal.candidates.PatternSearchStrategy;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.SearchStrategy;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.List;

/**
 * Pattern-search strategy that rejects candidates which are too small or whose
 * shorter side is out of proportion to their average ratio.
 */
public class CandidateValidator extends PatternSearchStrategy {
    public CandidateValidator(AbortCheck cancelToken, BarGrouper.GroupingOptions opts) {
        super(cancelToken, opts);
    }

    public CandidateValidator(CandidateValidator other) {
        super(other);
    }

    /** Builds the candidate, rejecting small ones and ones with an out-of-range shorter side. */
    @Override
    public BarcodeCandidate buildResult(List<ScanCandidate> src, ByteBitmap image) {
        BarcodeCandidate c = CandidateFactory.createCandidate(src);
        BarcodeCandidate candidate = c;
        // The angle refinement runs before any check, so the checks see the refined values; c and
        // candidate refer to the same object.
        CandidateFactory.refineByAngle(c, image, 1);
        // Below 24 a candidate is always rejected. From 24 to just under 40 it also needs an
        // averageSize of at least 0.75.
        if (c.averageDistance < 24.0F) {
            return null;
        } else if (c.averageDistance < 40.0F && c.averageSize < 0.75) {
            return null;
        } else {
            // The side checked is the shorter of the top edge and the right edge of the bounding
            // quad.
            double side = Math.min(GeometryUtil.distance(c.boundingQuad.topLeft, c.boundingQuad.topRight), GeometryUtil.distance(c.boundingQuad.topRight, c.boundingQuad.bottomRight));
            // The candidate is accepted when 0.36*ratio <= side <= 5.2*ratio. For example, a ratio
            // of 50 allows sides from 18 to 260.
            return !(side < (double) candidate.averageRatio * 0.36D) && !(side > (double) candidate.averageRatio * 5.2D) ? c : null;
        }
    }

    @Override
    public SearchStrategy copy() {
        return new CandidateValidator(this);
    }
}
