/*
 * Refines the corners and boundary paths of a SymbolState candidate found in a ByteBitmap. There
 * are several kinds of entry point: straight-line fitting of the two boundary chord paths, growing
 * those paths from nearby chords in a SpatialIndex, walking outward past a corner while
 * perpendicular pixel scans still qualify, and refitting both edges at corner1 by the pixel
 * content of sampled lines. Whenever boundaries change, updateCornerPoints derives corner1,
 * corner3 and corner4 from them, and computeFourthCorner completes corner2 as a parallelogram.
 * Module spacing estimates are stored in scaleX and scaleY, with -1 marking an unknown scale, and
 * later steps use them to size their search distances. Most entry points return null for a null
 * state or a failed geometric step; some edit the given state in place, while
 * refineWithSamplingParams and refineAtScale build a new SymbolState from it.
 */
package com.aspose.barcode.internal.detector2;

import com.aspose.barcode.internal.binarize.Region;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.detector.DecodeSettings;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.geometry4.ShortPoint;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Chord;
import com.aspose.barcode.internal.threshold.ChordPath;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Static refinement methods for the corners and boundaries of a detected symbol.
 */
public class CornerRefiner {
    // --- Refinement algorithms ---

    // Completes the fourth corner when a state is present
    public static SymbolState refineIfPresent(SymbolState state) {
        // A null state passes straight through. Otherwise computeFourthCorner may itself return
        // null when its two construction lines do not intersect.
        return state == null ? null : computeFourthCorner(state);
    }

    // Replaces both boundaries by their closest straight chord paths
    public static SymbolState refineCorners(SymbolState fc)
    {
        // extractLines reads the first and last point of each boundary, so both paths need at
        // least one point.
        fc.leftBoundary  = closestChordPath(fc.leftBoundary);
        fc.rightBoundary = closestChordPath(fc.rightBoundary);
        // Corners are recomputed only after both boundaries are replaced, because corner1 is the
        // crossing of the two new segments.
        updateCornerPoints(fc);
      return fc;
    }

    // Refine corners along edges using default params
    public static void refineWithDefaults(SymbolState fc, ByteBitmap img)
    {
        // In bestChordPath these become scoreLine's arguments. 0.65 is the minimum share both
        // pixel counts must reach, 0.95 caps each share, and 1.8 is the perpendicular shift of the
        // test line. For example, shares 1.0 and 0.7 score 0.95 + 0.7 = 1.65.
        final double borderCorrect = 0.65;
        final double borderCorrect2 = 0.95;
        final double minScale = 1.8;
        refineWithThresholds(fc, img, borderCorrect, borderCorrect2, minScale);
    }

    // Refine corners along border paths using chord-line fitting
    public static void refineWithThresholds(SymbolState fc, ByteBitmap img, double minAccuracyBorderCorrect, double minAccuracyBorderCorrect2, double minLimit) {
        // scoreLine uses this point only to choose the side to which it shifts its parallel test
        // line.
        var centerL = PathMerger.centroid(fc.corner2, fc.corner4);
        fc.leftBoundary = bestChordPath(
                fc.leftBoundary, centerL, img,
                minAccuracyBorderCorrect,
                minAccuracyBorderCorrect2,
                minLimit);

        // The right boundary uses the point from corner3 and corner2 as its side reference.
        var centerR = PathMerger.centroid(fc.corner3, fc.corner2);
        fc.rightBoundary = bestChordPath(
                fc.rightBoundary, centerR, img,
                minAccuracyBorderCorrect,
                minAccuracyBorderCorrect2,
                minLimit);

        // Both boundaries may have been replaced, so the three corners that depend on them are
        // derived again.
        updateCornerPoints(fc);
    }

    // Estimate module scale if symbol present using default params
    public static SymbolState refineIfPresentWithDefaults(SymbolState state, ByteBitmap img) {

        // In estimateSpacing, 0.14 is the share of second-count pixels that ends the spacing run,
        // and 20 caps the number of scan positions. A true alignCorner enables the first scan
        // phase, which skips lines past the corner.
        final double averageModuleCount = 0.14;
        final boolean alignCorner = true;
        final int numOfSamples = 20;

        return state == null ? null
                : refineByEstimate(state, img, averageModuleCount, alignCorner, numOfSamples);
    }

    // Estimate scale from module profile
    public static SymbolState refineByEstimate(SymbolState state, ByteBitmap img, double averageModuleCount, boolean alignCorner, int numOfSamples) {
        // The two quads list the corners in different orders, so each estimateSpacing call scans a
        // different side and yields one spacing per axis.
        var quad1 = new CellCorners(state.corner3,  state.corner2,  state.corner4, state.corner1);
        var quad2 = new CellCorners(state.corner1,  state.corner3, state.corner2, state.corner4);
        double sx = estimateSpacing(img, quad1, averageModuleCount, alignCorner, numOfSamples);
        double sy = estimateSpacing(img, quad2, averageModuleCount, alignCorner, numOfSamples);
        // Either value may be -1 when no run end was found within the sampled positions. Later
        // steps treat -1 as an unknown scale.
        state.scaleX = sx;
        state.scaleY = sy;
        return state;
    }

