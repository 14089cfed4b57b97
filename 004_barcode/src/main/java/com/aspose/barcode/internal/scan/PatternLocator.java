/*
 * Finds and refines a grid-like pattern candidate in a bitmap. refineAngles crops a window around
 * the candidate, traces its contours into straight chords and takes the two heaviest
 * well-separated chord directions as the candidate's axes. measureModuleSizes then walks each axis
 * through the centre, counting light/dark runs to measure the module size along it; the value
 * behind getConfidence serves as the second-axis module size throughout. selectCandidate chains
 * both steps and keeps the accepted candidate nearest the centre. sampleGrid enlarges a small
 * candidate's region and repeats the search there, keeping the transform that mapCorners uses to
 * carry grid corners between the enlarged and original frames.
 */
package com.aspose.barcode.internal.scan;

import com.aspose.barcode.internal.aztec.DecodeOptions;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.collections2.ListUtils;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.Chord;
import com.aspose.barcode.internal.threshold.ContourTracer;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageWarp;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.PathSimplifier;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.LineSegment;

import java.util.Comparator;
import java.util.List;

public class PatternLocator {

    /// <summary>
    ///     Resamples the candidate's region so that a module is about eight pixels wide,
    ///     binarizes it and searches it again for the candidate.
    /// </summary>
    public static ByteBitmap sampleGrid(ByteBitmap originalData, ByteBitmap[] binarized,
                                        int binThreshold, ResultSnapshot[] bestCandidate,
                                        ImageWarp.PerspectiveTransform[] bestTransform, DecodeOptions opts) {
        // Cleared first so that callers see null whenever no resampling takes place.
        bestTransform[0] = null;

        // Modules already wider than five pixels on average need no enlargement: sizes 6 and 5
        // give 5.5, so the original data returns and bestCandidate and binarized are left
        // untouched.
        if ((bestCandidate[0].getConfidence() + bestCandidate[0].getModuleSize()) / 2.0f > 5.0) {
            return originalData;
        }

        // binThreshold is used as the grid size in modules when sizing the crop.
        IntRect cropRegion = computeBoundingBox(bestCandidate[0], binThreshold);
        // Scale that brings the mean module size to eight pixels: sizes 4 and 2 give a mean of 3
        // and a scale of about 2.67, so a 60 by 45 crop becomes 160 by 120.
        double scale = 8.0f / ((bestCandidate[0].getModuleSize() + bestCandidate[0].getConfidence()) / 2.0f);
        SizeInt fineDims = new SizeInt(
                (int) MathUtil.round(cropRegion.getWidth() * scale),
                (int) MathUtil.round(cropRegion.getHeight() * scale));

        // Pairs the corners of the resampled image with the crop rectangle's corners in the same
        // clockwise order; mapCorners later applies this transform to grid points.
        bestTransform[0] = new ImageWarp.PerspectiveTransform(
                new Corners(new PointInt(0, 0),
                        new PointInt((int) MathUtil.round(cropRegion.getWidth() * scale), 0),
                        new PointInt((int) MathUtil.round(cropRegion.getWidth() * scale), (int) MathUtil.round(cropRegion.getHeight() * scale)),
                        new PointInt(0, (int) MathUtil.round(cropRegion.getHeight() * scale))),
                new Corners(new PointInt(cropRegion.getX(), cropRegion.getY()),
                        new PointInt(cropRegion.getRight(), cropRegion.getY()),
                        new PointInt(cropRegion.getRight(), cropRegion.getBottom()),
                        new PointInt(cropRegion.getX(), cropRegion.getBottom())));

        opts.monitor.shouldAbort(true);
        // The crop is centred on the candidate, because computeBoundingBox spreads it
        // symmetrically around the candidate's centre.
        var croppedData = ImageWarp.warpRect(originalData, cropRegion, fineDims);
        binarized[0] = Binarizer.adaptiveBinarizeWithProgress(croppedData, opts.monitor);
        opts.monitor.shouldAbort(true);

        // Copied options let the fine scan use a six-pixel x-dimension without altering the
        // caller's options.
        DecodeOptions fineOpts = new DecodeOptions(opts);
        fineOpts.xDimension = 6;
        fineOpts.largeXDimension = true;
        // The candidate should lie near the middle of the resampled crop, so the scan starts
        // there.
        var focusPoint = new PointInt(croppedData.width / 2, croppedData.height / 2);
        var fineScanner = new RegionScanner(binarized[0], fineOpts);
        var fineCandidates = fineScanner.scanAround(focusPoint);
        // Only fine candidates of the original candidate's variant are considered.
        var result = selectCandidate(binarized[0], fineCandidates, bestCandidate[0].getVariant(), fineOpts.monitor);

        // Overwritten even when null; binarized[0] and bestTransform[0] already hold the fine-scan
        // data at this point.
        bestCandidate[0] = result;
        if (result == null) {
            return null;
        }

        return croppedData;
    }

