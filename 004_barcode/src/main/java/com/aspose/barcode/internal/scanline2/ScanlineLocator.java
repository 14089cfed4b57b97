/*
 * Locates a single barcode band in a grayscale image. It takes one reference row, binarizes it
 * with an Otsu threshold, and compares other rows with it pixel by pixel using that same
 * threshold. detect drives the stages in order: findBestProfile picks the reference row,
 * buildCandidate samples rows in parallel through ScanTask to find the span of rows that match it,
 * findRegion collapses that span into a five-row image that is rescaled where its runs allow, and
 * rescaleResults decodes it and maps the corners back to source coordinates. The results then pass
 * through BarcodeRecognizer and validateResults, and refineBoxes widens each box vertically by
 * searching for more matching rows. Every stage uses the match rule in isValidRun and the
 * RowProfile fields it reads.
 */
package com.aspose.barcode.internal.scanline2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.candidates.ScanLineBuilder;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoding.RecognitionParams;
import com.aspose.barcode.internal.decoding.SymbologyDecoder;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.raster.CandidateFactory;
import com.aspose.barcode.internal.filtering.BarcodeRecognizer;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.BitMatrixScan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The static methods keep no state between calls; the nested types are mutable holders passed from
 * one stage to the next.
 */
public class ScanlineLocator {
    /**
     * Result of comparing one image row, over columns from to to inclusive, with the binarized
     * reference row: index is the image row, transitions the number of columns whose thresholded
     * colour differs from the reference, and darkCount the number of pixels at or below the
     * threshold.
     */
    public static class ScanRange {
        public int index;
        public int from;
        public int to;
        public int transitions = 0;
        public int darkCount = 0;

        public ScanRange(int index, int from, int to) {
            this.index = index;
            this.from = from;
            this.to = to;
        }
    }

    /**
     * Runs scanRange over a list of image rows in parallel, all against the same RowProfile and
     * the same column range; the row list is copied at construction, so the caller may go on
     * changing its own list.
     */
    public static class ScanTask implements ParallelTask {
        public ByteBitmap image;
        public RowProfile profile;
        public int from;
        public int to;
        public List<Integer> positions;
        /**
         * Filled by the workers in run; scan() replaces it with a new list, so each call returns
         * only its own rows, in no fixed order, which is why callers sort what they derive from
         * it.
         */
        public List<ScanRange> found = new ArrayList<>();
        public AbortCheck cancelToken;

        /**
         * Scans every column of the image, 0 to width - 1.
         */
        public ScanTask(ByteBitmap image, RowProfile profile, List<Integer> positions, AbortCheck cancelToken) {
            this.image = image;
            this.profile = profile;
            this.from = 0;
            this.to = image.width - 1;
            this.positions = new ArrayList<>();
            this.positions.addAll(positions);
            this.cancelToken = cancelToken;
        }

        public ScanTask(ByteBitmap image, RowProfile profile, List<Integer> positions,
                 int rangeFrom, int rangeTo, AbortCheck cancelToken) {
            this.image = image;
            this.profile = profile;
            this.from = rangeFrom;
            this.to = rangeTo;
            this.positions = new ArrayList<>();
            this.positions.addAll(positions);
            this.cancelToken = cancelToken;
        }

        /**
         * Aims at about 4000 pixel comparisons per chunk, clamped to between 1 and the number of
         * rows; an 800-pixel reference row and 30 rows give 800 * 30 / 4000 = 6 chunks, while 5
         * rows of 400 pixels give 0, raised to 1.
         */
        public int chunkCount() {
            int w = profile.length;
            int score = w * positions.size() / 4000;
            return MathUtil.max(MathUtil.min(score, positions.size()), 1);
        }

        /**
         * With no rows it returns an empty list without using the executor; cancellation is polled
         * just before and after the parallel run, and workers also check it between rows.
         */
        public List<ScanRange> scan() {
            found = new ArrayList<>();
            if (positions.size() <= 0) {
                return found;
            }
            cancelToken.shouldAbort(true);
            int count = chunkCount();
            ParallelExecutor.DEFAULT.execute(count, this);
            cancelToken.shouldAbort(true);
            return found;
        }

        /**
         * Worker k of count handles rows k, k + count, k + 2 * count and so on, collecting into a
         * local list so the shared list is locked only once per worker; a worker that sees
         * cancellation drops its partial results.
         */
        @Override
        public void run(LoopState state) {
            List<ScanRange> out = new ArrayList<>();
            for (int k = state.index; k < positions.size(); k += state.count) {
                if (cancelToken.shouldAbort(false)) {
                    return;
                }
                out.add(scanRange(image, profile.transposed, profile.threshold, positions.get(k),
                    from, to));
            }
            if (cancelToken.shouldAbort(false)) {
                return;
            }
            // Workers append under a lock on state.target, and the order in which they append is
            // not fixed.
            synchronized (state.target) {
                found.addAll(out);
            }
        }
    }

    /**
     * Reference row: a one-row copy of an image row, its Otsu threshold, the thresholded row kept
     * in transposed with dark as 0, and counts of dark pixels and of colour edges used to judge
     * other rows.
     */
    public static class RowProfile {
        public int rowIndex;
        public int length;
        public int transitions;
        public int darkCount;
        public byte threshold;
        public ByteBitmap matrix;
        public ByteBitmap transposed;

