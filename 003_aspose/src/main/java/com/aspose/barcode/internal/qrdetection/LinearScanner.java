/*
 * Finds QR pattern matches along one run-length row and wraps each one in an ExtendedCandidate.
 * detect tries SegmentMerger.matchPattern at every run index, using the shared
 * QualityParams.defaultPattern and the tolerances in params. filterCandidates then drops matches
 * that are too short, and detect records a centre and six boundary points for each match that
 * remains. createCopy reuses the same QualityParams object.
 */
package com.aspose.barcode.internal.qrdetection;

import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.Profile;
import com.aspose.barcode.internal.decoder.SegmentMerger;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.RunLengths;
import com.aspose.barcode.internal.bitmap.Point;

import java.util.ArrayList;
import java.util.List;

class LinearScanner implements Profile {

    /**
     * When true, every candidate must reach minDistance, because the score-based shortcut in
     * filterCandidates is turned off.
     */
    private boolean useStrictCheck;
    private QualityParams params;
    private float minDistance;

    public LinearScanner(float scale, boolean useStrictCheck, QualityParams params) {
        this.useStrictCheck = useStrictCheck;
        this.params = params;

        // The shortest accepted match is the pattern's minimum width scaled to the image, so a
        // scale of 2 doubles it.
        minDistance = scale * QualityParams.defaultPattern.metrics.minWidth;
    }

    public LinearScanner(LinearScanner other) {
        useStrictCheck = other.useStrictCheck;
        params = other.params;
        minDistance = other.minDistance;
    }

    @Override
    public List<Candidate> detect(List<RunLengths.Run> blocks) {
        List<Candidate> candidates = new ArrayList<>();

        for (int i = 0; i < blocks.size(); i++) {
            // A null result means no match starts at run i, and the loop moves on to the next
            // index.
            List<Candidate> cand = SegmentMerger.matchPattern(blocks, i, QualityParams.defaultPattern, params.stride, params.widthTolerance, params.heightTolerance, 0.0f);
            if (null == cand)
                continue;

            List<Candidate> filtered = filterCandidates(cand);
            for (int j = 0; j < filtered.size(); j++) {
                ExtendedCandidate candidate = new  ExtendedCandidate(filtered.get(j));

                // Record the edges of the pattern's modules
                int mid = i + QualityParams.defaultPattern.elementCount / 2;
                // The centre x is the midpoint of the middle run; if elementCount is five, mid is
                // i + 2, the wide run.
                candidate.center.setX(blocks.get(mid).start + blocks.get(mid).length / 2);
                // Six x positions are stored with y = 0: the match start, the starts of runs i+1
                // to i+4, and the match end.
                candidate.corners.append(candidate.start.copy());
                candidate.corners.append(new Point(blocks.get(i + 1).start, 0));
                candidate.corners.append(new Point(blocks.get(i + 2).start, 0));
                candidate.corners.append(new Point(blocks.get(i + 3).start, 0));
                candidate.corners.append(new Point(blocks.get(i + 4).start, 0));
                candidate.corners.append(candidate.end.copy());

                candidates.add(candidate);
            }
        }

        return candidates;
    }

    private List<Candidate> filterCandidates(List<Candidate> candidates) {
        List<Candidate> filtered = new ArrayList<>();

        for (int i = 0; i < candidates.size(); i++) {
            double dist = Geometry.pointDistance(candidates.get(i).start, candidates.get(i).end);

            // Outside strict mode, a match that scores at least 0.85 over 13 or more pixels is
            // kept even below minDistance; for example, score 0.9 at 14 pixels passes when
            // minDistance is 20.
            if (!useStrictCheck && (candidates.get(i).score >= 0.85 && dist >= 13)) {
                filtered.add(candidates.get(i));
            } else {
                if (Geometry.pointDistance(candidates.get(i).start, candidates.get(i).end) >= minDistance) {
                    filtered.add(candidates.get(i));
                }
            }
        }

        return filtered;
    }

    @Override
    public double getWeight() {
        return 4;
    }

    @Override
    public Profile createCopy() {
        return new LinearScanner(this);
    }
}
