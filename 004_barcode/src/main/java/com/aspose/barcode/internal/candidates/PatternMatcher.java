/*
 * Finds barcode pattern candidates in one scanned row of alternating color runs and removes
 * duplicate candidates. matchAt scales a window of runs to the pattern's module width and compares
 * it against each row of a pattern matrix. matchWideAt instead tries every integer module-width
 * combination inside per-position bounds and looks up the resulting code in a table. Both return
 * their best-confidence candidate first, followed by any alternatives, and collectMatches and
 * collectWideMatches call them at each run index. removeConflicts then drops new candidates that
 * repeat an old one, and runsToBits and runLengths convert between run-length form and bit
 * patterns.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.spatial.KdTree;
import com.aspose.barcode.internal.spatial.Located;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.threshold.BitMatrixScan;

import java.util.ArrayList;
import java.util.List;

public class PatternMatcher {
    /**
     * Keeps the candidates whose start lies strictly inside radius of startCandidate's start, in
     * list order. It compares squared distances, so no square root is taken. If startCandidate is
     * itself in the list, it passes too.
     */
    public static List<ScanCandidate> filterNear(List<ScanCandidate> oldObj, ScanCandidate startCandidate, float radius) {
        List<ScanCandidate> newList = new ArrayList<>();
        // With radius 3 the limit is 9, so an offset of (2,2), squared 8, is kept, but (3,0),
        // squared 9, is dropped.
        float limit = radius * radius;
        for (int i = 0; i < oldObj.size(); i++) {
            ScanCandidate candidate = oldObj.get(i);
            float dx = candidate.start.getX() - startCandidate.start.getX();
            float dy = candidate.start.getY() - startCandidate.start.getY();
            if ((dx * dx) + (dy * dy) < limit)
                newList.add(candidate);
        }
        return newList;
    }

    /**
     * Returns newObj itself, not a copy, when either list is empty. Otherwise it returns a fresh
     * list holding the new candidates that conflict with no old candidate.
     */
    public static List<ScanCandidate> removeConflicts(List<ScanCandidate> oldObj, List<ScanCandidate> newObj, float radius) {
        List<ScanCandidate> oldList;
        List<IndexedPoint> oldIndexedPoints;
        if (oldObj.size() > 0 && newObj.size() > 0) {
            List<ScanCandidate> newList = new ArrayList<>();
            SpatialIndex index = null;
            // larger sets are searched through a spatial index
            if (4 < oldObj.size()) {
                // More than four old candidates go into a KdTree keyed by their start points. With
                // four or fewer, filterNear does a linear scan for each new candidate.
                oldIndexedPoints = new ArrayList<>(oldObj.size());
                for (int i = 0; i < oldObj.size(); i++) {
                    oldIndexedPoints.add(new IndexedPoint(oldObj.get(i)));
                }
                index = new KdTree<>(oldIndexedPoints);
            }
            float limit = radius * radius;
            // The label lets a conflict found in the inner loop skip the add for this new
            // candidate and move on to the next one.
            candidates:
            for (int i = 0; i < newObj.size(); i++) {
                ScanCandidate newCandidate = newObj.get(i);
                if (index != null) {
                    // The index returns IndexedPoint wrappers, which are unwrapped back to their
                    // candidates. The start point is copied before the query.
                    List<?> indices = index.searchRadius(newCandidate.start.copy(), radius);
                    oldList = new ArrayList<>(indices.size());
                    for (int j = 0; j < indices.size(); j++) {
                        oldList.add(((IndexedPoint) indices.get(j)).point);
                    }
                } else
                    oldList = filterNear(oldObj, newCandidate, radius);
                if (oldList.size() > 0) {
                    for (int k = 0; k < oldList.size(); k++) {
                        ScanCandidate oldCandidate = oldList.get(k);
                        // A conflict needs an equal score, an equal decodeType and end points
                        // within radius. The end test is inclusive because of the negated strict
                        // comparison, so with radius 3 an end offset of (3,0) still conflicts.
                        if (oldCandidate.score == newCandidate.score && oldCandidate.decodeType == newCandidate.decodeType) {
                            float dx = oldCandidate.end.getX() - newCandidate.end.getX();
                            float dy = oldCandidate.end.getY() - newCandidate.end.getY();
                            if (!(limit < (dx * dx) + (dy * dy)))
                                continue candidates;
                        }
                    }
                }
                newList.add(newCandidate);
            }
            return newList;
        } else return newObj;
    }

    /**
     * Reads the run lengths as unsigned bytes that alternate between set and clear, starting with
     * set, and writes them from bit maxBits-1 downward. For example, runs {2,1,3} with maxBits 6
     * set 32 and 16, skip 8, then set 4, 2 and 1, giving 55 (110111). Runs that total more than
     * maxBits shift k to zero, so any extra bits are lost.
     */
    public static int runsToBits(byte[] runs, int maxBits) {
        int val = 0;
        int k = 1 << (maxBits - 1);
        boolean setBits = true;
        for (int i = 0; i < runs.length; i++) {
            int run = runs[i] & 0xFF;
            if (setBits) {
                for (int r = 0; r < run; r++) {
                    val |= k;
                    k >>= 1;
                }
            } else k >>= run;
            setBits = !setBits;
        }
        return val;
    }

    /**
     * Reads maxBits bits from most to least significant and emits the length of each maximal run
     * of equal bits. The color of the first run is not recorded. For example, 55 with maxBits 6 is
     * 110111, which gives [2,1,3], the inverse of runsToBits.
     */
    public static Byte[] runLengths(int val, int maxBits){
        List<Byte> runLengths = new ArrayList<Byte>();
        boolean current = ((val >> (maxBits - 1)) & 0x1) == 1;
        byte run = 1;
        for (int i = 1; i < maxBits; i++) {
            boolean bit = ((val >> (maxBits - i - 1)) & 0x1) == 1;
            if (bit != current) {
                runLengths.add(run);
                current = bit;
                run = 0;
            }
            run++;
        }
        if((run&0xff) != 0)
            runLengths.add(run);
        return runLengths.toArray(new Byte[0]);
    }

    /**
     * Sets maxBits to the position of the highest set bit plus one, so the first run is always of
     * ones. For example, 55 finds bit 5 at i=6 and gives [2,1,3], while 0 gives an empty array.
     */
    public static Byte[] runLengthsOf(int val ){
        int maxBits = 0;
        for (int i = 31; i >= 0; i--) {
            if (1 == ((val >> (i - 1)) & 0x1)) {
                maxBits = i;
                break;
            }
        }
        if (0 == maxBits) return new Byte[0];
        
        return runLengths( val, maxBits);
    }

    /**
     * Each run index is tried as a window start. Indices too near the end, or that match nothing,
     * return null and add nothing.
     */
    public static List<ScanCandidate> collectMatches(List<BitMatrixScan.Run> runs, ZebraPatternSet pattern, int baseColor, float minSize, float minConfidenceRel, float minConfidenceAbs ){
        List<ScanCandidate> candidates = new ArrayList<ScanCandidate>();
        List<ScanCandidate> matches;
        for (int i = 0; i < runs.size(); ++i) {
            matches = matchAt(runs, i, pattern, baseColor, minSize, minConfidenceRel, minConfidenceAbs);
            if (matches != null)
                candidates.addAll(matches);
        }
        return candidates;
    }

    /**
     * Works the same way as collectMatches, but through the enumerating matcher matchWideAt.
     */
    public static List<ScanCandidate> collectWideMatches(List<BitMatrixScan.Run> runs, ZebraRowAccumulator pattern, int baseColor, float minSize, float minConfidenceRel, float minConfidenceAbs ){
        List<ScanCandidate> candidates = new ArrayList<ScanCandidate>();
        List<ScanCandidate> matches;
        for (int i = 0; i < runs.size(); ++i) {
            matches = matchWideAt(runs, i, pattern, baseColor, minSize, minConfidenceRel, minConfidenceAbs);
            if (matches != null)
                candidates.addAll(matches);
        }
        return candidates;
    }

    public static List<ScanCandidate> matchAt(List<BitMatrixScan.Run> runs, int start, ZebraPatternSet pattern, int baseColor, float minSize, float minConfidenceRel, float minConfidenceAbs){
        // The window needs patternLength runs counted from start.
        if (runs.size() - start < pattern.patternLength) {
            return null;
        }
        // baseColor 1 requires the first run to have color 0, and baseColor 2 requires a nonzero
        // color. Value 0 and any other value accept either.
        switch (baseColor) {
            case 0:
                break;
            case 1:
                if ((runs.get(start).color & 0xFF) > 0) {
                    return null;
                }
                break;
            case 2:
                if ((runs.get(start).color & 0xFF) < 1) {
                    return null;
                }
                break;
            default:
                break;
        }
        // minHeight is the largest total deviation, in modules, that a row may have. For example,
        // width 11 with minConfidenceRel 0.8 allows 2.2.
        float minHeight = pattern.patternWidth * (1 - minConfidenceRel);
        // There is one entry per matrix column, and each matrix row is an expected width pattern
        // for the mode stored at that row in pattern.modes.
        int[] lens = new int[pattern.matrix.width];
        int length = 0;
        for (int i = 0; i < lens.length; ++i) {
            lens[i] = runs.get(start + i).length;
            length += lens[i];
        }
        // Rejects windows with fewer pixels than modules, since each module needs at least one
        // pixel.
        if (length < pattern.patternWidth)
            return null;
        for (int i = 0; i < lens.length; ++i) {
            // Scales the runs to 16.16 fixed point so that together they span patternWidth
            // modules. For example, runs 2,4,2 (length 8) with height 16 give (2<<16)/8*16 = 4.0
            // modules. The division happens before the multiply, so the fraction is truncated. Run
            // lengths must stay below 32768 or the shift overflows.
            lens[i] = (lens[i] << 16) / length * pattern.patternWidth;
        }
        // Converts both thresholds to 16.16 fixed point with rounding, so a minSize of 0.5 becomes
        // 32768.
        int minSize16 = (int) ((minSize * 65536.0f) + 0.5f);
        int minHeight16 = (int) ((minHeight * 65536.0f) + 0.5f);
        int[] lens16 = lens;
        byte[] data = pattern.matrix.pixels;
        List<Pair2<Integer, Float>> matches = new ArrayList<Pair2<Integer, Float>>();
        int distance;
        int p;
        // Each row sums the absolute differences between the scaled runs and its unsigned module
        // widths, shifted to 16.16. A single column that is off by more than minSize sets the
        // distance to MAX_VALUE, which rejects the row.
        for (int y = 0; y < pattern.matrix.height; y++) {
            int b = y * pattern.matrix.width;
            distance = 0;
            for (int i2 = 0; i2 < lens.length; i2++) {
                p = lens16[i2] - ((data[b + i2] & 255) << 16);
                if (p < 0) {
                    p = -p;
                }
                distance += p;
                if (minSize16 < p) {
                    distance = Integer.MAX_VALUE;
                    break;
                }
            }
            // A row is accepted when its summed deviation is at most
            // patternWidth*(1-minConfidenceRel). Its confidence is |height - deviation|/height.
            if (minHeight16 >= distance) {
                // The pair holds the row's mode and its confidence. With width 11 and a deviation
                // of 1.1 modules, the confidence is 9.9/11 = 0.9.
                matches.add(new Pair2<Integer, Float>(pattern.modes.get(y), Float.valueOf(MathUtil.abs(pattern.patternWidth - (distance / 65536.0f)) / pattern.patternWidth)));
            }
        }

        if (matches.size() <= 0) {
            return null;
        }

        // Picks the highest confidence, and on a tie keeps the earliest row.
        Pair2<Integer, Float> bestMatch = matches.get(0);
        for (int i = 1; i < matches.size(); i++) {
            if ((bestMatch.second).floatValue() < (matches.get(i).second).floatValue()) {
                bestMatch = matches.get(i);
            }
        }

        // Sets only the X coordinates: start is the first run's pixel and end is the last pixel of
        // the window, inclusive. index and level record the pattern's run count and module width.
        ScanCandidate bestScanCandidate = new ScanCandidate(pattern.decodeType);
        bestScanCandidate.score = (bestMatch.first).intValue();
        bestScanCandidate.confidence = (bestMatch.second).floatValue();
        bestScanCandidate.index = pattern.patternLength;
        bestScanCandidate.level = pattern.patternWidth;
        bestScanCandidate.start.setX(runs.get(start).start);
        bestScanCandidate.end.setX((bestScanCandidate.start.getX() + length) - 1);
        bestScanCandidate.confidence = (bestMatch.second).floatValue();

        List<ScanCandidate> results = new ArrayList<ScanCandidate>();
        results.add(bestScanCandidate);
        // Adds alternatives whose mode differs from the best one and whose confidence minus the
        // best's is at least minConfidenceAbs. Because the best has the highest confidence, that
        // difference is never positive, so alternatives appear only when minConfidenceAbs is zero
        // or below.
        for (int i = 0; i < matches.size(); i++) {
            bestMatch = matches.get(i);
            if (!(bestScanCandidate.score == (bestMatch.first).intValue())) {
                if (minConfidenceAbs <= (bestMatch.second).floatValue() - bestScanCandidate.confidence) {
                    ScanCandidate scs = bestScanCandidate.copy();
                    scs.score = (bestMatch.first).intValue();
                    scs.confidence = (bestMatch.second).floatValue();
                    results.add(scs);
                }
            }
        }
        return results;
    }

    public static List<ScanCandidate> matchWideAt(List<BitMatrixScan.Run> runs, int start, ZebraRowAccumulator pattern, int baseColor, float minSize, float minConfidenceRel, float minConfidenceAbs){
        if (runs.size() - start < pattern.patternLength) {
            return null;
        }
        switch (baseColor) {
            case 0:
                break;
            case 1:
                if ((runs.get(start).color & 0xFF) > 0) {
                    return null;
                }
                break;
            case 2:
                if ((runs.get(start).color & 0xFF) < 1) {
                    return null;
                }
                break;
            default:
                break;
        }
        float minHeight = pattern.patternWidth * (1 - minConfidenceRel);
        float[] lens = new float[pattern.patternLength];
        int length = 0;
        for (int i = 0; i < lens.length; ++i) {
            lens[i] = runs.get(start + i).length;
            length += lens[i];
        }
        if (length < pattern.patternWidth)
            return null;

        for (int i = 0; i < lens.length; ++i) {
            // Scales each run to the pattern's modules as a float. For example, runs 3,6,3 (length
            // 12) with width 4 become 1,2,1.
            lens[i] = (lens[i] / length) * pattern.patternWidth;
        }

        int[] minval = new int[lens.length];
        int[] maxval = new int[lens.length];
        // Rejects the window if any scaled width lies more than twice minSize outside the allowed
        // minRow..maxRow range. Otherwise the search range at each position is the scaled width
        // plus or minus minSize, clipped to those rows. For example, 2.3 with minSize 0.5 gives
        // the range 2..2, because the lower bound rounds up and the upper bound is truncated.
        for (int i = 0; i < lens.length; i++) {
            int minp = pattern.minRow[i] & 0xFF;
            int maxp = pattern.maxRow[i] & 0xFF;
            if (lens[i] + (minSize * 2) < minp)
                return null;
            if (maxp < lens[i] - (minSize * 2))
                return null;

            minval[i] = (int) MathUtil.max(MathUtil.ceil(lens[i] - (minSize * 1)), minp);
            maxval[i] = (int) MathUtil.min(lens[i] + (minSize * 1), maxp);
        }

        int iter = 0;
        int[] nums = new int[lens.length];
        int[] range = new int[lens.length];
        for (int i = 0; i < lens.length; i++)
            range[i] = maxval[i] - minval[i] + 1;

        // The number of combinations is the product of the range sizes. For example, ranges 2, 3
        // and 1 give 6 combinations.
        int iters = 1;
        for (int i = 0; i < lens.length; i++)
            iters *= range[i];

        List<Pair2<Integer, Float>> matches = new ArrayList<Pair2<Integer, Float>>();
        byte[] BitArray = new byte[lens.length];
        while (iter < iters) {
            int dis = 0;
            for (int i = 0; i < lens.length; i++) {
                int val = minval[i] + nums[i];
                BitArray[i] = (byte) val;
                dis += val & 0xFF;
            }
            // Only combinations whose widths add up exactly to patternWidth are scored.
            if (dis == pattern.patternWidth) {
                // compare distance
                float cdis = 0;
                // Any single position off by more than minSize rejects the combination. Unlike
                // matchAt, the total deviation here must be strictly below minHeight.
                for (int i = 0; i < lens.length; i++) {
                    float deltaDot = MathUtil.abs(lens[i] - (BitArray[i] & 0xFF));
                    if (minSize < deltaDot) {
                        cdis = Integer.MAX_VALUE;
                        break;
                    } else {
                        cdis += deltaDot;
                    }

                }
                if (cdis < minHeight) {
                    // decodeRow turns the widths into a code. Only codes present in entries
                    // produce a match, which is keyed by the stored value.
                    int value = pattern.decodeRow(BitArray);
                    Integer[] widIn = new Integer[1];
                    widIn[0] = -1;

                    boolean contains = pattern.entries.tryGetValue(Integer.valueOf(value), widIn);
                    int wid = widIn[0];
                    if (contains) {
                        matches.add(new Pair2<Integer, Float>(wid, MathUtil.abs(pattern.patternWidth - cdis) / pattern.patternWidth));
                    }
                }

            }

            // Works like an odometer: position 0 changes fastest, and a position that wraps to
            // zero carries into the next one. Together with the counter, this visits each
            // combination exactly once.
            for (int i = 0; i < lens.length; i++) {
                nums[i] += 1;
                if (nums[i] >= range[i]) {
                    nums[i] = 0;
                } else {
                    break;
                }
            }

            iter += 1;
        }

        if (matches.size() <= 0) {
            return null;
        }

        Pair2<Integer, Float> bestMatch = matches.get(0);
        for (int i = 1; i < matches.size(); i++) {
            if ((bestMatch.second).floatValue() < (matches.get(i).second).floatValue()) {
                bestMatch = matches.get(i);
            }
        }

        // Builds the result exactly as matchAt does, from the best entry and the window's pixel
        // span.
        ScanCandidate bestScanCandidate = new ScanCandidate(pattern.decodeType);
        bestScanCandidate.score = (bestMatch.first).intValue();
        bestScanCandidate.confidence = (bestMatch.second).floatValue();
        bestScanCandidate.index = pattern.patternLength;
        bestScanCandidate.level = pattern.patternWidth;
        bestScanCandidate.start.setX(runs.get(start).start);
        bestScanCandidate.end.setX((bestScanCandidate.start.getX() + length) - 1);
        bestScanCandidate.confidence = (bestMatch.second).floatValue();

        List<ScanCandidate> results = new ArrayList<ScanCandidate>();
        results.add(bestScanCandidate);
        for (int i = 0; i < matches.size(); i++) {
            bestMatch = matches.get(i);
            if (!(bestScanCandidate.score == (bestMatch.first).intValue())) {
                if (minConfidenceAbs <= (bestMatch.second).floatValue() - bestScanCandidate.confidence) {
                    ScanCandidate scs = bestScanCandidate.copy();
                    scs.score = (bestMatch.first).intValue();
                    scs.confidence = (bestMatch.second).floatValue();
                    results.add(scs);
                }
            }
        }
        return results;
    }

    /**
     * Wraps a candidate so that the KdTree can locate it by its start point and hand it back from
     * searches.
     */
    public static class IndexedPoint implements Located {
        public ScanCandidate point;
        public IndexedPoint(ScanCandidate point) {
            this.point = point;
        }

        @Override
        public PointInt getPoint() {
            return this.point.start;
        }
    }

    // Other names the recognition code calls these by.

    public static List<ScanCandidate> collectListMatches(List<BitMatrixScan.Run> runs, ZebraRowAccumulator pattern, int baseColor, float minSize, float minConfidenceRel, float minConfidenceAbs) {
        // Forwards its arguments unchanged to collectWideMatches.
        return collectWideMatches(runs, pattern, baseColor, minSize, minConfidenceRel, minConfidenceAbs);
    }
}
