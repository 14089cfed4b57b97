/*
 * Refines the corner points of detected square symbols held in SymbolLayout, MicroQrSymbol and
 * DetectionState, writing the better positions back into those objects' fields. Candidates come
 * from two probes. searchPoint crops and binarizes a patch, finds a dark-to-light edge line along
 * each grid axis and intersects them. searchIntersection fans sample lines across a short path and
 * picks the row where dark turns to light. snapPoint accepts a candidate only if it lies within a
 * few module sizes of the previous estimate. Failed probes return far-negative sentinel points
 * that the callers test for or that snapping rejects, and each entry point runs its steps in a
 * fixed order because later steps read corners written by earlier ones.
 */
package com.aspose.barcode.internal.detection2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.BarcodeTables;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.grid2.BitMatrixUtils;
import com.aspose.barcode.internal.microqr.DetectionState;
import com.aspose.barcode.internal.microqr.Locator;
import com.aspose.barcode.internal.microqr.MicroQrSymbol;
import com.aspose.barcode.internal.microqr.ScoredCandidate;
import com.aspose.barcode.internal.microqr.SymbolLayout;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.Binarizer2;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.BoundingBox;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.Arrays;

/**
 * Holds no state: every method and nested class is static, and results go back either as return
 * values or by assigning fields of the objects passed in.
 */
public class BarcodeLocator {
    /**
     * refineAlignment must run first: refineLowerEdge rebuilds cornerBottomLeft from the
     * cornerTopLeft, cornerTopRight and cornerBottomRight values that refineAlignment has just
     * written.
     */
    public static void refineCorners(SymbolLayout layout, ByteBitmap image) {
        refineAlignment(layout, image);
        refineLowerEdge(layout, image);
    }

    public static void refineCornerSet(MicroQrSymbol symbol, ByteBitmap image) {
        // Probes a 7-cell patch around the source center, with topRight giving the first grid axis
        // and bottomLeft the second; a failed probe returns the sentinel (-10000, -10000), which
        // the snap below rejects.
        PointFloat refined = searchPoint(
                image,
                symbol.source.bounds.center,
                symbol.source,
                symbol.source.bounds.center,
                symbol.topRight,
                symbol.bottomLeft,
                0.65,
                0.75,
                7);

        // Order matters: origin is fixed first because computeAlignedPoint, estimateCorner and
        // estimateCenter all measure from it, and bottomRight must be set before the two edge
        // estimates.
        symbol.origin = snapPoint(symbol.source, symbol.origin, refined, 1.5);
        symbol.bottomRight = computeAlignedPoint(symbol, image);
        double moduleSize = Locator.moduleSizeOf(symbol.source);
        symbol.bottomLeft = estimateCorner(symbol, image, moduleSize);
        // Uses the bottomLeft updated on the line above.
        symbol.topRight = estimateCenter(symbol, image, moduleSize);
    }

    /**
     * Corrects bottomLeft, then topRight, then bottomRight, using a threshold byte sampled from
     * the current four corners. Each later step reads corners written by the earlier ones.
     */
    public static void refineSymbol(DetectionState state, ByteBitmap image) {
        // Sampled before any corner moves, so all three corrections use one threshold taken from
        // the incoming quadrilateral.
        byte decoded = decodeSymbol(state, image);

        // The table is indexed from zero, so formatInfo.version must be at least 1 and no larger
        // than the table length. The value becomes the edge-scan depth passed as sup to
        // computeEdgeProjection.
        int bitsPerSymbol = BarcodeTables.bitsPerSymbol[state.formatInfo.version - 1];
        state.bottomLeft = computeSideIntersection(
                state.topLeft,
                state.bottomLeft,
                state.bottomRight,
                state.topRight,
                image,
                decoded,
                state.image,
                0,
                0.5,
                bitsPerSymbol);
        // The fourth argument is the bottomLeft already refined above, so swapping these two calls
        // would change both results.
        state.topRight = computeSideIntersection(
                state.topLeft,
                state.topRight,
                state.bottomRight,
                state.bottomLeft,
                image,
                decoded,
                state.image,
                0,
                0.5,
                bitsPerSymbol);

        double moduleSize = Locator.moduleSizeOf(state.image);
        // Uses the refined bottomLeft and topRight. With wide and limit both 0 the run profiles
        // are not shortened, and 0.25 places the scan origin a quarter module off its anchor.
        state.bottomRight = computePairIntersection(
                state.bottomLeft,
                state.bottomRight,
                state.topRight,
                state.topLeft,
                image,
                moduleSize,
                0,
                0,
                0.25);
    }