        public RowProfile(ByteBitmap row, int rowIndex) {
            this.matrix = row;
            this.rowIndex = rowIndex;
            analyze();
        }

        /**
         * Counts edges as if the row were padded with light pixels at both ends, so a dark first
         * pixel and a dark last pixel each add one; light, dark, dark, light gives 2 edges and 2
         * dark pixels, and dark, light, dark gives 4 edges. The counters add onto their current
         * values, and the row needs at least one pixel.
         */
        public void analyze() {
            this.length = matrix.width;
            this.threshold = Binarizer.otsuThreshold(matrix);
            this.transposed = Binarizer.applyThreshold(matrix, threshold);
            byte[] tData = transposed.pixels;
            // Starting at 1 lets each pixel be compared with its left neighbour; pixel 0 is
            // counted after the loop.
            for (int i = 1; i < length; i++) {
                int curr = tData[i] & 0xff;
                if (curr == 0) this.darkCount++;
                if ((tData[i - 1] & 0xff) != curr) {
                    this.transitions++;
                }
            }
            if ((tData[0] & 0xff) == 0) {
                this.darkCount++;
                this.transitions++;
            }
            if ((tData[length - 1] & 0xff) == 0) {
                this.transitions++;
            }
        }
    }

    /**
     * Output of buildCandidate: start and end are the outermost matching rows, edges the sorted
     * matching rows, peaks the scanned rows between start and end, and windows the raw results of
     * the coarse scan only.
     */
    public static class RegionCandidate {
        public RowProfile profile;
        public int start = 0;
        public int end = 0;
        public List<Integer> peaks = new ArrayList<>();
        public List<Integer> edges = new ArrayList<>();
        public List<ScanRange> windows = new ArrayList<>();
        public List<ExtendedResult> results = new ArrayList<>();

        public RegionCandidate(RowProfile profile) {
            this.profile = profile;
        }
    }

    /**
     * A row image to decode plus the mapping back to source columns: source x = offset + x *
     * scale, where scale is source pixels per output pixel.
     */
    public static class NormalizedRegion {
        public ByteBitmap matrix;
        public double scale;
        public double offset;

        public NormalizedRegion(ByteBitmap matrix, double offset, double scale) {
            this.matrix = matrix;
            this.offset = offset;
            this.scale = scale;
        }
    }

    public static List<ExtendedResult> detect(ByteBitmap src, BaseDecodeType type,
                                               RecognitionParams params) {
        List<ExtendedResult> result = new ArrayList<>();

        // params.tableProvider serves as the cancellation token, and it is polled with
        // shouldAbort(true) between stages.
        AbortCheck cancelToken = params.tableProvider;
        cancelToken.shouldAbort(true);
        // transitionSpan is the row distance used both to test the reference row's neighbours in
        // findBestProfile and to probe beyond each box in refineBox.
        int transitionSpan = 3;
        RowProfile rowProfile;
        if ((rowProfile = findBestProfile(src, transitionSpan)) == null) {
            return result;
        }

        cancelToken.shouldAbort(true);
        RegionCandidate regionCandidate;
        // 100 is the minimum region height, which sets the coarse row spacing in buildCandidate.
        if ((regionCandidate = buildCandidate(src, rowProfile, 100, cancelToken)) == null) {
            return result;
        }

        cancelToken.shouldAbort(true);
        NormalizedRegion regionNormalized;
        if ((regionNormalized = findRegion(src, regionCandidate)) == null) {
            return result;
        }

        cancelToken.shouldAbort(true);
        // Decoding runs on the normalized five-row image; rescaleResults maps the corners back
        // with the region's offset and scale and stretches them vertically to the candidate's
        // start and end rows.
        List<ExtendedResult> scanned = rescaleResults(regionNormalized.matrix, regionNormalized.offset,
                regionNormalized.scale, regionCandidate.start, regionCandidate.end, type, params);

        cancelToken.shouldAbort(true);
        scanned = BarcodeRecognizer.recognize(scanned, params);

        cancelToken.shouldAbort(true);
        result = validateResults(src, regionCandidate, scanned, type);

        cancelToken.shouldAbort(true);
        // maxMiss splits the distance from each box edge to the image edge into about 30 coarse
        // steps in refineBox.
        int maxMiss = 30;
        refineBoxes(src, result, transitionSpan, maxMiss, cancelToken);
        // Unless at least one result passes hasReliableResult, the whole list is discarded,
        // including the boxes already refined.
        boolean reliable = hasReliableResult(result);
        if (!reliable) {
            return new ArrayList<>();
        }
        return result;
    }

    /**
     * Passes when any result has confidence of at least 0.95, a non-zero multiplier and text
     * longer than four characters; this is the same confidence field that refineBox and
     * rescaleResults read as a rotation angle.
     */
    public static boolean hasReliableResult(List<ExtendedResult> v) {
        for (int i = 0; i < v.size(); i++) {
            ExtendedResult r = v.get(i);
            if (0.95 <= r.confidence && r.multiplier != 0 && 4 < r.text.length()) {
                return true;
            }
        }
        return false;
    }

