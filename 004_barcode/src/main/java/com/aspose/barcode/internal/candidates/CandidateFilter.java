package com.aspose.barcode.internal.candidates;

import java.util.List;

/**
 * <p>A filter for barcode candidates.</p>
 */
public interface CandidateFilter {
    /**
     * <p>Filters the given list of candidates.</p>
     *
     * @param candidates The list of candidates to filter
     * @return The filtered list of candidates
     */
    List<BarcodeCandidate> filter(List<BarcodeCandidate> candidates);
}