    // Refine symbol state using config parameters
    public static SymbolState refineWithConfig(SymbolState state,ByteBitmap img, DecodeSettings cfg) {
        if (state == null) {
            return null;
        }
        // The 4 and 0.5 scale the walk length and miss count by the module size. 10 and 3 cap
        // them.
        return refineWithConfigAndLimits(state, img, cfg, 4, 10, 0.5, 3);
    }

    // Refine symbol-state corners using configuration and limits
    public static SymbolState refineWithConfigAndLimits(SymbolState state, ByteBitmap img, DecodeSettings config, double maxAccuracyThresh, double maxLimit, double weakEdgesAccuracyThresh, int minLimit) {
        double sy, edgeMinDistance,sx,qualityFactor;
        // Rejects the state when either scale exceeds config.edgeThreshold or the aspect ratio
        // exceeds qualityFactor in either direction. For example, scales 2 and 5 with factor 2
        // give 2.5 > 2, so the state is rejected. Because -1 is not tested separately, a single -1
        // scale yields negative ratios, which never exceed a positive factor.
        if (state == null
            || ((sy = state.scaleY)   > (edgeMinDistance = config.edgeThreshold))
            ||  ((sx = state.scaleX)  > edgeMinDistance)
            ||  sy / sx > (qualityFactor = config.qualityFactor)
            ||  sx / sy > qualityFactor
        )
        {
            return null;
        }

        // An unknown scale of -1 becomes 3, and any other value is raised to at least 1.
        sx = sx == -1 ? 3 : MathUtil.max(1, sx);
        sy = state.scaleY == -1.0D ? 3.0D : MathUtil.max(1.0D, state.scaleY);

        // Walk length is 4 * sy rounded up and clamped to [2, maxLimit]. Miss count is 0.5 * sy
        // rounded up and clamped to [1, minLimit]. For example, sy = 2.3 gives ceil(9.2) = 10 → 10
        // and ceil(1.15) = 2.
        double accuracy1 = maxAccuracyThresh * sy;

        accuracy1 = MathUtil.min(MathUtil.max(2, NumberUtil.roundToInt(Double.valueOf(MathUtil.ceiling(accuracy1)), 14)), maxLimit);
        int directions1 = MathUtil.min(MathUtil.max(1, NumberUtil.roundToInt(Double.valueOf(MathUtil.ceiling(weakEdgesAccuracyThresh * sy)), 14)), minLimit);

        // findCrossing walks from line.end, here corner3, along the corner1–corner3 direction.
        LineSegment line = new LineSegment(
                state.corner1,
                state.corner3
        );
        // corner2 selects the side of the perpendicular scans, and sx sets their length through
        // findCrossing's offset.
        var point = findCrossing(line,img, state.corner2, sx, accuracy1, directions1);
        // copyTo writes into the existing corner3 object instead of replacing the reference.
        if (point != null)
            point.getPrecisePoint().copyTo(state.corner3);

        // The second side swaps the roles: sx sizes the walk, and sy is passed as the scan depth
        // below.
        double accuracy2 = maxAccuracyThresh * sx;
        accuracy2 = MathUtil.min(MathUtil.max(2, NumberUtil.roundToInt(Double.valueOf(MathUtil.ceiling(accuracy2)), 14)), maxLimit);
        int directions2 = MathUtil.min(MathUtil.max(1, NumberUtil.roundToInt(Double.valueOf(MathUtil.ceiling(weakEdgesAccuracyThresh * sx)), 14)), minLimit);

        line = new LineSegment(
                state.corner1,
                state.corner4
        );
        point = findCrossing(line, img, state.corner2, sy, accuracy2, directions2);
        if (point != null)
            point.getPrecisePoint().copyTo(state.corner4);

        return state;
    }

    // Refine corners using spatial index sampling
    public static SymbolState refineWithSampling(SymbolState state, SpatialIndex<ChordEndpoint> index, boolean largeOnly) {
        if (state == null) {
            return null;
        }
        // Only the two scale multipliers differ, 3.5/0.8 versus 3.0/0.4. The angle limit, minimum
        // chord length and minimum gain are shared.
        return largeOnly
                ? refineWithSamplingParams(state, index, 3.5, 0.8, Math.PI / 8.0, 3.0, 2.0)
                : refineWithSamplingParams(state, index, 3.0, 0.4, Math.PI / 8.0, 3.0, 2.0);
    }