    /**
     * All or nothing: a single result below the quality or height limits empties the output, and
     * the width test applies to the union of all boxes.
     */
    public static List<ExtendedResult> validateResults(ByteBitmap src,
                                                RegionCandidate region, List<ExtendedResult> results,
                                                BaseDecodeType type) {
        double heightMinLimit = 0.25;
        double widthMinLimit = 0.7;
        double heightOptLimit = 0.6;

        double decodePerc = 0.95;

        List<ExtendedResult> out = new ArrayList<>();
        if (results.size() <= 0) {
            return out;
        }
        int allSize = region.windows.size();
        // optHeight estimates the barcode height as the image height times the share of coarse
        // rows whose dark count reaches 70% of the reference row's; with 40 of 50 coarse rows
        // dense enough in a 200-pixel image, density is 0.8 and optHeight is 160.
        List<Integer> validPeaks = selectByDensity(region.profile, region.windows, 0.7);
        double density = (double) validPeaks.size() / allSize;
        double totalHeight = src.height * density;
        int optHeight = NumberUtil.toInt(MathUtil.round(totalHeight), 14);
        int xMin = src.width - 1;
        int xMax = 0;
        for (int i = 0; i < results.size(); i++) {
            DecodeResult r = results.get(i);
            if (r.quality < decodePerc) {
                return out;
            }
            int minY = MathUtil.min(MathUtil.min(r.geometry.topLeft.getY(), r.geometry.topRight.getY()),
                    MathUtil.min(r.geometry.bottomRight.getY(), r.geometry.bottomLeft.getY()));
            int maxY = MathUtil.max(MathUtil.max(r.geometry.topLeft.getY(), r.geometry.topRight.getY()),
                    MathUtil.max(r.geometry.bottomRight.getY(), r.geometry.bottomLeft.getY()));
            // maxY becomes exclusive, so a box covering rows 20 to 139 has H = 120.
            maxY += 1;
            int H = maxY - minY;
            double hCur = (double) H / src.height;
            double hOpt = (double) H / optHeight;
            // A result must span at least a quarter of the image height and 60% of optHeight; in a
            // 200-pixel image with optHeight 160, H = 120 gives 0.6 and 0.75 and passes both.
            if (hCur < heightMinLimit) {
                return out;
            }
            if (hOpt < heightOptLimit) {
                return out;
            }
            xMin = MathUtil.min(xMin, MathUtil.min(MathUtil.min(r.geometry.topLeft.getX(), r.geometry.topRight.getX()),
                    MathUtil.min(r.geometry.bottomRight.getX(), r.geometry.bottomLeft.getX())));
            xMax = MathUtil.max(xMax, MathUtil.max(MathUtil.max(r.geometry.topLeft.getX(), r.geometry.topRight.getX()),
                    MathUtil.max(r.geometry.bottomRight.getX(), r.geometry.bottomLeft.getX())));
        }
        // Width runs from the leftmost to the rightmost corner over all results, inclusive; a
        // union from x 30 to 329 in a 400-pixel image is 300 wide, 0.75 of the image, and passes
        // the 0.7 limit.
        int W = xMax - xMin + 1;
        double wLi = (double) W / src.width;
        if (wLi < widthMinLimit) {
            return out;
        }
        out.addAll(results);
        return out;
    }

    /**
     * Changes each result's corners in place, one at a time, polling cancellation before each.
     */
    public static void refineBoxes(ByteBitmap src, List<ExtendedResult> calcResults, int border,
                                    int maxMiss, AbortCheck cancelToken) {
        for (int i = 0; i < calcResults.size(); i++) {
            cancelToken.shouldAbort(true);
            refineBox(src, calcResults.get(i), border, maxMiss, cancelToken);
        }
    }

