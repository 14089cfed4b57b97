/*
 * Filters, ranks and deduplicates barcode candidates using the geometry of each candidate's start
 * and end segments, its height, width, score and angle, and scan-line matches against a bitmap.
 * Most list filters build a new list and keep the input order. The exceptions are the shortcut
 * paths of filterBySideRatio, filterByScale and removeLargeConfident, which return the caller's
 * list itself; keepTopCandidates, which sorts and trims the caller's list in place; and
 * haveSameCorners, which sorts both lists it is given. filterByScale hands work to ParallelFilter,
 * which may pass its weaker matches on to ParallelOrientationFilter, while scanCandidates hands
 * work to ParallelScan, which picks a scan-line check from WhiteMode and DirectionMode values. In
 * each parallel task, every worker walks the list by stride from its own start index, collects
 * into a local list, and merges into the shared result while holding a lock on loopState.target.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.AngleUtils;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.BoundingBox;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.LineScanner;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.collections2.ListUtils;
import com.aspose.barcode.internal.core.EnumBase;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Filtering and scoring of generated barcode candidates.
 */
public class BarcodeCandidateFilters {
    
    /**
     * True when the width strays far from an expected value, both in absolute terms (more than
     * minDeviation) and relative to that value (more than ratioDeviation). The expected value is
     * aspectRatio times width divided by height. For example, width 100 and height 20 give 5, and
     * aspectRatio 2 makes it 10; the deviation is then 90 and its relative size 9, so the
     * candidate passes if minDeviation is under 90 and ratioDeviation under 9.
     */
    public static boolean isAspectValid(BarcodeCandidate candidate, double aspectRatio, double ratioDeviation, double minDeviation) {
        double modulusRatio = candidate.width / candidate.height;
        double expectedRatio = aspectRatio * modulusRatio;
        double deviation = MathUtil.abs(candidate.width - expectedRatio);
        return minDeviation < deviation && ratioDeviation < deviation / expectedRatio;
    }
    
    /**
     * Needs at least options.minSegments points and at least one and a half points per unit of
     * height: a candidate 10 high needs 15 points even when minSegments is the default 4.
     */
    public static boolean hasEnoughSegments(BarcodeCandidate candidate, FilterOptions options) {
        if (candidate.points.size() < options.minSegments) {
            return false;
        }
        
        if (candidate.points.size() < candidate.height * 1.5) {
            return false;
        }
        return true;
    }
    
    /**
     * True when the summed widths of the candidates exceed a size derived from their joint
     * bounding box. moduleCount must not be zero, since the modulo comes first and would throw; a
     * list whose size is not a multiple of moduleCount, or an empty one, is rejected.
     */
    public static boolean isModuleSizeConsistent(int moduleCount, List<BarcodeCandidate> points) {
        if (points.size() % moduleCount != 0 || points.size() <= 0) {
            return false;
        }
        
        // Four points per candidate, the ends of its start and end segments, feed the bounding
        // box.
        List<PointInt> corners = new ArrayList<>();
        double totalWidth = 0;
        for (int i = 0; i < points.size(); i++) {
            BarcodeCandidate currentPoint = points.get(i);
            totalWidth += currentPoint.width;
            corners.add(currentPoint.start.from.copy());
            corners.add(currentPoint.start.to.copy());
            corners.add(currentPoint.end.from.copy());
            corners.add(currentPoint.end.to.copy());
        }
        IntRect bounds = new BoundingBox(corners).getBounds();
        double diagonal = MathUtil.sqrt((double)bounds.getWidth() * bounds.getWidth() + (double)bounds.getHeight() * bounds.getHeight());
        // The size is the smaller of twice the diagonal and the diagonal plus five times the first
        // candidate's width. With a 30 by 40 box the diagonal is 50, and a first width of 4 gives
        // min(100, 70) = 70, so the widths must sum to more than 70.
        double moduleSize = MathUtil.min(diagonal * 2.0, diagonal + points.get(0).width * 5.0);
        return moduleSize < totalWidth;
    }
    
