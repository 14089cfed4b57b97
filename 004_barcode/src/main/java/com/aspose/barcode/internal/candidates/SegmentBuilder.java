/*
 * Turns pixel lines sampled from the image into scan candidates. Each line is binarized by one of
 * the pack methods, run-length encoded, passed to one or more CandidateExtractor instances and
 * optionally extracted again from smoothed runs. The resulting positions are then mapped back to
 * image points between the line's endpoints. mode selects a forward pass (1), a mirrored pass that
 * reads the line from the other end (2) or both (3). SegmentTask spreads this work over many
 * locations with ParallelExecutor; each worker uses its own extractor and merges its results into
 * one shared list under a lock.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.imagefilter.ByteLookupTable;
import com.aspose.barcode.internal.imagefilter.GammaLookupTable;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.ConvolutionKernels;
import com.aspose.barcode.internal.threshold.GeometryClipper;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageBinarizer;
import com.aspose.barcode.internal.threshold.ImageSampler;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

/**
 * Geometric line helpers used by barcode candidate extraction.
 */
public class SegmentBuilder {

    /**
     * Parallel task base that scans every location and collects all candidates into segments;
     * subclasses decide in scanLocation how one clipped line is sampled and turned into
     * candidates.
     */
    public abstract static class SegmentTask extends SegmentCounter implements ParallelTask {
        public ByteBitmap image;
        public List<LineSegment2> locations;
        public CandidateExtractor scale;
        /**
         * Pass selector read by the build methods: 1 is forward, 2 is mirrored and 3 is both. A
         * value of 3 also doubles the work estimate.
         */
        public int mode;
        public int[] sizes;
        /**
         * Result list that workers append to under the state.target lock; scanAll replaces it with
         * a new list on each call.
         */
        public List<ScanCandidate> segments;
        public AbortCheck controller;

        public SegmentTask(ByteBitmap image, List<LineSegment2> locations, CandidateExtractor scale, int mode, int[] sizes, AbortCheck controller) {
            segments = new ArrayList<ScanCandidate>();
            this.image = image;
            this.locations = locations;
            this.scale = scale;
            this.mode = mode;
            // sizes is cloned so later edits to the caller's array do not change the smoothing
            // sizes; null stays null and means no smoothing passes.
            this.sizes = null;
            if(sizes != null)
                this.sizes = sizes.clone();
            this.controller = controller;
        }

        public int computeExpectedCount(int g) {
            // The estimate starts from the total number of sampling steps across all locations,
            // which estimateCount then divides by g and scales by the extractor's score.
            return estimateCount(sumSegmentCount(locations), g, scale, mode, sizes);
        }

        public abstract List<ScanCandidate> scanLocation(CandidateExtractor extractor, LineSegment2 location);

        public List<ScanCandidate> scanAll() {
            segments = new ArrayList<ScanCandidate>();
            // With no locations, the executor is never started and the fresh empty list is
            // returned.
            if(locations.size() <= 0)
                return segments;
            controller.shouldAbort(true);
            // The estimate divides the total sampling steps by 50000. It goes to the executor
            // together with this task, whose run method then handles the locations for each
            // worker.
            int estCnt = computeExpectedCount(50000);
            ParallelExecutor.DEFAULT.execute(estCnt, this);
            controller.shouldAbort(true);
            return segments;
        }
        @Override
        public void run(LoopState state) {
            CandidateExtractor extractor;
            // state.target serves as the lock that every worker shares; a separate extractor is
            // taken for each worker under it.
            synchronized(state.target) {
                extractor = scale.getExtractor();
            }
            List<ScanCandidate> chunk = new ArrayList<ScanCandidate>();
            AbortCheck controller = this.controller;
            // Workers stride through the list: the worker with index k of n workers takes
            // locations k, k+n, k+2n and so on, so workers with different indices never take the
            // same location.
            for(int i = state.index; i < locations.size(); i += state.count) {
                // Checked before each location, so cancellation stops a worker between lines and
                // drops everything it has gathered.
                if(controller.shouldAbort(false))
                    return;
                LineSegment2 loc = locations.get(i);
                // Each line is clipped to the image rectangle before sampling, and a null clip
                // result is skipped.
                LineSegment2 clipped = GeometryClipper.clipPointPair(loc, 0, 0, image.width, image.height);
                if(clipped == null)
                    continue;
                List<ScanCandidate> scanned = scanLocation(extractor, clipped);
                chunk.addAll(scanned);
            }
            // A worker cancelled after its last line discards its chunk instead of merging partial
            // results.
            if(controller.shouldAbort(false))
                return;
            // Each worker merges its local chunk once under the shared lock, because segments is a
            // plain ArrayList; this limits locking to one acquisition per worker.
            synchronized(state.target) {
            segments.addAll(chunk);
            }
        }

    }

