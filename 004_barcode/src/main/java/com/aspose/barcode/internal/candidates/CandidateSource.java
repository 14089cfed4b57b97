package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.List;

/**
 * <p>A source of barcode candidates.</p>
 */
public interface CandidateSource {
    /**
     * <p>Find scan candidates from a bitmap.</p>
     *
     * @param bitmap    The bitmap to search for candidates.
     * @param verticals The list of line segments.
     * @return The list of scan candidates found.
     */
    List<ScanCandidate> findCandidates(ByteBitmap bitmap, List<LineSegment2> verticals);

    /**
     * <p>Gets the scan parameters.</p>
     *
     * @return The scan parameters.
     */
    ScanParameters getScanParameters();

    /**
     * <p>Refines the scan candidates.</p>
     *
     * @param scans   The scan candidates to refine.
     * @param refined The barcode candidate to use for refinement.
     * @return The refined scan candidates.
     */
    List<ScanCandidate> refineCandidates(List<ScanCandidate> scans, BarcodeCandidate refined);

    /**
     * <p>Builds a barcode candidate from scan candidates and weight map.</p>
     *
     * @param scans     The scan candidates to build the barcode from.
     * @param weightMap The weight map to use for building the barcode.
     * @return The built barcode candidate.
     */
    BarcodeCandidate buildCandidate(List<ScanCandidate> scans, ByteBitmap weightMap);

    /**
     * <p>Gets the abort check for this source.</p>
     *
     * @return The abort check for this source.
     */
    AbortCheck getAbortCheck();

    /**
     * <p>Gets the candidate source.</p>
     *
     * @return The candidate source.
     */
    CandidateSource getSource();

    /**
     * <p>Other name the recognition code calls {@link #getSource()} by.</p>
     */
    default CandidateSource copy() {
        return getSource();
    }
}