    /**
     * Predicts topRight by completing the parallelogram from origin, bottomLeft and bottomRight,
     * then improves it in two snapped stages. If neither stage produces a point close enough, the
     * geometric prediction is returned.
     */
    public static PointFloat estimateCenter(MicroQrSymbol symbol, ByteBitmap image, double moduleSize) {
        // The tick point is where a line through bottomRight parallel to the grid's axis A meets a line
        // through origin parallel to bottomLeft–bottomRight, the parallelogram completion of the three
        // known points.
        PointFloat tick = symbol.topRight.copy();
        GeometryUtil.intersect(
                GeometryUtil.lineAtAngle(
                        Locator.buildGridFromPoints(symbol.source, symbol.origin, symbol.bottomLeft).axisA.getAngle(),
                        symbol.bottomRight),
                GeometryUtil.lineAtAngle(new Line(symbol.bottomLeft, symbol.bottomRight).getAngle(), symbol.origin))
                .getPrecisePoint().copyTo(tick);
        // Every argument is a copy, so the scan cannot alter the symbol's stored corners while
        // topRight is still being estimated.
        PointFloat seed = computePairIntersection(
                symbol.bottomRight.copy(),
                tick.copy(),
                symbol.origin.copy(),
                symbol.bottomLeft.copy(),
                image,
                moduleSize,
                0,
                8,
                0.5);
        // The seed is accepted only within 3 modules of the parallelogram prediction. With a 4 px
        // module, a seed 10 px away is used and one 13 px away falls back to the tick.
        PointFloat snapped = snapPoint(symbol.source, tick, seed, 3.0);
        // Moves the snapped point 1.5 module diagonals along the folded grid diagonal, relative to
        // bottomLeft, before the patch search.
        PointFloat adjusted = adjustPoint(symbol, snapped, symbol.bottomLeft);
        // The result is copied into seed. On failure it is the far-negative sentinel, so the
        // following snap keeps snapped.
        searchPoint(
                image,
                adjusted.copy(),
                symbol.source,
                adjusted.copy(),
                symbol.origin.copy(),
                symbol.bottomRight.copy(),
                0.65,
                0.75,
                3).copyTo(seed);
        // A tighter second gate: the patch result must lie within 1.5 modules of the first-stage
        // point.
        snapPoint(symbol.source, snapped.copy(), seed.copy(), 1.5).copyTo(snapped);
        return snapped;
    }

    /**
     * Estimates bottomLeft with the same three stages as estimateCenter: a pair intersection, a
     * 1.5-module snap, then a diagonal shift followed by a 3-cell patch search and a final snap.
     */
    public static PointFloat estimateCorner(MicroQrSymbol symbol, ByteBitmap image, double moduleSize) {
        // Becomes the minimum dark and light coverage in findBestSegment, so formats whose table
        // entry is 9 accept edge lines only half covered.
        double lowerBound = BarcodeTables.dataBitWidths[symbol.format.data] == 9
                ? 0.5
                : 0.65;
        PointFloat start = symbol.bottomLeft.copy();
        PointFloat seed = computePairIntersection(
                symbol.origin,
                start,
                symbol.bottomRight,
                symbol.topRight,
                image,
                moduleSize,
                0,
                8,
                0.5);
        // If the pair intersection falls more than 1.5 modules from the current bottomLeft, the
        // current value is kept.
        PointFloat snapped = snapPoint(symbol.source, start, seed, 1.5);
        // Shifts away from or toward topRight along the folded diagonal, giving the patch search a
        // start 1.5 module diagonals from the snapped point.
        PointFloat adjusted = adjustPoint(symbol, snapped, symbol.topRight);
        PointFloat refined = searchPoint(
                image,
                adjusted,
                symbol.source,
                adjusted,
                symbol.bottomRight,
                symbol.origin,
                lowerBound,
                0.75,
                3);
        // Compares the patch result with the snapped point and not with the original bottomLeft,
        // so the two gates add up to at most 3 modules of total movement.
        return snapPoint(symbol.source, snapped, refined, 1.5);
    }

    /**
     * Locates bottomRight from an alignment pattern near the projected corner. It falls back to
     * the incoming bottomRight when no pattern is found, and otherwise returns a patch-refined
     * point or the geometric estimate.
     */
    public static PointFloat computeAlignedPoint(MicroQrSymbol symbol, ByteBitmap image) {
        PointFloat fallback = symbol.bottomRight.copy();
        // Searches for an alignment pattern 2.5 module diagonals beyond bottomRight, within 10
        // diagonals either side; null means none was found or the window was empty.
        Locator.AlignmentPattern intersection = findBestCandidate(
                symbol.origin,
                symbol.bottomRight,
                symbol.source.bounds,
                image,
                10,
                2.5f);
        if (null == intersection) {
            return fallback;
        }

        // The grid diagonal direction is folded so it lies closest to the origin–bottomRight line and
        // within (-π/2, π/2].
        double angle = GeometryUtil.bisectorAngle(symbol.source.bounds.axisA.getAngle(), symbol.source.bounds.axisB.getAngle());
        double lineAngle = new Line(symbol.origin, symbol.bottomRight).getAngle();
        if (GeometryUtil.angleDifference(angle, lineAngle) > GeometryUtil.angleDifference(angle + Math.PI / 2, lineAngle)) {
            angle += Math.PI / 2;
        }
        if (angle > Math.PI / 2) {
            angle -= Math.PI;
        }
        // Steps 2.5 module diagonals from the pattern center. The flag is false here while
        // findBestCandidate used true, so this goes back the other way. With 3 px modules the step
        // is sqrt(7.5² + 7.5²) ≈ 10.6 px.
        PointFloat offset = GeometryUtil.chordEndpoint(
                angle,
                (float)MathUtil.sqrt(MathUtil.pow(symbol.source.bounds.moduleWidth * 2.5, 2.0) + MathUtil.pow(symbol.source.bounds.moduleHeight * 2.5, 2.0)),
                intersection.center,
                symbol.origin,
                false);

        PointFloat center = intersection.center;
        // The patch is centered on the alignment pattern, and bottomLeft and topRight give the
        // grid axes.
        PointFloat refined = searchPoint(
                image,
                center,
                symbol.source,
                center,
                symbol.bottomLeft,
                symbol.topRight,
                0.65,
                0.75,
                5);
        // The patch result replaces the geometric offset point only if the two are within 1.5
        // modules of each other.
        return snapPoint(symbol.source, offset, refined, 1.5);
    }