    public abstract static class SegmentCounter {

        /**
         * Sum of LineSampler.lineSteps over all locations; an empty list gives 0.
         */
        public static int sumSegmentCount(List<LineSegment2> locations) {
            int total = 0;
            for(int i = 0; i < locations.size(); i++)
                total += LineSampler.lineSteps(locations.get(i).from, locations.get(i).to);
            return total;
        }


        public static int estimateCount(int sampledCount, int maxSampledCount, CandidateExtractor extractor, int mode, int[] sizes) {
            // Example: 120000 steps against a maximum of 50000 give 2.4. With no extractor (score
            // 1), mode 3 (factor 2) and two sizes (factor 3), the estimate is 2.4 × 1 × 2 × 3 =
            // 14.4, rounded to 14. A maxSampledCount below 1 counts as 1, and the result is never
            // below 1.
            double totalCount = (double)sampledCount / (double)MathUtil.max(maxSampledCount, 1);
            double score = 1;
            if(extractor != null)
                score = extractor.getScore();
            // Mode 3 runs both the forward and the mirrored pass, and each smoothing size adds one
            // more extraction, which is why these two factors multiply the estimate.
            double differentModes = ((mode == 3) ? 2 : 1);
            double blurredSizes = ((sizes != null) ? sizes.length + 1 : 1);
            return (int)MathUtil.max(MathUtil.round(totalCount * score * differentModes * blurredSizes), 1.0);

        }


        public static int estimateCountWithScales(int sampledCount, int maxSampledCount, List<CandidateExtractor> blurredScales, int mode, int[] sizes) {
            double totalCount = (double)sampledCount / (double)MathUtil.max(maxSampledCount, 1);
            double score = 1;
            // The scores of all extractors are added, since the multi-extractor builds run every
            // extractor on each line; an empty list falls back to a score of 1.
            if(blurredScales.size() > 0) {
                score = 0;
                for(int i = 0; i < blurredScales.size(); i++)
                    score += blurredScales.get(i).getScore();
            }
            double differentModes = ((mode == 3) ? 2 : 1);
            double blurredSizes = ((sizes != null) ? sizes.length + 1 : 1);
            return (int)MathUtil.max(MathUtil.round(totalCount * score * differentModes * blurredSizes), 1.0);
        }
    }

    /**
     * Gamma table shared by all callers. packRecognized takes its table as a parameter of the same
     * name, which hides this field inside that method.
     */
    public static ByteLookupTable scaleModel = new GammaLookupTable(1.8);

    public static byte[] packPixels(ByteBitmap pixl) {
        byte[] pixels = pixl.pixels;

        // Binarizes the raw sampled bytes without any resizing or filtering.
        return ImageBinarizer.binarize(pixels);
    }

    public static byte[] packPixelsScaled(ByteBitmap pixl, int scaleSize) {
        byte[] pixels = pixl.pixels;
        int destWidth = pixl.width * scaleSize;

        // The line is first stretched to scaleSize times the bitmap width with linear
        // interpolation, then binarized.
        pixels = ImageBinarizer.resizeLinear(pixels, destWidth);

        return ImageBinarizer.binarize(pixels);
    }

    public static byte[] packWithThreshold(ByteBitmap pixl, int threshold) {
        byte[] pixels = pixl.pixels;

        // Mean thresholding with the fixed strength 0.9; packWithLevel makes the same call with a
        // strength chosen by the caller.
        return ImageBinarizer.applyMeanThreshold(pixels, threshold, 0.9F);
    }

    public static byte[] packWithLevel(ByteBitmap pixl, int threshold, float strength) {
        byte[] corrected = pixl.pixels;

        return ImageBinarizer.applyMeanThreshold(corrected, threshold, strength);
    }

    public static byte[] packDefault(ByteBitmap pixl) {
        // Default preset: Laplacian filtering, then a mean threshold of 15 with strength 0.9.
        return packDecoded(pixl, 15, 0.9F);
    }

    public static byte[] packRecognized(ByteBitmap pixl, ByteLookupTable scaleModel, int threshold, float strength) {
        byte[] corrected = pixl.pixels;

        // Gamma correction runs before the Laplacian kernel, so the edges are computed on the
        // corrected values; the threshold is applied last.
        corrected = scaleModel.applyTable(corrected, true);
        corrected = ConvolutionKernels.applyKernel3(corrected, ConvolutionKernels.laplacian3);

        return ImageBinarizer.applyMeanThreshold(corrected, threshold, strength);
    }