    // Refine corners by sampling along edges with spatial index
    public static SymbolState refineWithSamplingParams(SymbolState state, SpatialIndex<ChordEndpoint> index, double authorization, double authorization1, double deviation0, double deviation, double authorization2)
    {
        // Working on a new state keeps the input intact, so the final comparison can detect
        // whether anything moved.
        SymbolState result = new SymbolState(state);
        double maxAccuracy = 20d;
        double maxLimit = 15d;
        // baseLine is -1 only when the larger scale is -1, that is, when no usable scale is known.
        // In that case the defaults 20 and 15 stay.
        double baseLine = MathUtil.max(result.scaleX, result.scaleY);
        if (baseLine != -1.0)
        {
            // Search radius is baseLine * authorization rounded up, clamped to [15, 20]. With
            // baseLine 4 and 3.5, ceil(14) = 14 is raised to 15. With baseLine 8, 28 is cut to 20.
            maxAccuracy = MathUtil.min(
                    MathUtil.max(15, NumberUtil.roundToInt(Double.valueOf(MathUtil.ceiling(baseLine * authorization)), 14)),
                    maxAccuracy);

            // Jump distance is baseLine * authorization1 rounded up, clamped to [1, 15]. For
            // example, 4 * 0.8 gives ceil(3.2) = 4.
            maxLimit = MathUtil.min(
                    MathUtil.max(1, NumberUtil.roundToInt(Double.valueOf(MathUtil.ceiling(baseLine * authorization1)), 14)),
                    maxLimit);
        }

        // These map to refinePathChords' searchRadius, minJumpDistance, angle limit (π/8), minimum
        // chord length (deviation) and minimum gain (authorization2). Both paths are grown
        // starting from corner1.
        result.leftBoundary = refinePathChords(
                result.leftBoundary,
                result.corner3,
                result.corner1,
                index,
                maxAccuracy,
                maxLimit,
                deviation0,
                deviation,
                authorization2);

        result.rightBoundary = refinePathChords(
                result.rightBoundary,
                result.corner4,
                result.corner1,
                index,
                maxAccuracy,
                maxLimit,
                deviation0,
                deviation,
                authorization2);

        // corner2 is neither recomputed nor compared, so it keeps the input's value.
        updateCornerPoints(result);
        // Null here means corners 3, 1 and 4 did not change, not that refinement failed.
        return PointFloat.areEqual(result.corner3, state.corner3) && PointFloat.areEqual(result.corner1, state.corner1)
                && PointFloat.areEqual(result.corner4, state.corner4) ? null : result;
    }

    // Refine corners by walking along edges
    public static SymbolState refineAlongEdges(ByteBitmap img, SymbolState symbol, DecodeSettings config)
    {
        if ((symbol == null))
        {
            return null;
        }
        // Both axes get the larger scale, so later edge fits use one module size.
        symbol.scaleY = symbol.scaleX = MathUtil.max(symbol.scaleY, symbol.scaleX);
        if (config.notHighQuality)
        {
            // limit is the longer of the two sides meeting at corner2. Coarse passes run at 100,
            // 250, 625 and so on while below limit / 2. For example, limit 600 runs 100 and 250,
            // and limit ≤ 200 runs none.
            double limit = MathUtil.max(GeometryUtil.distance(symbol.corner3, symbol.corner2), GeometryUtil.distance(symbol.corner4, symbol.corner2));
            for (double accuracy = 100.0; accuracy < limit / 2.0; accuracy *= 2.5)
            {
                // Each pass feeds its result into the next. Any failed fit ends the whole
                // refinement with null.
                symbol = refineAtScale(symbol, img, accuracy);
                if (symbol == null)
                {
                    return null;
                }
            }
        }
        // A scale limit of -1 makes predictedLineLen use the full side length.
        SymbolState sc2 = refineAtScale(symbol, img, -1.0);
        return sc2 == null ? null : sc2;
    }

    // Refine symbol from sample image
    public static SymbolState refineFromSample(ByteBitmap img, SymbolState state, DecodeSettings cfg, int i)
    {
        if (state == null)
        {
            return null;
        }
        Corners fc = state.toQuad();
        // scaleY is passed for both scale arguments.
        Region p = RegionLocator.locate(img, fc, state.scaleY, state.scaleY, cfg, i);
        if (p == null)
        {
            return null;
        }
        // On success the located region replaces the params and both scales.
        state.params = p;
        state.scaleY = p.scaleY;
        state.scaleX = p.scaleX;
        return state;
    }

    // Refits both edges at corner1 and moves the corners onto the fitted lines
    public static SymbolState refineAtScale(SymbolState state, ByteBitmap img, double scaleLimit)
    {
        // mirrored is read from the copy and then set to true. Repeated calls, as in
        // refineAlongEdges, therefore use the narrower 0.8 outer sampling after the first pass.
        SymbolState descriptor = new SymbolState(state);
        // This fits the edge from corner4 toward corner2, sampled across the corner1–corner4 line.
        // The second call does the same for corner3, with the scales swapped.
        Line line = CornerRefiner.findEdgeLine(img,  state.corner1,  state.corner4,  state.corner2, descriptor.mirrored, state.scaleY, state.scaleX, scaleLimit);
        if (line == null)
        {
            return null;
        }
        Line line2 = CornerRefiner.findEdgeLine(img,  state.corner1,  state.corner3,  state.corner2, descriptor.mirrored, state.scaleX, state.scaleY, scaleLimit);
        if (line2 == null)
        {
            return null;
        }
        // The crossing of the two fitted edges becomes corner2. Parallel fits give no crossing and
        // fail the refinement.
        DualPoint intersection = GeometryUtil.intersect(line , line2);
        if (intersection == null )
        {
            return null;
        }
        // corner4 and corner3 are moved to where the original sides from corner1 meet the fitted
        // lines.
        descriptor.corner4 = GeometryUtil.intersect( new Line( state.corner1, state.corner4), line).getPrecisePoint();
        descriptor.corner3 = GeometryUtil.intersect( new Line( state.corner1, state.corner3), line2).getPrecisePoint();
        intersection.getPrecisePoint().copyTo(descriptor.corner2);
        descriptor.mirrored = true;
        return descriptor;
    }

