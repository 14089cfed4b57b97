package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.threshold.BitMatrixScan;

import java.util.List;

/**
 * <p>Extracts scan candidates.</p>
 */
public interface CandidateExtractor {
    /**
     * <p>Extracts scan candidates from the given entries.</p>
     *
     * @param image The entries to extract candidates from
     * @return The list of candidates
     */
    List<ScanCandidate> extract(List<BitMatrixScan.Run> image);

    /**
     * <p>Gets the score of the candidate extractor.</p>
     *
     * @return The score of the candidate extractor
     */
    double getScore();

    /**
     * <p>Gets the candidate extractor.</p>
     *
     * @return The candidate extractor.
     */
    CandidateExtractor getExtractor();
}