    public static byte[] packDecoded(ByteBitmap pixl, int threshold, float strength) {
        byte[] corrected = pixl.pixels;

        corrected = ConvolutionKernels.applyKernel3(corrected, ConvolutionKernels.laplacian3);

        return ImageBinarizer.applyMeanThreshold(corrected, threshold, strength);
    }


    public static byte[] packWithInversion(ByteBitmap pixl, int scaleSize, boolean fill) {
        float scaleStrength = 0.9F;
        // Fixed preset of threshold 15 and strength 0.9 for packWithInversionLevel.
        byte threshold = (byte)15;

        return packWithInversionLevel(pixl, scaleSize, fill, threshold, scaleStrength);
    }

    public static byte[] packWithInversionLevel(ByteBitmap pixl, int scaleSize, boolean fill, int threshold, float strength) {
        byte[] pixels = pixl.pixels;
        int destWidth = pixl.width * scaleSize;

        // Nearest-neighbour resize to scaleSize times the width, then the mean threshold, then
        // removeIsolatedPixels, which receives the fill flag unchanged.
        pixels = ImageBinarizer.resizeNearest(pixels, destWidth);
        pixels = ImageBinarizer.applyMeanThreshold(pixels, threshold, strength);

        return ImageBinarizer.removeIsolatedPixels(pixels, fill);
    }

    public static void fitEndpoints(List<ScanCandidate> candidates, PointInt from, PointInt to) {
        for(int i = 0; i < candidates.size(); ++i) {
            ScanCandidate candidate = candidates.get(i);
            // The extractor reports positions along the sampled line in the x of start and end.
            // pointsAlongLine maps both onto image points between from and to, and the results
            // replace the candidate's point objects.
            PointInt[] coords = LineSampler.pointsAlongLine(from, to, new int[] { candidate.start.getX(), candidate.end.getX() });
            candidate.start = coords[0];
            candidate.end = coords[1];
            // Center and length are recomputed because both depend on the new endpoints.
            updateCenterAndLength(candidate);
        }
    }

    public static void fitEndpointsScaled(List<ScanCandidate> candidates, PointInt from, PointInt to, int scaleSize) {
        for(int i = 0; i < candidates.size(); ++i) {
            ScanCandidate candidate = candidates.get(i);
            // Same mapping as fitEndpoints, except that scaleSize is also passed to
            // pointsAlongLine; the scaled build methods pass the packed array's length here.
            PointInt[] coords = ImageSampler.pointsAlongLine(from, to, scaleSize, new int[] { candidate.start.getX(), candidate.end.getX() });
            candidate.start = coords[0];
            candidate.end = coords[1];
            updateCenterAndLength(candidate);
        }
    }

    public static void updateCenterAndLength(ScanCandidate candidate) {
        // Example: start (0,0) and end (9,4) give center (4,2) by integer division and a length of
        // about 10.85. The added 1 counts both endpoint pixels, so a horizontal bar from x 0 to x
        // 9 has length 10.
        candidate.center = new PointInt((candidate.start.getX() + candidate.end.getX()) / 2, (candidate.start.getY() + candidate.end.getY()) / 2);
        candidate.length = (float)GeometryUtil.distance(candidate.start, candidate.end) + 1.0F;
    }

    public static List<ScanCandidate> collectSegments(List<BitMatrixScan.Run> runs, CandidateExtractor extractor, float idBase, int[] sizes) {
        // The unsmoothed extraction comes first, and the returned list is then extended in place,
        // so extract has to return a modifiable list.
        List<ScanCandidate> segments = extractor.extract(runs);
        if(sizes != null)
            for(int i = 0; i < sizes.length; ++i) {
                // Each size smooths the original runs, not the output of the previous pass. Its
                // candidates are checked with removeConflicts against everything gathered so far,
                // including earlier smoothed passes, and only then appended.
                List<BitMatrixScan.Run> filtered = BitMatrixScan.smoothRuns(runs, sizes[i], true);
                List<ScanCandidate> blurredSegments = extractor.extract(filtered);
                List<ScanCandidate> tempCandidates = PatternMatcher.removeConflicts(segments, blurredSegments, idBase);
                segments.addAll(tempCandidates);
            }

        return segments;
    }