    public static void refineBox(ByteBitmap src, ExtendedResult result, int border, int maxMiss,
                                  AbortCheck cancelToken) {
        // minY is the mean of the four corner rows, so the reference row comes from the middle of
        // the box rather than from its top.
        int minY = (result.geometry.topLeft.getY() + result.geometry.topRight.getY()
                + result.geometry.bottomRight.getY() + result.geometry.bottomLeft.getY()) / 4;
        int xLeft = (result.geometry.topLeft.getX() + result.geometry.bottomLeft.getX()) / 2;
        int xRight = (result.geometry.topRight.getX() + result.geometry.bottomRight.getX()) / 2;
        if (xRight < xLeft) {
            int tmp = xRight;
            xRight = xLeft;
            xLeft = tmp;
        }
        int upside = (result.geometry.topLeft.getY() + result.geometry.topRight.getY()) / 2;
        int downside = (result.geometry.bottomRight.getY() + result.geometry.bottomLeft.getY()) / 2;
        if (downside < upside) {
            int tmp = downside;
            downside = upside;
            upside = tmp;
        }
        // The reference is rebuilt from this box's own middle row, with its own threshold, rather
        // than reusing the profile that detect found.
        RowProfile prof = extractRow(src, minY);
        boolean canExpandTop = false;
        boolean canExpandBottom = false;
        // Probes one row border pixels above the top edge and one row border pixels below the
        // bottom edge, comparing only columns xLeft to xRight; a side is searched only if its
        // probe row still matches.
        if (border < upside) {
            int row = MathUtil.max(upside - border, 0);
            int transitions = countTransitionsInRange(src, prof.transposed, prof.threshold, row, xLeft, xRight);
            canExpandTop = isValidRun(prof, transitions);
        }
        if (border < src.height - downside) {
            int row = MathUtil.min(downside + border, src.height - 1);
            int transitions = countTransitionsInRange(src, prof.transposed, prof.threshold, row, xLeft, xRight);
            canExpandBottom = isValidRun(prof, transitions);
        }
        if (!canExpandTop && !canExpandBottom) {
            return;
        }
        List<Integer> positions = new ArrayList<>();
        int maxMissBrief = 0;
        // The coarse pass covers the rows from the image edge to the box edge with step
        // max(distance / maxMiss, 3); upside 150 and maxMiss 30 give step 5 and rows 0, 5, ...,
        // 150. maxMissBrief keeps the larger step for the second pass.
        if (canExpandTop) {
            int step = MathUtil.max(upside / maxMiss, 3);
            maxMissBrief = MathUtil.max(maxMissBrief, step);
            for (int row = 0; row <= upside; row += step) {
                positions.add(row);
            }
        }
        if (canExpandBottom) {
            int step = MathUtil.max((src.height - downside) / maxMiss, 3);
            maxMissBrief = MathUtil.max(maxMissBrief, step);
            for (int row = downside; row < src.height; row += step) {
                positions.add(row);
            }
        }
        ScanTask spot = new ScanTask(src, prof, positions, xLeft, xRight, cancelToken);
        List<ScanRange> windows = spot.scan();
        List<Integer> valid = selectValid(prof, windows);
        if (valid.size() <= 0) {
            return;
        }
        // The box never shrinks: tMin and tMax come from the outermost matching rows but are held
        // to at least the current top and bottom edges.
        Collections.sort(valid);
        int tMin = valid.get(0);
        tMin = MathUtil.min(tMin, upside);
        int tMax = valid.get(valid.size() - 1);
        tMax = MathUtil.max(tMax, downside);
        // maxMiss is reused as the margin of a dense rescan around tMin, set to the larger coarse
        // step, so rows skipped between coarse samples are checked one by one.
        int smallDelta = 4;
        maxMiss = maxMissBrief;
        positions = new ArrayList<>();
        int startRow = MathUtil.max(tMin - 1, 0);
        int endRow = MathUtil.max(startRow - maxMiss - smallDelta, 0);
        for (int row = startRow; row <= endRow; row++) {
            positions.add(row);
        }
        // With tMin 40 and maxMiss 5, endRow from the line above is 30, so this loop adds rows 31
        // to 49.
        startRow = MathUtil.min(endRow + 1, src.height - 1);
        endRow = MathUtil.min(tMin + maxMiss + smallDelta, src.height - 1);
        for (int row = startRow; row <= endRow; row++) {
            positions.add(row);
        }
        spot = new ScanTask(src, prof, positions, xLeft, xRight, cancelToken);
        windows = spot.scan();
        valid = selectValid(prof, windows);
        // Rows found by the rescan can only widen the span.
        if (valid.size() > 0) {
            Collections.sort(valid);
            tMin = MathUtil.min(valid.get(0), tMin);
            tMax = MathUtil.max(valid.get(valid.size() - 1), tMax);
        }
        // The absolute confidence is read as a rotation angle: below 45 degrees the top corners
        // take tMin and the bottom ones tMax; otherwise the top corners take the larger row, as
        // rescaleResults places them. Only the y coordinates change.
        double rotAngle = result.confidence;
        rotAngle = MathUtil.abs(rotAngle);
        if (rotAngle < Math.PI / 4.) {
            result.geometry.topLeft = new PointInt(result.geometry.topLeft.getX(), tMin);
            result.geometry.topRight = new PointInt(result.geometry.topRight.getX(), tMin);
            result.geometry.bottomRight = new PointInt(result.geometry.bottomRight.getX(), tMax);
            result.geometry.bottomLeft = new PointInt(result.geometry.bottomLeft.getX(), tMax);
        } else {
            result.geometry.topLeft = new PointInt(result.geometry.topLeft.getX(), tMax);
            result.geometry.topRight = new PointInt(result.geometry.topRight.getX(), tMax);
            result.geometry.bottomRight = new PointInt(result.geometry.bottomRight.getX(), tMin);
            result.geometry.bottomLeft = new PointInt(result.geometry.bottomLeft.getX(), tMin);
        }
    }

