/*
 * Scans one bounded region twice, once on the binarized pixels and once on their inverse, so
 * patterns of both polarities are found. scanRegion crops and thresholds the region.
 * collectCandidates turns each buffer into runs and gathers matches from the row and from
 * resampled angled lines. It then maps the matches back to image coordinates and drops any already
 * found. Matches from extra angles and from the second pass are kept only when
 * SegmentMerger.selectNew treats them as new within 2.1.
 */
package com.aspose.barcode.internal.qrdetection;

import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.Profile;
import com.aspose.barcode.internal.decoder.ScanUtils;
import com.aspose.barcode.internal.decoder.SegmentMerger;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.RunLengths;
import com.aspose.barcode.internal.geometry3.Thresholding;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.runtime.Iterators;

import java.util.ArrayList;
import java.util.List;

class TwoPassDetector extends ScanUtils.ScanTask {

    private boolean strictMode;
    private boolean useLargeBlock;

    public TwoPassDetector(GrayImage image, List<Bounds> boxes, Profile profile, int threshold, int[] hitLines, boolean useLargeBlock, boolean strictMode, GroupingLimit token)
    {
        super(image, boxes, profile, threshold, hitLines, token);

        this.useLargeBlock = useLargeBlock;
        this.strictMode = strictMode;
    }

    @Override
    protected List<Candidate> scanRegion(Profile profile, Bounds bounds) {
        GrayImage cropped = Binarizer.crop(source, bounds.start, bounds.end, (byte) 255);

        // The local thresholding block is 50 when useLargeBlock is set, else 22, and binarize
        // always gets the fixed 0.05 argument.
        int blockSize;
        if (useLargeBlock)
            blockSize = 50;
        else
            blockSize = 22;

        byte[] buf = Thresholding.binarize(cropped.data, blockSize, 0.05f);
        List<Candidate> candidates =  new ArrayList<>();

        // The first pass compares against a still-empty list, so all of its matches are kept; the
        // inverted pass then adds only matches not already found.
        List<Candidate> out = collectCandidates(candidates, bounds, buf, profile, scanAngles);
        candidates.addAll(out);

        out = collectCandidates(candidates, bounds, Thresholding.invert(buf, false), profile, scanAngles);
        candidates.addAll(out);

        return candidates;
    }

    /**
     * Here source is the list of earlier candidates, and it shadows the inherited image field of
     * the same name.
     */
    private List<Candidate> collectCandidates(List<Candidate> source, Bounds offset, byte[] buf, Profile profile, int[] angles) {
        List<RunLengths.Run> blocks = RunLengths.fromRow(buf);
        // The same 2.1 tolerance removes duplicates both across angles and across the two passes.
        final float tolerance = 2.1f;
        List<Candidate> candidates = gatherWithExtraLines(blocks, profile, tolerance, angles);

        // Offset results back to global coordinates
        transformCandidates(candidates, offset.start, offset.end);

        if (null != source) {
            // Keep only candidates not already found
            candidates = SegmentMerger.selectNew(source, candidates, tolerance);
        }

        return candidates;
    }

    private static void transformCandidates(List<Candidate> candidates, Point reference0, Point reference1) {

        for (int i = 0; i < candidates.size(); i++) {
            Candidate candidate = candidates.get(i);

            // Only x positions are mapped, with the bounds' start and end as references, because
            // the row-local y is always 0.
            Point[] newPoints = Binarizer.mapPoints(reference0, reference1,
                    new int[]{candidate.start.getX(), candidate.center.getX(), candidate.end.getX()});

            candidate.start = newPoints[0];
            candidate.center = newPoints[1];
            candidate.end = newPoints[2];
            // Length counts pixels inclusively, so a start and end 10 apart give 11.
            candidate.length = (float) Geometry.pointDistance(candidate.start, candidate.end) + 1.0F;

            ExtendedCandidate extCandidate = Iterators.safeCast(candidate, ExtendedCandidate.class);
            if (extCandidate != null) {
                // The array is sized for the six corner points that LinearScanner records.
                int[] xy = new int[6];

                for (int j = 0; j < extCandidate.corners.size(); j++)
                    xy[j] = extCandidate.corners.itemAt(j).getX();

                newPoints = Binarizer.mapPoints(reference0, reference1, xy);

                for (int j = 0; j < extCandidate.corners.size(); j++)
                    extCandidate.corners.setItem(j, newPoints[j].copy());
            }
        }
    }

    private List<Candidate> gatherWithExtraLines(List<RunLengths.Run> blocks, Profile profiler, float hTolerance, int[] angles) {
        List<Candidate> initial = new ArrayList<>();

        initial.addAll(profiler.detect(blocks));

        // With no angles, only the straight row is scanned.
        if (null != angles) {
            for (int i = 0; i < angles.length; i++) {
                // Runs resampled at each angle are matched again, and only matches not already in
                // initial are kept; their scores drop by 10%, so 0.9 becomes 0.81, below the
                // evaluator's 0.83 strong score.
                List<Candidate> candidates = SegmentMerger.selectNew(initial,
                        profiler.detect(RunLengths.resample(blocks, angles[i], true)), hTolerance);

                // Lower the score of candidates found on the extra lines
                for (int j = 0; j < candidates.size(); j++)
                    candidates.get(j).score *= 0.9f;

                initial.addAll(candidates);
            }
        }

        return initial;
    }
}