    public static int[] scaleArray(int[] source, double ratioWhite) {
        if(source == null)
            return null;
        int[] result = new int[source.length];
        // The ratio is rounded and raised to at least 1 before multiplying: a ratio of 2.6 turns
        // [2, 4] into [6, 12], and a ratio of 0.3 leaves the values unchanged. A null source gives
        // null.
        ratioWhite = MathUtil.max(MathUtil.round(ratioWhite), 1.0);
        for(int i = 0; i < result.length; ++i)
            result[i] = source[i] * (int)ratioWhite;
        return result;
    }

    public static List<ScanCandidate> collectSegmentsMulti(List<BitMatrixScan.Run> runs, List<CandidateExtractor> refDots, float idBase, int[] sizes) {
        List<ScanCandidate> segments = new ArrayList<ScanCandidate>();
        // Every extractor runs over the same runs and smoothing sizes. Their results are
        // concatenated in extractor order, with no conflict removal between extractors.
        for(int i = 0; i < refDots.size(); ++i) {
            List<ScanCandidate> offsetSegments = collectSegments(runs, refDots.get(i), idBase, sizes);
            segments.addAll(offsetSegments);
        }
        return segments;
    }

    public static List<ScanCandidate> buildSegments(List<ScanCandidate> samBlack, LineSegment2 location, byte[] pj, CandidateExtractor extractor, int mode, int[] sizes) {
        List<ScanCandidate> segments = new ArrayList<ScanCandidate>();
        // The runs are encoded once and then used by both passes.
        List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(pj);
        List<ScanCandidate> candidates;
        List<ScanCandidate> mirroredCandidates;
        // A mode other than 1, 2 or 3 runs neither pass. The list then stays empty, or becomes
        // removeConflicts of samBlack against an empty list when samBlack is given.
        if(mode == 3 || mode == 1) {
            candidates = collectSegments(runs, extractor, 2.1F, sizes);
            // Forward positions map from the line's from point toward its to point; copies of both
            // endpoints are passed here.
            fitEndpoints(candidates, location.from.copy(), location.to.copy());
            segments.addAll(candidates);
        }

        if(mode == 3 || mode == 2) {
            // Mirroring replaces runs only after the forward pass has used them, so in mode 3 the
            // forward pass still sees the original order. pj.length is the line length the
            // mirrored positions are measured against.
            runs = BitMatrixScan.mirrorRuns(runs, pj.length);
            mirroredCandidates = collectSegments(runs, extractor, 2.1F, sizes);
            // Mirrored positions count from the other end of the line, so from and to are swapped
            // when mapping them back onto the image.
            fitEndpoints(mirroredCandidates, location.to, location.from);
            segments.addAll(mirroredCandidates);
        }

        if(samBlack != null)
            segments = PatternMatcher.removeConflicts(samBlack, segments, 2.1F);

        return segments;
    }

    public static List<ScanCandidate> buildSegmentsMulti(List<ScanCandidate> samBlack, LineSegment2 location, byte[] pj, List<CandidateExtractor> refDots, int mode, int[] sizes) {
        List<ScanCandidate> segments = new ArrayList<ScanCandidate>();
        // Same flow as buildSegments, but every extractor in refDots runs in each pass, and the
        // endpoints are passed without copying.
        List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(pj);
        List<ScanCandidate> candidates;
        List<ScanCandidate> mirroredCandidates;
        if(mode == 3 || mode == 1) {
            candidates = collectSegmentsMulti(runs, refDots, 2.1F, sizes);
            fitEndpoints(candidates, location.from, location.to);
            segments.addAll(candidates);
        }

        if(mode == 3 || mode == 2) {
            runs = BitMatrixScan.mirrorRuns(runs, pj.length);
            mirroredCandidates = collectSegmentsMulti(runs, refDots, 2.1F, sizes);
            fitEndpoints(mirroredCandidates, location.to, location.from);
            segments.addAll(mirroredCandidates);
        }

        if(samBlack != null)
            segments = PatternMatcher.removeConflicts(samBlack, segments, 2.1F);

        return segments;
    }