    /**
     * Decodes the normalized image and maps each result back: source x = startCol + x * amp, with
     * amp - 1 added on the right edge so it covers the last source pixel of that module, and every
     * y set to start or end. For example, startCol 12, amp 1.5 and normalized x 10 give 27 on the
     * left edge and 27.5, before NumberUtil.toInt, on the right.
     */
    public static List<ExtendedResult> rescaleResults(ByteBitmap src, double startCol,
                                                       double amp, int start, int end,
                                                       BaseDecodeType type, RecognitionParams params) {
        List<ExtendedResult> newResults = scanRegion(src, type, params);
        for (int i = 0; i < newResults.size(); i++) {
            ExtendedResult v = newResults.get(i);
            double rotAngle = v.confidence;
            rotAngle = MathUtil.abs(rotAngle);
            boolean horizontal = (rotAngle < Math.PI / 4.);
            // skew is converted to source pixels by the same factor.
            v.skew *= amp;
            if (horizontal) {
                v.geometry.topLeft = new PointInt(NumberUtil.toInt(startCol + v.geometry.topLeft.getX() * amp, 14), start);
                v.geometry.topRight = new PointInt(NumberUtil.toInt(startCol + v.geometry.topRight.getX() * amp + amp - 1, 14), start);
                v.geometry.bottomRight = new PointInt(NumberUtil.toInt(startCol + v.geometry.bottomRight.getX() * amp + amp - 1, 14), end);
                v.geometry.bottomLeft = new PointInt(NumberUtil.toInt(startCol + v.geometry.bottomLeft.getX() * amp, 14), end);
            } else {
                // For the other orientation the top corners go to end and the bottom ones to
                // start, and the amp - 1 widening moves to topLeft and bottomLeft.
                v.geometry.topLeft = new PointInt(NumberUtil.toInt(startCol + v.geometry.topLeft.getX() * amp + amp - 1, 14), end);
                v.geometry.topRight = new PointInt(NumberUtil.toInt(startCol + v.geometry.topRight.getX() * amp, 14), end);
                v.geometry.bottomRight = new PointInt(NumberUtil.toInt(startCol + v.geometry.bottomRight.getX() * amp, 14), start);
                v.geometry.bottomLeft = new PointInt(NumberUtil.toInt(startCol + v.geometry.bottomLeft.getX() * amp + amp - 1, 14), start);
            }
        }
        return newResults;
    }

    public static List<ExtendedResult> scanRegion(ByteBitmap image, BaseDecodeType type, RecognitionParams params) {
        params.tableProvider.shouldAbort(true);
        // Decoders are built from a new RecognitionParams made from the caller's, with step and
        // scale 1, small X dimension, high quality and fast deconvolution forced.
        RecognitionParams fastParams = new RecognitionParams(params);
        fastParams.step = 1;
        fastParams.scale = 1;
        fastParams.xDimensionMode = XDimensionMode.SMALL;
        fastParams.barcodeQuality = BarcodeQualityMode.HIGH;
        fastParams.deconvolutionMode = DeconvolutionMode.FAST;
        List tasks = SymbologyDecoder.createDecoders(type, fastParams);
        // With no decoder for the requested type there is nothing to decode.
        if (tasks.size() <= 0) {
            return new ArrayList<>();
        }
        params.tableProvider.shouldAbort(true);
        // Scan lines cover the whole normalized image and use the caller's step, not the value set
        // on fastParams.
        List scanInfo = ScanLineBuilder.horizontalScanLines(image,
                new IntRect(0, 0, image.width, image.height), params.step);
        CandidateFactory.ThresholdRefineVariants builder = new CandidateFactory.ThresholdRefineVariants();
        List candidates = builder.decodeAll(image, scanInfo, tasks, true, true, true, params.tableProvider);
        params.tableProvider.shouldAbort(true);
        return DecodeRunner.matchCandidates(candidates, tasks, image, type, params);
    }

    /**
     * Builds the row to decode. Five matching rows taken from result.edges are Otsu-binarized
     * together and merged by a column vote; with fewer than five edges the reference row's own
     * binary row is used instead. The row is then rescaled by computeModuleScale and repeated into
     * five identical rows.
     */
    public static NormalizedRegion findRegion(ByteBitmap src, RegionCandidate result) {
        ByteBitmap sampled = sampleRows(src, result.edges);
        ByteBitmap transposed = result.profile.transposed;
        if (sampled != null) {
            transposed = binarizeColumns(Binarizer.otsuBinarize(sampled));
        }
        NormalizedRegion cropped = computeModuleScale(transposed, 2);
        ByteBitmap norm = new ByteBitmap(cropped.matrix.width, 5);
        for (int y = 0; y < norm.height; y++) {
            copyRow(cropped.matrix, norm, 0, y);
        }
        cropped.matrix = norm;
        return cropped;
    }

    // Rebuilds the row so that the narrowest inner run becomes minModule pixels wide,
    // provided every inner run is a whole multiple of it.
    public static NormalizedRegion computeModuleScale(ByteBitmap binary, int minModule) {
        // Early returns keep the input row with offset 0 and scale 1, so the mapping back to
        // source columns is the identity.
        NormalizedRegion result = new NormalizedRegion(binary, 0, 1);
        List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(binary.pixels);
        if (runs.size() < 3) {
            return result;
        }
        // A leading or trailing light run is treated as margin and left out of the module estimate
        // and of the output; offset records how many source columns were cut on the left.
        int offset = 0;
        if ((runs.get(0).color & 0xff) != 0) {
            offset = 1;
        }
        int limit = runs.size() - 1;
        if ((runs.get(limit).color & 0xff) != 0)
            limit = runs.size() - 2;
        int moduleSize = runs.get(offset).length;
        for (int i = offset; i <= limit; i++) {
            if (runs.get(i).length < moduleSize) {
                moduleSize = runs.get(i).length;
            }
        }
        // Rows whose narrowest run is thinner than minModule are left as they are, and so are rows
        // with any run that is not a whole multiple of the narrowest.
        if (moduleSize < minModule) {
            return result;
        }
        for (int i = offset; i <= limit; i++) {
            if (runs.get(i).length % moduleSize != 0) {
                return result;
            }
        }
        int finalSize = 0;
        // Example: runs light 12, dark 3, light 3, dark 6, light 9 with minModule 2 keep dark 3,
        // light 3 and dark 6; the module is 3, the new lengths are 2, 2 and 4, finalSize is 8,
        // offset 12 and scale 1.5. The run objects are overwritten with the new lengths.
        for (int i = offset; i <= limit; i++) {
            runs.get(i).length = NumberUtil.toInt(MathUtil.round((double) runs.get(i).length / moduleSize * minModule), 14);
            finalSize += runs.get(i).length;
        }
        ByteBitmap cropped = new ByteBitmap(finalSize, 1);
        byte[] croppedRow = cropped.pixels;
        int croppedPos = 0;
        for (int i = offset; i <= limit; i++) {
            int length = runs.get(i).length;
            byte color = runs.get(i).color;
            for (int k = 0; k < length; k++) {
                croppedRow[croppedPos + k] = color;
            }
            croppedPos += length;
        }
        result.matrix = cropped;
        if (offset != 0) {
            result.offset = runs.get(0).length;
        }
        result.scale = (double) moduleSize / minModule;
        return result;
    }