    /// <summary>
    ///     Extrapolated outer corners of the sample grid, optionally mapped by the transform.
    /// </summary>
    public static Corners mapCorners(PixelBitmap grid, ImageWarp.PerspectiveTransform transform) {
        // Without a grid there is nothing to extrapolate.
        if (grid == null) {
            return null;
        }
        Corners corners = new Corners();
        // Grid column 0 with row 0 is the top-left corner, the last column with row 0 the
        // top-right, and so on, as the module image binarized from the grid has them.
        extrapolateCorner(grid, 0, 0).copyTo(corners.topLeft);
        extrapolateCorner(grid, 0, grid.height - 1).copyTo(corners.bottomLeft);
        extrapolateCorner(grid, grid.width - 1, grid.height - 1).copyTo(corners.bottomRight);
        extrapolateCorner(grid, grid.width - 1, 0).copyTo(corners.topRight);
        // Carries each corner through the transform from sampleGrid when one is given.
        if (transform != null) {
            for (int i = 0; i < 4; i++) {
                corners.copyCorner(i, transform.mapPixel(corners.getCorner(i)));
            }
        }
        return corners;
    }

    /// <summary>
    ///     Pushes a grid point outwards from the grid centre by a quarter of the mean cell distance.
    /// </summary>
    public static PointInt extrapolateCorner(PixelBitmap grid, int column, int row) {
        int columns = grid.width;
        // For 21 columns, columns / 2 - 1 is 9, so a grid point 90 px from the centre is moved by
        // 90 / 9 / 4 = 2.5 px.
        double step = GeometryUtil.distance(grid.getPixel(grid.width / 2, grid.height / 2), grid.getPixel(column, row))
                / (columns / 2 - 1) / 4.0;
        return GeometryUtil.toPointInt(GeometryUtil.offsetAlongLine(
                new Line(grid.getPixel(columns / 2, grid.height / 2), grid.getPixel(column, row)), step,
                grid.getPixel(column, row), grid.getPixel(grid.width / 2, grid.height / 2), false));
    }

    /// <summary>
    ///     Refines the candidates of the given variant and returns the accepted one nearest the bitmap centre.
    /// </summary>
    public static ResultSnapshot selectCandidate(ByteBitmap bitmap, ObjectList<ResultSnapshot> candidates, int variant,
                                                 AbortCheck monitor) {
        // Matching entries in candidates are replaced in place by their refined results, which may
        // be null, so the caller's list changes.
        ObjectList<ResultSnapshot> accepted = new ObjectList<>();
        for (int i = 0; i < candidates.size(); i++) {
            if (candidates.get(i).getVariant() == variant) {
                // refineAngles returns the same object it was given with new angles, whereas
                // measureModuleSizes returns a copy.
                candidates.set(i, refineAngles(bitmap, candidates.get(i), monitor));
                if (candidates.get(i) != null) {
                    candidates.set(i, measureModuleSizes(bitmap, candidates.get(i), monitor, false));
                    if (candidates.get(i) != null) {
                        accepted.add(candidates.get(i));
                    }
                }
            }
        }
        // closestToCenter reads index 0, so an empty list has to stop here.
        if (accepted.size() == 0) {
            return null;
        }
        return closestToCenter(bitmap, accepted);
    }