    /**
     * Returns a point one chord away from the given point along a grid diagonal. The chord is
     * sqrt((1.5w)² + (1.5h)² − 2wh·cos(angle + π/2)). With w = h = 4 and angle 0 the cosine is 0,
     * giving ≈ 8.49 px. At angle π/4 the cosine is −0.707, giving sqrt(94.6) ≈ 9.73 px.
     */
    public static PointFloat adjustPoint(MicroQrSymbol symbol, PointFloat point, PointFloat reference) {
        double angle = GeometryUtil.bisectorAngle(symbol.source.bounds.axisA.getAngle(), symbol.source.bounds.axisB.getAngle());
        double referenceAngle = new Line(symbol.origin, symbol.source.bounds.center).getAngle();

        // The comparison is the reverse of the one in computeAlignedPoint, so this selects the
        // diagonal that lies farther from the origin-to-center direction.
        if (GeometryUtil.angleDifference(angle, referenceAngle) < GeometryUtil.angleDifference(angle + Math.PI / 2, referenceAngle)) {
            angle += Math.PI / 2;
        }
        if (angle > Math.PI / 2) {
            angle -= Math.PI;
        }
        // law of cosines over the module sides
        return GeometryUtil.chordEndpoint(
                angle,
                (float)MathUtil.sqrt(MathUtil.pow(symbol.source.bounds.moduleWidth * 1.5, 2.0)
                        + MathUtil.pow(symbol.source.bounds.moduleHeight * 1.5, 2.0)
                        - MathUtil.cos(angle + Math.PI / 2) * 2.0 * symbol.source.bounds.moduleWidth * symbol.source.bounds.moduleHeight),
                point,
                reference,
                true);
    }

    /**
     * Returns the alignment pattern nearest to the point offset module diagonals beyond corner. It
     * searches a window spanning span diagonals either side of that point and returns null when
     * the clamped window is empty or holds no patterns.
     */
    public static Locator.AlignmentPattern findBestCandidate(
            PointFloat origin,
            PointFloat corner,
            Locator.ModuleGrid grid,
            ByteBitmap image,
            int span,
            float offset) {
        Locator.AlignmentPattern best = null;
        double distance = GeometryUtil.distance(origin, corner);
        // With 3 px modules the diagonal is ≈ 4.24 px. An offset of 2.5 then moves ≈ 10.6 px, and
        // a span of 10 reaches ≈ 42 px either side.
        float moduleDiagonal = (float)Math.sqrt(Math.pow(grid.moduleWidth, 2) + Math.pow(grid.moduleHeight, 2));
        double angle = GeometryUtil.bisectorAngle(grid.axisA.getAngle(), grid.axisB.getAngle());
        double lineAngle = new Line(origin, corner).getAngle();
        if (GeometryUtil.angleDifference(angle, lineAngle) > GeometryUtil.angleDifference(angle + Math.PI / 2, lineAngle))
            angle += Math.PI / 2;
        if (angle > Math.PI / 2)
            angle -= Math.PI;
        Line axis = GeometryUtil.lineAtAngle(angle, corner);
        // The search anchor. Both window ends below are measured from this point along the same
        // folded diagonal, on opposite sides.
        PointFloat newPoint = GeometryUtil.chordEndpoint(axis, moduleDiagonal * offset, corner, origin, true);
        PointFloat newPoint1 = GeometryUtil.chordEndpoint(axis, moduleDiagonal * span, newPoint, origin, true);
        PointFloat newPoint2 = GeometryUtil.chordEndpoint(axis, moduleDiagonal * span, newPoint, origin, false);
        ByteBitmap roi;
        IntRect rect;
        ByteBitmap binarized;
        ObjectList patterns;
        Locator.AlignmentPattern result;
        double minimal;
        double dis;
        // The window is the axis-aligned box around the two end points, clamped to the image, so a
        // corner near the border can leave it empty.
        rect = BitmapUtils.clampRect(image, new BoundingBox(Arrays.asList(
                GeometryUtil.toPointInt(newPoint1),
                GeometryUtil.toPointInt(newPoint2))).getBounds());
        if (rect.getWidth() > 0 && rect.getHeight() > 0) {
            roi = BitmapUtils.cropBytes(image, rect);
            // The binarization window is four times the summed module sides, rounded. For example,
            // 3 + 3 px gives 24.
            binarized = Binarizer.adaptiveBinarizeDefault(roi, 0.05f, (int)((grid.moduleWidth + grid.moduleHeight) * 4.0 + 0.5));
            patterns = Locator.findAlignmentPatterns(new PointInt(rect.getX(), rect.getY()), binarized, grid);
            if (patterns.size() > 0) {
                result = (Locator.AlignmentPattern)patterns.get(0);
                minimal = GeometryUtil.distance(result.center, newPoint);
                best = result;
                // Starts at 0, so the first pattern is compared with itself. On equal distances
                // the earlier pattern is kept.
                for (int i1 = 0; i1 < patterns.size(); i1++) {
                    Locator.AlignmentPattern pattern = (Locator.AlignmentPattern)patterns.get(i1);
                    dis = GeometryUtil.distance(pattern.center, newPoint);
                    if (dis < minimal) {
                        minimal = dis;
                        best = pattern;
                    }
                }
            }
            // Still null here if the window held no patterns.
            return best;
        }
        return null;
    }

    /**
     * Returns a point on the line through start and end at distance max(multiplier·step,
     * minDistance) from start. The false flag picks which of the two chord ends is returned.
     */
    public static PointFloat projectPoint(PointFloat start, PointFloat end, double step, double multiplier, double minDistance) {
        double dx = MathUtil.max(multiplier * step, minDistance);
        Line axis = new Line(end, start);

        return GeometryUtil.chordEndpoint(axis, dx, start, end, false);
    }