    // Majority vote per column: a column is dark when more than half of its rows are dark.
    public static ByteBitmap binarizeColumns(ByteBitmap matrix) {
        // Per-column dark counts are accumulated in the result's own bytes, so the input must have
        // fewer than 256 rows, and findRegion passes five; with h = 5, r is 2 and a column turns
        // dark (0) when 3 or more rows are dark, otherwise it becomes 255.
        ByteBitmap result = new ByteBitmap(matrix.width, 1);
        byte[] row = matrix.pixels;
        byte[] otsu = result.pixels;
        int w = matrix.width;
        int h = matrix.height;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if ((row[y * w + x] & 0xff) == 0) {
                    otsu[x]++;
                }
            }
        }
        int r = h / 2;
        for (int x = 0; x < w; x++) {
            byte v = otsu[x];
            otsu[x] = (byte) 255;
            if (r < (v & 0xff))
                otsu[x] = 0;
        }
        return result;
    }

    /**
     * Picks five rows from edges by their position in the list: the middle entry, its two
     * neighbours, and the entries at one and three quarters. With eight edges those are indices 4,
     * 3, 5, 2 and 6; with exactly five, indices 1 and 3 appear twice. Fewer than five edges give
     * null.
     */
    public static ByteBitmap sampleRows(ByteBitmap matrix, List<Integer> edges) {
        ByteBitmap result = new ByteBitmap(matrix.width, 5);
        if (edges.size() < 5) {
            return null;
        }
        List<Integer> anchors = new ArrayList<>();
        anchors.add(edges.get(edges.size() / 2));
        anchors.add(edges.get(MathUtil.max(edges.size() / 2 - 1, 0)));
        anchors.add(edges.get(MathUtil.min(edges.size() / 2 + 1, edges.size() - 1)));
        anchors.add(edges.get(edges.size() / 4));
        anchors.add(edges.get(edges.size() * 3 / 4));
        for (int y = 0; y < result.height; y++) {
            copyRow(matrix, result, anchors.get(y), y);
        }
        return result;
    }

    /**
     * Copies src.width bytes, so dst must be at least as wide as src and both row indices must
     * exist.
     */
    public static void copyRow(ByteBitmap src, ByteBitmap dst, int srcRow, int dstRow) {
        byte[] srcData = src.pixels;
        byte[] dstData = dst.pixels;
        int w = src.width;
        for (int x = 0; x < w; x++) {
            dstData[dstRow * w + x] = srcData[srcRow * w + x];
        }
    }

    public static RegionCandidate buildCandidate(ByteBitmap src, RowProfile profile, int minRegionHeight,
                                                  AbortCheck cancelToken) {
        double maxMiss = 0.25;
        double maxMiss2 = 0.9;
        // k is the coarse row spacing, at least 3; a 600-pixel image with minRegionHeight 100 is
        // sampled every 6 rows (0, 6, ..., 594), and a 200-pixel one every 3.
        double k = MathUtil.max((double) src.height / minRegionHeight, 3);
        double ky = 0;
        List<Integer> partialScan = new ArrayList<>();
        int ky0 = 0;
        while (ky0 < src.height) {
            partialScan.add(ky0);
            ky += k;
            ky0 = NumberUtil.toInt(ky, 14);
        }
        ScanTask scanner = new ScanTask(src, profile, partialScan, cancelToken);
        // The coarse pass compares each sampled row with the reference row across the full width;
        // at least two matches are needed to define a span.
        List<ScanRange> partialPeaks = scanner.scan();
        List<Integer> peaks = selectValid(profile, partialPeaks);
        if (peaks.size() <= 1) {
            return null;
        }
        Collections.sort(peaks);
        int minPeak = peaks.get(0);
        int maxPeak = peaks.get(peaks.size() - 1);
        // The dense pass takes every row from minPeak - 1 back k + 4 rows and from maxPeak + 1
        // forward k + 4 rows, clamped to the image, so the coarse spacing does not cut the span
        // short; with k 6 and minPeak 60 that is rows 49 to 59.
        List<Integer> appendScan = new ArrayList<>();
        int highStartY = MathUtil.max(minPeak - 1, 0);
        int highEndY = MathUtil.max(highStartY - NumberUtil.toInt(k, 14) - 4, 0);
        for (int y = highEndY; y <= highStartY; y++) {
            appendScan.add(y);
        }
        int lowStartY = MathUtil.min(maxPeak + 1, src.height - 1);
        int lowEndY = MathUtil.min(lowStartY + NumberUtil.toInt(k, 14) + 4, src.height - 1);
        for (int y = lowStartY; y <= lowEndY; y++) {
            appendScan.add(y);
        }
        scanner = new ScanTask(src, profile, appendScan, cancelToken);
        List<ScanRange> appendPeaks = scanner.scan();
        List<Integer> appendValid = selectValid(profile, appendPeaks);
        List<Integer> allPeaks = new ArrayList<>();
        allPeaks.addAll(peaks);
        allPeaks.addAll(appendValid);
        Collections.sort(allPeaks);
        minPeak = allPeaks.get(0);
        maxPeak = allPeaks.get(allPeaks.size() - 1);
        List<Integer> allScan = new ArrayList<>();
        allScan.addAll(partialScan);
        allScan.addAll(appendScan);
        Collections.sort(allScan);
        // allWindows holds every scanned row from the one nearest minPeak to the one nearest
        // maxPeak; a row sampled in both passes appears twice here and, if it matches, in
        // allPeaks.
        List<Integer> allWindows = indicesBetween(allScan, minPeak, maxPeak);
        // At least five matching rows and five scanned rows are needed, and the span must cover a
        // quarter of the image height; rows 40 to 99 in a 200-pixel image give 60 / 200 = 0.3 and
        // pass.
        if (allPeaks.size() < 5 || allWindows.size() < 5) {
            return null;
        }
        double heightSlice = (double) (maxPeak - minPeak + 1);
        double heightScale = src.height;
        double heightRatio = heightSlice / heightScale;
        if (heightRatio < maxMiss) {
            return null;
        }
        // For example, 40 scanned rows with 34 matches leave 6 gaps at a share of 0.85 and are
        // rejected, while 3 gaps out of 40 give 0.925 and pass.
        int missedFrame = allWindows.size() - allPeaks.size();
        double perFrame = (double) allPeaks.size() / allWindows.size();
        // perFrame is the share of scanned rows between the outer matches that match. More than 2
        // gaps with a share below maxMiss2 reject the region.
        if (2 < missedFrame && perFrame < maxMiss2) {
            return null;
        }
        // The candidate keeps the reference profile, so later stages compare against the same row
        // and threshold.
        RegionCandidate result = new RegionCandidate(profile);
        result.start = minPeak;
        result.end = maxPeak;
        result.peaks.addAll(allWindows);
        result.edges.addAll(allPeaks);
        result.windows.addAll(partialPeaks);
        return result;
    }

    /**
     * Returns the slice of scan from the entry nearest begin to the entry nearest end, inclusive,
     * taking the first entry on ties, and expects scan to be sorted. Scan 0, 6, 12, 18, 24 with
     * begin 7 and end 20 gives 6, 12, 18. An empty scan, or an end entry before the begin entry,
     * gives an empty list.
     */
    public static List<Integer> indicesBetween(List<Integer> scan, int begin, int end) {
        List<Integer> result = new ArrayList<>();
        int minDelta;
        int b = -1;
        minDelta = Integer.MAX_VALUE;
        for (int i = 0; i < scan.size(); i++) {
            int temp = MathUtil.abs(scan.get(i) - begin);
            if (temp < minDelta) {
                minDelta = temp;
                b = i;
            }
        }
        int e = -1;
        minDelta = Integer.MAX_VALUE;
        for (int i = 0; i < scan.size(); i++) {
            int temp = MathUtil.abs(scan.get(i) - end);
            if (temp < minDelta) {
                minDelta = temp;
                e = i;
            }
        }
        if (b < 0 || e < 0) {
            return result;
        }
        int lastRowIdx = e - b;
        if (lastRowIdx < 0) {
            return result;
        }
        for (int i = b; i <= e; i++) {
            result.add(scan.get(i));
        }
        return result;
    }

    /**
     * Keeps rows whose dark count over their scanned columns reaches minDensity of the reference
     * row's dark count, rounded, with the cut held in maxTransitions; 300 dark reference pixels
     * and 0.7 give a cut of 210.
     */
    public static List<Integer> selectByDensity(RowProfile profile, List<ScanRange> partialPeaks, double minDensity) {
        List<Integer> result = new ArrayList<>();
        int maxTransitions = NumberUtil.toInt(MathUtil.round(profile.darkCount * minDensity), 14);
        for (int i = 0; i < partialPeaks.size(); i++) {
            ScanRange scan = partialPeaks.get(i);
            if (maxTransitions <= scan.darkCount) {
                result.add(scan.index);
            }
        }
        return result;
    }

    /**
     * Returns the row indices of the ranges that isValidRun accepts, in the order given.
     */
    public static List<Integer> selectValid(RowProfile profile, List<ScanRange> partialPeaks) {
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < partialPeaks.size(); i++) {
            ScanRange scan = partialPeaks.get(i);
            if (isValidRun(profile, scan.transitions)) {
                result.add(scan.index);
            }
        }
        return result;
    }

    // Decides from the number of mismatches against the reference row whether a row belongs to the same barcode.
    public static boolean isValidRun(RowProfile profile, int transitions) {
        // A row passes with fewer than 2 mismatches, or with 2 to 5 mismatches that are at most
        // 70% of the reference row's edge count. Against 40 reference edges, 5 mismatches pass and
        // 6 fail; against 4 edges, 3 mismatches give 0.75 and fail; against 0 edges the ratio is
        // infinite and fails. Mismatches are counted per pixel, so a row shifted by one pixel
        // mismatches at every edge.
        double minRegionWidth = 0.7;
        int maxRegionWidth = 5;
        int minTransitions = 2;
        if (transitions < minTransitions) {
            return true;
        }
        double percent = (double) transitions / profile.transitions;
        if (minRegionWidth < percent)
            return false;
        if (maxRegionWidth < transitions)
            return false;
        return true;
    }

    public static RowProfile findBestProfile(ByteBitmap src, int transitionSpan) {
        // Tries the rows at a quarter, half and three quarters of the height. A row is dropped
        // when under 30% of it is dark, when it has fewer than 10 edges, or when the rows
        // transitionSpan above and below it (at least 1) do not match it. Returns null when no row
        // survives.
        final int rowCount = 3;
        int[] indices = new int[rowCount];
        indices[0] = src.height / 4;
        indices[1] = src.height / 2;
        indices[rowCount - 1] = src.height * 3 / 4;
        List<RowProfile> profiles = new ArrayList<>();
        for (int i = 0; i < rowCount; i++) {
            int index = indices[i];
            RowProfile profile = extractRow(src, index);
            double darkRatio = (double) profile.darkCount / profile.length;
            boolean isNoise = darkRatio < 0.3;
            if (isNoise) {
                continue;
            }
            int minTransitions = 10;
            if (profile.transitions < minTransitions) {
                continue;
            }
            int row = MathUtil.max(index - MathUtil.max(transitionSpan, 1), 0);
            int transitions = countTransitions(src, profile.transposed, profile.threshold, row);
            row = MathUtil.min(index + MathUtil.max(transitionSpan, 1), src.height - 1);
            int transitions2 = countTransitions(src, profile.transposed, profile.threshold, row);
            if (isValidRun(profile, transitions) && isValidRun(profile, transitions2)) {
                profiles.add(profile);
            }
        }
        if (profiles.size() <= 0) {
            return null;
        }
        double maxDarkCount = 0;
        double maxTransitions = 0;
        for (int i = 0; i < profiles.size(); i++) {
            RowProfile profile = profiles.get(i);
            maxDarkCount = MathUtil.max(maxDarkCount, profile.darkCount);
            maxTransitions = MathUtil.max(maxTransitions, profile.transitions);
        }
        // The best product of dark count and edge count, each divided by the largest among the
        // survivors, wins, and earlier rows win ties; dark 300 with 40 edges scores 1 * 0.67 and
        // dark 250 with 60 edges scores 0.83 * 1, so the second is chosen.
        RowProfile result = profiles.get(0);
        double bestQuality = 0;
        for (int i = 0; i < profiles.size(); i++) {
            RowProfile profile = profiles.get(i);
            double quality = profile.darkCount / maxDarkCount * (profile.transitions / maxTransitions);
            if (bestQuality < quality) {
                bestQuality = quality;
                result = profile;
            }
        }
        return result;
    }

    /**
     * The threshold comes from this one row only, so profiles taken from different rows can use
     * different thresholds.
     */
    public static RowProfile extractRow(ByteBitmap src, int rowIndex) {
        ByteBitmap row = new ByteBitmap(src.width, 1);
        byte[] rawImage = src.pixels;
        byte[] rawRow = row.pixels;
        int w = src.width;
        for (int x = 0; x < w; x++) {
            rawRow[x] = rawImage[rowIndex * w + x];
        }
        return new RowProfile(row, rowIndex);
    }

    /**
     * Compares across the full width of the reference row.
     */
    public static int countTransitions(ByteBitmap src, ByteBitmap transposed, byte threshold, int row) {
        return scanRange(src, transposed, threshold, row, 0, transposed.width - 1).transitions;
    }

    public static int countTransitionsInRange(ByteBitmap src, ByteBitmap transposed, byte threshold, int row,
                                               int from, int to) {
        return scanRange(src, transposed, threshold, row, from, to).transitions;
    }

    // Thresholds one image row and counts dark pixels and mismatches against the binarized reference row.
    public static ScanRange scanRange(ByteBitmap src, ByteBitmap transposed, byte threshold, int row,
                                       int from, int to) {
        // to is clamped to the last column and from is pulled down to to when the range is
        // inverted, so at least one column is read; from and row are not checked. A pixel is dark,
        // coded 0, when its value is at or below the threshold, otherwise 255, and it is compared
        // with the reference byte in the same column.
        int w = transposed.width;
        if (w <= to) {
            to = w - 1;
        }
        if (to < from) {
            from = to;
        }
        ScanRange pattern = new ScanRange(row, from, to);
        int transitions = 0;
        int darkCount = 0;
        byte[] rawImage = src.pixels;
        byte[] rawBinary = transposed.pixels;
        int iw = src.width;
        for (int x = from; x <= to; x++) {
            byte curr = rawBinary[x];
            byte color = 0;
            if ((rawImage[row * iw + x] & 0xff) <= (threshold & 0xff)) {
                darkCount++;
            } else {
                color = (byte) 255;
            }
            if ((color & 0xff) != (curr & 0xff)) {
                transitions++;
            }
        }
        pattern.transitions = transitions;
        pattern.darkCount = darkCount;
        return pattern;
    }
}