    public static IntRect computeBoundingBox(ResultSnapshot candidate, int gridSize) {
        // For a grid size of 15, halfSize is 7 and extent 11; with a module size of 3 each axis
        // reaches 3 * 1.1 * 11 = 36.3 px from the centre on either side.
        int halfSize = gridSize / 2;
        // half extent in modules, with a small margin
        double extent = halfSize + 4;
        LineSegment firstAxis = GeometryUtil.symmetricPoints(candidate.getModuleSize() * 1.1 * extent,
                candidate.getFirstAngle(), PointInt.toPointFloat(candidate.getCenter()));
        LineSegment secondAxis = GeometryUtil.symmetricPoints(candidate.getConfidence() * 1.1 * extent,
                candidate.getSecondAngle(), PointInt.toPointFloat(candidate.getCenter()));
        // Edges through the ends of the first axis run along the second angle, and the reverse for
        // the second axis, so their intersections form a parallelogram around the candidate.
        Line firstEdge = GeometryUtil.lineThrough(candidate.getSecondAngle(), firstAxis.start);
        Line secondEdge = GeometryUtil.lineThrough(candidate.getSecondAngle(), firstAxis.end);
        Corners corners = GeometryUtil.cornersFromLines(
                GeometryUtil.lineThrough(candidate.getFirstAngle(), secondAxis.start), firstEdge,
                GeometryUtil.lineThrough(candidate.getFirstAngle(), secondAxis.end), secondEdge);
        // Extreme starting values let the first corner set all four bounds.
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        for (int i = 0; i < 4; i++) {
            minY = MathUtil.min(minY, corners.getCorner(i).getY());
            maxY = MathUtil.max(maxY, corners.getCorner(i).getY());
            minX = MathUtil.min(minX, corners.getCorner(i).getX());
            maxX = MathUtil.max(maxX, corners.getCorner(i).getX());
        }
        return IntRect.fromEdges(minX, minY, maxX, maxY);
    }

    public static ResultSnapshot closestToCenter(ByteBitmap bitmap, ObjectList<ResultSnapshot> candidates) {
        PointFloat center = new PointFloat(bitmap.width / 2.0F, bitmap.height / 2.0F);
        // Starts near Integer.MAX_VALUE so the first candidate always wins the first comparison;
        // the strict test keeps the earliest of equally close candidates.
        double bestDistance = 2.147483647E09;
        ResultSnapshot best = candidates.get(0);
        for (int i = 0; i < candidates.size(); i++) {
            double distance = GeometryUtil.distance(center, PointInt.toPointFloat(candidates.get(i).getCenter()));
            if (distance < bestDistance) {
                best = candidates.get(i);
                bestDistance = distance;
            }
        }
        return best;
    }

    /// <summary>
    ///     Measures the module size along both angles of a copy of the candidate; null if either fails.
    /// </summary>
    public static ResultSnapshot measureModuleSizes(ByteBitmap bitmap, ResultSnapshot candidate, AbortCheck monitor,
                                                    boolean filterRuns) {
        if (candidate == null) {
            return null;
        }
        // Works on a copy, so the caller's candidate keeps its old sizes.
        ResultSnapshot measured = new ResultSnapshot(candidate);
        monitor.shouldAbort(true);
        PointFloat firstCenter = PointInt.toPointFloat(measured.getCenter());
        double firstAngle = measured.getFirstAngle();
        double firstSize = measured.getModuleSize();
        // Variant 0 counts four runs along each side of the centre; any other variant counts six.
        boolean firstPrimary = measured.getVariant() == 0;
        measured.setModuleSize((float) estimateModuleSize(bitmap, firstCenter, firstAngle, firstSize, firstPrimary,
                filterRuns));
        monitor.shouldAbort(true);
        PointFloat secondCenter = PointInt.toPointFloat(measured.getCenter());
        double secondAngle = measured.getSecondAngle();
        double secondSize = measured.getConfidence();
        boolean secondPrimary = measured.getVariant() == 0;
        measured.setConfidence((float) estimateModuleSize(bitmap, secondCenter, secondAngle, secondSize, secondPrimary,
                filterRuns));
        // estimateModuleSize signals failure with -1, so any negative size rejects the candidate.
        if (!(measured.getModuleSize() < 0.0F) && !(measured.getConfidence() < 0.0F)) {
            return measured;
        }
        return null;
    }

    /// <summary>
    ///     Sets the candidate's two angles from the dominant line directions around it.
    /// </summary>
    /** Fits the candidate's axis angles on the binarized image (see refineAngles). */
    public static ResultSnapshot fitCandidate(ByteBitmap bitmap, ResultSnapshot candidate, AbortCheck monitor) {
        // Hands back the candidate object itself with new angles, not a copy.
        return refineAngles(bitmap, candidate, monitor);
    }

    /** Measures the candidate's module sizes on the source image (see measureModuleSizes). */
    public static ResultSnapshot refineCandidate(ByteBitmap bitmap, ResultSnapshot candidate, AbortCheck monitor,
                                                 boolean filterRuns) {
        return measureModuleSizes(bitmap, candidate, monitor, filterRuns);
    }