    /**
     * Keeps, in input order, the candidates that pass hasEnoughSegments.
     */
    public static List<BarcodeCandidate> filterBySegments(List<BarcodeCandidate> candidates, FilterOptions options) {
        List<BarcodeCandidate> valid = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            if (hasEnoughSegments(candidates.get(i), options)) {
                valid.add(candidates.get(i));
            }
        }
        return valid;
    }
    
    /**
     * Keeps candidates whose angle field is at least threshold; because the test is a negated
     * less-than, a NaN angle is kept as well.
     */
    public static List<ScanCandidate> filterByMinValue(List<ScanCandidate> subscanCandidates, float threshold) {
        List<ScanCandidate> candidates = new ArrayList<>();
        for (int i = 0; i < subscanCandidates.size(); i++) {
            if (!(subscanCandidates.get(i).angle < threshold)) {
                candidates.add(subscanCandidates.get(i));
            }
        }
        return candidates;
    }
    
    /**
     * Drops only candidates that are both narrow, with width per column below minWidth, and below
     * maxThreshold in angle; a candidate failing either test is kept.
     */
    public static List<ScanCandidate> filterByRatioRange(List<ScanCandidate> subscanCandidates, float minWidth, float maxThreshold) {
        List<ScanCandidate> candidates = new ArrayList<>();
        for (int i = 0; i < subscanCandidates.size(); i++) {
            boolean isValidCandidate = subscanCandidates.get(i).width / subscanCandidates.get(i).columnCount < minWidth
                && subscanCandidates.get(i).angle < maxThreshold;
            if (!isValidCandidate) {
                candidates.add(subscanCandidates.get(i));
            }
        }
        return candidates;
    }
    
    /**
     * Mirror of filterByRatioRange: drops only candidates whose width per column exceeds minWidth
     * and whose angle exceeds maxThreshold.
     */
    public static List<ScanCandidate> filterByRatioLimit(List<ScanCandidate> subscanCandidates, float minWidth, float maxThreshold) {
        List<ScanCandidate> candidates = new ArrayList<>();
        for (int i = 0; i < subscanCandidates.size(); i++) {
            boolean isValidCandidate = subscanCandidates.get(i).width / subscanCandidates.get(i).columnCount > minWidth
                && subscanCandidates.get(i).angle > maxThreshold;
            if (!isValidCandidate) {
                candidates.add(subscanCandidates.get(i));
            }
        }
        return candidates;
    }
    
    /**
     * Drops only candidates that are both lower than height and scored below maxThreshold; tall or
     * well-scored ones survive.
     */
    public static List<BarcodeCandidate> filterByExtent(List<BarcodeCandidate> candidates, float height, float maxThreshold) {
        List<BarcodeCandidate> image = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            boolean isValidCandidate = candidates.get(i).height < height
                && candidates.get(i).score < maxThreshold;
            if (!isValidCandidate) {
                image.add(candidates.get(i));
            }
        }
        return image;
    }
    
    /**
     * The shorter of the start and end segments must reach the larger of baseDimension and height
     * times ratio. With height 20, ratio 1.5 and base 0 the bar is 30, so sides of 35 and 28 fail.
     */
    public static boolean hasSideRatio(BarcodeCandidate candidate, float ratio, float baseDimension) {
        double minimalSide = MathUtil.min(GeometryUtil.distance(candidate.start.from, candidate.start.to),
            GeometryUtil.distance(candidate.end.from, candidate.end.to));
        return MathUtil.max(baseDimension, candidate.height * ratio) <= minimalSide;
    }
    
    public static List<BarcodeCandidate> filterBySideRatio(List<BarcodeCandidate> candidates, float ratio, float baseDimension) {
        // With both limits zero every candidate would pass, since a length is never negative, so
        // the input list itself is returned without building a new one.
        if (ratio == 0 && baseDimension == 0) {
            return candidates;
        }

        List<BarcodeCandidate> containers = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            if (hasSideRatio(candidates.get(i), ratio, baseDimension)) {
                containers.add(candidates.get(i));
            }
        }
        return containers;
    }
    
    /**
     * Same as the five-argument form with reverse set, so weak matches go through the orientation
     * check.
     */
    public static List<BarcodeCandidate> filterByScale(ByteBitmap scaleImage, List<BarcodeCandidate> candidates, float ratio, RecognitionParams allowAlternate) {
        return filterByScale(scaleImage, candidates, ratio, allowAlternate, true);
    }
    
    public static List<BarcodeCandidate> filterByScale(ByteBitmap image, List<BarcodeCandidate> candidates, float threshold, RecognitionParams options, boolean reverse) {
        // A zero threshold or alternate mode skips filtering and returns the caller's list
        // unchanged; otherwise options.tableProvider serves as the abort check for the parallel
        // pass.
        if (threshold == 0) {
            return candidates;
        }
        else if (options.allowAlternate) {
            return candidates;
        }
        ParallelFilter filter = new ParallelFilter(candidates, image, threshold, reverse, options.tableProvider);
        return filter.collect();
    }
    
    /**
     * Runs three tests in order. The quadrilateral of the four segment ends must have a perimeter
     * of at least 200; the first point's line must lie near the direction across the candidate
     * angle; and the corners projected on the candidate's direction must span at least height
     * times minHeight. points must not be empty, since its first entry is read.
     */
    public static boolean isWellFormed(BarcodeCandidate candidate, float minHeight) {
        LineSegment2 start = candidate.start;
        PointInt startFrom = start.from;
        PointInt startTo = start.to;
        LineSegment2 endSegment = candidate.end;
        Corners candidatePerimeter = new Corners(startFrom, startTo, endSegment.to, endSegment.from);
        if (GeometryUtil.perimeter(candidatePerimeter) < 200) {
            return false;
        }
        
        Line boundInlier = new Line(candidate.points.get(0).startPoint, candidate.points.get(0).endPoint);
        // Adding π/2 turns the candidate angle into the direction across it, which the first
        // point's line is compared with.
        double deltaAngle = candidate.angle + 1.5707963267948966;
        if (GeometryUtil.angleDifference(deltaAngle, boundInlier.getAngle()) > 0.8975979010256552) {
            return false;
        }
        
        // All four corners are projected onto a line through start.from at the candidate angle, so
        // the resulting length is the candidate's extent along that angle.
        Line startLine = GeometryUtil.lineAtAngle(candidate.angle, candidate.start.from);
        LineSegment projected = GeometryUtil.projectPoints(startLine, new PointInt[] {
            candidate.start.from, candidate.start.to, candidate.end.from, candidate.end.to });
        double length = GeometryUtil.length(projected);
        return candidate.height * minHeight <= length;
    }
    
    /**
     * Keeps candidates scored at or above minConfidence; equality passes.
     */
    public static List<BarcodeCandidate> filterByConfidence(List<BarcodeCandidate> candidates, float minConfidence) {
        List<BarcodeCandidate> deviants = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            if (minConfidence <= candidates.get(i).score) {
                deviants.add(candidates.get(i));
            }
        }
        return deviants;
    }
    
    /**
     * Single-threshold check with a fixed 0.74 factor. The threshold is tolerance times height
     * capped at 150, minus one, and the value passed after the direction is requiredScan times
     * height plus one; with tolerance 3, height 20 and requiredScan 2 these are 59 and 41. A
     * module size is taken from the candidate with 40 as the first argument.
     */
    public static boolean isScanLineValid(BarcodeCandidate candidate, ByteBitmap scanCollection, boolean direction, int tolerance, int requiredScan) {
        float threshold = MathUtil.min(tolerance * candidate.height, 150) - 1;
        int moduleSize = ModuleUtils.moduleSizeOf(40, candidate);
        return ScanMatcher.matchesBothSides(candidate, scanCollection, direction, requiredScan * candidate.height + 1, threshold, 0.74f, moduleSize);
    }
    
    /**
     * Uses two thresholds, each the scan factor times height capped at 150 with no subtraction,
     * checked through matchesWithDefaults; height 20 with minScan 3 and maxScan 10 gives 60 and
     * 150.
     */
    public static boolean isScanLineValid(BarcodeCandidate candidate, ByteBitmap scanCollection, boolean direction, int minScan, int maxScan, int requiredScan) {
        float threshold = MathUtil.min(minScan * candidate.height, 150);
        float maxThreshold = MathUtil.min(maxScan * candidate.height, 150);
        int moduleSize = ModuleUtils.moduleSizeOf(40, candidate);
        return ScanMatcher.matchesWithDefaults(candidate, scanCollection, direction, requiredScan * candidate.height + 1, threshold, maxThreshold, moduleSize);
    }
    
    // Names the EAN/UPC reader calls the line filters by.

    public static List<BarcodeCandidate> filterLinesByRatioRange(List<BarcodeCandidate> candidates, float height, float maxThreshold) {
        return filterByExtent(candidates, height, maxThreshold);
    }

    public static List<BarcodeCandidate> filterByOptions(List<BarcodeCandidate> candidates, RecognitionParams options) {
        return removeLargeConfident(candidates, options);
    }

    public static List<BarcodeCandidate> filterByModuleRatio(List<BarcodeCandidate> candidates, float minConfidence) {
        return filterByConfidence(candidates, minConfidence);
    }

    public static List<BarcodeCandidate> filterByImage(ByteBitmap image, List<BarcodeCandidate> candidates, float ratio, RecognitionParams options) {
        return filterByScale(image, candidates, ratio, options);
    }

    /**
     * The arguments line up with the seven-argument scanCandidates, so the scan depth is 0; the
     * six-argument overload takes direction before the module bounds instead.
     */
    public static List<BarcodeCandidate> filterValidLines(List<BarcodeCandidate> candidates, ByteBitmap scanCollection, int moduleMin, int moduleMax, int direction, int kind, AbortCheck cancelToken) {
        return scanCandidates(candidates, scanCollection, moduleMin, moduleMax, direction, kind, cancelToken);
    }

    /**
     * Identical to the six-argument isScanLineValid, which matches through matchesWithDefaults.
     */
    public static boolean isScanLineValidWide(BarcodeCandidate candidate, ByteBitmap scanCollection, boolean direction, int minScan, int maxScan, int requiredScan) {
        return isScanLineValid(candidate, scanCollection, direction, minScan, maxScan, requiredScan);
    }
    
    /**
     * Same thresholds and module size as the six-argument isScanLineValid, but the match goes
     * through matchesLenient; ParallelScan uses it for WHITE_WITH_GRADIENT.
     */
    public static boolean isScanLineValidStrict(BarcodeCandidate candidate, ByteBitmap scanCollection, boolean direction, int minScan, int maxScan, int requiredScan) {
        float threshold = MathUtil.min(minScan * candidate.height, 150);
        float maxThreshold = MathUtil.min(maxScan * candidate.height, 150);
        int moduleSize = ModuleUtils.moduleSizeOf(40, candidate);
        return ScanMatcher.matchesLenient(candidate, scanCollection, direction, requiredScan * candidate.height + 1, threshold, maxThreshold, moduleSize);
    }
    
    /**
     * Here direction comes before moduleMin and moduleMax, unlike the other two overloads. Scan
     * depth and kind are fixed at 0, so the five-argument scan-line check applies, receiving
     * moduleMin as its tolerance. The abort token is consulted before the scan is built and again
     * once it returns.
     */
    public static List<BarcodeCandidate> scanCandidates(List<BarcodeCandidate> candidates, ByteBitmap scanCollection, int direction, int moduleMin, int moduleMax, AbortCheck cancelToken) {
        cancelToken.shouldAbort(true);
        ParallelScan scan = new ParallelScan(candidates, scanCollection, moduleMin, moduleMax, 0, direction, 0, cancelToken);
        List<BarcodeCandidate> candidateSet = scan.scan();
        cancelToken.shouldAbort(true);
        return candidateSet;
    }
    
    /**
     * Full form: every setting goes to ParallelScan, which takes its own list of the candidates
     * before workers read it.
     */
    public static List<BarcodeCandidate> scanCandidates(List<BarcodeCandidate> candidates, ByteBitmap scanCollection, int moduleMin, int moduleMax, int scanDepth, int direction, int kind, AbortCheck cancelToken) {
        cancelToken.shouldAbort(true);
        ParallelScan scan = new ParallelScan(candidates, scanCollection, moduleMin, moduleMax, scanDepth, direction, kind, cancelToken);
        List<BarcodeCandidate> candidateSet = scan.scan();
        cancelToken.shouldAbort(true);
        return candidateSet;
    }
    
    /**
     * Scan depth 0 makes the value each scan-line check receives after the direction equal to 0
     * times height plus one, that is 1.
     */
    public static List<BarcodeCandidate> scanCandidates(List<BarcodeCandidate> candidates, ByteBitmap scanCollection, int moduleMin, int moduleMax, int direction, int kind, AbortCheck cancelToken) {
        return scanCandidates(candidates, scanCollection, moduleMin, moduleMax, 0, direction, kind, cancelToken);
    }
    
    /**
     * Caps the list by barcodeQuality: LOW keeps 200, HIGH 35, any other value 150. A list shorter
     * than the cap is returned untouched, while one of exactly the cap goes through the sort and
     * loses nothing. With 180 candidates and HIGH quality, the 35 with the largest area times
     * score remain.
     */
    public static List<BarcodeCandidate> keepTopCandidates(List<BarcodeCandidate> candidates, RecognitionParams threshold) {
        int maxCandidates;
        switch (threshold.barcodeQuality) {
            case LOW:
                maxCandidates = 200;
                break;
            case HIGH:
                maxCandidates = 35;
                break;
            default:
                maxCandidates = 150;
                break;
        }

        if (maxCandidates > candidates.size()) {
            return candidates;
        }

        // Sorts in place, in descending order of area times score. The caller's list is
        // mutated and then returned.
        candidates.sort((c1, c2) -> -MathUtil.sign(getCornerAngle(c1) * c1.score - getCornerAngle(c2) * c2.score));
        // Removes everything from index maxCandidates to the end, leaving exactly maxCandidates
        // entries.
        ListUtils.removeRange(candidates, maxCandidates, candidates.size() - maxCandidates);
        return candidates;
    }
    
    /**
     * Outside alternate mode, drops candidates that are at least 10 high and scored above 0.9;
     * alternate mode returns the caller's list itself.
     */
    public static List<BarcodeCandidate> removeLargeConfident(List<BarcodeCandidate> candidates, RecognitionParams options) {
        if (options.allowAlternate) {
            return candidates;
        }

        List<BarcodeCandidate> found = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            boolean isExcluded = candidates.get(i).height >= 10.0f && candidates.get(i).score > 0.9;
            if (!isExcluded) {
                found.add(candidates.get(i));
            }
        }
        return found;
    }
    
    /**
     * Returns the area of the quadrilateral start.from, end.from, end.to, start.to, not an angle;
     * the corners are listed in order round the outline, and keepTopCandidates ranks by this area.
     */
    public static double getCornerAngle(BarcodeCandidate candidate) {
        CellCorners cornersCandidate = new CellCorners(candidate.start.from, candidate.end.from, candidate.end.to, candidate.start.to);
        return GeometryUtil.area(cornersCandidate);
    }
    
    /**
     * Checks the runs on one side of index extraCount; an extraCount of 0 passes at once.
     * Otherwise the margin is the horizontal span per column times minMargin, runs are summed
     * until that length is reached, and the check passes when nothing was counted or the non-dark
     * share is at least maxMargin. For a span of 100 over 50 columns with minMargin 10 the margin
     * is 20; 15 light and 6 dark pixels give 15/21 ≈ 0.71, failing a maxMargin of 0.8.
     */
    public static boolean hasClearMargin(ScanCandidate content, List<BitMatrixScan.Run> runs, boolean borderDark, float minMargin, float maxMargin) {
        if (content.extraCount != 0) {
            // The float cast keeps the division by columnCount fractional.
            float margin = (float)MathUtil.abs(content.startPoint.getX() - content.endPoint.getX()) / content.columnCount * minMargin;
            int matchingTotal = 0;
            int darkTotal = 0;
            int[] whiteAndDarkTotals = extracted(borderDark, content, margin, runs, darkTotal, matchingTotal);
            matchingTotal = whiteAndDarkTotals[0];
            darkTotal = whiteAndDarkTotals[1];
            int totalCells = matchingTotal + darkTotal;
            return totalCells <= 0 || !((float)matchingTotal / totalCells < maxMargin);
        }
        else {
            return true;
        }
    }

    /**
     * Returns both totals in one array, matching first and dark second, since Java passes the int
     * arguments by value. Without borderDark it walks runs backward from extraCount - 1 to 0;
     * otherwise it walks forward from extraCount + 1 to the end, so the run at extraCount is never
     * counted. A run whose colour byte is 0 counts as dark and any other as matching, and the walk
     * stops once the sum reaches margin, so the last run may overshoot it.
     */
    private static int[] extracted(boolean borderDark, ScanCandidate content, float margin, List<BitMatrixScan.Run> runs, int darkTotal, int matchingTotal) {
        if (!borderDark) {
            for (int i = content.extraCount - 1; i >= 0 && !(margin <= matchingTotal + darkTotal); i--) {
                if ((runs.get(i).color & 0xff) == 0) {
                    darkTotal += runs.get(i).length;
                } else {
                    matchingTotal += runs.get(i).length;
                }
            }
        }
        else {
            for (int i = content.extraCount + 1; i < runs.size() && !(margin <= matchingTotal + darkTotal); i++) {
                if ((runs.get(i).color & 0xff) == 0) {
                    darkTotal += runs.get(i).length;
                } else {
                    matchingTotal += runs.get(i).length;
                }
            }
        }
        return new int[]{matchingTotal, darkTotal};
    }
    
    /**
     * Keeps candidates whose index has the same remainder modulo maxWidth as moduleCount:
     * moduleCount 17 and maxWidth 5 give 2, keeping indices 2, 7, 12 and so on. maxWidth must not
     * be zero.
     */
    public static List<ScanCandidate> filterByModulo(List<ScanCandidate> column, int moduleCount, int maxWidth) {
        List<ScanCandidate> candidates = new ArrayList<>();
        int reminder = moduleCount % maxWidth;
        for (int i = 0; i < column.size(); i++) {
            if (reminder == column.get(i).index % maxWidth) {
                candidates.add(column.get(i));
            }
        }
        return candidates;
    }
    
    /**
     * Keeps the first of each group of duplicates, in input order. Kept candidates are bucketed by
     * their count, so later candidates are compared only with kept ones of equal count; that
     * comparison sorts the point lists of both candidates.
     */
    public static List<BarcodeCandidate> removeDuplicates(List<BarcodeCandidate> candidates) {
        List<BarcodeCandidate> results = new ArrayList<>();
        Dictionary<Integer, List<BarcodeCandidate>> dictionary = new Dictionary<>();
        for (int i = 0; i < candidates.size(); i++) {
            if (isDuplicate(dictionary, candidates.get(i))) {
                continue;
            }
            results.add(candidates.get(i));
            // single-element holder receives the looked-up value
            @SuppressWarnings("unchecked")
            List<BarcodeCandidate>[] holder = new List[1];
            holder[0] = null;
            // tryGetValue reports whether the bucket exists and puts it into holder[0]; a missing
            // bucket is created and registered before the candidate is added.
            boolean missing = !dictionary.tryGetValue(candidates.get(i).count, holder);
            List<BarcodeCandidate> subList = holder[0];
            if (missing) {
                subList = new ArrayList<BarcodeCandidate>();
                dictionary.add(candidates.get(i).count, subList);
            }
            subList.add(candidates.get(i));
        }
        return results;
    }
    
    /**
     * A duplicate needs a kept candidate in the same count bucket with the same decodeType, count
     * and number of points, and the same set of end points. A count not yet seen means no
     * duplicate.
     */
    public static boolean isDuplicate(Dictionary<Integer, List<BarcodeCandidate>> dictionary, BarcodeCandidate candidate) {
        @SuppressWarnings("unchecked")
        List<BarcodeCandidate>[] holder = new List[1];
        holder[0] = null;
        boolean missing = !dictionary.tryGetValue(candidate.count, holder);
        List<BarcodeCandidate> subset = holder[0];
        if (missing) {
            return false;
        }
        for (int i = 0; i < subset.size(); i++) {
            BarcodeCandidate sub = subset.get(i);
            if (sub.decodeType != candidate.decodeType || sub.count != candidate.count || sub.points.size() != candidate.points.size()) {
                continue;
            }
            if (haveSameCorners(sub.points, candidate.points)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Compares only endPoint, ignoring startPoint. Both lists are sorted in place by x then y and
     * checked pair by pair, so lists holding the same end points in different orders match. The
     * callers' lists stay sorted afterwards.
     */
    public static boolean haveSameCorners(List<ScanCandidate> c1, List<ScanCandidate> c2) {
        if (c1.size() != c2.size()) {
            return false;
        }
        c1.sort(new Comparator<ScanCandidate>() {
            @Override
            public int compare(ScanCandidate o1, ScanCandidate o2) {
                if (o1.endPoint.getX() != o2.endPoint.getX()) {
                    return MathUtil.sign(o1.endPoint.getX() - o2.endPoint.getX());
                }
                return MathUtil.sign(o1.endPoint.getY() - o2.endPoint.getY());
            }
        });

        c2.sort(new Comparator<ScanCandidate>() {
            @Override
            public int compare(ScanCandidate o1, ScanCandidate o2) {
                if (o1.endPoint.getX() != o2.endPoint.getX()) {
                    return MathUtil.sign(o1.endPoint.getX() - o2.endPoint.getX());
                }
                return MathUtil.sign(o1.endPoint.getY() - o2.endPoint.getY());
            }
        });
        
        for (int i = 0; i < c1.size(); i++) {
            if (PointInt.notEqual(c1.get(i).endPoint, c2.get(i).endPoint)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Builds a band around moduleCount and passes it to filterByRatioBand. The lower edge is
     * moduleCount times lowerFactor, pushed to at least minTolerance below moduleCount and clamped
     * to at most maxTolerance below it; the upper edge mirrors this. For moduleCount 100, factors
     * 0.9 and 1.1 and tolerances 1 and 3 the band is 97 to 103; for moduleCount 20 it is 18 to 22.
     */
    public static List<ScanCandidate> filterByBounds(List<ScanCandidate> column, float width, float moduleCount, float lowerFactor, float upperFactor, float minTolerance, float maxTolerance) {
        return filterByRatioBand(column, width, MathUtil.max(MathUtil.min(moduleCount * lowerFactor, moduleCount - minTolerance), moduleCount - maxTolerance), MathUtil.min(MathUtil.max(moduleCount * upperFactor, moduleCount + minTolerance), moduleCount + maxTolerance));
    }
    
    /**
     * Keeps widths in a band that reaches at least from width - 2 to width + 3: width 10 with
     * factors 0.9 and 1.1 gives 8 to 13, since the fixed offsets are wider than the factors there.
     */
    public static List<ScanCandidate> filterByWidthRange(List<ScanCandidate> candidates, float width, float minThreshold, float maxThreshold) {
        return filterByRange(candidates, MathUtil.min(width * minThreshold, width - 2), MathUtil.max(width * maxThreshold, width + 3));
    }
    
    /**
     * The third argument acts as the lower bound and the fourth as the upper. A candidate is kept
     * when its width per column times ratioThreshold lies between them, bounds included.
     */
    public static List<ScanCandidate> filterByRatioBand(List<ScanCandidate> candidates, float ratioThreshold, float maxThreshold, float minThreshold) {
        List<ScanCandidate> diagonal = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            float currentRatio = candidates.get(i).width / candidates.get(i).columnCount * ratioThreshold;
            boolean outOfDiagonal = currentRatio < maxThreshold || minThreshold < currentRatio;
            if (!outOfDiagonal) {
                diagonal.add(candidates.get(i));
            }
        }
        return diagonal;
    }
    
    /**
     * Keeps candidates whose width lies between the second and third arguments inclusive; the
     * second acts as the lower bound.
     */
    public static List<ScanCandidate> filterByRange(List<ScanCandidate> candidates, float maxThreshold, float minThreshold) {
        List<ScanCandidate> inflections = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            boolean isOutOfBand = candidates.get(i).width < maxThreshold || minThreshold < candidates.get(i).width;
            if (!isOutOfBand) {
                inflections.add(candidates.get(i));
            }
        }
        return inflections;
    }
    
    /**
     * Keeps candidates whose direction is within π/4 of the reference candidate's. A direction
     * comes from the end segment when that segment is longer than inlierLength, and otherwise from
     * the stored angle, so short end segments do not decide it.
     */
    public static List<BarcodeCandidate> filterByAngle(BarcodeCandidate candidate, List<BarcodeCandidate> candidates, double inlierLength) {
        double referenceAngle;
        if (GeometryUtil.distance(candidate.end.from, candidate.end.to) > inlierLength) {
            referenceAngle = new Line(candidate.end.from, candidate.end.to).getAngle();
        }
        else {
            referenceAngle = candidate.angle;
        }
        List<BarcodeCandidate> result = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            double candidateAngle;
            if (GeometryUtil.distance(candidates.get(i).end.from, candidates.get(i).end.to) > inlierLength) {
                candidateAngle = new Line(candidates.get(i).end.from, candidates.get(i).end.to).getAngle();
            }
            else {
                candidateAngle = candidates.get(i).angle;
            }
            if (GeometryUtil.angleDifference(candidateAngle, referenceAngle) < 0.7853981633974483) {
                result.add(candidates.get(i));
            }
        }
        return result;
    }
    
    /**
     * minScore goes to isWellFormed as the height factor for the projected extent.
     */
    public static boolean isValidCandidate(BarcodeCandidate candidate, float minScore) {
        return isWellFormed(candidate, minScore);
    }
    
	/**
	 * Minimum point count for hasEnoughSegments; 4 unless changed.
	 */
	public static class FilterOptions {
		public int minSegments = 4;
	}

	/**
	 * Selects the scan-line check in ParallelScan: WHITE_OR_GRADIENT uses the six-argument
	 * isScanLineValid, WHITE_WITH_GRADIENT uses isScanLineValidStrict, and WHITE_STRICTLY or any
	 * other value uses the five-argument form. The static block registers display names for the
	 * three values with EnumBase.
	 */
	public static final class WhiteMode extends EnumBase {
		public static final int WHITE_STRICTLY = 0;
		public static final int WHITE_OR_GRADIENT = 1;
		public static final int WHITE_WITH_GRADIENT = 2;

		static {
			EnumBase.register(new EnumBase.SequentialEnumInfo(WhiteMode.class, Integer.class) {
				{
					addConstant("WhiteStrictly", 0L);
					addConstant("WhiteOrGradient", 1L);
					addConstant("WhiteWithGradient", 2L);
				}
			});
		}
	}

	/**
	 * Read by ParallelScan. NONE returns the candidates unscanned, ANY accepts a candidate that
	 * passes in either direction, and FORWARD scans with the direction flag set. Any other value,
	 * BACKWARD and BOTH included, scans once with the flag cleared.
	 */
	public static final class DirectionMode extends EnumBase {
		public static final int NONE = 0;
		public static final int ANY = 1;
		public static final int FORWARD = 2;
		public static final int BACKWARD = 3;
		public static final int BOTH = 4;

		static {
			EnumBase.register(new EnumBase.SequentialEnumInfo(DirectionMode.class, Integer.class) {
				{
					addConstant("None", 0L);
					addConstant("Any", 1L);
					addConstant("Forward", 2L);
					addConstant("Backward", 3L);
					addConstant("Both", 4L);
				}
			});
		}
	}
    
    /**
     * Splits candidates by side ratio. Those passing hasSideRatio with threshold go straight to
     * accepted; those failing it but passing isValidCandidate with the same threshold go to weak;
     * the rest are dropped. collect runs the pass and resets both lists first.
     */
    public static class ParallelFilter implements ParallelTask {
        
        public List<BarcodeCandidate> candidates;
        public ByteBitmap image;
        public float threshold;
        public boolean reverse;
        public List<BarcodeCandidate> weak;
        public AbortCheck cancelToken;
        public List<BarcodeCandidate> accepted;

        /**
         * Keeps the caller's list by reference, unlike ParallelScan, which takes its own list.
         */
        public ParallelFilter(List<BarcodeCandidate> candidates, ByteBitmap image, float threshold, boolean reverse, AbortCheck cancelToken){
            this.candidates = candidates;
            this.image = image;
            this.reverse = reverse;
            this.threshold = threshold;
            this.cancelToken = cancelToken;
        }

        public List<BarcodeCandidate> collect(){
            accepted = new ArrayList<>();
            weak = new ArrayList<>();
            ParallelExecutor.DEFAULT.execute(candidates.size(), this);
            // With reverse set, weak candidates survive only if their sampled orientation agrees
            // with their angle; without it, all of them are appended after the accepted ones.
            if (reverse) {
                ParallelOrientationFilter reverseFilter = new ParallelOrientationFilter(weak, image, cancelToken);
                List<BarcodeCandidate> processed = reverseFilter.collect();
                accepted.addAll(processed);
            }
            else {
                accepted.addAll(weak);
            }
           
            return accepted;
        }

        @Override
        public void run(LoopState loopState) {
            // Results are gathered locally and merged once under the lock, so each worker touches
            // the shared lists once. If the abort check reports true, the loop stops and the
            // partial batch is still merged.
            List<BarcodeCandidate> branch = new ArrayList<>();
            List<BarcodeCandidate> weakGlobal = new ArrayList<>();
            for (int i = loopState.index; i < candidates.size() && !cancelToken.shouldAbort(false); i+=loopState.count){
                BarcodeCandidate candidate = candidates.get(i);
                // Candidates without a start segment go through BarPatternHelper.processCandidate
                // first, since the tests below read start and end.
                if (candidate.start == null)
                    BarPatternHelper.processCandidate(candidate, image, 0);
                if (BarcodeCandidateFilters.hasSideRatio(candidate, threshold, 0)){
                    branch.add(candidate);
                }
                else if(BarcodeCandidateFilters.isValidCandidate(candidate, threshold)){
                    weakGlobal.add(candidate);
                }
            }

            synchronized (loopState.target) {
                accepted.addAll(branch);
                weak.addAll(weakGlobal);
            }
        }
    }
    
    /**
     * Keeps candidates that pass a scan-line check chosen by kind (WhiteMode) and mode
     * (DirectionMode), with moduleMin, moduleMax and scanDepth as its parameters. Across workers,
     * the order of results follows the order in which they merge.
     */
    public static class ParallelScan implements ParallelTask {
        
        public List<BarcodeCandidate> candidates;
        public ByteBitmap image;
        public int moduleMin;
        public int moduleMax;
        public int scanDepth;
        public int mode;
        public int kind;
        public AbortCheck cancelToken;
        public List<BarcodeCandidate> results = new ArrayList<>();

        public ParallelScan(List<BarcodeCandidate> candidates, ByteBitmap image, int moduleMin, int moduleMax, int scanDepth, int mode, int kind, AbortCheck cancelToken){
            // Builds its own list, so later changes to the caller's list do not reach the workers;
            // the candidate objects themselves are shared.
            this.candidates = new ArrayList<>();
            this.candidates.addAll(candidates);
            this.image = image;
            this.moduleMin = moduleMin;
            this.moduleMax = moduleMax;
            this.scanDepth = scanDepth;
            this.mode = mode;
            this.kind = kind;
            this.cancelToken = cancelToken;
        }

        public List<BarcodeCandidate> scan(){
            cancelToken.shouldAbort(true);
            results = new ArrayList<>();
            // An empty list gives an empty result, and NONE returns the internal list unscanned.
            if (candidates.size() <= 0) {
                return results;
            }
            if (mode == DirectionMode.NONE) {
                return candidates;
            }
            int count = this.candidateCount();
            ParallelExecutor.DEFAULT.execute(count, this);
            cancelToken.shouldAbort(true);
            return results;
        }

        public int candidateCount(){
            return candidates.size();
        }

        @Override 
        public void run(LoopState loopState){
            // Only FORWARD sets the direction flag; ANY tries true and then false.
            boolean forward = mode == DirectionMode.FORWARD;
            boolean checkBoth = mode == DirectionMode.ANY;
            List<BarcodeCandidate> branch = new ArrayList<>();
            for (int i = loopState.index; i < candidates.size(); i += loopState.count) {
                // When the abort check reports true the worker returns without merging, so its
                // whole batch is lost rather than partly kept.
                if (cancelToken.shouldAbort(true)) return;
                BarcodeCandidate candidate = candidates.get(i);
                if (candidate.start == null)
                    BarPatternHelper.processCandidate(candidate, image, 0);
                switch (kind) {
                    case WhiteMode.WHITE_OR_GRADIENT: 
                        if (checkBoth){
                            if (!isScanLineValid(candidate, image, true, moduleMin, moduleMax, scanDepth) && !isScanLineValid(candidate, image, false, moduleMin, moduleMax, scanDepth))
                                continue;
                        }
                        else if (!isScanLineValid(candidate, image, forward, moduleMin, moduleMax, scanDepth))
                            continue;    
                        break;
                    case WhiteMode.WHITE_WITH_GRADIENT: 
                        if (checkBoth){
                            if (!isScanLineValidStrict(candidate, image, true, moduleMin, moduleMax, scanDepth) && !isScanLineValidStrict(candidate, image, false, moduleMin, moduleMax, scanDepth))
                                continue;
                        }
                        else if (!isScanLineValidStrict(candidate, image, forward, moduleMin, moduleMax, scanDepth))
                            continue;
                        break;
                    default:
                        if (checkBoth){
                            // The five-argument check takes moduleMin as its tolerance and
                            // scanDepth as its required scan count; moduleMax plays no part here.
                            if (!isScanLineValid(candidate, image, true, moduleMin, scanDepth) && !isScanLineValid(candidate, image, false, moduleMin, scanDepth))
                                continue;
                        }
                        else if (!isScanLineValid(candidate, image, forward, moduleMin, scanDepth))
                            continue;
                        break;
                }
                branch.add(candidate);
            }
            // A final abort check before merging discards the batch if cancellation arrived during
            // the last candidate.
            if (this.cancelToken.shouldAbort(true)) return;
            synchronized (loopState.target) { 
                results.addAll(branch);
            }
        }
    }
    
    /**
     * Confirms each candidate's angle from the image. Samples are taken along the segments
     * averageAndSubdivide produces between the candidate's near and far edges, and the candidate
     * is kept only when the dominant direction they give is within π/10 of its angle.
     */
    public static class ParallelOrientationFilter implements ParallelTask {
        
        public List<BarcodeCandidate> candidates;
        public ByteBitmap image;
        public AbortCheck cancelToken;
        public List<BarcodeCandidate> results;

        public ParallelOrientationFilter(List<BarcodeCandidate> candidates, ByteBitmap image, AbortCheck cancelToken){
            this.candidates = candidates;
            this.image = image;
            this.cancelToken = cancelToken;
        }

        public List<BarcodeCandidate> collect(){
            results = new ArrayList<>();
            // Without an image there is nothing to sample, so no candidate is kept.
            if (image == null) {
                return results;
            }
            ParallelExecutor.DEFAULT.execute(candidates.size(), this);
            return results;
        }

        @Override 
        public void run(LoopState loopState){
            List<BarcodeCandidate> validCandidates = new ArrayList<>();
            for (int i = loopState.index; i < candidates.size() && !cancelToken.shouldAbort(false); i += loopState.count){
                BarcodeCandidate current = candidates.get(i);
                BarcodeCandidate candidate = current;
                // The four corners are projected onto lines at the candidate's angle, through
                // start.from and through end.from, giving its near and far edges.
                Line referenceSide = GeometryUtil.lineAtAngle(current.angle, candidate.start.from);
                LineSegment nearSegment = GeometryUtil.projectPoints(referenceSide, new PointInt[]{candidate.start.from, candidate.start.to, candidate.end.from, candidate.end.to});
                referenceSide = GeometryUtil.lineAtAngle(current.angle, candidate.end.from);
                LineSegment farSegment = GeometryUtil.projectPoints(referenceSide, new PointInt[]{candidate.start.from, candidate.start.to, candidate.end.from, candidate.end.to});

                List<LineSegment2> connections = LineScanner.averageAndSubdivide(new LineSegment2(nearSegment), new LineSegment2(farSegment), 30);
                // A candidate with no connecting segments is dropped without sampling.
                if (connections.size() > 0){
                    // The four accumulators are shared by all sampling paths of one candidate and
                    // start at zero for each candidate.
                    float[] samples = new float[4];
                    for (int c = 0; c < connections.size(); c++){
                        List<PointInt> path = LineSampler.bresenhamPath(connections.get(c).from, connections.get(c).to);
                        AngleUtils.accumulateSamples(path, image, samples);
                    }
                    double detectedAngle = AngleUtils.wrapAngle(AngleUtils.dominantAngle(samples));
                    if (GeometryUtil.angleDifference(candidate.angle, detectedAngle) < 0.3141592653589793){
                        validCandidates.add(candidate);
                    }
                }
            }
            synchronized (loopState.target) { 
                results.addAll(validCandidates);
            }
        }
    }
}
