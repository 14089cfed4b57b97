/*
 * Scans the pixels sampled along each line segment in four passes. The passes are the raw packed
 * row, a recognizer-scaled packing, a default packing and an inversion-level packing. Each pass
 * run-length encodes its pixels and extracts candidates, plainly and over smoothed runs. It maps
 * the candidates back onto the segment's endpoints and keeps only those that removeConflicts
 * leaves against the candidates of earlier passes. Pass order therefore decides precedence.
 */
package com.aspose.barcode.internal.grid;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.candidates.CandidateExtractor;
import com.aspose.barcode.internal.candidates.PatternMatcher;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.SegmentBuilder;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans each line segment in several passes over differently prepared pixel
 * rows and merges the candidates, dropping conflicting ones.
 */
public class MultiPassDecoder extends SegmentBuilder.SegmentTask {
    public boolean useExtendedScan = true;

    public MultiPassDecoder(ByteBitmap image, List<LineSegment2> segments, CandidateExtractor strategy, int scale, int[] sizes, boolean useExtendedScan, AbortCheck cancelToken) {
        super(image, segments, strategy, scale, sizes, cancelToken);
        // Only for an image wider and taller than 1000 pixels with the flag off are sizes replaced
        // by {2, 3} and the field cleared. Otherwise the field stays true whatever the argument
        // was.
        if (!useExtendedScan && image.height > 1000 && image.width > 1000) {
            this.sizes = new int[]{2, 3};
            this.useExtendedScan = false;
        }
    }

    @Override
    public List<ScanCandidate> scanLocation(CandidateExtractor scanner, LineSegment2 loc) {
        List<ScanCandidate> result = new ArrayList<ScanCandidate>();
        ByteBitmap bm = LineSampler.sampleAlongLine(image, loc.from, loc.to, (byte) -1);
        byte[] pixels = SegmentBuilder.packPixels(bm);
        int[] fastSizes = new int[]{3};
        // The first pass smooths only with width 3 and maps positions with fitEndpoints. The later
        // passes use this.sizes and map positions by packed length through fitEndpointsScaled.
        result.addAll(MultiPassDecoder.appendRows(result, loc, pixels, scanner, fastSizes, this.useExtendedScan));
        result.addAll(MultiPassDecoder.appendWithSegments(result, loc, SegmentBuilder.packRecognized(bm, SegmentBuilder.scaleModel, 15, 0.9F), scanner, this.sizes, this.useExtendedScan));
        result.addAll(MultiPassDecoder.appendWithSegments(result, loc, SegmentBuilder.packDefault(bm), scanner, this.sizes, this.useExtendedScan));
        result.addAll(MultiPassDecoder.appendWithSegments(result, loc, SegmentBuilder.packWithInversionLevel(bm, 2, true, 30, 0.9F), scanner, this.sizes, this.useExtendedScan));
        return result;
    }

    private static List<ScanCandidate> appendRows(List<ScanCandidate> result, LineSegment2 loc, byte[] pixels, CandidateExtractor scanner, int[] options, boolean useExtendedScan) {
        List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(pixels);
        List<ScanCandidate> candidates = MultiPassDecoder.collectCandidates(runs, scanner, 2.1F, options, useExtendedScan);
        SegmentBuilder.fitEndpoints(candidates, loc.from, loc.to);
        if (result != null) {
            candidates = PatternMatcher.removeConflicts(result, (List) candidates, 2.1F);
        }
        return candidates;
    }

    private static List<ScanCandidate> appendWithSegments(List<ScanCandidate> result, LineSegment2 loc, byte[] pixels, CandidateExtractor scanner, int[] options, boolean useExtendedScan) {
        List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(pixels);
        List<ScanCandidate> candidates = MultiPassDecoder.collectCandidates(runs, scanner, 2.1F, options, useExtendedScan);
        SegmentBuilder.fitEndpointsScaled(candidates, loc.from, loc.to, pixels.length);
        if (result != null) {
            candidates = PatternMatcher.removeConflicts(result, (List) candidates, 2.1F);
        }
        return candidates;
    }

    /**
     * Plain extraction runs only when useExtendedScan is set. Each smoothing width then adds the
     * candidates that do not conflict, within the tolerance, with those already collected. A false
     * flag together with null options yields an empty list.
     */
    private static List<ScanCandidate> collectCandidates(List<BitMatrixScan.Run> runs, CandidateExtractor strategy, float tolerance, int[] options, boolean useExtendedScan) {
        List<ScanCandidate> result = new ArrayList<ScanCandidate>();
        if (useExtendedScan) {
            List<ScanCandidate>  candidates = strategy.extract(runs);
            result.addAll(candidates);
        }

        if (options != null) {
            for (int i = 0; i < options.length; ++i) {
                List<BitMatrixScan.Run> smoothed = BitMatrixScan.smoothRuns(runs, options[i], true);
                List<ScanCandidate>  candidates = strategy.extract(smoothed);
                candidates = PatternMatcher.removeConflicts(result, (List) candidates, tolerance);
                result.addAll(candidates);
            }
        }

        return result;
    }
}