    public static ResultSnapshot refineAngles(ByteBitmap bitmap, ResultSnapshot candidate, AbortCheck monitor) {
        if (candidate == null) {
            return null;
        }
        monitor.shouldAbort(true);
        // Works on a square window of eleven module sizes around the candidate.
        ByteBitmap region = cropAround(bitmap, candidate);
        monitor.shouldAbort(true);
        List lines = ContourTracer.traceAllContours(region, monitor, true, false);
        monitor.shouldAbort(true);
        List simplified = PathSimplifier.simplify(lines, monitor);
        monitor.shouldAbort(true);
        // Filters the simplified chords with a bound of three mean module sizes; sizes 4 and 2
        // give 9 px.
        List longLines = PathSimplifier.filterByDistance(simplified,
                (candidate.getModuleSize() + candidate.getConfidence()) / 2.0F * 3.0F, 2.147483647E09);
        // Two separated direction groups need at least two chords each, and no chord can belong to
        // groups that far apart, so fewer than four chords cannot yield two axes.
        if (longLines.size() < 4) {
            return null;
        }
        // longest lines first
        longLines.sort(new Comparator<Chord>() {
            @Override
            public int compare(Chord first, Chord second) {
                // Negated sign puts longer chords first.
                return -MathUtil.sign(GeometryUtil.distance(first.segment.from, first.segment.to)
                        - GeometryUtil.distance(second.segment.from, second.segment.to));
            }
        });
        if (longLines.size() > 10) {
            // Keeps only the ten longest chords, which bounds the quadratic grouping work.
            ListUtils.removeRange(longLines, 10, longLines.size() - 10);
        }
        pickDominantAngles(candidate, groupByDirection(longLines));
        // The 1E11 sentinel from pickDominantAngles is above pi, meaning no pair of directions
        // qualified.
        if (candidate.getFirstAngle() > 3.141592653589793) {
            return null;
        }
        return candidate;
    }

    public static ByteBitmap cropAround(ByteBitmap bitmap, ResultSnapshot candidate) {
        // Only the first module size sets both sides: a size of 3.5 gives a 38 px square, clamped
        // to the bitmap.
        float factor = 11;
        int width = (int) (factor * candidate.getModuleSize());
        int height = (int) (factor * candidate.getModuleSize());
        return BitmapUtils.cropBytes(bitmap,
                BitmapUtils.clampRect(bitmap, new IntRect(candidate.getCenter().getX() - width / 2,
                        candidate.getCenter().getY() - height / 2, width, height)));
    }

    /// <summary>
    ///     For each line, averages the angles of the lines within six degrees of it and sums their lengths.
    /// </summary>
    public static ObjectList<DirectionGroup> groupByDirection(List<Chord> lines) {
        ObjectList<DirectionGroup> groups = new ObjectList<>();
        // Every chord seeds its own group, so each near-identical direction produces one group per
        // chord; pickDominantAngles rejects such duplicates because they fail its separation test.
        for (int i = 0; i < lines.size(); i++) {
            double angle = new Line(lines.get(i).segment.from, lines.get(i).segment.to).getAngle();
            int count = 1;
            double totalLength = GeometryUtil.distance(lines.get(i).segment.from, lines.get(i).segment.to);
            double angleSum = angle;
            for (int j = 0; j < lines.size(); j++) {
                if (i != j) {
                    double otherAngle = new Line(lines.get(j).segment.from, lines.get(j).segment.to).getAngle();
                    // Chords within six degrees of the seed count as the same direction, equality
                    // included.
                    if (!(GeometryUtil.angleDifference(angle, otherAngle) > 0.10471975511965977)) {
                        // bring the angle to the same side before averaging
                        if (MathUtil.abs(otherAngle - angle) > 1.5707963267948966) {
                            if (angle < 0.0) {
                                otherAngle -= 3.141592653589793;
                            } else {
                                otherAngle += 3.141592653589793;
                            }
                        }
                        angleSum += otherAngle;
                        count++;
                        totalLength += GeometryUtil.distance(lines.get(j).segment.from, lines.get(j).segment.to);
                    }
                }
            }
            // A seed with no neighbour forms no group.
            if (count >= 2) {
                double meanAngle = angleSum / count;
                // Folds the mean back into the -90 to 90 degree range: -90.5 becomes 89.5.
                if (meanAngle > 1.5707963267948966) {
                    meanAngle -= 3.141592653589793;
                }
                if (meanAngle < -1.5707963267948966) {
                    meanAngle += 3.141592653589793;
                }
                groups.add(new DirectionGroup(meanAngle, totalLength));
            }
        }
        return groups;
    }