    // Finds the edge line between sampled inner and outer points with the best dark/light contrast
    public static Line findEdgeLine(ByteBitmap img, PointFloat leftPoint, PointFloat centerPoint, PointFloat rightPoint, boolean mirrored, double p0, double p1, double p2) {
        // line2 is the side from centerPoint toward rightPoint. The outer samples are taken around
        // a point on it, predictedLineLen from centerPoint.
        Line line2 = new Line(centerPoint, rightPoint);
        double lineLen = GeometryUtil.distance(rightPoint, centerPoint);
        double predictedLineLen = predictedLineLen(p2, p0, lineLen);

        // Line from leftPoint to centerPoint used as sampling direction.
        Line direction = new Line(leftPoint, centerPoint);

        // Inner samples come from samplePoints with factors 0.2 and 0.3 of p1 (at least 2 pixels
        // each) around centerPoint on the leftPoint–centerPoint line, in about 10 steps.
        List<PointInt> innerPoints = samplePoints( leftPoint, centerPoint, p1, direction, 0.2f, 0.3f, 10);

        PointFloat secondedgePoint = GeometryUtil.chordEndpoint(line2, predictedLineLen, centerPoint, rightPoint, true);

        // The outer window spans 0.8 or 3.2 times p1 each way around secondedgePoint, in about 21
        // steps.
        float sampleFactorMirrored = mirrored ? 0.8f : 3.2f;

        List<PointInt> outputPoints = samplePoints( leftPoint, secondedgePoint, p1, direction, sampleFactorMirrored, sampleFactorMirrored, 21);

        double weight     = 1.5;
        double weightNext = 1.0;

        int leftPt  = -1;
        int rightPt = -1;
        double maxDistance   = 0;

        // Each inner pair (j, j+1) is combined with each outer pair (k, k+1).
        for (int j = 0; j < innerPoints.size() - 1; j++)
        {
            int iPoint  = j;
            int iPointNext = j + 1;
            for (int k = 0; k < outputPoints.size() - 1; k++) {
                int kPoint      = k;
                int kPointNext  = k + 1;

                // agreement = fraction of zero pixels along straight line between points
                double a   = 1.0 - sampleAgreement(img, innerPoints.get(iPoint), outputPoints.get(kPoint));
                double b   =       sampleAgreement(img, innerPoints.get(iPointNext), outputPoints.get(kPointNext));

                // A candidate needs a ≥ 0.8 and b ≥ 0.2. It scores 1.5a + b, so a = 0.9 and b =
                // 0.6 give 1.95, and the maximum is 2.5. Only a strictly higher score replaces the
                // best.
                if (a < 0.8 || b < 0.2) continue;
                double volume = a * weight + b * weightNext;
                if (volume > maxDistance) {
                    maxDistance = volume;
                    leftPt  = kPoint;
                    // leftPt keeps the outer index and rightPt the inner index.
                    rightPt  = iPoint;
                }
            }
        }

        if (leftPt != -1 && rightPt != -1)
        {
            // With a negative p2, as in the final pass of refineAlongEdges, the returned line
            // moves to the neighbouring pair j+1, k+1 that was measured as b. The indices stay in
            // range because j and k stop one short of the end.
            if (p2 < 0.0) {
                leftPt++;
                rightPt++;
            }
            return new Line(innerPoints.get(rightPt),
                    outputPoints.get(leftPt));
        }
        return null;
    }

    /**
     * Returns the share of pixels equal to zero along the Bresenham path from start to end.
     * Masking with 0xFF does not change which samples are zero.
     */
    public static double sampleAgreement(ByteBitmap img, PointInt start, PointInt end) {
        List<PointInt> points = LineSampler.bresenhamPath(start, end);
        int white = 0;
        for (int m = 0; m < points.size(); m++)
        {
            int sample = img.getPixelSafe(points.get(m).getX(), points.get(m).getY()) & 0xFF;
            if (0 == sample)
            {
                white++;
                continue;
            }
        }
        return  (1.0 * white / points.size());
    }

    // Samples up to squaredConfidenceThresh + 1 evenly spaced points across the given line
    public static List<PointInt> samplePoints(PointFloat p0, PointFloat p1, double accuracyThresh, Line line, float perDirection1, float perDirection2, int squaredConfidenceThresh)
    {
        // A negative scale, such as the -1 unknown marker, falls back to a height of 5.
        double predictedHeight = 5.0;
        if(accuracyThresh >= 0.0)
            predictedHeight = accuracyThresh;

        // The window ends lie at the two chordEndpoint distances from p1, and neither distance is
        // below 2 pixels.
        PointFloat start = GeometryUtil.chordEndpoint(line,MathUtil.max(perDirection1 * predictedHeight,2.0), p1, p0,false);
        PointFloat stop = GeometryUtil.chordEndpoint(line,MathUtil.max(perDirection2 * predictedHeight,2.0), p1, p0,true);
        List<PointInt> path = LineSampler.bresenhamPath(GeometryUtil.toPointInt(start), GeometryUtil.toPointInt(stop));
        // delta spaces the picks evenly and is never below 1. With 42 path points and count 21,
        // delta is 2, giving indices 0, 2, … 40. Index 41 is then appended below, for 22 points in
        // total.
        double  delta = (double) path.size() / squaredConfidenceThresh;

        if (delta < 1.0D) delta = 1.0D;
        List<PointInt> output= new ArrayList<PointInt>();
        int index = 0;
        for (int idx = 0; (idx <= squaredConfidenceThresh) && (index = NumberUtil.roundToInt(Double.valueOf(MathUtil.round(idx * delta)), 14)) < path.size(); idx++) {
            output.add(path.get(index).copy());
        }

        if (output.size() > 0)
        {
            output.get(output.size() - 1).copy();
            // The path's last point is always included, even when rounding stops short of it.
            if (PointInt.areNotEqual(output.get(output.size() - 1), path.get(path.size() - 1)))
            {
                output.add(path.get(path.size() - 1).copy());
            }
        }

        return output;
    }