    /**
     * Variant of buildSegments for runs that were already encoded; pixelCount takes the place of
     * pj.length when the runs are mirrored.
     */
    public static List<ScanCandidate> buildSegmentsFromRuns(List<ScanCandidate> samBlack, LineSegment2 location, List<BitMatrixScan.Run> runs, int pixelCount, CandidateExtractor extractor, int mode, int[] sizes) {
        List<ScanCandidate> segments = new ArrayList<ScanCandidate>();
        List<ScanCandidate> candidates;
        List<ScanCandidate> mirroredCandidates;
        if(mode == 3 || mode == 1) {
            candidates = collectSegments(runs, extractor, 2.1F, sizes);
            fitEndpoints(candidates, location.from, location.to);
            segments.addAll(candidates);
        }

        if(mode == 3 || mode == 2) {
            runs = BitMatrixScan.mirrorRuns(runs, pixelCount);
            mirroredCandidates = collectSegments(runs, extractor, 2.1F, sizes);
            fitEndpoints(mirroredCandidates, location.to, location.from);
            segments.addAll(mirroredCandidates);
        }

        if(samBlack != null)
            segments = PatternMatcher.removeConflicts(samBlack, segments, 2.1F);

        return segments;
    }
    /**
     * Counterpart of buildSegmentsMulti for runs that were already encoded, with pixelCount as the
     * line length for mirroring and every extractor in refDots run in each pass.
     */
    public static List<ScanCandidate> buildSegmentsFromRunsMulti(List<ScanCandidate> samBlack, LineSegment2 location, List<BitMatrixScan.Run> runs, int pixelCount,List<CandidateExtractor> refDots, int mode, int[] sizes) {
        List<ScanCandidate> segments = new ArrayList<ScanCandidate>();
        List<ScanCandidate> candidates;
        List<ScanCandidate> mirroredCandidates;
        if(mode == 3 || mode == 1) {
            candidates = collectSegmentsMulti(runs, refDots, 2.1F, sizes);
            fitEndpoints(candidates, location.from, location.to);
            segments.addAll(candidates);
        }

        if(mode == 3 || mode == 2) {
            runs = BitMatrixScan.mirrorRuns(runs, pixelCount);
            mirroredCandidates = collectSegmentsMulti(runs, refDots, 2.1F, sizes);
            fitEndpoints(mirroredCandidates, location.to, location.from);
            segments.addAll(mirroredCandidates);
        }

        if(samBlack != null)
            segments = PatternMatcher.removeConflicts(samBlack, segments, 2.1F);

        return segments;
    }

    /**
     * Same flow as buildSegments for lines that were resized before binarization; positions are
     * mapped with fitEndpointsScaled, which receives the packed line's length.
     */
    public static List<ScanCandidate> buildSegmentsScaled(List<ScanCandidate> samBlack, LineSegment2 location, byte[] pj, CandidateExtractor extractor, int mode, int[] sizes) {
        List<ScanCandidate> segments = new ArrayList<ScanCandidate>();
        List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(pj);
        List<ScanCandidate> candidates;
        List<ScanCandidate> mirroredCandidates;
        if(mode == 3 || mode == 1) {
            candidates = collectSegments(runs, extractor, 2.1F, sizes);
            fitEndpointsScaled(candidates, location.from, location.to, pj.length);
            segments.addAll(candidates);
        }

        if(mode == 3 || mode == 2) {
            runs = BitMatrixScan.mirrorRuns(runs, pj.length);
            mirroredCandidates = collectSegments(runs, extractor, 2.1F, sizes);
            fitEndpointsScaled(mirroredCandidates, location.to, location.from, pj.length);
            segments.addAll(mirroredCandidates);
        }

        if(samBlack != null)
            segments = PatternMatcher.removeConflicts(samBlack, segments, 2.1F);

        return segments;
    }

    /**
     * Scaled counterpart of buildSegmentsMulti: every extractor in refDots runs in each pass, and
     * positions are mapped with fitEndpointsScaled.
     */
    public static List<ScanCandidate> buildSegmentsScaledMulti(List<ScanCandidate> samBlack, LineSegment2 location, byte[] pj, List<CandidateExtractor> refDots, int mode, int[] sizes) {
        List<ScanCandidate> segments = new ArrayList<ScanCandidate>();
        List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(pj);
        List<ScanCandidate> candidates;
        List<ScanCandidate> mirroredCandidates;
        if(mode == 3 || mode == 1) {
            candidates = collectSegmentsMulti(runs, refDots, 2.1F, sizes);
            fitEndpointsScaled(candidates, location.from, location.to, pj.length);
            segments.addAll(candidates);
        }

        if(mode == 3 || mode == 2) {
            runs = BitMatrixScan.mirrorRuns(runs, pj.length);
            mirroredCandidates = collectSegmentsMulti(runs, refDots, 2.1F, sizes);
            fitEndpointsScaled(mirroredCandidates, location.to, location.from, pj.length);
            segments.addAll(mirroredCandidates);
        }

        if(samBlack != null)
            segments = PatternMatcher.removeConflicts(samBlack, segments, 2.1F);

        return segments;
    }
}
