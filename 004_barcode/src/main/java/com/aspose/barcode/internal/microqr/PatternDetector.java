/*
 * Turns scanned finder-pattern candidates (ScanState) into three-pattern symbol layouts and
 * estimates the four corners of each symbol. detectPatterns drives it: decodeLayouts calls
 * selectPoints to cap the candidates and buildLayouts to test every ordered triple, score the
 * survivors and prune them by votes, then marks each layout's mirrored flag and snaps pattern axes
 * to the triangle sides. refineAll then computes corners and moves the bottom-left corner when an
 * alignment candidate is found, and layouts with huge coordinates are dropped. The ScanState axes
 * are shared across triples and rewritten by updateEdgeLine and refineEdge, and vars[0] carries a
 * module count across passesSampling calls.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.AsyncComparer;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.detection2.BarcodeLocator;
import com.aspose.barcode.internal.detection2.SymbolDetector;
import com.aspose.barcode.internal.detection2.ScanState;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.microqr.Locator.AlignmentPattern;
import com.aspose.barcode.internal.microqr.Locator.EdgeInfo;
import com.aspose.barcode.internal.microqr.Locator.ModuleGrid;
import com.aspose.barcode.internal.microqr.Locator.ModuleSizes;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PatternDetector {

    public PatternDetector() {
    }

    /**
     * Builds one grid from a and one from b, both oriented by the a-to-b center line, and averages
     * their module widths, so the result reflects both patterns' sampling along that side.
     */
    public static float meanModuleWidth(ScanState a, ScanState b) {
        ModuleGrid d1 = Locator.buildGridFromPoints(a, a.bounds.center, b.bounds.center);
        ModuleGrid d2 = Locator.buildGridFromPoints(b, a.bounds.center, b.bounds.center);
        return (float) (d1.moduleWidth + d2.moduleWidth) / 2.0F;
    }

    /**
     * Returns the angle between the pattern's first axis and the line pa→pb.
     */
    public static float axisMisalignment(ScanState a, PointFloat pa, PointFloat pb) {
        // The grid is built from a's scan state but oriented by pa and pb, so its axisA is the
        // pattern's own axis measured against that side.
        ModuleGrid d = Locator.buildGridFromPoints(a, pa, pb);
        Line l = new Line(pa, pb);
        return (float) GeometryUtil.angleBetween(d.axisA, l);
    }

    public static float totalAxisMisalignment(ScanState a, ScanState b, ScanState c) {
        // Sums four misalignments: a and b against line a-b, and a and c against line a-c. Pattern
        // c is never measured against a-b, nor b against a-c. isQualifiedPattern compares the sum
        // with maxAngle.
        return MathUtil.add(MathUtil.add(MathUtil.add(MathUtil.add(0.0F, axisMisalignment(a, a.bounds.center, b.bounds.center)), axisMisalignment(b, a.bounds.center, b.bounds.center)), axisMisalignment(a, a.bounds.center, c.bounds.center)), axisMisalignment(c, a.bounds.center, c.bounds.center));
    }

    /**
     * Rejects a triple unless every geometric check passes. finderA is treated as the corner
     * pattern and b and c as the ends of its two sides. The checks are: a non-degenerate triangle,
     * similar module sizes, side lengths within q.scale modules, a near-right corner, equal side
     * lengths in modules, a Pythagorean third side, and small axis misalignment.
     */
    public static boolean isQualifiedPattern(SymbolLayout d, QualityThresholds q) {
        ScanState a = d.finderA;
        ScanState b = d.finderB;
        ScanState c = d.finderC;
        if (!GeometryUtil.isValidTriangle(a.bounds.center, b.bounds.center, c.bounds.center)) {
            return false;
        } else {
            double[] moduleSizes = new double[6];
            moduleSizes[0] = a.bounds.moduleWidth;
            moduleSizes[1] = a.bounds.moduleHeight;
            moduleSizes[2] = c.bounds.moduleWidth;
            moduleSizes[3] = c.bounds.moduleHeight;
            moduleSizes[4] = b.bounds.moduleWidth;
            moduleSizes[5] = b.bounds.moduleHeight;
            // After sorting, index 0 and 5 hold the smallest and largest of all six widths and
            // heights. For example, sizes 3.0 and 7.5 give 2.5 and reject the triple.
            Arrays.sort(moduleSizes);
            double minSize = moduleSizes[0];
            double maxSize = moduleSizes[5];
            // module sizes of the three patterns must be close to each other
            if (maxSize / minSize > 2.3) {
                return false;
            } else {
                // 1.5707963267948966 is pi/2, so skew is zero for a perfect right angle at the
                // corner.
                double skew = MathUtil.abs(1.5707963267948966 - GeometryUtil.angleAt(a.bounds.center, b.bounds.center, c.bounds.center));
                float d1 = meanModuleWidth(a, b);
                // The +1 keeps every distance positive, so coincident centers never divide by zero
                // in the ratios below.
                float d2 = (float) GeometryUtil.distance(a.bounds.center, b.bounds.center) + 1.0F;
                float d3 = meanModuleWidth(a, c);
                float d4 = (float) GeometryUtil.distance(a.bounds.center, c.bounds.center) + 1.0F;
                float d5 = (float) GeometryUtil.distance(b.bounds.center, c.bounds.center) + 1.0F;
                // s1 and s2 are side lengths measured in module widths. For example, a distance of
                // 99 (+1 = 100) over a mean width of 4 gives 25 modules.
                float s1 = d2 / d1;
                float s2 = d4 / d3;
                // Either side longer than q.scale modules rejects the triple. Because the test is
                // written as !(s > scale), a NaN ratio is not rejected here.
                if (!(s1 > (float) q.scale) && !(s2 > (float) q.scale)) {
                    // The common factor (d1 + d3) cancels, so ds equals |s1 - s2| / (s1 + s2). For
                    // example, s1 = 25 and s2 = 23 give 2 / 48, about 0.042, which passes every
                    // mode's 0.082 or 0.085 limit.
                    float ds = (MathUtil.abs(s1 * MathUtil.add(d1, d3) - s2 * MathUtil.add(d1, d3)) / MathUtil.add(s1 * MathUtil.add(d1, d3), s2 * MathUtil.add(d1, d3)));
                    // dev compares the hypotenuse predicted from the two legs with the measured
                    // b-c distance. For legs of 100 and 100 the prediction is 141.4, so a measured
                    // 141.4 gives 0, and a measured 120 gives 21.4 / 261.4, about 0.082.
                    float dev = MathUtil.abs((float) MathUtil.sqrt(d2 * d2 + d4 * d4) - d5) / MathUtil.add((float) MathUtil.sqrt(d2 * d2 + d4 * d4), d5);
                    float ang = totalAxisMisalignment(a, b, c);
                    // maxSkew bounds the skew of the corner angle from 90 degrees in radians,
                    // maxSideRatio bounds ds, and maxAngle bounds the misalignment sum. The order
                    // of these tests does not change the result.
                    if (q.maxSkew < skew) {
                        return false;
                    } else if (q.maxSideRatio < ds) {
                        return false;
                    } else if (q.maxDeviation < dev) {
                        return false;
                    } else {
                        return !(q.maxAngle < ang);
                    }
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Estimates a finder's outer corner from its center. It moves 3 module widths along the grid's
     * axisA, using start as the reference point, and then 3 module heights along axisB from that
     * point, using end as the reference. The first value assigned to res is always overwritten.
     */
    public static PointFloat estimateCorner(ScanState p, PointFloat c, PointFloat start, PointFloat end) {
        PointFloat res = new PointFloat(0.0F, 0.0F);
        ModuleGrid dir = Locator.buildGridFromPoints(p, c, start);
        float dist = (float) dir.moduleWidth * 3.0F;
        res = GeometryUtil.chordEndpoint(dir.axisA, dist, dir.center, start, true);
        dist = (float) dir.moduleHeight * 3.0F;
        res = GeometryUtil.chordEndpoint(dir.axisB, dist, res, end, true);
        return res;
    }

    /**
     * Works like estimateCorner but steps 3.5 modules, half of a 7-module span, and uses end as
     * the reference for both steps. When mirrored is set, it follows the supplied side lines lineA
     * and lineB instead of the grid's own axes.
     */
    public static PointFloat computeCorner(ScanState p, PointFloat c, PointFloat start, PointFloat end, Line lineA, Line lineB, boolean mirrored) {
        PointFloat res = new PointFloat(0.0F, 0.0F);
        float shift = 3.5F;
        ModuleGrid dir = Locator.buildGridFromPoints(p, c, start);
        float dist = (float) dir.moduleWidth * shift;
        Line line = mirrored ? lineA : dir.axisA;
        res = GeometryUtil.chordEndpoint(line, dist, dir.center, end, false);
        dist = (float) dir.moduleHeight * shift;
        line = mirrored ? lineB : dir.axisB;
        res = GeometryUtil.chordEndpoint(line, dist, res, end, false);
        return res;
    }

    /**
     * Projects a corner along the line from p's center toward a. Points 100 units along the two
     * fitted edge lines give the angle between them. lengthAtAngle turns a 3.5-module half box,
     * sized width by height, into the distance to step along the center-to-a line.
     */
    public static PointFloat projectCorner(ScanState p, PointFloat a, Line lineA, Line lineB, boolean mirror) {
        EdgeInfo fit = Locator.buildEdgeInfo(p, lineA, lineB, mirror);
        Line diff = new Line(p.bounds.center, a);
        PointFloat corner = GeometryUtil.chordEndpoint(fit.lineA, 100.0, p.bounds.center, a, false);
        PointFloat edge = GeometryUtil.chordEndpoint(fit.lineB, 100.0, p.bounds.center, a, false);
        // Math.PI minus the angle at the corner is the value lengthAtAngle receives for the box at
        // this orientation.
        double angle = Math.PI - GeometryUtil.angleAt(p.bounds.center, corner, edge);
        double dist = GeometryUtil.lengthAtAngle(fit.width * 3.5, fit.height * 3.5, angle);
        return GeometryUtil.chordEndpoint(diff, dist, p.bounds.center, a, false);
    }

    /**
     * Scores a triple from 0 to 2. Run patterns are sampled between the estimated corner of a and
     * the corners of b and c, and each side counts when any of its scan lines passes
     * isRunPatternValid. buildLayouts stores the count in d.state.
     */
    public static int countMatchingSides(SymbolLayout d, ByteBitmap bm) {
        ScanState a = d.finderA;
        ScanState b = d.finderB;
        ScanState c = d.finderC;
        PointFloat cornerA = estimateCorner(a, a.bounds.center, b.bounds.center, c.bounds.center);
        PointFloat cornerB = estimateCorner(b, b.bounds.center, a.bounds.center, c.bounds.center);
        PointFloat cornerC = estimateCorner(c, c.bounds.center, a.bounds.center, b.bounds.center);
        ModuleSizes modules = Locator.estimateModuleSizes(a, b, c);
        ModuleGrid sampleDirA = Locator.buildGridFromPoints(a, a.bounds.center, b.bounds.center);
        ModuleGrid sampleDirC = Locator.buildGridFromPoints(a, a.bounds.center, c.bounds.center);
        // Both sides are sampled with moduleHeight from grids built on a, so side a-b uses
        // horizontal and side a-c uses vertical as the run-length target below.
        List<List<BitMatrixScan.Run>> scansA = Locator.buildScanLinePairs(cornerA, cornerB, sampleDirA.moduleHeight, bm);
        List<List<BitMatrixScan.Run>> scansC = Locator.buildScanLinePairs(cornerA, cornerC, sampleDirC.moduleHeight, bm);
        int sides = 0;
        if (anyRunPatternValid(scansA, modules.average, modules.horizontal)) {
            ++sides;
        }

        if (anyRunPatternValid(scansC, modules.average, modules.vertical)) {
            ++sides;
        }

        return sides;
    }

    /**
     * The +1 on each side keeps the product at 1 or more even when centers coincide.
     */
    public static float sideProduct(SymbolLayout s) {
        return ((float) GeometryUtil.distance(s.finderA.bounds.center, s.finderB.bounds.center) + 1.0F) * ((float) GeometryUtil.distance(s.finderA.bounds.center, s.finderC.bounds.center) + 1.0F);
    }

    public static float sideRatio(SymbolLayout s) {
        float d1 = (float) GeometryUtil.distance(s.finderA.bounds.center, s.finderB.bounds.center);
        float d2 = (float) GeometryUtil.distance(s.finderA.bounds.center, s.finderC.bounds.center);
        // The larger side is divided by the smaller, so the result is 1 or more. Two zero
        // distances give NaN, and a single zero gives infinity.
        return d1 > d2 ? d1 / d2 : d2 / d1;
    }

    /**
     * A higher state (more matching sides) always wins. Only on equal state does the mean pattern
     * scale decide, and s1 is kept on an exact tie, so in buildLayouts the earlier triple wins
     * ties.
     */
    public static SymbolLayout pickBetter(SymbolLayout s1, SymbolLayout s2) {
        if (s1.state != s2.state) {
            return s2.state < s1.state ? s1 : s2;
        } else {
            return averageScore(s1) >= averageScore(s2) ? s1 : s2;
        }
    }

    public static float averageScore(SymbolLayout s) {
        return (float) (s.finderA.scale + s.finderC.scale + s.finderB.scale) / 3.0F;
    }

    /**
     * Gives each pattern expected axis directions before updateEdgeLine. finderA's axes run along
     * sides A-B and A-C. finderB gets lines through its center at the angles of finderA's grid
     * axes. finderC gets the same two angles swapped, because its side runs perpendicular to A-B.
     */
    public static void updateEdgeDirections(SymbolLayout d, boolean onlyAxes) {
        ModuleGrid dir = new ModuleGrid();
        dir.axisA = new Line(d.finderA.bounds.center, d.finderB.bounds.center);
        dir.axisB = new Line(d.finderA.bounds.center, d.finderC.bounds.center);
        updateEdgeLine(d.finderA, onlyAxes, dir);
        // The grid is rebuilt from finderA, whose axes updateEdgeLine may just have set, so B and
        // C inherit A's corrected directions.
        ModuleGrid grid = Locator.buildGridFromPoints(d.finderA, d.finderA.bounds.center, d.finderB.bounds.center);
        dir = new ModuleGrid();
        dir.axisA = GeometryUtil.lineFromAngle(grid.axisA.getAngle(), d.finderB.bounds.center);
        dir.axisB = GeometryUtil.lineFromAngle(grid.axisB.getAngle(), d.finderB.bounds.center);
        updateEdgeLine(d.finderB, onlyAxes, dir);
        dir = new ModuleGrid();
        dir.axisA = GeometryUtil.lineFromAngle(grid.axisB.getAngle(), d.finderC.bounds.center);
        dir.axisB = GeometryUtil.lineFromAngle(grid.axisA.getAngle(), d.finderC.bounds.center);
        updateEdgeLine(d.finderC, onlyAxes, dir);
    }

    /**
     * Changes p only when it has no axes, or when onlyAxes is set and its axes deviate from the
     * expected ones. Patterns that already have axes are left alone unless onlyAxes is true.
     * Because ScanState objects are shared between triples, a change made here carries over to
     * every later triple that uses p.
     */
    public static void updateEdgeLine(ScanState p, boolean onlyAxes, ModuleGrid bounds) {
        if (p.bounds.axisA != null && !onlyAxes) {
            return;
        }

        if (p.bounds.axisA == null || !isAngleWithin(p.bounds, bounds)) {
            if (p.bounds.axisA == null) {
                // Patterns without axes first get default horizontal and vertical axes through
                // their center, so updateCorners always has lines to work with.
                p.bounds.axisA = GeometryUtil.lineFromAngle(0.0, p.bounds.center);
                p.bounds.axisB = GeometryUtil.lineFromAngle(1.5707963267948966, p.bounds.center);
            }

            SymbolDetector.updateCorners(p, bounds);
        }
    }

    /**
     * For each of p's axes, takes the closest of other's two axes, so swapped axis labels still
     * match. Both gaps must be within 0.349 radians (pi/9, 20 degrees). For example, axes at 10
     * and 100 degrees against 0 and 90 pass with 10 and 10, while 25 and 115 fail.
     */
    public static boolean isAngleWithin(ModuleGrid p, ModuleGrid other) {
        double a = GeometryUtil.angleDifference(p.axisA.getAngle(), other.axisA.getAngle());
        double b = GeometryUtil.angleDifference(p.axisA.getAngle(), other.axisB.getAngle());
        double c = Math.min(a, b);
        a = GeometryUtil.angleDifference(p.axisB.getAngle(), other.axisA.getAngle());
        b = GeometryUtil.angleDifference(p.axisB.getAngle(), other.axisB.getAngle());
        a = Math.min(a, b);
        return !(Math.max(c, a) > 0.3490658503988659);
    }

    /**
     * A linear search that matches by reference (==), not by value, and returns the first vote for
     * p or null.
     */
    public static PointVote findPointVote(ObjectList<PointVote> v, ScanState p) {
        for (int i = 0; i < v.size(); ++i) {
            if (v.getItem(i).point == p) {
                return v.getItem(i);
            }
        }

        return null;
    }

    /**
     * Despite the name, votes are not summed. A point keeps the highest count it has been given.
     */
    public static void addPointVote(ObjectList<PointVote> votes, ScanState p, int count) {
        PointVote v = findPointVote(votes, p);
        if (v == null) {
            votes.addItem(new PointVote(p, count));
        } else {
            v.votes = MathUtil.max(count, v.votes);
        }

    }

    /**
     * Returns the highest vote among the layout's three patterns, or 0 if none has a vote.
     */
    public static int sumVotes(ObjectList<PointVote> votes, SymbolLayout d) {
        int res = 0;
        PointVote v;
        if ((v = findPointVote(votes, d.finderA)) != null) {
            res = MathUtil.max(res, v.votes);
        }

        if ((v = findPointVote(votes, d.finderB)) != null) {
            res = MathUtil.max(res, v.votes);
        }

        if ((v = findPointVote(votes, d.finderC)) != null) {
            res = MathUtil.max(res, v.votes);
        }

        return res;
    }

    /**
     * Builds candidate layouts with finderA as the corner and keeps the best triple for each
     * corner point. It then prunes these layouts so that none shares a pattern with a layout that
     * has a higher state.
     */
    public static ObjectList<SymbolLayout> buildLayouts(ObjectList<ScanState> points, ByteBitmap bm, DecodeParams params, int[] vars) {
        ObjectList<SymbolLayout> layouts = new ObjectList<>();
        QualityThresholds q = new QualityThresholds(params.barcodeQuality);
        // Axes are re-checked for every pattern only when the candidate set is small: at most 10
        // points in LOW mode, or at most 6 otherwise.
        boolean onlyAxes = params.barcodeQuality == BarcodeQualityMode.LOW && points.size() <= 10 || params.barcodeQuality != BarcodeQualityMode.LOW && points.size() <= 6;

        // for every point keep the best triple that has it as the corner pattern
        for (int i = 0; i < points.size(); ++i) {
            // Checked once per outer and middle iteration but not in the innermost loop. With 10
            // points the inner body runs 10 * 9 * 8 = 720 times.
            params.resultHandler.shouldAbort(true);
            ScanState a = points.getItem(i);
            ObjectList<SymbolLayout> subLayouts = new ObjectList<>();

            for (int j = 0; j < points.size(); ++j) {
                params.resultHandler.shouldAbort(true);
                ScanState b = points.getItem(j);
                if (b != a) {
                    for (int k = 0; k < points.size(); ++k) {
                        ScanState c = points.getItem(k);
                        if (c != a && c != b) {
                            SymbolLayout d = new SymbolLayout(a, b, c);
                            updateEdgeDirections(d, onlyAxes);
                            // A triple is kept only when isQualifiedPattern accepts it and
                            // passesSampling returns false, which happens when some finder's
                            // module size is below blockSize. vars[0] is updated only in the
                            // opposite case.
                            if (isQualifiedPattern(d, q) && !passesSampling(d, params.blockSize, vars)) {
                                d.state = countMatchingSides(d, bm);
                                subLayouts.addItem(d);
                            }
                        }
                    }
                }
            }

            if (subLayouts.size() > 0) {
                SymbolLayout s = subLayouts.getItem(0);

                for (int j = 1; j < subLayouts.size(); ++j) {
                    s = pickBetter(s, subLayouts.getItem(j));
                }

                layouts.addItem(s);
            }
        }

        // With more than 10 layouts, only those with both sides matched (state 2) are kept.
        if (layouts.size() > 10) {
            ObjectList<SymbolLayout> all = layouts;
            layouts = new ObjectList<>();
            Iterator iterator = all.iterator();

            while (iterator.hasNext()) {
                SymbolLayout d = (SymbolLayout) iterator.next();
                if (2 <= d.state) {
                    layouts.add(d);
                }
            }
        }

        ObjectList<PointVote> votes = new ObjectList<>();

        // Each pattern receives the highest state of any layout that contains it.
        for (int i = 0; i < layouts.size(); ++i) {
            params.resultHandler.shouldAbort(true);
            SymbolLayout d = layouts.getItem(i);
            addPointVote(votes, d.finderA, d.state);
            addPointVote(votes, d.finderB, d.state);
            addPointVote(votes, d.finderC, d.state);
        }

        ObjectList<SymbolLayout> result = new ObjectList<>();

        for (int i = 0; i < layouts.size(); ++i) {
            SymbolLayout d = layouts.getItem(i);
            // A layout's own patterns already voted its state, so sumVotes is never below d.state,
            // and the layout survives only when they are equal. For example, a state-1 layout that
            // shares a pattern with a state-2 layout sees 2 and is dropped.
            if (sumVotes(votes, d) <= d.state) {
                result.addItem(d);
            }
        }

        return result;
    }

    /**
     * Returns false as soon as any finder's module size is below blockSize. Otherwise it narrows
     * vars[0] to the smallest module count estimated across the three finders and returns true.
     */
    public static boolean passesSampling(SymbolLayout d, float blockSize, int[] vars) {
        double smallestSize = blockSize;
        if (Locator.moduleSizeOf(d.finderA) < smallestSize) {
            return false;
        } else if (Locator.moduleSizeOf(d.finderB) < smallestSize) {
            return false;
        } else if (Locator.moduleSizeOf(d.finderC) < smallestSize) {
            return false;
        } else {
            vars[0] = estimateModuleCount(d.finderA, blockSize, vars[0]);
            vars[0] = estimateModuleCount(d.finderB, blockSize, vars[0]);
            vars[0] = estimateModuleCount(d.finderC, blockSize, vars[0]);
            return true;
        }
    }

    /**
     * Finds the largest n for which moduleSize / n is still at least blockSize / 2, then caps it
     * by last unless last is 0, which means unset. For moduleSize 10 and blockSize 4, n reaches 6
     * with 1.67 < 2 and is decremented to 5. The loops need blockSize > 0 to end. A moduleSize
     * below blockSize / 2 yields 0.
     */
    public static int estimateModuleCount(ScanState p, float blockSize, int last) {
        int maxModules = 1;
        double moduleSize = Locator.moduleSizeOf(p);
        float smallModuleSize = blockSize / 2.0F;
        double blockCount;

        for (blockCount = moduleSize; blockCount >= (double) blockSize; blockCount = moduleSize / (double) (++maxModules)) {
        }

        for (; blockCount >= (double) smallModuleSize; blockCount = moduleSize / (double) (++maxModules)) {
        }

        --maxModules;
        return last == 0 ? maxModules : MathUtil.min(maxModules, last);
    }

    /**
     * The mirrored flag set here is read later by computeCornerPoints, so this must run before
     * refineAll.
     */
    public static ObjectList<SymbolLayout> decodeLayouts(List<ScanState> points, ByteBitmap bm, DecodeParams params, int[] vars) {
        ObjectList<SymbolLayout> layouts = buildLayouts(selectPoints(points, params.barcodeQuality), bm, params, vars);

        for (int i = 0; i < layouts.size(); ++i) {
            params.resultHandler.shouldAbort(true);
            SymbolLayout d = layouts.getItem(i);
            d.mirrored = Locator.isAcceptableQuad(d);
            params.resultHandler.shouldAbort(true);
            setEdgeLines(d, params.resultHandler);
        }

        return layouts;
    }

    /**
     * Patterns that already have axes are kept up to the 100 best. Those without axes are capped
     * at 10 in LOW mode and 5 otherwise, and they follow the first group in the result.
     */
    public static ObjectList<ScanState> selectPoints(List<ScanState> points, BarcodeQualityMode mode) {
        ObjectList<ScanState> filtered = new ObjectList<>();
        ObjectList<ScanState> onlyAxes = new ObjectList<>();
        ObjectList<ScanState> withoutAxes = new ObjectList<>();

        int i;
        for (i = 0; i < points.size(); ++i) {
            if (points.get(i).bounds.axisA != null) {
                onlyAxes.add(points.get(i));
            } else {
                withoutAxes.add(points.get(i));
            }
        }

        filtered.addAll(topScoredPoints(onlyAxes, 100));
        i = mode == BarcodeQualityMode.LOW ? 10 : 5;
        filtered.addAll(topScoredPoints(withoutAxes, i));
        return filtered;
    }

    /**
     * computeCornerPoints must run first for each layout, because refineCenter reads the
     * cornerTopLeft and cornerBottomLeft it writes.
     */
    public static void refineAll(ObjectList<SymbolLayout> layouts, ByteBitmap bm, AbortCheck checker) {
        for (int i = 0; i < layouts.size(); ++i) {
            SymbolLayout d = layouts.getItem(i);
            checker.shouldAbort(true);
            computeCornerPoints(d);
            checker.shouldAbort(true);
            refineCenter(d, bm);
        }

    }

    public static ObjectList<SymbolLayout> detectPatterns(List<ScanState> points, ByteBitmap bm, DecodeParams params, int[] vars) {
        params.resultHandler.shouldAbort(true);
        ObjectList<SymbolLayout> layouts = decodeLayouts(points, bm, params, vars);
        params.resultHandler.shouldAbort(true);
        refineAll(layouts, bm, params.resultHandler);
        params.resultHandler.shouldAbort(true);
        ObjectList<SymbolLayout> results = new ObjectList<>();

        // drop layouts whose corners ended up far outside any image
        for (int i = 0; i < layouts.size(); ++i) {
            // Each coordinate of all four corners must be at most 1.0E7. The negated comparisons
            // let NaN coordinates through.
            if (!(layouts.getItem(i).cornerBottomRight.getX() > 1.0E7F) && !(layouts.getItem(i).cornerBottomRight.getY() > 1.0E7F) && !(layouts.getItem(i).cornerTopRight.getX() > 1.0E7F) && !(layouts.getItem(i).cornerTopRight.getY() > 1.0E7F) && !(layouts.getItem(i).cornerTopLeft.getX() > 1.0E7F) && !(layouts.getItem(i).cornerTopLeft.getY() > 1.0E7F) && !(layouts.getItem(i).cornerBottomLeft.getX() > 1.0E7F) && !(layouts.getItem(i).cornerBottomLeft.getY() > 1.0E7F)) {
                results.addItem(layouts.getItem(i));
            }
        }

        return results;
    }

    public static ObjectList<ScanState> topScoredPoints(ObjectList<ScanState> points, int count) {
        if (points.size() <= count) {
            // A list at or under the limit is returned itself, not a copy.
            return points;
        } else {
            // The points are copied and sorted by score, highest first, and the first count
            // entries of the sorted copy are taken.
            ObjectList<ScanState> scored = new ObjectList<>();
            scored.addAll(points);
            scored.sort(new AsyncComparer() {
                public int compare(ScanState a, ScanState b) {
                    // The score is scale times module size, and comparing b against a puts the
                    // highest scores first.
                    return MathUtil.sign(b.scale * Locator.moduleSizeOf(b) - a.scale * Locator.moduleSizeOf(a));
                }

                @Override
                public int compare(Object a, Object b) {
                    return compare((ScanState) a, (ScanState) b);
                }
            });

            return scored.getRange(0, count);
        }
    }

    /**
     * Replaces whichever of p's axes is closer in angle to the line a-b with that line. On an
     * exact tie, axisB is replaced.
     */
    public static void refineEdge(ScanState p, PointFloat a, PointFloat b, AbortCheck checkpoint) {
        checkpoint.shouldAbort(true);
        ModuleGrid dir = Locator.buildGridFromPoints(p, a, b);
        Line line = new Line(a, b);
        dir.axisA = line;
        double angleA = GeometryUtil.angleBetween(p.bounds.axisA, line);
        double angleB = GeometryUtil.angleBetween(p.bounds.axisB, line);
        if (angleA < angleB) {
            p.bounds.axisA = line;
        } else {
            p.bounds.axisB = line;
        }

    }

    /**
     * finderA is snapped to both triangle sides. B and C are snapped only to their side toward A.
     */
    public static void setEdgeLines(SymbolLayout d, AbortCheck checkpoint) {
        refineEdge(d.finderA, d.finderA.bounds.center, d.finderB.bounds.center, checkpoint);
        refineEdge(d.finderA, d.finderA.bounds.center, d.finderC.bounds.center, checkpoint);
        refineEdge(d.finderB, d.finderB.bounds.center, d.finderA.bounds.center, checkpoint);
        refineEdge(d.finderC, d.finderC.bounds.center, d.finderA.bounds.center, checkpoint);
    }

    public static void computeCornerPoints(SymbolLayout d) {
        Line lineAB = new Line(d.finderA.bounds.center, d.finderB.bounds.center);
        Line lineAC = new Line(d.finderA.bounds.center, d.finderC.bounds.center);
        // Completes the parallelogram: a line through B parallel to A-C meets a line through C
        // parallel to A-B, giving the fourth-corner estimate used as computeCorner's reference.
        // Parallel lines give PointFloat.EMPTY.
        PointFloat intersection = GeometryUtil.intersectOrDefault(GeometryUtil.lineFromAngle(lineAC.getAngle(), d.finderB.bounds.center), GeometryUtil.lineFromAngle(lineAB.getAngle(), d.finderC.bounds.center), PointFloat.EMPTY);
        PointFloat topLeft = computeCorner(d.finderA, d.finderA.bounds.center, d.finderB.bounds.center, intersection, lineAB, lineAC, d.mirrored);
        // The corners at B and C are projected toward each other, each using the two sides in the
        // order that matches its pattern.
        PointFloat topRight = projectCorner(d.finderB, d.finderC.bounds.center, lineAB, lineAC, d.mirrored);
        PointFloat bottomRight = projectCorner(d.finderC, d.finderB.bounds.center, lineAC, lineAB, d.mirrored);
        Line lineTop;
        Line lineRight;
        // When mirrored, the far edges run parallel to the triangle sides. Otherwise they follow
        // the axisB of grids built on finderB and finderC.
        if (d.mirrored) {
            lineTop = GeometryUtil.lineFromAngle(lineAC.getAngle(), topRight);
            lineRight = GeometryUtil.lineFromAngle(lineAB.getAngle(), bottomRight);
        } else {
            ModuleGrid alignPatternBox1 = Locator.buildGridFromPoints(d.finderB, d.finderA.bounds.center, d.finderB.bounds.center);
            ModuleGrid alignPatternBox2 = Locator.buildGridFromPoints(d.finderC, d.finderC.bounds.center, d.finderA.bounds.center);
            Line top = alignPatternBox1.axisB;
            Line right = alignPatternBox2.axisB;
            lineTop = GeometryUtil.lineFromAngle(top.getAngle(), topRight);
            lineRight = GeometryUtil.lineFromAngle(right.getAngle(), bottomRight);
        }

        PointFloat bottomLeft = GeometryUtil.intersectOrDefault(lineTop, lineRight, PointFloat.EMPTY);
        topLeft.copyTo(d.cornerTopLeft);
        topRight.copyTo(d.cornerTopRight);
        bottomRight.copyTo(d.cornerBottomRight);
        // The intersection of the two far edges, shifted by -0.5 on each axis, becomes the
        // bottom-left corner. A new point is assigned rather than copied into the existing one.
        d.cornerBottomLeft = new PointFloat(bottomLeft.getX() - 0.5F, bottomLeft.getY() - 0.5F);
    }

    /**
     * Searches between the top-left and bottom-left corners for an alignment candidate. If one is
     * found, the bottom-left corner is moved onto the line from A's center through that candidate,
     * measured from the candidate toward cornerTopLeft.
     */
    public static void refineCenter(SymbolLayout d, ByteBitmap bm) {
        ModuleSizes modules = Locator.estimateModuleSizes(d.finderA, d.finderB, d.finderC);
        AlignmentPattern alignmate = BarcodeLocator.findBestCandidate(d.cornerTopLeft, d.cornerBottomLeft, d.finderA.bounds, bm, 8, 6.5F);
        if (alignmate != null) {
            Line lineB = new Line(d.finderA.bounds.center, alignmate.center);
            // This is the diagonal of a box 6.5 modules on each side. With horizontal and vertical
            // both 4, it is 26 * sqrt(2), about 36.8.
            double range = MathUtil.sqrt(MathUtil.pow((modules.horizontal * 6.5F), 2.0) + MathUtil.pow((modules.vertical * 6.5F), 2.0));
            PointFloat pos = GeometryUtil.chordEndpoint(lineB, (float) range, alignmate.center, d.cornerTopLeft, false);
            d.cornerBottomLeft = pos;
        }

    }

    /**
     * Returns true on the first passing scan line. An empty list gives false.
     */
    public static boolean anyRunPatternValid(List<List<BitMatrixScan.Run>> scans, float moduleSize, float minModuleSize) {
        for (int i = 0; i < scans.size(); ++i) {
            if (isRunPatternValid(scans.get(i), moduleSize, minModuleSize)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks a run sequence against three rules, and each failing rule clears isValid: the longest
     * run may not exceed twice minModuleSize; the mean run may not differ from minModuleSize by
     * more than 35%; and the run count may not miss moduleSize - 12 by both more than 20% and more
     * than 3. For example, runs 4,5,4,4,5 with minModuleSize 4 and moduleSize 17 give max 5 <= 8,
     * mean 4.4 (10%), and 5 runs against 5 expected, so they pass.
     */
    public static boolean isRunPatternValid(List<BitMatrixScan.Run> runs, float moduleSize, float minModuleSize) {
        if (runs.size() <= 0) {
            return false;
        } else {
            float maxLen = runs.get(0).length;
            float minLen = runs.get(0).length;
            float total = 0.0F;

            for (int i = 0; i < runs.size(); ++i) {
                int runLen = runs.get(i).length;
                total += runLen;
                if (maxLen < runLen) {
                    maxLen = runLen;
                }

                if (runLen < minLen) {
                    minLen = runLen;
                }
            }

            float avgLen = total / runs.size();
            float expectedSize = moduleSize - 12.0F;
            boolean isValid = true;
            if (minModuleSize * 2.0 < maxLen) {
                isValid = false;
            }

            float diffRatio = MathUtil.abs(avgLen - minModuleSize) / minModuleSize;
            float diff = MathUtil.abs((float) runs.size() - expectedSize);
            float ratio = diff / expectedSize;
            if (0.35 < diffRatio) {
                isValid = false;
            }

            if (0.2 < ratio && 3.0F < diff) {
                isValid = false;
            }

            return isValid;
        }
    }

    /**
     * Holds a value array, a weight and the start and end points of a fitted edge.
     */
    public static class EdgeFit {
        public float[] values;
        public float weight;
        public PointInt startPoint = new PointInt();
        public PointInt endPoint = new PointInt();

        public EdgeFit(float[] vals, float weight, PointInt sp, PointInt ep) {
            this.values = NumberUtil.castTo(ArrayBase.wrapArray(vals).get(), float[].class);
            this.weight = weight;
            sp.copyTo(this.startPoint);
            ep.copyTo(this.endPoint);
        }
    }

    /**
     * Links a pattern, matched by reference, to the highest layout state that includes it.
     */
    public static class PointVote {
        public ScanState point;
        public int votes;

        public PointVote(ScanState p, int v) {
            this.point = p;
            this.votes = v;
        }
    }

    /**
     * Holds the limits isQualifiedPattern applies. LOW is the loosest on skew (0.84) and deviation
     * (0.48), HIGH is the strictest (0.22 and 0.091), and every other mode uses the defaults.
     */
    public static class QualityThresholds {
        public float maxSkew;
        public float maxSideRatio;
        public float maxDeviation;
        public float maxAngle;
        /**
         * The upper bound on each side's length in module widths, the same for every mode.
         */
        public int scale = 197;

        public QualityThresholds(BarcodeQualityMode mode) {
            switch (mode) {
                case LOW:
                    this.maxSkew = 0.84F;
                    this.maxSideRatio = 0.085F;
                    this.maxDeviation = 0.48F;
                    // maxAngle is 0.2094 radians (pi/15, 12 degrees) in every mode and bounds the
                    // four-term misalignment sum.
                    this.maxAngle = 0.20943952F;
                    break;
                case HIGH:
                    this.maxSkew = 0.22F;
                    this.maxSideRatio = 0.082F;
                    this.maxDeviation = 0.091F;
                    this.maxAngle = 0.20943952F;
                    break;
                default:
                    this.maxSkew = 0.28F;
                    this.maxSideRatio = 0.082F;
                    this.maxDeviation = 0.14F;
                    this.maxAngle = 0.20943952F;
            }

        }
    }
}