    /**
     * Returns the pixel path across a chord centered on start along the start–end line, with a
     * half-length of max(multiplier·step, minDistance). The path begins at the chord end nearer to
     * end. For step 4, multiplier 2 and minimum 3, the half-length is 8 px, about 17 pixels in
     * total.
     */
    public static ObjectList<PointInt> collectLinePoints(PointFloat start, PointFloat end, double step, double multiplier, double minDistance) {
        ObjectList points = new ObjectList();
        double dx = MathUtil.max(multiplier * step, minDistance);
        Line axis = new Line(end, start);
        LineSegment segment = GeometryUtil.circleLineChord(dx, axis, start);
        PointInt start2 = new PointInt(), end2 = new PointInt();
        if (GeometryUtil.distance(segment.start, end) < GeometryUtil.distance(segment.end, end)) {
            start2 = GeometryUtil.toPointInt(segment.start);
            end2 = GeometryUtil.toPointInt(segment.end);
        } else {
            start2 = GeometryUtil.toPointInt(segment.end);
            end2 = GeometryUtil.toPointInt(segment.start);
        }
        return LineSampler.bresenhamPath(start2, end2);
    }

    /**
     * Counts the dark samples on the part of the start–end path that lies at least minDistance
     * from start. Returns null when fewer than two samples remain.
     */
    public static RunStats measureBitRun(ByteBitmap image, byte threshold, PointInt start, PointInt end, double minDistance) {
        RunStats stats = new RunStats();
        ObjectList line = LineSampler.bresenhamPath(start, end);
        // first point at least minDistance away, or the last one checked
        int index;
        int last = 0;
        for (index = 0; index < line.size(); index++) {
            if (minDistance <= GeometryUtil.distance(start, (PointInt)line.getItem(index))) {
                break;
            }
            last = index;
        }
        // If no point is far enough away, sampling starts from the last point checked, which is
        // the end of the path.
        if (index >= line.size()) {
            index = last;
        }

        ByteBitmap shrinked = LineSampler.sampleAlongLine(image, (PointInt)line.getItem(index), (PointInt)line.getItem(line.size() - 1), (byte)-1);
        // A single sample gives no run to measure, so it is treated as a failure rather than as a
        // count of 0 or 1.
        if (shrinked.pixels.length <= 1) {
            return null;
        }

        byte[] binarized = Binarizer.applyThreshold(shrinked, threshold).pixels;
        stats.length = binarized.length;
        int zeros = 0;
        for (int i = 0; i < binarized.length; i++) {
            if ((binarized[i] & 0xFF) == 0) {
                zeros++;
            }
        }

        stats.zeroCount = zeros;
        return stats;
    }

    /**
     * Counts pixels equal to zero without thresholding, so the image must already be binarized. An
     * empty sample gives 0/0, which is NaN, and any coverage test against NaN fails.
     */
    public static double zeroFraction(ByteBitmap image, PointInt start, PointInt end) {
        ByteBitmap shrinked = LineSampler.sampleAlongLine(image, start, end, (byte)-1);
        byte[] binarized = shrinked.pixels;
        int zeros = 0;

        for (int i = 0; i < binarized.length; i++) {
            if ((binarized[i] & 0xFF) == 0) {
                zeros++;
            }
        }
        return (double)zeros / binarized.length;
    }

    /**
     * Builds one row per target by sampling from start to that target. Every row is cut to a
     * common length so that one adaptive binarization covers them all, then the dark pixels in
     * each row are counted. For example, if the first target is 20 steps away and adjust is 8,
     * each row keeps 12 samples.
     */
    public static RunProfile buildRunProfile(ByteBitmap image, PointInt start, ObjectList<PointInt> targets, double adjust) {
        RunProfile profile = new RunProfile(targets.size());
        if (0 == targets.size()) {
            return profile;
        }

        // The length is taken from the first target only. Zero or less returns a profile whose
        // counts and steps are all 0.
        int minimal = (int)(LineSampler.lineSteps(start, targets.getItem(0)) - adjust);
        if (minimal <= 0) {
            return profile;
        }

        // one row per target line, each cut to the same length
        ByteBitmap stacked = new ByteBitmap(minimal, targets.size(), (byte)-1);
        for (int i = 0; i < targets.size(); i++) {
            byte[] pixels = LineSampler.sampleAlongLine(image, start, targets.getItem(i), (byte)-1).pixels;
            byte[] sampled = pixels;
            ArrayBase.reverse(ArrayBase.wrapArray(pixels));
            // A shorter row fills only its start. The rest keeps the 0xFF fill of the stacked
            // bitmap.
            if (minimal > pixels.length) {
                System.arraycopy(sampled, 0, stacked.pixels, i * minimal, sampled.length);
            } else {
                System.arraycopy(sampled, 0, stacked.pixels, i * minimal, minimal);
            }
        }

        // The window is half the number of rows. For example, 17 targets give a window of 8.
        ByteBitmap binarized = Binarizer.adaptiveBinarizeDefault(stacked, 0.05f, targets.size() / 2);

        for (int y = 0; y < binarized.height; y++) {
            int zeros = 0;
            for (int x = 0; x < binarized.width; x++) {
                if ((binarized.getPixel(x, y) & 0xFF) == 0) {
                    zeros++;
                }
            }

            profile.zeroCounts[y] = zeros;
            profile.steps[y] = minimal;
        }
        return profile;
    }

