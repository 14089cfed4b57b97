/*
 * Default behaviour for plain candidate sources. Candidates pass through unrefined, and a result
 * candidate is built from a group and then refined by angle. Each call to getSource returns a
 * fresh copy, so parallel workers do not share one instance.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.List;

/**
 * Base implementation of a barcode candidate source.
 */
public abstract class BaseSearchStrategy implements CandidateSource {
    public AbortCheck abortCheck;

    public BaseSearchStrategy(AbortCheck abortCheck) {
        this.abortCheck = abortCheck;
    }
    public BaseSearchStrategy(BaseSearchStrategy other) {
        abortCheck = other.abortCheck;
    }

    @Override
    public AbortCheck getAbortCheck() {
        return abortCheck;
    }

    @Override
    public ScanParameters getScanParameters() {
        // Each call builds a new ScanParameters through createParameters, which subclasses can
        // override to change the defaults.
        return createParameters();
    }

    public ScanParameters createParameters() {
        return new ScanParameters();
    }

    @Override
    public abstract List<ScanCandidate> findCandidates(ByteBitmap pixl, List<LineSegment2> locations);

    @Override
    public List<ScanCandidate> refineCandidates(List<ScanCandidate> candidates, BarcodeCandidate hint) {
        return candidates;
    }
    @Override
    public BarcodeCandidate buildCandidate(List<ScanCandidate> samBlack, ByteBitmap pixl) {
        // refineByAngle works on the candidate created here, which is then returned; the argument
        // 1 is the same for every source built on this base.
        BarcodeCandidate candidate = CandidateFactory.createCandidate(samBlack);
        CandidateFactory.refineByAngle(candidate, pixl, 1);
        return candidate;
    }

    @Override
    public CandidateSource getSource() {
        return copy();
    }

    /**
     * A copy for one worker of a parallel search.
     */
    public abstract CandidateSource copy();
}
