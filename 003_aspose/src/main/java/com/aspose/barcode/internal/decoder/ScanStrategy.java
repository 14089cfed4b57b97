package com.aspose.barcode.internal.decoder;

import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.sampling.Sampler;

import java.util.List;

/**
 * Direction-specific rules for grouping candidates and building scan regions. getInverse gives the
 * strategy for the opposite orientation.
 */
public interface ScanStrategy
{
    /**
     * Strategy method - split groups of candidates into fragments
     */
    List<List<Candidate>> splitGroups(List<Candidate> fragment);

    /**
     * Strategy method - group candidates into fragments
     */
    List<List<Candidate>> groupPoints(List<Candidate> toGroup);

    /**
     * Strategy method - helper for lines grouping process
     */
    ScanRegion buildRegion(List<Candidate> list, Sampler _sampler);

    GroupingLimit getGroupingLimit();

    ScanStrategy getInverse();
}