    /**
     * Finds the row where a dark line is directly followed by a light one and returns the dark
     * row's index. It returns −2 when no pair qualifies, including when steps are 0 and every
     * ratio is NaN.
     */
    public static int findPeakIndex(RunProfile profile, boolean hasAcuteAngle) {
        double bestScore = 0;
        int peak = -1;
        for (int i = 1; i < profile.zeroCounts.length; i++) {
            double zeroRatio = ((double)profile.zeroCounts[i - 1] * 1) / profile.steps[i - 1];
            double whiteRatio = 1 - ((double)profile.zeroCounts[i] * 1) / profile.steps[i];

            // The earlier row must be more than 17% dark and the later row more than 70% light.
            // For ratios 0.6 and 0.9 the score is 1.5, which beats a pair scoring 1.2.
            if (whiteRatio > 0.7 && zeroRatio > 0.17) {
                double score = zeroRatio + whiteRatio;
                if (score > bestScore) {
                    bestScore = score;
                    peak = i;
                }
            }

            // A nearly empty row followed by a nearly all-light row ends the scan, so transitions
            // beyond a clear light gap are never considered.
            if (zeroRatio <= 0.05 && whiteRatio >= 0.95) {
                break;
            }
        }
        // The best pair is stored under the light row's index. Subtracting one yields the dark
        // row, and turns the −1 "none found" value into −2.
        return peak - 1;
    }

    /**
     * Finds the strongest edge line across a patch. Candidate lines join points on two short
     * cross-axis paths at opposite ends of a window along axisB. A candidate must be dark while
     * the next parallel line is light. Positions are converted into window coordinates on entry
     * and back into image coordinates on return.
     */
    public static WeightedSegment findBestSegment(ByteBitmap image, PointFloat origin, Locator.ModuleGrid grid, PointFloat reference, PointFloat axisPoint, double minCoverage, double minScore, PointInt windowOrigin, int step) {
        PointFloat relativeOrigin = new PointFloat(origin.getX() - windowOrigin.getX(), origin.getY() - windowOrigin.getY());
        PointFloat relativeReference = new PointFloat(reference.getX() - windowOrigin.getX(), reference.getY() - windowOrigin.getY());
        PointFloat relativeAxis = new PointFloat(axisPoint.getX() - windowOrigin.getX(), axisPoint.getY() - windowOrigin.getY());
        // The window center is step/2 module widths from origin along axisA. For step 7 with 4 px
        // modules that is 14 px, and the window half-length along axisB is 3 modules, or 12 px.
        PointFloat center = GeometryUtil.chordEndpoint(grid.axisA, (grid.moduleWidth * (double)step / 2), relativeOrigin, relativeAxis, false);
        LineSegment window = GeometryUtil.circleLineChord((grid.moduleHeight * (double)(step - 1) / 2), grid.axisB, center);
        // The cross-path half-length is the module width plus 1, kept within 2 to 7. A 3 px module
        // gives 4.
        double adjust = MathUtil.min(7.0, MathUtil.max(2.0, grid.moduleWidth + 1.0));
        ObjectList startArr = collectEdgePoints(window.start, grid.axisA, adjust, relativeAxis, image);

        ObjectList endArr = collectEdgePoints(window.end, grid.axisA, adjust, relativeAxis, image);
        // This decides whether the returned line is the dark one or the light one next to it.
        boolean isAcuteTangential = isAcuteAngle(relativeReference, relativeOrigin);
        int index2;
        WeightedSegment bestSegment = null;
        ObjectList candidates = new ObjectList();
        // a dark line followed by a light one marks an edge
        for (int i = 0; i < startArr.size() - 1; i++) {
            for (int j = 0; j < endArr.size() - 1; j++) {

                // Line (i, j) must be dark and line (i+1, j+1) light, each at least minCoverage.
                // The candidate's weight is the mean of the two fractions.
                double weight1 = zeroFraction(image, (PointInt)startArr.getItem(i), (PointInt)endArr.getItem(j));
                double weight2 = 1 - zeroFraction(image, (PointInt)startArr.getItem(i + 1), (PointInt)endArr.getItem(j + 1));
                if (weight1 < minCoverage || weight2 < minCoverage) {
                    continue;
                }
                WeightedSegment candidate;
                // Only one of the two lines is returned per candidate, chosen by the angle test
                // above.
                if (isAcuteTangential) {
                    candidate = new WeightedSegment((PointInt)startArr.getItem(i + 1), (PointInt)endArr.getItem(j + 1), (weight1 + weight2) / 2);
                } else {
                    candidate = new WeightedSegment((PointInt)startArr.getItem(i), (PointInt)endArr.getItem(j), (weight1 + weight2) / 2);
                }
                candidates.addItem(candidate);
            }
        }
        if (candidates.size() > 0) {
            bestSegment = (WeightedSegment)candidates.getItem(0);
            for (index2 = 0; index2 < candidates.size(); index2++) {
                WeightedSegment segment = (WeightedSegment)candidates.getItem(index2);
                if (bestSegment.weight < segment.weight) {
                    bestSegment = (WeightedSegment)candidates.getItem(index2);
                }
            }
            // A best weight above minScore is raised to 1.0, so a clear edge counts fully in
            // searchPoint's averaged score.
            if (minScore < bestSegment.weight) {
                bestSegment.weight = 1.0;
            }
            return new WeightedSegment(new PointInt(bestSegment.start.getX() + windowOrigin.getX(), bestSegment.start.getY() + windowOrigin.getY()),
                    new PointInt(bestSegment.end.getX() + windowOrigin.getX(), bestSegment.end.getY() + windowOrigin.getY()), bestSegment.weight);

        }
        return null;
    }