    // Length along the second edge; bounded only when a positive limit is given
    private static double predictedLineLen(double minAccuracyThresh, double accuracyThresh, double lineLen)
    {
        // With a positive limit, the length is max(8 * scale, lineLen / 2) capped at the limit.
        // For example, scale 3, lineLen 600 and limit 100 give max(24, 300) = 300, which becomes
        // 100. Otherwise the full lineLen is used.
        double predictedHeight = lineLen;
        if(minAccuracyThresh > 0.0)
           predictedHeight = MathUtil.min(MathUtil.max(accuracyThresh * 8.0, lineLen / 2.0), minAccuracyThresh);
        return predictedHeight;
    }


    // Walks outward from line.end and keeps the last point whose perpendicular scan is dark enough
    public static DualPoint findCrossing(LineSegment line, ByteBitmap img, PointFloat p0, double minLimit, double maxLimit, int i) {
        List<PointInt> edgePaths;
        Line boundLine = new Line(line.start, line.end);
        // The walk covers maxLimit + 1 pixels beyond line.end along the line.
        PointFloat end = GeometryUtil.chordEndpoint(boundLine,maxLimit + 1.0, line.end, line.start, false);
        edgePaths = LineSampler.bresenhamPath(GeometryUtil.toPointInt(line.end), GeometryUtil.toPointInt(end));
        // Perpendicular scan length is minLimit - 1 clamped to [1, 4]. So a scale of 3 gives 2,
        // and 8 gives 4.
        double offset = MathUtil.max(1.0, MathUtil.min(4.0, minLimit - 1.0));
        // If no step qualifies, the result is line.end rounded to a pixel.
        PointInt realPoint = edgePaths.get(0).copy();
        int nCounter = 0;

        for(int r = 0; r < edgePaths.size(); ++r)
        {
            PointInt linePoint = edgePaths.get(r).copy();
            // Each scan runs perpendicular to the line, from the path pixel by offset toward the
            // side chosen by p0.
            PointFloat scannerPoint =  GeometryUtil.chordEndpoint(GeometryUtil.perpendicularLine(boundLine.getAngle(), linePoint), offset, GeometryUtil.toFloatPoint(linePoint),p0,true);
            Pair<Integer, Integer> stat = PathMerger.countPixels(linePoint, GeometryUtil.toPointInt(scannerPoint), img);
            var near = stat.first;
            var sum = stat.second + stat.first;
            var blackPart = near / (double)sum;

            // A step qualifies when the first count's share is at least 0.3 and either more than 3
            // pixels were counted or the second count is under 2. A scan counting no pixels gives
            // NaN, which passes the share test and, with a second count of 0, qualifies. i
            // consecutive misses end the walk. With i = 2, the sequence hit, miss, hit, miss, miss
            // stops and keeps the third point.
            if (!(blackPart < 0.3) && (sum > 3 || 2 > stat.second) ) {
                nCounter = 0;
                linePoint.copyTo(realPoint);
            } else if (i <= ++nCounter) {
                break;
            }
        }
        return new DualPoint(realPoint);
    }

    // Estimates the module spacing along the first side of the quad
    public static double estimateSpacing(ByteBitmap img, CellCorners quad, double maxScale, boolean onEdge, int accuracyPercent)
    {
        // Scan lines run parallel to the topLeft–bottomLeft side, from each point on
        // topLeft→topRight to where they cross the bottomLeft–bottomRight line.
        Line edgeLine1 = new Line(quad.topLeft, quad.bottomLeft);
        Line bestLine =  new Line(quad.bottomLeft, quad.bottomRight);
        int progress = 0;
        int confidence = 0;
        List<PointInt> points = LineSampler.bresenhamPath(GeometryUtil.toPointInt(quad.topLeft), GeometryUtil.toPointInt(quad.topRight));
        // Only the first accuracyPercent path points are scanned.
        if (accuracyPercent < points.size())
        {
            points = points.subList(0, accuracyPercent);
        }
        if (onEdge)
        {
            int linesCounter = 0;
            int idx;
            for (idx = 0; idx < points.size(); ++idx)
            {
                PointInt linePoint = points.get(idx).copy();
                Line scannerLine = GeometryUtil.lineAtAngle(edgeLine1.getAngle(), linePoint);
                DualPoint intersection = GeometryUtil.intersect(scannerLine, bestLine);
                if (intersection == null)
                    continue;

                Pair<Integer, Integer> stat = PathMerger.countPixels(linePoint, intersection.getPixelPoint(), img);
                int white = stat.first;
                int black = stat.second;

                double blackToWhiteRatio = white /(double)(black + white);
                // Phase one stops at the first scan whose first-count share is at least 0.95 or
                // whose second count is below 3. That index becomes progress.
                if (0.95 <= blackToWhiteRatio || black < 3)
                    break;

                linesCounter = idx;
            }
            // A stop on a mostly white or short scan line keeps that line's index
            progress = idx < points.size() ? idx : linesCounter;
        }
        // Without onEdge, progress stays 0 and phase two starts at index 1.
        confidence = progress;
        for (int idx = progress + 1; idx < points.size(); ++idx)
        {
            PointInt linePoint = points.get(idx).copy();
            Line scannerLine = GeometryUtil.lineAtAngle(edgeLine1.getAngle(), linePoint);
            DualPoint intersection = GeometryUtil.intersect( scannerLine, bestLine);
            if (intersection == null)
                continue;

            Pair<Integer, Integer> stat = PathMerger.countPixels(linePoint, intersection.getPixelPoint(), img);
            int white = stat.first;
            int black = stat.second;
            int sum = white + black;
            double blackToWhiteRatio = black / (double)sum;
            // Phase two ends when the second count's share reaches maxScale. confidence is then
            // the last passing index.
            if (maxScale <= blackToWhiteRatio)
                break;

            confidence = idx;
        }
        if (progress == points.size() - 1 && confidence == points.size() - 1)
            return  -1.0;
        // A run still open at the last sampled point gives -1. Otherwise the spacing is the
        // distance from points[progress] to points[confidence + 1]. For example, progress 3 and a
        // break at 9 measure from point 3 to point 9, roughly 6 Bresenham steps.
        return points.size() - 1 <= confidence ? -1.0 : GeometryUtil.distance(points.get(progress), points.get(confidence + 1));
    }