    /// <summary>
    ///     Picks the heaviest pair of directions that are sufficiently apart; both angles stay 1E11 if none is found.
    /// </summary>
    public static void pickDominantAngles(ResultSnapshot candidate, ObjectList<DirectionGroup> groups) {
        double bestWeight = 0.0;
        // Sentinels stay in place unless some pair qualifies.
        candidate.setFirstAngle(1E11);
        candidate.setSecondAngle(1E11);
        for (int i = 0; i < groups.size(); i++) {
            for (int j = i + 1; j < groups.size(); j++) {
                // The pair must be at least about 51.4 degrees apart, and only a strictly heavier
                // summed length replaces the current choice, so among ties the first pair found
                // wins.
                if (!(GeometryUtil.angleDifference(groups.get(i).angle, groups.get(j).angle) < 0.8975979010256552)
                        && groups.get(i).totalLength + groups.get(j).totalLength > bestWeight) {
                    bestWeight = groups.get(i).totalLength + groups.get(j).totalLength;
                    candidate.setFirstAngle(groups.get(i).angle);
                    candidate.setSecondAngle(groups.get(j).angle);
                }
            }
        }
    }

    /// <summary>
    ///     Module size along a direction through the centre; -1 if not enough runs are found on either side.
    /// </summary>
    public static double estimateModuleSize(ByteBitmap bitmap, PointFloat center, double angle,
                                            double moduleSize, boolean primaryVariant, boolean filterRuns) {
        int runCount;
        if (primaryVariant) {
            runCount = 4;
        } else {
            runCount = 6;
        }
        // Each probe arm reaches runCount + 2 module sizes from the centre, leaving room beyond
        // the runs being counted.
        LineSegment probe = GeometryUtil.symmetricPoints((runCount + 2) * moduleSize, angle, center);
        double forward = distanceToRun(bitmap, center, probe.start, runCount, filterRuns);
        if (forward < 0.0) {
            return -1.0;
        }
        double backward = distanceToRun(bitmap, center, probe.end, runCount, filterRuns);
        if (backward < 0.0) {
            return -1.0;
        }
        // The centre lies inside a module that both sides count, so the two distances span 2 *
        // runCount - 1 modules; with four runs, modules of 3 px and the centre mid-module, each
        // side measures 10.5 px and 21 / 7 gives 3.
        return (forward + backward) / (runCount * 2 - 1);
    }

    /// <summary>
    ///     Distance from the start point to the end of the given run along the sampled line; -1 if too few runs.
    /// </summary>
    public static double distanceToRun(ByteBitmap bitmap, PointFloat from, PointFloat to, int runCount,
                                       boolean filterRuns) {
        // Samples the pixels from the start to the end point, binarizes that profile and turns it
        // into light and dark runs.
        List runs = BitMatrixScan.runLengthEncode(Binarizer.binarizeAuto(LineSampler.sampleLine(bitmap,
                GeometryUtil.toPointInt(from), GeometryUtil.toPointInt(to), (byte) -1)));
        // Optional smoothing of the runs before counting them.
        if (filterRuns) {
            runs = BitMatrixScan.smoothRuns(runs, 2, false);
        }
        if (runs.size() < runCount) {
            return -1.0;
        }
        // The end of run runCount - 1 is its start plus its length, converted back into a point on
        // the sampled line.
        int lastIndex = runCount - 1;
        return GeometryUtil.distance(PointInt.toPointFloat(LineSampler.pointAlongLine(GeometryUtil.toPointInt(from),
                GeometryUtil.toPointInt(to),
                ((BitMatrixScan.Run) runs.get(lastIndex)).start + ((BitMatrixScan.Run) runs.get(lastIndex)).length)), from);
    }

    /**
     * Angle is in radians within -pi/2 to pi/2 after the folding in groupByDirection; totalLength
     * is the summed length of the chords grouped with the seed.
     */
    public static class DirectionGroup {
        public double angle;
        public double totalLength;

        public DirectionGroup(double angle, double totalLength) {
            this.angle = angle;
            this.totalLength = totalLength;
        }
    }
}