    /**
     * Crops a patch of step+2 cells around origin and binarizes it. It then finds an edge line
     * along the grid and along its transpose and returns where the two lines cross. Failure
     * returns the sentinel (-10000, -10000).
     */
    public static PointFloat searchPoint(ByteBitmap image, PointFloat origin, ScanState state, PointFloat axisPoint, PointFloat reference, PointFloat fallback, double minCoverage, double minScore, int step) {
        PointFloat best = new PointFloat(-10000.0f, -10000.0f);
        Locator.ModuleGrid grid = Locator.buildGridFromPoints(state, axisPoint, reference);
        IntRect rect = BitmapUtils.clampRect(image, computeBoundingBox(grid, origin, step));
        // Only a zero width is rejected here. A zero height reaches the crop unchecked.
        if (0 == rect.getWidth()) {
            throw new IllegalArgumentException();
        }

        ByteBitmap binarized = Binarizer.defaultAdaptiveBinarize(BitmapUtils.cropBytes(image, rect));

        // The second grid axis comes from axisPoint and reference, and the transposed search uses
        // fallback as its axis point. Passing 0.9 means any segment weighing more than 0.9 is
        // promoted to 1.0.
        WeightedSegment yAxis = findBestSegment(binarized, axisPoint, grid, axisPoint, reference, minCoverage, 0.9, rect.getOrigin(), step);
        WeightedSegment xAxis = findBestSegment(binarized, axisPoint, grid.transposed(), axisPoint, fallback, minCoverage, 0.9, rect.getOrigin(), step);

        if (null == yAxis || null == xAxis) {
            return best;
        }

        // For example, weights 0.92 (promoted to 1.0) and 0.6 average 0.8, which passes a minScore
        // of 0.75.
        if ((yAxis.weight + xAxis.weight) / 2 < minScore) {
            return best;
        }

        DualPoint intersection = GeometryUtil.intersect(new Line(yAxis.start, yAxis.end), new Line(xAxis.start, xAxis.end));
        if (null != intersection) {
            best = intersection.getPrecisePoint();
        }
        return best;
    }

    /**
     * Returns the integer box covering the corners of a square of step+2 cells centered on center.
     * The extra two cells give a margin around the searched patch.
     */
    public static IntRect computeBoundingBox(Locator.ModuleGrid grid, PointFloat center, int step) {
        CellCorners corners = Locator.computeCornersAt(grid, center, step + 2);
        int bottom = Integer.MAX_VALUE;
        int top = Integer.MIN_VALUE;
        int left = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        for (int i = 0; i < corners.cornerCount(); i++) {
            // Adds 0.5 and truncates, which rounds half up for non-negative coordinates. The
            // variable named bottom holds the smallest y and top the largest.
            bottom = MathUtil.min(bottom, (int)(corners.getCorner(i).getY() + 0.5f));
            top = MathUtil.max(top, (int)(corners.getCorner(i).getY() + 0.5f));
            left = MathUtil.min(left, (int)(corners.getCorner(i).getX() + 0.5f));
            right = MathUtil.max(right, (int)(corners.getCorner(i).getX() + 0.5f));
        }
        // The right and bottom edges are one past the largest pixel, so a single-pixel spread
        // gives a width of 1.
        return IntRect.fromEdges(left, bottom, right + 1, top + 1).copy();
    }

    /**
     * Always returns a new point. It holds refined when refined lies within
     * moduleSize·moduleFactor of original, and original otherwise. For example, a 4 px module with
     * factor 1.5 gives a 6 px gate.
     */
    public static PointFloat snapPoint(ScanState state, PointFloat original, PointFloat refined, double moduleFactor) {
        PointFloat best = original.copy();
        double moduleSize = Locator.moduleSizeOf(state);
        if (GeometryUtil.distance(original, refined) <= moduleSize * moduleFactor) {
            refined.copyTo(best);
        }
        return best;
    }

    /**
     * Runs three 7-cell patch searches, one per finder center, and snaps each result into a corner
     * field within 1.5 modules.
     */
    public static void refineAlignment(SymbolLayout layout, ByteBitmap image) {

        double minScore = 0.65;
        double threshold = 0.75;
        int patchSize = 7;
        PointFloat refinedTopLeft = searchPoint(image, layout.finderA.bounds.center, layout.finderA, layout.finderA.bounds.center, layout.finderB.bounds.center, layout.finderC.bounds.center, minScore, threshold, patchSize);
        
        layout.cornerTopLeft = snapPoint(layout.finderA, layout.cornerTopLeft, refinedTopLeft, 1.5);
        // Reads cornerBottomLeft as the second axis point, before refineLowerEdge recomputes it.
        PointFloat refinedTopRight = searchPoint(image, layout.finderB.bounds.center, layout.finderB, layout.finderB.bounds.center, layout.finderA.bounds.center, layout.cornerBottomLeft, minScore, threshold, patchSize);
        
        layout.cornerTopRight = snapPoint(layout.finderB, layout.cornerTopRight, refinedTopRight, 1.5);
        PointFloat refinedBottomLeft = searchPoint(image, layout.finderC.bounds.center, layout.finderC, layout.finderC.bounds.center, layout.finderA.bounds.center, layout.cornerBottomLeft, minScore, threshold, patchSize);
        
        // The result of the search around finderC is stored in cornerBottomRight.
        layout.cornerBottomRight = snapPoint(layout.finderC, layout.cornerBottomRight, refinedBottomLeft, 1.5);
    }

