/*
 * Detects pattern candidates along each line segment by sampling the bitmap pixels under the
 * segment into a one-dimensional strip. scanLocation binarizes the strip and calls
 * refineWithTemplates twice, once on the binarized strip and once with isolated pixels removed,
 * handing the first results to the second call. Each call run-length encodes the strip, collects
 * extractor matches on the raw runs and on runs smoothed by each threshold entry, and maps strip x
 * positions back onto the segment in image space.
 */
package com.aspose.barcode.internal.detection2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.candidates.CandidateExtractor;
import com.aspose.barcode.internal.candidates.PatternMatcher;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.SegmentBuilder;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageBinarizer;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

public class MultiPassDetector extends SegmentBuilder.SegmentTask {

    public boolean coarse;
    public boolean dense;

    public MultiPassDetector(
            final ByteBitmap src,
            final List<LineSegment2> segments,
            final CandidateExtractor extractor,
            int endIndex,
            int[] threshold,
            boolean dense,
            boolean coarse,
            AbortCheck sync){

        super(src, segments, extractor, endIndex, threshold, sync);
        this.dense = dense;
        this.coarse = coarse;
    }

    /** Scans every location; the name the QR symbol detector calls {@link #scanAll} by. */
    public List<ScanCandidate> detect() {
        return scanAll();
    }

    private List<ScanCandidate> refineWithTemplates( List<ScanCandidate> allCandidates, final LineSegment2 segment, final byte[] candidatePixels, final CandidateExtractor extractor, final int[] threshold ){
        final List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(candidatePixels);
        // 2.1 is the conflict distance used both between smoothing passes and against earlier
        // strip results.
        final float maxDistance = 2.1f;
        final List<ScanCandidate> candidates = collectCandidates(runs, extractor, maxDistance, threshold);
        adjustPoints(candidates, segment.from, segment.to);
        // With earlier results given, the new candidates go through PatternMatcher.removeConflicts
        // against them at the same 2.1 distance.
        if (allCandidates != null)
        {
            return PatternMatcher.removeConflicts(allCandidates, candidates, maxDistance);
        }
        else
        {
            return candidates;
        }
    }

    private static void adjustPoints( final List<ScanCandidate> candidates, PointInt start, PointInt end ){
        for (int i = 0; i < candidates.size(); ++i) {
            ScanCandidate cand = candidates.get(i);

            int[] points = new int[3];
            points[0] = cand.start.getX();
            points[1] = cand.center.getX();
            points[2] = cand.end.getX();
            // pointsAlongLine turns strip x offsets into points on the start-to-end line, so
            // start, center and end move from strip to image coordinates.
            PointInt[] pos = LineSampler.pointsAlongLine(start, end, points);

            cand.start = pos[0];
            cand.center = pos[1];
            cand.end = pos[2];

            // The +1 counts both end pixels: start (0,0) to end (3,4) is 5 apart, giving length 6.
            cand.length = (float) GeometryUtil.distance(cand.start, cand.end) + 1;

            LocatedCandidate locatedCandidate = NumberUtil.asInstance(cand, LocatedCandidate.class);
            if( locatedCandidate != null) {
                // Sized for the six points CandidateFilter stores; unused slots stay 0, and only
                // as many mapped positions as the list holds are written back.
                points = new int[6];
                for (int j = 0; j < locatedCandidate.points.size(); ++j) {
                    points[j] = locatedCandidate.points.get(j).getX();
                }
                pos = LineSampler.pointsAlongLine(start, end, points);

                for (int j = 0; j < locatedCandidate.points.size(); ++j) {
                    locatedCandidate.points.set(j, pos[j].copy());
                }
            }

        }
    }

    private List<ScanCandidate> collectCandidates( final List<BitMatrixScan.Run> runs, final CandidateExtractor extractor, float maxDistance, final int[] threshold){
        List<ScanCandidate> allCandidates = new ArrayList<ScanCandidate>();
        final List<ScanCandidate> firstPass = extractor.extract(runs);
        allCandidates.addAll(firstPass);

        // A null threshold array skips smoothing and returns only the raw-run matches.
        if (threshold != null)
        {
            for (int i = 0; i < threshold.length; ++i) {
                // Each threshold value adds one pass over smoothed runs, whose matches are checked
                // for conflicts against everything found so far.
                final List<BitMatrixScan.Run> config = BitMatrixScan.smoothRuns(runs, threshold[i], true);
                final List<ScanCandidate> candidates =
                        PatternMatcher.removeConflicts(allCandidates, extractor.extract(config), maxDistance);

                // candidates found on smoothed runs get a lower confidence
                for (int j = 0; j < candidates.size(); ++j) {
                    // For example 0.9 becomes 0.81, which falls below ScanDetector.MIN_CONFIDENCE
                    // of 0.83.
                    candidates.get(j).confidence *= 0.9f;
                }
                allCandidates.addAll(candidates);
            }
        }
        return allCandidates;
    }
    @Override
    public List<ScanCandidate> scanLocation( final CandidateExtractor extractor, final LineSegment2 segment){
        final ByteBitmap candidatePixels = LineSampler.sampleAlongLine(image, segment.from, segment.to, (byte) (255));
        // Dense mode widens the local threshold window from 22 to 50.
        final int blurWindow = dense ? 50 : 22;
        final byte[] smoothed = ImageBinarizer.applyLocalThreshold(candidatePixels.pixels, blurWindow, 0.05f);
        List<ScanCandidate> allCandidates = new ArrayList<ScanCandidate>();
        allCandidates.addAll(refineWithTemplates(allCandidates, segment, smoothed, extractor, sizes));
        // This call receives the first call's results, so matches from the despeckled strip are
        // checked against them before being appended.
        allCandidates.addAll(refineWithTemplates(allCandidates, segment, ImageBinarizer.removeIsolatedPixels(smoothed, false), extractor, sizes));
        return allCandidates;
    }
}
