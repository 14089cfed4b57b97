/*
 * Finds and decodes Code 39 family barcodes (plain, extended, Code 32, VIN, PZN, HIBC) by grouping
 * bar-row candidates and scanning along chains of neighbouring groups. decodeSymbols filters and
 * merges the candidates, builds two regroupings, cross-filters them, and runs up to three parallel
 * scan tasks whose results pass through false-positive filtering. The fields patternTable,
 * gridCache, stepSize, pass, scale and splitMode are mutable state that decodeRows reads. They are
 * set before each findAdjacent call, which receives this reader, and scanCandidates restores them
 * in a finally block. Each ScanTask works on its own copy of the reader, so parallel tasks do not
 * share that state. groupingLimit.check is called between stages so a long run can stop part way.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.imaging.BinaryImage;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.rowdecoder.BarRowDecoder;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.scanning.ScanUtils;
import com.aspose.barcode.internal.scanning.Scanner;
import com.aspose.barcode.internal.scanning.BarDetector;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.scanning.BoundsInterpolator;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.scanning.ProfileFilter;
import com.aspose.barcode.internal.geometry3.Segment;
import com.aspose.barcode.internal.parallel.Parallel;
import com.aspose.barcode.internal.threading.ParallelTask;
import com.aspose.barcode.internal.parallel.Range;
import com.aspose.barcode.internal.ms.System.ArrayUtils;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

class MultiScanReader extends ScanDecoder2 {
	/**
	 * When non-null, decodeRows also runs split/merge decoding with these patterns. Only
	 * scanCandidates sets it, and it is reset to null afterwards.
	 */
	protected ScanCollector gridCache;
	/**
	 * Scale passed to both row decoders. decodeSymbols takes it from settings.scale and
	 * scanCandidates from settings.scanScale.
	 */
	protected float scale;
	/**
	 * Both by default. scanCandidates switches it to Split only for its fallback search.
	 */
	private BarRowDecoder.SplitMergeMode splitMode;

    @Override
    public List<BarcodeCandidate> decodeRows(List<BarDetector.Bar> list) {
        List<BarcodeCandidate> list2 = new ArrayList<>();
        if (null != gridCache) {
            list2.addAll(BarRowDecoder.decodeAllSplitMerge(list, gridCache.patterns, stepSize, scale, pass, ((Code39Settings) settings).offset, splitMode));
        }
        if (null != patternTable) {
            list2.addAll(BarRowDecoder.decodeAllRows(list, patternTable.patterns, stepSize, scale, settings.minModuleWidth, settings.maxModuleWidth, pass, settings.minBarCount, settings.maxBarCount));
        }
        return list2;
    }

    @Override
    protected List<Decoder> createReaders(final BaseDecodeType baseDecodeType) {
        final List<Decoder> list = new ArrayList<>();
        list.add(new Code39Decoder());
        if (this.isCodeTypeExtended(baseDecodeType)) {
            list.add(new Code39ExtendedDecoder());
        }
        if (baseDecodeType.containsAny(DecodeType.CODE_32)) {
            list.add(new Code32Decoder());
        }
        if (baseDecodeType.containsAny(DecodeType.VIN)) {
            list.add(new VinRecognizer());
        }
        if (baseDecodeType.containsAny(DecodeType.PZN)) {
            list.add(new PznDecoder());
        }
        if (baseDecodeType.containsAny(DecodeType.HIBC_CODE_39_LIC)) {
            list.add(new HibcCode39Decoder());
        }
        if (baseDecodeType.containsAny(DecodeType.HIBC_CODE_39_PAS)) {
            list.add(new HibcCode39Recognizer());
        }
        return list;
    }

    public static boolean isLowQuality(DecodeOptions options) {
        // Null options count as not low quality.
        if (null != options && BarcodeQualityMode.LOW == options.barcodeQuality) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public List<ScanResult> decodeSymbols(List<BarcodeCandidate> list, BinaryImage binaryImage, BaseDecodeType decodeType, DecodeOptions options) {
        List<ScanResult> list2 = new ArrayList<>();
        List<Decoder> readers = createReaders(decodeType);
        // These fields are reset from settings before grouping, because scanCandidates leaves them
        // at scan values, with pass set to 0.
        patternTable = this.settings.createInitialPatternTable();
        stepSize = this.settings.stepSize;
        pass = this.settings.passCount;
        scale = this.settings.scale;
        options.groupingLimit.check(true);
        // The grouping-limit check between steps lets a long run stop between stages.
        list = BarcodeUtils2.filterCandidates(list, this.settings.mergeDistance, 0.77f);
        options.groupingLimit.check(true);
        // Grouping runs with at least one pass even if passCount is 0, and the configured count is
        // restored right after.
        pass = MathUtils.max(1, this.settings.passCount);
        List<DecodeCandidate> list3 = buildCandidates(list, binaryImage, this, options, 1, this.settings.groupingDistance, this.settings.groupingAngle);
        pass = this.settings.passCount;
        options.groupingLimit.check(true);
        list3 = BarcodeUtils2.mergeNearby(list3, this.settings.mergeDistance, 0.77f);
        options.groupingLimit.check(true);
        list3 = BarcodeUtils2.filterByQuality(list3, options);
        options.groupingLimit.check(true);
        list3 = BarcodeUtils2.limitCount(list3, this.settings.maxCandidates);
        options.groupingLimit.check(true);
        List<DecodeCandidate> candidates = BarcodeUtils2.removeOverlapping(list3, this.settings.overlapThreshold, 0.0f);
        // The two regroupings both start from the same de-overlapped list, so list4 and list5 are
        // independent groupings of the same candidates.
        List<DecodeCandidate> regroupedBy3 = BarcodeUtils2.regroup(candidates, binaryImage, this.settings.groupingDistance, this.settings.groupingAngle, 3, 2, options.groupingLimit);
        options.groupingLimit.check(true);
        List<DecodeCandidate> list4 = BarcodeUtils2.filterByOptions(regroupedBy3, options);
        options.groupingLimit.check(true);
        List<DecodeCandidate> regroupedBy2 = BarcodeUtils2.regroup(candidates, binaryImage, this.settings.groupingDistance, this.settings.groupingAngle, 2, 2, options.groupingLimit);
        options.groupingLimit.check(true);
        List<DecodeCandidate> list5 = BarcodeUtils2.filterByOptions(regroupedBy2, options);
        options.groupingLimit.check(true);
        // Each round keeps only the list4 groups that have a matching partner in list5 (forward),
        // then only the list5 groups matching the trimmed list4. Filtering can only remove items,
        // so the loop stops once both sizes stay unchanged. For example, sizes 4,3 become 3,3, and
        // a further unchanged round ends the loop. Starting at -1 forces at least one round.
        if (!options.allowIncorrectBarcodes) {
            int n = -1;
            int n2 = -1;
            while (n != list4.size() || n2 != list5.size()) {
                n = list4.size();
                n2 = list5.size();
                list4 = filterDuplicates(binaryImage, list4, list5, true, options);
                list5 = filterDuplicates(binaryImage, list5, list4, false, options);
            }
        }
        // Only the list5 groups are adjusted here, in place, before their scan task is built.
        refineCorners(list5);
        final List<SegmentRecognizer.SegmentListener> list6 = new ArrayList<>();
        final Scanner[] decoders = createDecoders(options.barcodeQuality, options.deconvolutionMode);
        // The primary task scans list4 with scanners matching the requested quality and
        // deconvolution mode.
        final SegmentRecognizer.SegmentListener segmentListener = new SegmentRecognizer.SegmentListener(new ScanDecoder2.ParallelScanTask(this, list4, binaryImage, decodeType, options, readers, decoders, this.settings.keepAllResults));
        list6.add(segmentListener);
        SegmentRecognizer.SegmentListener segmentListener2 = null;
        // When the requested quality is not HIGH, list5 is also scanned with HIGH/FAST scanners,
        // with keepAllResults inverted.
        if (options.barcodeQuality != BarcodeQualityMode.HIGH) {
            final Scanner[] decoders2 = createDecoders(BarcodeQualityMode.HIGH, DeconvolutionMode.FAST);
            segmentListener2 = new SegmentRecognizer.SegmentListener(new ScanDecoder2.ParallelScanTask(this, list5, binaryImage, decodeType, options, readers, decoders2, !this.settings.keepAllResults));
            list6.add(segmentListener2);
        }
        SegmentRecognizer.SegmentListener segmentListener3 = null;
        // In low-quality mode, list4 is scanned again with HIGH/FAST scanners through the plain
        // ScanTask.
        if (isLowQuality(options)) {
            final Scanner[] decoders3 = createDecoders(BarcodeQualityMode.HIGH, DeconvolutionMode.FAST);
            segmentListener3 = new SegmentRecognizer.SegmentListener(new ScanTask(this, list4, binaryImage, decodeType, options, readers, decoders3, this.settings.keepAllResults));
            list6.add(segmentListener3);
        }
        // The listeners' results are read only after this call.
        Parallel.DEFAULT.invokeAll(list6.toArray(new ParallelTask[0]));
        final List<ScanResult> filterFalsePositives = filterFalsePositives(segmentListener.results, options, binaryImage);
        options.groupingLimit.check(true);
        list2.addAll(filterFalsePositives);
        if (segmentListener2 != null) {
            final List results2 = segmentListener2.results;
            options.groupingLimit.check(true);
            list2.addAll(filterFalsePositives(results2, options, binaryImage));
        }
        if (null != segmentListener3) {
            final List<ScanResult> filterFalsePositives3 = filterFalsePositives(segmentListener3.results, options, binaryImage);
            // results of the low quality pass are trusted less
            for (final ScanResult decodeResult : filterFalsePositives3) {
                // For example, a confidence of 0.8 becomes 0.72.
                decodeResult.confidence *= 0.9f;
            }
            list2.addAll(filterFalsePositives3);
        }
        options.groupingLimit.check(true);
        return list2;
    }

    // Extends the left bound of each candidate and moves the start points of its scan lines onto it.
    private void refineCorners(List<DecodeCandidate> list) {
        // The left bound is replaced by the quad that extendQuad returns for the candidate width
        // and this extension, and the right bound is left unchanged. Each scan line's start point
        // is then offset by the width along the line's own angle, relative to the group centre.
        float extension = 10.0f;
        for (int i = 0; i < list.size(); ++i) {
            DecodeCandidate decodeCandidate = list.get(i);
            final float width = decodeCandidate.width;
            final Segment extendQuad = GeometryUtils.extendQuad(decodeCandidate.leftBound, decodeCandidate.rightBound, decodeCandidate.angle, 0.0f, width, false, extension);
            decodeCandidate.leftBound = new Bounds(extendQuad);
            for (int j = 0; j < decodeCandidate.points.size(); ++j) {
                final BarcodeCandidate candidate = decodeCandidate.points.itemAt(j);
                candidate.startPoint = Geometry.toPoint(Geometry.offsetPoint(new Line(candidate.startPoint, candidate.endPoint).angle(), width, Point.toVector(candidate.startPoint), Point.toVector(decodeCandidate.center), false));
            }
        }
    }

    // Keeps the candidates of list that have a matching neighbour in list2.
    private List<DecodeCandidate> filterDuplicates(final BinaryImage binaryImage, final List<DecodeCandidate> list, final List<DecodeCandidate> list2, final boolean forward, final DecodeOptions options) {
        List<DecodeCandidate> list3 = new ArrayList<>();
        for (int i = 0; i < list.size(); ++i) {
            boolean matched = false;
            for (int j = 0; j < list2.size(); ++j) {
                // A candidate is kept once any partner passes all five tests. hasMatchingBars
                // samples image lines, so it comes last and the && short-circuit runs it only when
                // the geometric tests pass. The kept candidates keep their input order.
                if (this.areAnglesAligned(list.get(i), list2.get(j), options) && this.areCentersAligned(list.get(i), list2.get(j), options) && this.isFacing(list.get(i), list2.get(j), forward) && this.isSeparated(list.get(i), list2.get(j), forward) && hasMatchingBars(binaryImage, list.get(i), list2.get(j), forward)) {
                    matched = true;
                    break;
                }
            }
            if (matched) {
                list3.add(list.get(i));
            }
        }
        return list3;
    }

    // Counts the bars on lines across the gap between the facing sides and compares their density with the gap size.
    private static boolean hasMatchingBars(final BinaryImage binaryImage, final DecodeCandidate decodeCandidate, final DecodeCandidate decodeCandidate2, final boolean forward) {
        // In forward mode, the first candidate's left side is paired with the second's right side.
        // Otherwise the first's right side is paired with the second's left side.
        Segment side1 = forward ? new Segment(decodeCandidate.leftBound) : new Segment(decodeCandidate.rightBound);
        Segment side2 = forward ? new Segment(decodeCandidate2.rightBound) : new Segment(decodeCandidate2.leftBound);
        // The common bar direction is the average of the top-edge and bottom-edge directions of
        // both candidates.
        final double angle = Geometry.normalizeAngle(Geometry.averageAngle(Geometry.averageAngle(new Line(decodeCandidate.leftBound.start, decodeCandidate.rightBound.start).angle(), new Line(decodeCandidate.leftBound.end, decodeCandidate.rightBound.end).angle()), Geometry.averageAngle(new Line(decodeCandidate2.leftBound.start, decodeCandidate2.rightBound.start).angle(), new Line(decodeCandidate2.leftBound.end, decodeCandidate2.rightBound.end).angle())));
        Point[] corners = { Geometry.toPoint(side1.start), Geometry.toPoint(side1.end), Geometry.toPoint(side2.start), Geometry.toPoint(side2.end) };
        // Both sides are redrawn along that common direction through their start points and
        // clipped to the quadrilateral of the four corners. The gap lines then run parallel to the
        // bars.
        side1 = Geometry.clipLine(Geometry.lineThrough(angle, side1.start), corners);
        side2 = Geometry.clipLine(Geometry.lineThrough(angle, side2.start), corners);
        // Bars are counted on 20 evenly interpolated lines across the gap.
        final List<Bounds> lines = BoundsInterpolator.interpolate(new Bounds(side1), new Bounds(side2), 20);
        int barCount = 0;
        // The smoothing window scales with the module width, at ten times the candidate width.
        int oddFloor2 = Iterators.castToInt(decodeCandidate.width * 10.0f, 13);
        for (int i = 0; i < lines.size(); ++i) {
            barCount += BarDetector.detectBars(ProfileFilter.smooth(Binarizer.readLine(binaryImage, lines.get(i).start, lines.get(i).end, (byte)(-1)).values, oddFloor2, 1.0f)).size();
        }
        // The average number of bars per line must reach 9*0.85 times the gap divided by the wider
        // candidate width. For example, a gap of 50 and a width of 100 give 0.5*9*0.85=3.825, so
        // an average below 3.825 bars rejects the pair.
        if ((double) barCount / lines.size() < MathUtils.lesser(Geometry.distance(side1.start, side2.start), Geometry.distance(side1.end, side2.end)) / MathUtils.greater(Geometry.distance(decodeCandidate.leftBound.start, decodeCandidate.rightBound.start), Geometry.distance(decodeCandidate2.leftBound.start, decodeCandidate2.rightBound.start)) * 9.0 * 0.85) {
            return false;
        }
        return true;
    }

    private boolean isSeparated(final DecodeCandidate decodeCandidate, final DecodeCandidate decodeCandidate2, final boolean forward) {
        // The start points are projected onto the axis through both centres, perpendicular to the
        // average bar angle. The gap from p1 to p3 must be at least 0.9 of the narrower candidate
        // width. For example, widths 100 and 120 require a gap of at least 90.
        final Vector2 p1 = Point.toVector(forward ? decodeCandidate.rightBound.start : decodeCandidate.leftBound.start);
        final Vector2 p2 = Point.toVector(forward ? decodeCandidate.leftBound.start : decodeCandidate.rightBound.start);
        final Vector2 p3 = Point.toVector(forward ? decodeCandidate2.leftBound.start : decodeCandidate2.rightBound.start);
        final Vector2 p4 = Point.toVector(forward ? decodeCandidate2.rightBound.start : decodeCandidate2.leftBound.start);
        final double minWidth = MathUtils.lesser(Geometry.distance(p1, p2), Geometry.distance(p3, p4));
        final Vector2 mid = Geometry.midpoint(decodeCandidate.center, decodeCandidate2.center);
        final Line axis = Geometry.lineThrough(Geometry.averageAngle(decodeCandidate.angle, decodeCandidate2.angle) + 1.5707963267948966, mid);
        final double gap = Geometry.distance(Geometry.project(p1, axis), Geometry.project(p3, axis));
        if (gap < minWidth * 0.9) {
            return false;
        }
        return true;
    }

    private boolean isFacing(final DecodeCandidate decodeCandidate, final DecodeCandidate decodeCandidate2, final boolean forward) {
        // p1 and p3 must be each other's nearer ends. p3 may be no farther from p1 than p4 is, and
        // p1 no farther from p3 than p2 is. Otherwise the groups point away from each other.
        final Vector2 p1 = Point.toVector(forward ? decodeCandidate.rightBound.start : decodeCandidate.leftBound.start);
        final Vector2 p2 = Point.toVector(forward ? decodeCandidate.leftBound.start : decodeCandidate.rightBound.start);
        final Vector2 p3 = Point.toVector(forward ? decodeCandidate2.leftBound.start : decodeCandidate2.rightBound.start);
        final Vector2 p4 = Point.toVector(forward ? decodeCandidate2.rightBound.start : decodeCandidate2.leftBound.start);
        if (Geometry.distance(p1, p3) > Geometry.distance(p1, p4)) {
            return false;
        }
        if (Geometry.distance(p3, p1) > Geometry.distance(p3, p2)) {
            return false;
        }
        return true;
    }

    private boolean areCentersAligned(final DecodeCandidate decodeCandidate, final DecodeCandidate decodeCandidate2, final DecodeOptions decodeOptions) {
        // Both centres must lie closer to the joining axis than the longest of the four bound
        // lengths. This allows candidates that are offset sideways by up to one bar height.
        final Vector2 mid = Geometry.midpoint(decodeCandidate.center, decodeCandidate2.center);
        final Line axis = Geometry.lineThrough(Geometry.averageAngle(decodeCandidate.angle, decodeCandidate2.angle) + 1.5707963267948966, mid);
        final double offset1 = Geometry.distanceToLine(Point.toVector(decodeCandidate.center), axis);
        final double offset2 = Geometry.distanceToLine(Point.toVector(decodeCandidate2.center), axis);
        final double length1 = MathUtils.greater(Geometry.distance(decodeCandidate.leftBound.start, decodeCandidate.leftBound.end), Geometry.distance(decodeCandidate.rightBound.start, decodeCandidate.rightBound.end));
        final double maxLength = 1.0f * MathUtils.greater(MathUtils.greater(Geometry.distance(decodeCandidate2.leftBound.start, decodeCandidate2.leftBound.end), Geometry.distance(decodeCandidate2.rightBound.start, decodeCandidate2.rightBound.end)), length1);
        if (offset1 < maxLength && offset2 < maxLength) {
            return true;
        }
        return false;
    }

    private boolean areAnglesAligned(final DecodeCandidate decodeCandidate, final DecodeCandidate decodeCandidate2, final DecodeOptions decodeOptions) {
        // The direction between the centres, turned by pi/2, must be within pi/16 (about 11.25
        // degrees) of each candidate's angle. This keeps pairs roughly side by side along their
        // reading direction.
        final double constant_PI_OVER_16 = 0.19634954084936207;
        final double axisAngle = new Line(decodeCandidate.center, decodeCandidate2.center).angle() + 1.5707963267948966;
        if (Geometry.angleDifference(axisAngle, decodeCandidate.angle) > constant_PI_OVER_16) {
            return false;
        }
        if (Geometry.angleDifference(axisAngle, decodeCandidate2.angle) > constant_PI_OVER_16) {
            return false;
        }
        return true;
    }

    // Tries the scanners in turn until one gives a result of positive quality, else takes the best of the others.
    protected List<ScanResult> decodeWithEncoders(final DecodeCandidate decodeCandidate, final BinaryImage binaryImage, final BaseDecodeType baseDecodeType, final DecodeOptions decodeOptions, final Scanner[] array, final List<Decoder> list, final boolean allowLastLink) {
        final List<ScanResult> list2 = new ArrayList<>();
        ScanResult decodeResult = null;
        final List<ScanResult> list3 = new ArrayList<ScanResult>();
        for (int i = 0; i < array.length; ++i) {
            decodeOptions.groupingLimit.check(true);
            decodeResult = this.decodeWithEncoder(decodeCandidate, binaryImage, baseDecodeType, decodeOptions, array[i], list, allowLastLink);
            // A result with quality at or below zero is set aside and the next scanner is tried.
            // The first positive-quality result ends the loop.
            if (null != decodeResult) {
                if (decodeResult.quality <= 0) {
                    list3.add(decodeResult);
                    decodeResult = null;
                }
                if (null != decodeResult) {
                    break;
                }
            }
        }
        // The returned list holds at most one result, and it is empty when no scanner produced
        // anything or the scanner array is empty.
        if (null == decodeResult && 0 < list3.size()) {
            decodeResult = Candidate.selectBest(list3);
        }
        if (null != decodeResult) {
            list2.add(decodeResult);
        }
        return list2;
    }

    protected ScanResult decodeWithEncoder(final DecodeCandidate decodeCandidate, final BinaryImage binaryImage, final BaseDecodeType baseDecodeType, final DecodeOptions decodeOptions, final Scanner scanner, final List<Decoder> list, final boolean allowLastLink) {
        decodeOptions.groupingLimit.check(true);
        final List<DecodeCandidate> scanCandidates = this.scanCandidates(decodeCandidate, binaryImage, scanner, allowLastLink, decodeOptions.groupingLimit);
        decodeOptions.groupingLimit.check(true);
        // The scanned chain is decoded with the configured decode threshold. The flag tells
        // decodeCandidates whether ScanUtils supports this scanner.
        return decodeCandidates(scanCandidates, baseDecodeType, decodeOptions, list, ScanUtils.isSupportedScanner(scanner), this.settings.decodeThreshold, decodeOptions.allowIncorrectBarcodes);
    }

    // Follows the chain of adjacent candidates from cpy, then splits candidates whose index stands for a pair.
    protected List<DecodeCandidate> scanCandidates(DecodeCandidate cpy, BinaryImage binaryImage, Scanner scanner, boolean allowLastLink, GroupingLimit gl)
    {
        List< DecodeCandidate > results = new ArrayList < DecodeCandidate > ();
        final Code39Settings settings = (Code39Settings) this.settings;
        final float stepFactor = settings.stepFactor;
        DecodeCandidate decodeCandidate = null;
        try {
            // Each iteration's chosen neighbour becomes the next start, so the walk follows a
            // chain. It ends when no neighbour is found or isFull(10, results) holds.
            for (DecodeCandidate decodeCandidate2 = cpy; null != decodeCandidate2; decodeCandidate2 = decodeCandidate){
                gl.check(true);
                // Pair-index candidates use the pair step factor, and all others use the plain
                // stepFactor.
                final float step = settings.isPairIndex(decodeCandidate2.index) ? settings.pairStepFactor() : settings.stepFactor;
                // For the plain search, gridCache is null, so decodeRows uses only the pattern
                // table, with offset 0.
                this.patternTable = this.settings.createPatternTable();
                stepSize = this.settings.rowStepSize;
                pass = settings.scanPass;
                scale = settings.scanScale;
                splitMode = BarRowDecoder.SplitMergeMode.Both;
                gridCache = null;
                DecodeCandidate plainCandidate = this.findAdjacent(decodeCandidate2, binaryImage, this, scanner, allowLastLink, step, true, 0.0f, gl);
                // For the offset search, patternTable is null, so decodeRows runs only split/merge
                // decoding.
                patternTable = null;
                gridCache = settings.createPatternTable();
                DecodeCandidate decodeCandidate3 = this.findAdjacent(decodeCandidate2, binaryImage, this, scanner, allowLastLink, step, true, settings.offset, gl);
                if (null != plainCandidate) {
                    // Deviation is measured against the starting group cpy, not the current link.
                    // For example, widths 100 and 115 give 0.15, which is rejected when
                    // maxWidthDeviation is 0.15 or less.
                    final double deviation = MathUtils.abs(plainCandidate.width - cpy.width) / cpy.width;
                    if (settings.maxWidthDeviation <= deviation) {
                        plainCandidate = null;
                    }
                }
                if (null != decodeCandidate3) {
                    final double deviation = MathUtils.abs(decodeCandidate3.width - cpy.width) / cpy.width;
                    if (settings.maxWidthDeviation <= deviation) {
                        decodeCandidate3 = null;
                    }
                }
                DecodeCandidate decodeCandidate4 = null;
                // The split search runs only when both other searches failed or were rejected. It
                // uses Split mode, the split pattern table, and the opposite choice of step
                // factor.
                if (null == plainCandidate && null == decodeCandidate3) {
                    splitMode = BarRowDecoder.SplitMergeMode.Split;
                    final float splitStep = settings.isPairIndex(decodeCandidate2.index) ? settings.stepFactor : settings.splitStepFactor();
                    gridCache = settings.createSplitPatternTable();
                    decodeCandidate4 = this.findAdjacent(decodeCandidate2, binaryImage, this, scanner, allowLastLink, splitStep, true, settings.offset, gl);
                }
                if (null != decodeCandidate4) {
                    final double deviation = MathUtils.abs(decodeCandidate4.width - cpy.width) / cpy.width;
                    if (settings.maxWidthDeviation <= deviation) {
                        decodeCandidate4 = null;
                    }
                }
                // The split result replaces the offset result when that one is missing or scores
                // lower.
                if (null == decodeCandidate3 && null != decodeCandidate4) {
                    decodeCandidate3 = decodeCandidate4;
                }
                if (null != decodeCandidate3 && null != decodeCandidate4 && decodeCandidate3.score < decodeCandidate4.score) {
                    decodeCandidate3 = decodeCandidate4;
                }
                if (null != plainCandidate && null != decodeCandidate3) {
                    // The offset or split result wins only if it beats the plain one by more than
                    // minScoreGain. For example, with a gain of 0.1, scores 0.75 against 0.7 keep
                    // the plain result.
                    if (settings.minScoreGain < decodeCandidate3.score - plainCandidate.score) {
                        decodeCandidate = decodeCandidate3;
                    }
                    else {
                        decodeCandidate = plainCandidate;
                    }
                    results = this.appendLinked(results, decodeCandidate, !allowLastLink);
                }
                else {
                    // When only one search succeeded it is used. When neither did, decodeCandidate
                    // stays null, which also ends the loop.
                    decodeCandidate = null;
                    if (null != plainCandidate) {
                        decodeCandidate = plainCandidate;
                    }
                    if (null != decodeCandidate3) {
                        decodeCandidate = decodeCandidate3;
                    }
                    results = this.appendLinked(results, decodeCandidate, !allowLastLink);
                }
                if (BarcodeUtils2.isFull(10, results)) {
                    break;
                }
            }
            // The starting group is appended after the chain, with the opposite allowLastLink flag
            // to the one used for the links.
            results = this.appendLinked(results, cpy, allowLastLink);
        }
        finally {
            // The shared fields are restored even when the loop exits by an exception. pass
            // becomes 0, which decodeSymbols overwrites before its next use.
            this.patternTable = this.settings.createPatternTable();
            stepSize = this.settings.rowStepSize;
            pass = 0;
            scale = this.settings.scale;
            splitMode = BarRowDecoder.SplitMergeMode.Both;
            gridCache = null;
        }
        final List<DecodeCandidate> list2 = new ArrayList<DecodeCandidate>();
        for (int i = 0; i < results.size(); ++i) {
        	final DecodeCandidate decodeCandidate5 = results.get(i);
            // A non-pair candidate is added as the same object. A pair candidate becomes two
            // copies, carrying the first and second index of the pair.
            if (!settings.isPairIndex(decodeCandidate5.index)) {
                list2.add(decodeCandidate5);
            }
            else {
                final Pair indices = settings.splitPairIndex((long)decodeCandidate5.index);
                final DecodeCandidate decodeCandidate6 = new DecodeCandidate((DecodeCandidate)results.get(i));
                decodeCandidate6.index = (Integer) indices.first;
                list2.add(decodeCandidate6);
                final DecodeCandidate decodeCandidate7 = new DecodeCandidate((DecodeCandidate)results.get(i));
                decodeCandidate7.index = (Integer) indices.second;
                list2.add(decodeCandidate7);
            }
        }
        return list2;
    }

    protected boolean isCodeTypeExtended(BaseDecodeType decodeType) {
        return decodeType.containsAny(DecodeType.PZN, DecodeType.VIN, DecodeType.CODE_32, DecodeType.CODE_39_FULL_ASCII);
    }

    @Override
    public boolean acceptsType(BaseDecodeType decodeType) {
        // True when the requested type includes any of these seven Code 39 family types.
        return decodeType.containsAny(DecodeType.CODE_39, DecodeType.CODE_39_FULL_ASCII, DecodeType.CODE_32, DecodeType.VIN, DecodeType.PZN, DecodeType.HIBC_CODE_39_LIC, DecodeType.HIBC_CODE_39_PAS);
    }

    @Override
    public BarcodeReader copy() {
        // ScanTask calls this so each worker decodes with its own reader and its own mutable scan
        // state.
        return new MultiScanReader(this);
    }

    public MultiScanReader(final DecodeOptions decodeOptions) {
        super(decodeOptions);
        this.gridCache = null;
        this.scale = 0.0f;
        this.splitMode = BarRowDecoder.SplitMergeMode.Both;
        // settings is replaced by a Code39Settings, which decodeRows and scanCandidates cast it
        // to.
        this.settings = new Code39Settings(decodeOptions);
    }

    public MultiScanReader(final MultiScanReader multiScanReader) {
        super(multiScanReader);
        this.gridCache = null;
        this.scale = 0.0f;
        this.splitMode = BarRowDecoder.SplitMergeMode.Both;
        // The settings object and the gridCache reference are shared with the source reader, while
        // scale and splitMode are copied.
        this.gridCache = multiScanReader.gridCache;
        this.scale = multiScanReader.scale;
        this.splitMode = multiScanReader.splitMode;
        this.settings = multiScanReader.settings;
    }

    /**
     * Decodes the candidates at indices start, start+step, and so on of its range. Results are
     * gathered locally and added to the shared results under the range lock in one step.
     */
    protected static class ScanTask extends SegmentRecognizer.SegmentResultCollector
    {
        protected List<Decoder> readers;
        protected Scanner[] encoders;
        protected boolean keepAll;

        @Override
        public void process(Range range) {
            // A check returning true means the limit was hit. The task then returns without adding
            // anything, so the results already found for this range are dropped.
            if (options.groupingLimit.check(false)) {
                return;
            }
            MultiScanReader reader;
            List<Decoder> readers;
            synchronized (range.syncRoot) {
                // The owner and the reader list are copied under the lock because every task of
                // the run copies from the same objects.
                reader = (MultiScanReader)(owner.copy());
                readers = Decoder.copyAll(this.readers);
            }
            List<ScanResult> found = new ArrayList<ScanResult>();
            for (int i = range.start; i < segments.size(); i += range.step) {
                if (options.groupingLimit.check(false)) {
                    return;
                }
                found.addAll(reader.decodeWithEncoders(segments.get(i), context, type, options, encoders, readers, keepAll));
            }
            if (options.groupingLimit.check(false)) {
                return;
            }
            synchronized(range.syncRoot) {
                results.addAll(found);
            }
        }

        public ScanTask(final SegmentRecognizer segmentRecognizer, final List<DecodeCandidate> list, final BinaryImage context, final BaseDecodeType baseDecodeType, final DecodeOptions decodeOptions, final List<Decoder> list2, final Scanner[] array, final boolean keepAll) {
            super(segmentRecognizer, list, context, baseDecodeType, decodeOptions);
            // The task keeps its own copies of the readers and a cloned scanner array instead of
            // holding the caller's.
            this.readers = Decoder.copyAll(list2);
            this.encoders = Iterators.cast(ArrayUtils.wrap((Object) array).deepClone(), Scanner[].class);
            this.keepAll = keepAll;
        }
    }
}