    /**
     * Rebuilds cornerBottomLeft from the other three corners using pair intersection. The two
     * scans are shortened by 8 module widths, and the scan origin sits a quarter module off the
     * far corner.
     */
    public static void refineLowerEdge(SymbolLayout layout, ByteBitmap image) {
        int sideWide = 8;
        int sideLimit = 8;
        double minFill = 0.25;
        // Averages the module sizes of the two finders next to this corner.
        double moduleSize = (Locator.moduleSizeOf(layout.finderB) + Locator.moduleSizeOf(layout.finderC)) / 2;
        layout.cornerBottomLeft = computePairIntersection(
                layout.cornerBottomRight,
                layout.cornerBottomLeft,
                layout.cornerTopRight,
                layout.cornerTopLeft,
                image,
                moduleSize,
                sideWide,
                sideLimit,
                minFill);
    }

    /**
     * Samples a threshold byte inside the quadrilateral. This overload passes the corners in the
     * order top-left, top-right, bottom-left, bottom-right.
     */
    public static byte decodeSymbol(SymbolLayout layout, ByteBitmap image) {
        CellCorners corners = new CellCorners(
                layout.cornerTopLeft,
                layout.cornerTopRight,
                layout.cornerBottomLeft,
                layout.cornerBottomRight);
        return Binarizer2.sampleCorners(image, new Corners(corners), 30);
    }

    /**
     * Orders the corners top-left, top-right, bottom-right, bottom-left. refineSymbol uses the
     * returned byte as its edge threshold.
     */
    public static byte decodeSymbol(DetectionState state, ByteBitmap image) {
        CellCorners corners = new CellCorners(
                state.topLeft,
                state.topRight,
                state.bottomRight,
                state.bottomLeft);
        return Binarizer2.sampleCorners(image, new Corners(corners), 30);
    }

    /**
     * Uses origin as the first corner, followed by topRight, bottomRight and bottomLeft.
     */
    public static byte decodeSymbol(MicroQrSymbol symbol, ByteBitmap image) {
        CellCorners corners = new CellCorners(
                symbol.origin,
                symbol.topRight,
                symbol.bottomRight,
                symbol.bottomLeft);
        return Binarizer2.sampleCorners(image, new Corners(corners), 30);
    }

    /**
     * Returns the pixels on a chord of half-length step along axis through fixed, ordered from the
     * end nearer to reference. Each end is extended by a tenth, so a 4 px step covers about 9.6
     * px.
     */
    public static ObjectList<PointInt> collectEdgePoints(PointFloat fixed, Line axis, double step, PointFloat reference, ByteBitmap image) {
        ObjectList points = new ObjectList();
        LineSegment segment = GeometryUtil.circleLineChord(step, axis, fixed);
        PointFloat a = segment.start;
        PointFloat b = segment.end;

        if (GeometryUtil.distance(segment.end, reference) < GeometryUtil.distance(segment.start, reference)) {
            a = segment.end;
            b = segment.start;
        }

        // extend the segment by a tenth on both sides
        PointFloat a2 = new PointFloat(a.getX() + (a.getX() - b.getX()) * 0.1f, a.getY() + (a.getY() - b.getY()) * 0.1f);
        PointFloat b2 = new PointFloat(b.getX() - (a.getX() - b.getX()) * 0.1f, b.getY() - (a.getY() - b.getY()) * 0.1f);
        ObjectList inner = LineSampler.bresenhamPath(GeometryUtil.toPointInt(a2), GeometryUtil.toPointInt(b2));

        // Off-image pixels are dropped, so near a border the list can be short or empty. In that
        // case findBestSegment forms no pairs.
        for (int i = 0; i < inner.size(); i++) {
            if (BitMatrixUtils.isInside(image, (PointInt)inner.getItem(i))) {
                points.addItem((PointInt)inner.getItem(i));
            }
        }
        return points;
    }

    /**
     * Finds two edge hits: one scanned from a and one from c, both passing b. It returns where the
     * line from a through the first hit meets the line from c through the second. Any failed scan
     * or parallel pair falls back to b.
     */
    public static PointFloat computePairIntersection(PointFloat a, PointFloat b, PointFloat c, PointFloat d, ByteBitmap image, double width, int wide, int limit, double threshold) {
        PointFloat firstHit = searchIntersection(image, a, d, width, b, c, threshold, 2.0, wide);
        // searchIntersection reports failure with (-100, -100), so any x below −1 marks a miss.
        if (firstHit.getX() < -1.0f) {
            b.copyTo(firstHit);
        }

        PointFloat secondHit = searchIntersection(image, c, d, width, b, a, threshold, 2.0, limit);
        if (secondHit.getX() < -1.0f) {
            b.copyTo(secondHit);
        }
        return GeometryUtil.intersectOrDefault(new Line(a, firstHit), new Line(c, secondHit), b);
    }

    /**
     * Corrects anchor to the point where the line from source through a scanned edge hit meets a
     * line at the grid's axisB angle through a projected edge point. If no hit is found, anchor
     * itself stands in for it.
     */
    public static PointFloat computeSideIntersection(
            PointFloat source,
            PointFloat anchor,
            PointFloat target,
            PointFloat anchor2,
            ByteBitmap image,
            byte threshold,
            ScanState state,
            int refine,
            double moduleSize,
            int sup) {
        Locator.ModuleGrid grid = Locator.buildGridFromPoints(state, source, anchor);
        PointFloat hit;
        // refineSymbol passes 0.5 as moduleSize, which becomes the scan-origin offset in modules.
        // It passes refine 0, so the run profiles are not shortened.
        hit = searchIntersection(
                image,
                source,
                anchor2,
                Locator.moduleSizeOf(state),
                anchor,
                target,
                moduleSize,
                1.0,
                refine);
        if (hit.getX() < -1.0f) {
            hit = anchor;
        }

        // The projection moves the second line along the symbol edge, sup modules deep.
        PointFloat projection = computeEdgeProjection(image, state, grid, source, anchor, threshold, sup);

        return GeometryUtil.intersectOrDefault(new Line(source, hit),
                GeometryUtil.lineAtAngle(grid.axisB.getAngle(), projection),
                anchor);
    }