    /**
     * Places corner1 at the crossing of the two boundary segments' lines, with the current corner1
     * passed as the fallback. corner3 and corner4 become each boundary's endpoint farther from it.
     */
    public static void updateCornerPoints(SymbolState fc) {
        fc.corner1 = GeometryUtil.intersectOrDefault(fc.leftBoundary.segment.start, fc.leftBoundary.segment.end, fc.rightBoundary.segment.start, fc.rightBoundary.segment.end, fc.corner1);
        fc.corner3 = PathMerger.farthestEndpoint(fc.corner1, fc.leftBoundary.segment);
        fc.corner4 = PathMerger.farthestEndpoint(fc.corner1, fc.rightBoundary.segment);
    }

    // Picks the candidate line of the path with the best contrast score
    public static ChordPath bestChordPath(ChordPath chordPath, PointFloat centerPoint, ByteBitmap img, double thresholdDangerousRegion, double pDangerousColor, double thresholdLooseCorner) {
        // Every candidate is projected onto the path's points with PathMerger.projectToLine before
        // scoring.
        List<LineSegment> lines = extractLines(chordPath);
        if (lines.size() <= 0)
            return   new ChordPath(chordPath);

        LineSegment best = null;
        double bestScore = 0.0D;
        for (int i = 0; i < lines.size(); ++i) {
            LineSegment line2 = PathMerger.projectToLine(lines.get(i), chordPath.points);
            double score = scoreLine(line2, centerPoint, img, thresholdDangerousRegion, pDangerousColor, thresholdLooseCorner);
            // bestScore starts at 0 and only a strictly higher score wins. A rejected line (-1) or
            // a zero score never replaces the path, and then a copy of the input is returned.
            if (bestScore < score) {
                bestScore = score;
                best = line2;
            }
        }

        if (best == null)
            return new ChordPath(chordPath);
        return new ChordPath(best, new ArrayList<ShortPoint>(chordPath.points));
    }

    // Scores a line by its dark share and the light share of a parallel line shifted toward centerPoint
    public static double scoreLine(LineSegment line, PointFloat centerPoint, ByteBitmap img, double pDangerousColor, double pLooseCorner, double k)
    {
        double result = -1.0;
        Line line1 = new Line(line.start, line.end);
        // Both ends are shifted by k along perpendiculars, with centerPoint deciding the side, to
        // form the parallel test segment.
        PointFloat middlePoint_2 = GeometryUtil.chordEndpoint( GeometryUtil.perpendicularLine(line1.getAngle(), line.start), k, line.start, centerPoint, false);
        PointFloat middlePoint = GeometryUtil.chordEndpoint(GeometryUtil.perpendicularLine(line1.getAngle(), line.end), k, line.end, centerPoint, false);
        Pair<Integer, Integer> ratio_pair1 = PathMerger.countPixels( GeometryUtil.toPointInt(line.start), GeometryUtil.toPointInt(line.end), img);
        double ratio1 = (double) ratio_pair1.first / (double) (ratio_pair1.first + ratio_pair1.second);
        Pair<Integer, Integer> ratio_pair2 = PathMerger.countPixels( GeometryUtil.toPointInt(middlePoint_2), GeometryUtil.toPointInt(middlePoint), img);
        double ratio2 = (double) ratio_pair2.second / (double) (ratio_pair2.first + ratio_pair2.second);
        // Both shares must reach pDangerousColor, or the line scores -1. The score is the sum of
        // both shares, each capped at pLooseCorner.
        if (!(ratio1 < pDangerousColor) && !(ratio2 < pDangerousColor))
        {
            result = MathUtil.min(pLooseCorner, ratio1) + MathUtil.min(pLooseCorner, ratio2);
        }
        return result;
    }

