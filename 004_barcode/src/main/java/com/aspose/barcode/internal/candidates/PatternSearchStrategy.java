/*
 * Search strategy that hands grouping to BarGrouper.groupByTypeAndIndex, chain linking to
 * BarGrouper.linkChains and result building to CandidateFactory. Each instance owns a private copy
 * of its grouping options, while the abort check is shared between copies.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;

import java.util.List;

/**
 * Search strategy that groups and links candidates with {@link BarGrouper}.
 */
public class PatternSearchStrategy implements SearchStrategy {
    public AbortCheck abortCheck;
    public BarGrouper.GroupingOptions config;

    public PatternSearchStrategy(AbortCheck abortCheck, BarGrouper.GroupingOptions options) {
        this.abortCheck = abortCheck;
        // The options are copied so that later changes made by the caller, or by another copy of
        // the strategy, do not alter this instance's linking.
        config = options.copy();
    }
    public PatternSearchStrategy(PatternSearchStrategy other) {
        abortCheck = other.abortCheck;
        config = other.config.copy();
    }

    @Override
    public AbortCheck getAbortCheck() {
        return abortCheck;
    }

    @Override
    public SearchStrategy copy() {
        return new PatternSearchStrategy(this);
    }

    @Override
    public List<List<ScanCandidate>> groupCandidates(List<ScanCandidate> candidates) {
        return BarGrouper.groupByTypeAndIndex(candidates);
    }

    @Override
    public List<List<ScanCandidate>> searchCandidates(List<ScanCandidate> candidates) {
        return BarGrouper.linkChains(candidates, config, abortCheck);
    }

    @Override
    public BarcodeCandidate buildResult(List<ScanCandidate> candidates, ByteBitmap pixl) {
        BarcodeCandidate candidate = CandidateFactory.createCandidate(candidates);
        // Builds the result the same way as BaseSearchStrategy.buildCandidate: the candidate is
        // created from the group and refined by angle with the fixed argument 1.
        CandidateFactory.refineByAngle(candidate, pixl, 1);
        return candidate;
    }
}