    /**
     * Scans a fan of lines from a point near origin to each pixel on a short path through end. It
     * returns the path pixel where the profile turns from dark to light, or (-100, -100).
     */
    public static PointFloat searchIntersection(ByteBitmap image, PointFloat origin, PointFloat task, double start, PointFloat end, PointFloat last, double offset, double scale, int limit) {
        PointFloat result = new PointFloat(-100.0f, -100.0f);
        boolean isAcuteTangential = isAcuteAngle(origin, task);
        // The origin moves offset·start toward task. For example, 0.25 of a 4 px module is 1 px.
        PointFloat scaledOrigin = projectPoint(origin, task, start, offset, 0.0);

        // With scale 2 and a 4 px module the path half-length is 8 px. The 3 px minimum keeps tiny
        // modules from producing a path too short to scan.
        ObjectList passPoints = collectLinePoints(end, last, start, scale, 3.0);
        if (passPoints.size() <= 1) {
            return result;
        }

        // Each profile row is shortened by start·limit samples. For example, a limit of 8 with 4
        // px modules drops 32.
        RunProfile profile = buildRunProfile(image, GeometryUtil.toPointInt(scaledOrigin), passPoints, start * limit);
        int peakIndex = findPeakIndex(profile, isAcuteTangential);
        if (peakIndex >= 0) {
            result = GeometryUtil.toFloatPoint((PointInt)passPoints.getItem(peakIndex));
        }
        return result;
    }

    /**
     * Walks from the scaled-corner point nearer center along axisA, (limit+2)·moduleWidth·1.1
     * pixels. For limit 10 and 4 px modules that is 52.8 px. It returns the start of the limit-th
     * scored sample, or center when nothing is found.
     */
    public static PointFloat computeEdgeProjection(ByteBitmap image, ScanState state, Locator.ModuleGrid grid, PointFloat source, PointFloat center, byte threshold, int limit) {
        Locator.ModuleGrid gridCopy = grid;
        Locator.CornerSet cornerSet = Locator.orderCorners(source, Locator.scaledCorners(state, 6.0));
        PointFloat startCorner = new PointFloat();
        // The choice falls on cornerB unless cornerC is strictly nearer to center.
        if (GeometryUtil.distance(cornerSet.cornerC, center) > GeometryUtil.distance(cornerSet.cornerB, center)) {
            cornerSet.cornerB.copyTo(startCorner);
        } else {
            cornerSet.cornerC.copyTo(startCorner);
        }

        PointFloat extension = GeometryUtil.chordEndpoint(
                gridCopy.axisA,
                (limit + 2) * gridCopy.moduleWidth * 1.1,
                startCorner,
                source,
                false);
        LineSegment segment = new LineSegment(startCorner, extension);
        ScoredCandidate result = ScoredCandidate.findBest(
                segment,
                image,
                threshold,
                true,
                limit,
                -1.0,
                Locator.moduleSizeOf(state));
        if (null == result) {
            return center.copy();
        }

        LineSegment2 positions = result.pair;
        // The candidate must hold at least limit+1 samples for this index to exist.
        int sample = result.samples.get(limit).start;
        PointFloat resultPoint = PointInt.toFloatPoint(
                LineSampler.pointAlongLine(positions.from, positions.to, sample));
        // An empty-point result is treated as a miss and replaced with center.
        if (PointFloat.areEqual(resultPoint, PointFloat.EMPTY)) {
            center.copyTo(resultPoint);
        }
        return resultPoint;
    }

    /**
     * Measures the angle at middle between end and the direction (+1, +1). An end directly right
     * of middle gives π/4 and returns true, while one directly left gives 3π/4 and returns false.
     */
    public static boolean isAcuteAngle(PointFloat end, PointFloat middle) {
        PointFloat extended = new PointFloat(middle.getX() + 100.0f, middle.getY() + 100.0f);
        double angle = GeometryUtil.angleAt(middle, end, extended);
        if (angle <= Math.PI / 2) {
            return true;
        }
        return false;
    }

    /**
     * Filled by measureBitRun with the number of thresholded samples and how many of them were
     * zero.
     */
    public static class RunStats {
        public int length = 0;
        public int zeroCount = 0;
    }

    /**
     * Holds parallel per-row arrays from buildRunProfile. The no-argument constructor leaves both
     * arrays null.
     */
    public static class RunProfile {
        public int[] steps = null;
        public int[] zeroCounts = null;

        public RunProfile() {
        }

        public RunProfile(int length) {
            this.steps = new int[length];
            this.zeroCounts = new int[length];
        }
    }

    /**
     * The endpoint values are copied into points owned by the segment, so changing the arguments
     * afterwards leaves it unchanged. The weight can be set to 1.0 later by findBestSegment.
     */
    public static class WeightedSegment {
        public PointInt start = new PointInt();
        public PointInt end = new PointInt();
        public double weight;

        public WeightedSegment(PointInt start, PointInt end, double weight) {
            start.copyTo(this.start);
            end.copyTo(this.end);
            this.weight = weight;
        }
    }
}