    // Picks the candidate line closest to the path points
    public static ChordPath closestChordPath(ChordPath path) {
        List<LineSegment> lines = extractLines(path);
        if (lines.size() <= 0)
            return new ChordPath(path);
        // Points are converted once so every candidate is measured against the same floating-point
        // list.
        List<PointFloat> pointsfloat = new ArrayList<PointFloat>(path.points.size());
        for (int i = 0; i < path.points.size(); ++i) {
            pointsfloat.add(path.points.get(i).toSize().copy());
        }

        // A candidate wins only with a strictly smaller total distance, so ties keep the earlier
        // line. The first line is the default, so a candidate is always chosen.
        double fac = Integer.MAX_VALUE;
        LineSegment best = lines.get(0);
        for (int i = 0; i < lines.size(); i++) {
            LineSegment line = lines.get(i);
            double d2 = GeometryUtil.totalDistanceToLine(pointsfloat, new Line(line.start, line.end));
            if (d2 < fac) {
                best = line;
                fac = d2;
            }
        }

        LineSegment line2 = PathMerger.projectToLine(best, path.points);

        return new ChordPath(line2, new ArrayList<ShortPoint>(path.points));
    }

    // Candidate lines through the path: end to end, plus inner chords when the path is curved
    public static List<LineSegment> extractLines(ChordPath chordPath) {
        List<LineSegment> mainList = new ArrayList<LineSegment>();
        // The end-to-end chord is always the first candidate. Callers such as closestChordPath
        // fall back to it when no later line does better.
        mainList.add(new LineSegment(chordPath.points.get(0).toSize(), chordPath.points.get(chordPath.points.size() - 1).toSize()));
        Line line = new Line(mainList.get(0).start, mainList.get(0).end);
        List<PointFloat> pnList = new ArrayList<PointFloat>();
        for (int i = 0; i < chordPath.points.size(); i++) {
            pnList.add(chordPath.points.get(i).toSize().copy());
        }

        // The largest value from absoluteFloatProjections measures how far the path bends away
        // from the end-to-end chord.
        List<Double> normallist = GeometryUtil.absoluteFloatProjections(pnList, line);
        double maxNormaldistance = 0;

        for (int i = 0; i < normallist.size(); ++i) {
            if (maxNormaldistance < (double) normallist.get(i)) {
                maxNormaldistance = (double) normallist.get(i);
            }
        }

        // Below half a pixel, the path is treated as straight and only the end-to-end chord is
        // offered.
        if (maxNormaldistance < 0.5)
            return mainList;

        if (chordPath.points.size() >= 12) {
            mainList.add(new LineSegment(chordPath.points.get(2).toSize(), chordPath.points.get(chordPath.points.size() - 3).toSize()));
            mainList.add(new LineSegment(chordPath.points.get(4).toSize(), chordPath.points.get(chordPath.points.size() - 5).toSize()));
            int intermediatePointKoef = 2;

            // Inner chords are spaced about a tenth of the path apart, at least 2 points. For
            // example, 30 points give spacing 3 and pairs (3, 26), (6, 23), (9, 20), (12, 17), for
            // 7 candidates in total. 12 points give only (2, 9), because the next pair spans fewer
            // than 5 points.
            int interSpace = (int) MathUtil.round(chordPath.points.size() / 10.0d);
            if (interSpace < 2)
                interSpace = intermediatePointKoef;


            for (int i = 1; i < 5; i++) {
                int offset = interSpace * i;
                int sEnd = chordPath.points.size() - offset - 1;
                if (sEnd - offset < 5)
                    break;

                mainList.add(new LineSegment(chordPath.points.get(offset).toSize(), chordPath.points.get(sEnd).toSize()));
            }
        } else {
            // Paths of 8 to 11 points add just the chord trimmed by two points at each end.
            // Shorter curved paths keep only the end-to-end chord.
            if (chordPath.points.size() >= 8)
                mainList.add(new LineSegment(chordPath.points.get(2).toSize(), chordPath.points.get(chordPath.points.size() - 3).toSize()));
        }

        return mainList;
    }

    /**
     * Sets corner2 where the line through corner3 parallel to corner1–corner4 meets the line
     * through corner4 parallel to corner1–corner3. Returns null when there is no intersection, and
     * edits fc in place otherwise.
     */
    public static SymbolState computeFourthCorner(SymbolState fc) {
        PointFloat.EMPTY.copy();

        // The fourth corner completes the parallelogram spanned at corner1
        Line line = new Line( fc.corner1, fc.corner3);
        DualPoint interPoint = GeometryUtil.intersect(
                        GeometryUtil.lineAtAngle( new Line( fc.corner1, fc.corner4 ).getAngle(), fc.corner3),
                        GeometryUtil.lineAtAngle( line.getAngle(), fc.corner4));

        if( interPoint  != null)
            fc.corner2 = interPoint.getPrecisePoint();
        else
            return null;

        return fc;
    }

