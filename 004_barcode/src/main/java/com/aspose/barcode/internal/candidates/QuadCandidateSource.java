package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.List;

/**
 * <p>A candidate source that yields quads.</p>
 */
public interface QuadCandidateSource {
    /**
     * <p>Finds the candidates for scanning.</p>
     *
     * @param bitmap    The bitmap used for scanning
     * @param verticals The list of line segments
     * @return The list of candidates
     */
    List<ScanCandidate> findCandidates(ByteBitmap bitmap, List<LineSegment2> verticals);

    /**
     * <p>Gets the quad for the given barcode candidate.</p>
     *
     * @param barcode The barcode candidate
     * @return The quad
     */
    Corners getQuad(BarcodeCandidate barcode);

    /**
     * <p>Refines the candidates for scanning.</p>
     *
     * @param scans   The list of scan candidates
     * @param barcode The barcode candidate
     * @return The list of refined scan candidates
     */
    List<ScanCandidate> refineCandidates(List<ScanCandidate> scans, BarcodeCandidate barcode);

    /**
     * <p>Gets the abort check.</p>
     *
     * @return The abort check
     */
    AbortCheck getAbortCheck();

    /**
     * <p>Gets a quad candidate source.</p>
     *
     * @return The quad candidate source
     */
    QuadCandidateSource copy();
}
