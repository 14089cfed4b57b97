/*
 * Locates candidate pattern areas in a grayscale ByteBitmap and exposes them as Segment objects
 * through getSegments. Construction runs the whole pipeline at once: detectCandidates calls
 * processLevel, which runs scanRegions one or more times at chosen subsampling scales. Each scan
 * appends its kept PatternCandidate regions to the shared regions list, and the collected regions
 * are then filtered and merged by RegionMerger into candidates. RegionStats from a scan decide
 * whether the image is rescanned at full resolution or after thresholding and edge thinning. With
 * collectDetails set, the stages also record their intermediate grids and region lists in
 * debugSink.
 */
package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.morphology.EdgeThinning;
import com.aspose.barcode.internal.threshold.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class LocatorPipeline implements SegmentSource {
    @Override
    public List<Segment> getSegments() {
        // Returns the field itself, not a copy; detectCandidates assigns it a new list rather than
        // filling the existing one.
        return this.candidates;
    }

    /**
     * Null unless the four-argument constructor was called with collectDetails true; every write
     * to it is guarded by a null check.
     */
    public ScanResult debugSink;
    public ByteBitmap bitMatrix;
    /**
     * Passed as rowLimit to every scanRegions call, so kept regions get scale windowSize * 5: 5 at
     * full resolution and 10 at the half scale of level 1.
     */
    public int startRadius;
    public int stepSize;
    /**
     * Fixed at 10 and passed to scanRegions as orientationMax; the constructor's threshold
     * argument does not set it.
     */
    public int threshold;
    /**
     * Accumulates kept regions across every scanRegions call of a level, so a rescan adds to
     * earlier results instead of replacing them; isValidRegion reads its size.
     */
    public List<PatternCandidate> regions;
    public List<Segment> candidates;
    /**
     * Lets the GradientFilters enhancement run at most once per pipeline, on the first scan whose
     * windowSize is at most 2.
     */
    public boolean firstPass;

    /**
     * Returns the longest run of consecutive rows that are not entirely white.
     */
    public static int countBands(final ByteBitmap bitmap) {
        int bestCount = 0;
        boolean isWhite = false;
        int runLength = 0;
        for (int y = 0; y < bitmap.height; ++y) {
            boolean rowWhite = true;
            for (int x = 0; x < bitmap.width; ++x) {
                // A row counts as white only if every pixel, read unsigned, is at least 250; one
                // darker pixel makes the row non-white.
                if ((bitmap.getPixelFast(x, y) & 0xFF) < 250) {
                    rowWhite = false;
                    break;
                }
            }
            // The first row only opens the first run and is never recorded here, so a bitmap with
            // one row returns 0, as does an empty one.
            if (y == 0) {
                isWhite = rowWhite;
                runLength = 1;
            }
            else {
                // The last row always takes the else branch, even when it continues the current
                // run, so that run gets closed and recorded.
                final boolean isLastRow = y == bitmap.height - 1;
                if (isWhite == rowWhite && !isLastRow) {
                    ++runLength;
                }
                else {
                    if (!isWhite) {
                        // Example with rows N,N,W,N,N,N (N non-white): the W row records 2, and
                        // the last row extends the final run of N to 3 and records it, so 3 is
                        // returned.
                        if (isLastRow && isWhite == rowWhite) {
                            ++runLength;
                        }
                        if (runLength > bestCount) {
                            bestCount = runLength;
                        }
                    }
                    isWhite = rowWhite;
                    runLength = 1;
                    // A last row that starts a new non-white run gives a run of 1, which counts
                    // only if nothing longer was seen.
                    if (isLastRow && !isWhite && runLength > bestCount) {
                        bestCount = runLength;
                    }
                }
            }
        }
        return bestCount;
    }

    /**
     * Quantizes every pixel to three levels: below 10 becomes 0, 10 to 119 becomes 120, and 120 or
     * more becomes 255 (byte -1). processLevel runs it before edge thinning.
     */
    public static void thresholdInPlace(final ByteBitmap src) {
        for (int col = 0; col < src.width; ++col) {
            for (int row = 0; row < src.height; ++row) {
                if ((src.getPixel(col, row) & 0xFF) < 10) {
                    src.setPixel(col, row, (byte) 0);
                }
                else if ((src.getPixel(col, row) & 0xFF) < 120) {
                    src.setPixel(col, row, (byte) 120);
                }
                else {
                    src.setPixel(col, row, (byte) (-1));
                }
            }
        }
    }

    /**
     * The threshold argument is forwarded to detectCandidates as rowSize and becomes the level n
     * of processLevel. The fields are set first because that call reads regions and bitMatrix.
     */
    public LocatorPipeline(final ByteBitmap bitMatrix, final int threshold, final AbortCheck abortCheck) {
        this.startRadius = 5;
        this.stepSize = 2;
        this.threshold = 10;
        this.regions = new ArrayList<PatternCandidate>();
        this.candidates = new ArrayList<Segment>();
        this.firstPass = true;
        this.bitMatrix = bitMatrix;
        this.detectCandidates(bitMatrix, threshold, abortCheck);
    }

    /**
     * Same as the three-argument constructor, but when collectDetails is true the debugSink is
     * created before detection so every stage can record into it.
     */
    public LocatorPipeline(final ByteBitmap bitMatrix, final int threshold, final boolean collectDetails, final AbortCheck abortCheck) {
        this.startRadius = 5;
        this.stepSize = 2;
        this.threshold = 10;
        this.regions = new ArrayList<PatternCandidate>();
        this.candidates = new ArrayList<Segment>();
        this.firstPass = true;
        if (collectDetails) {
            this.debugSink = new ScanResult();
        }
        this.bitMatrix = bitMatrix;
        this.detectCandidates(bitMatrix, threshold, abortCheck);
    }

    /**
     * Identify valid regions in the given image at one scale and append them to regions.
     */
    public void scanRegions(final ByteBitmap colorMatrix, final int rowLimit, final int windowSize, final int scaleQty, final float orientationMax, final int orientationMin, final int colorGradient, final RegionStats[] stats, final AbortCheck abortCheck) {
        abortCheck.shouldAbort(true);
        // rowLimit and orientationMax arrive from startRadius and threshold in processLevel.
        DirectionGrid dirMtx = Binarizer.binarize(colorMatrix, rowLimit, orientationMax, abortCheck);
        if (this.debugSink != null) {
            this.debugSink.setGrid(dirMtx);
        }
        abortCheck.shouldAbort(true);
        dirMtx.resolveDirections();
        // Enhancement is limited to the first scan with windowSize 1 or 2, which is level 0 at
        // full resolution or level 1 at half scale. Later scans in the same pipeline skip it, even
        // the full-resolution rescans.
        if (this.firstPass && windowSize <= 2) {
            this.firstPass = false;
            abortCheck.shouldAbort(true);
            dirMtx = GradientFilters.enhance(dirMtx);
            abortCheck.shouldAbort(true);
            // Directions are resolved again because the enhanced grid has replaced dirMtx.
            dirMtx.resolveDirections();
        }
        abortCheck.shouldAbort(true);
        dirMtx = Binarizer.cleanMatrix(dirMtx, scaleQty);
        abortCheck.shouldAbort(true);
        FilteredGrid detector = Binarizer.createDetector(dirMtx, scaleQty, abortCheck);
        abortCheck.shouldAbort(true);
        detector = Binarizer.preprocess(detector, abortCheck);
        abortCheck.shouldAbort(true);
        detector.update();
        if (this.debugSink != null) {
            this.debugSink.setFrame(detector);
        }
        abortCheck.shouldAbort(true);
        // The region image is subsampled by rowLimit, matching the windowSize * rowLimit scale
        // given to the regions; filterRegions stores this smaller image in stats[0].matrix.
        final ByteBitmap gradient = BitmapUtils.subsample(colorMatrix, rowLimit);
        abortCheck.shouldAbort(true);
        // Regions get scale windowSize * rowLimit and step windowSize; at level 1 that is 2 * 5 =
        // 10 and 2.
        final List<PatternCandidate> found = RegionFill.findRegions(detector, gradient, windowSize * rowLimit, windowSize);
        if (this.debugSink != null) {
            this.debugSink.getCandidates().addAll(found);
        }
        abortCheck.shouldAbort(true);
        // orientationMin and colorGradient carry the full bitmap width and height into
        // filterRegions, which replaces stats[0] with this scan's statistics.
        final List<PatternCandidate> kept = RegionFill.filterRegions(found, detector, gradient, windowSize * rowLimit, windowSize, orientationMin, colorGradient, stats);
        abortCheck.shouldAbort(true);
        if (this.debugSink != null) {
            // Regions that were not kept are added to the list returned by getRejected().
            for (final PatternCandidate candidate : found) {
                if (!kept.contains(candidate)) {
                    this.debugSink.getRejected().add(candidate);
                }
            }
        }
        // Appended, not assigned, so regions from earlier scans of the same level stay in the
        // list.
        this.regions.addAll(kept);
    }

    /**
     * Single sequence of operations at a particular depth. Depending on the
     * statistics of the first scan, the image may be rescanned at full
     * resolution or after thresholding and edge thinning.
     */
    public void processLevel(final ByteBitmap colorMatrix, final int n, final AbortCheck abortCheck) {
        // diag holds the shorter side of this level's input image in pixels and is read only by
        // the small-image branch below.
        final float diag = MathUtil.min(colorMatrix.width, colorMatrix.height);
        RegionStats[] stats;
        // Level 0 scans once at full resolution with windowSize 1.
        if (n == 0) {
            abortCheck.shouldAbort(true);
            stats = new RegionStats[1];
            this.scanRegions(colorMatrix, this.startRadius, 1, this.stepSize, (float) this.threshold, this.bitMatrix.width, this.bitMatrix.height, stats, abortCheck);
        }
        else {
            abortCheck.shouldAbort(true);
            // Other levels subsample by a factor of 2n: 2 for n = 1 and 6 for n = 3.
            final int scale = n * 2;
            final ByteBitmap gray = BitmapUtils.subsample(colorMatrix, scale);
            abortCheck.shouldAbort(true);
            stats = new RegionStats[1];
            this.scanRegions(gray, this.startRadius, scale, this.stepSize, (float) this.threshold, this.bitMatrix.width, this.bitMatrix.height, stats, abortCheck);
            // Held on to because each rescan below replaces stats with a new array; the later
            // checks judge the first scan's statistics.
            final RegionStats firstStats = stats[0];
            abortCheck.shouldAbort(true);
            // Dense-noise check, only at level 1: a region image taller than 100 rows with more
            // than 200 regions, over half of them small, triggers a full-resolution rescan if its
            // longest non-white band is at most 6 rows.
            if (n == 1 && firstStats.matrix != null && firstStats.matrix.height > 100 && firstStats.regionCount > 200 && firstStats.smallPercent() > 50.0f) {
                if (countBands(firstStats.matrix) <= 6) {
                    stats = new RegionStats[1];
                    this.scanRegions(colorMatrix, this.startRadius, 1, this.stepSize, (float) this.threshold, this.bitMatrix.width, this.bitMatrix.height, stats, abortCheck);
                }
            }
            else if (diag <= 100.0f && n == 1 && firstStats.matrix != null && firstStats.matrix.height > 2 && firstStats.maxKeptSize < 200) {
                final int bandCount = countBands(firstStats.matrix);
                if (bandCount <= 7) {
                    abortCheck.shouldAbort(true);
                    stats = new RegionStats[1];
                    this.scanRegions(colorMatrix, this.startRadius, 1, this.stepSize, (float) this.threshold, this.bitMatrix.width, this.bitMatrix.height, stats, abortCheck);
                }
            }
            abortCheck.shouldAbort(true);
            // isValidRegion compares the regions kept so far, including any from a rescan, with
            // the first scan's region count.
            if (this.isValidRegion(firstStats)) {
                abortCheck.shouldAbort(true);
                // The subsampled image is quantized to three levels and thinned, then scanned
                // again at the same scale, adding its kept regions to regions.
                thresholdInPlace(gray);
                abortCheck.shouldAbort(true);
                final ByteBitmap thresholded = EdgeThinning.thinEdges(gray);
                abortCheck.shouldAbort(true);
                // filterRegions replaces stats[0] with new statistics during this scan.
                stats[0] = firstStats;
                this.scanRegions(thresholded, this.startRadius, scale, this.stepSize, (float) this.threshold, this.bitMatrix.width, this.bitMatrix.height, stats, abortCheck);
            }
        }
    }

    /**
     * Runs the detection, filters the found regions and merges them into candidates.
     */
    public void detectCandidates(final ByteBitmap colorMat, final int rowSize, final AbortCheck abortCheck) {
        abortCheck.shouldAbort(true);
        this.processLevel(colorMat, rowSize, abortCheck);
        abortCheck.shouldAbort(true);
        // Filtering runs once on the regions from all scans of the level, after processLevel has
        // finished.
        this.regions = PatternFilter.filterCandidates(this.regions);
        abortCheck.shouldAbort(true);
        // Bounds are mapped to the full bitMatrix size here, since regions hold coordinates at
        // their own scan's scale.
        this.candidates = RegionMerger.extractCandidates(this.regions, this.bitMatrix.width, this.bitMatrix.height);
        abortCheck.shouldAbort(true);
        if (this.debugSink != null) {
            this.debugSink.getRegions().addAll(this.candidates);
        }
    }

    /**
     * Decides whether processLevel runs the thresholded rescan. The outer check allows 200 to 400
     * regions, but true is only reached for 201 to 299. avg is the regions kept so far as a
     * percent of regions found. maxPct and keptPct are the largest found and kept box areas as
     * percents of the region image. Example: 250 found and 4 kept give avg 1.6; on an 8000-pixel
     * image with largest areas 2000 and 400, gap is 25 - 5 = 20, at least 9, so the result is
     * true.
     */
    public final boolean isValidRegion(final RegionStats stats) {
        if (stats.regionCount < 200 || stats.regionCount > 400) {
            return false;
        }
        if (stats.matrix == null) {
            return false;
        }
        final float kept = (float) this.regions.size();
        final float found = (float) stats.regionCount;
        final float avg = kept * 100.0f / found;
        if (stats.regionCount > 200 && stats.regionCount < 300) {
            final float maxPct = stats.maxRegionSize * 100.0f / (stats.matrix.width * stats.matrix.height);
            final float keptPct = stats.maxKeptSize * 100.0f / (stats.matrix.width * stats.matrix.height);
            final float gap = maxPct - keptPct;
            // A gap under 9 points returns false whatever avg is.
            if (MathUtil.abs(gap) < 9.0f) {
                return false;
            }
            if (avg < 2.0f) {
                return true;
            }
            if (avg < 3.0f && MathUtil.abs(gap) > 35.0f) {
                return true;
            }
        }
        return false;
    }
}