    // Extends the path by repeatedly appending the best fitting nearby chord
    public static ChordPath refinePathChords(ChordPath chordPath, PointFloat centerPoint, PointFloat startPoint, SpatialIndex<ChordEndpoint> chords, double searchRadius, double minJumpDistance, double minLineLength, double maxDistanceToEdge, double maxPathDifference)
    {
        int i;
        // Tracks chords already merged, using the dictionary as a set. Picking one of them again
        // ends the loop, so growth cannot repeat a chord.
        Dictionary<Chord, Chord> discoveredChains = new Dictionary<Chord, Chord>();
        ChordPath currentPath = chordPath;
        do
        {
            // The current segment is oriented by distance from startPoint. Growth always happens
            // at the far end, linePointMax.
            PointFloat linePointMax = PathMerger.farthestEndpoint(startPoint, currentPath.segment);
            PointFloat linePointMin = PathMerger.nearestEndpoint(startPoint, currentPath.segment);
            Line chcl = new Line(linePointMin, linePointMax);
            // The index is queried one pixel wider than searchRadius. Filter 2a below then applies
            // the exact radius.
            List<ChordEndpoint> fairEntries = chords.searchRadius( GeometryUtil.toPointInt(linePointMax), searchRadius + 1);
            List<Chord> fairEntriesChords =  ChordEndpoint.distinctChords(fairEntries);
            List<Chord> chords_selected = new ArrayList<Chord>();
            for (i = 0; i < fairEntriesChords.size(); ++i) {
                Chord chord = fairEntriesChords.get(i);

                //1. The chord must not be too short
                double dist = GeometryUtil.distance(chord.segment.from, chord.segment.to);
                // Rejects chords whose length + 1 is below maxDistanceToEdge. With 3, a chord of
                // length 1.5 is dropped and one of length 2 is kept.
                if (dist + 1.0 < maxDistanceToEdge)
                    continue;
                //2a. The nearest chord end must lie within the search radius of linePointMax
                PointInt near = PathMerger.nearestEndpoint(GeometryUtil.toPointInt(linePointMax), chord.segment);
                if (searchRadius < GeometryUtil.distance(linePointMax, GeometryUtil.toFloatPoint(near)))
                    continue;
                //2b. The chord points must lie near the current line chcl
                List<PointFloat> a_points = new ArrayList<PointFloat>();
                a_points.add(GeometryUtil.toFloatPoint(chord.segment.from));
                a_points.add(GeometryUtil.toFloatPoint(chord.segment.to));
                if (minJumpDistance < GeometryUtil.maxDistanceToLine(a_points, chcl))
                    continue;
                //3. The chord must not turn away from the current line
                PointInt other = PathMerger.farthestEndpoint(GeometryUtil.toPointInt(linePointMax), chord.segment);
                // ahead is a point 50 pixels along the current line from the chord's near end. Its
                // angle with the chord's far end is compared with minLineLength, which is π/8 from
                // refineWithSamplingParams.
                PointInt ahead = GeometryUtil.toPointInt(GeometryUtil.chordEndpoint(chcl, 50.0, GeometryUtil.toFloatPoint(near), startPoint, false));
                if (minLineLength < GeometryUtil.angleAt(near, other, ahead))
                    continue;
                //4. The chord must not lie closer to startPoint than linePointMax
                double run = GeometryUtil.distance(startPoint, PointInt.toFloatPoint(
                                PathMerger.nearestEndpoint(
                                        GeometryUtil.toPointInt(startPoint), chord.segment)));
                double run1 = GeometryUtil.distance(startPoint, linePointMax);
                // A chord whose nearest end is closer to startPoint than the current far end would
                // grow the path backward, so it is skipped.
                if (run < run1)
                    continue;
                //5. Check the skew angle.
                if (0.1 < GeometryUtil.angleAt(linePointMin, linePointMax,  PointInt.toFloatPoint(other)))
                    continue;
                //6. Save passed chain
                chords_selected.add( chord);
            }

            if (chords_selected.size() <= 0)
                break;

            // The winner maximises chord length plus the distance of its far end from startPoint,
            // which favours long chords that reach furthest.
            Chord bestChain = chords_selected.get(0);
            double maxLine = 0.0;
            for (i = 0; i < chords_selected.size(); ++i) {
                Chord chain3 = chords_selected.get(i);
                PointInt pt = PathMerger.farthestEndpoint(GeometryUtil.toPointInt(startPoint), chain3.segment);
                double distance = GeometryUtil.distance(  chain3.segment.from,  chain3.segment.to);
                double dl = distance + GeometryUtil.distance(startPoint, GeometryUtil.toFloatPoint(pt));
                if (maxLine < dl) {
                    maxLine = dl;
                    bestChain = chain3;
                }
            }
            if (discoveredChains.containsKey(bestChain))
                break;

            PointInt framenearst = PathMerger.farthestEndpoint(GeometryUtil.toPointInt( startPoint), bestChain.segment);
            // Growth stops when the best chord extends the reach from startPoint by less than
            // maxPathDifference. For example, a reach of 40 moving to 41.5 gains 1.5, which is
            // below 2.0, so the loop stops.
            if (GeometryUtil.distance(  GeometryUtil.toPointInt(startPoint), framenearst ) -  GeometryUtil.distance(startPoint, linePointMax ) < maxPathDifference)
                break;

            discoveredChains.put(bestChain, bestChain);
            currentPath = PathMerger.mergePaths(currentPath, new ChordPath(bestChain), true);
        }
        while (true);

        List<Chord> discoveredChainList = new ArrayList<Chord>();
        for (Chord chain: discoveredChains.values()) {
                discoveredChainList.add (chain);
        }
        // When no chord was merged, the input chordPath object itself is returned. Otherwise
        // PathMerger.refinePath combines the merged chords with the original and the grown paths.
        if (discoveredChainList.size() > 0)
            currentPath = PathMerger.refinePath(discoveredChainList, chordPath, currentPath, centerPoint, startPoint);
        return currentPath;
    }
}
