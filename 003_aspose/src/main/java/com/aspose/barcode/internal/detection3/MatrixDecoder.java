/*
 * Decodes the outer ring of a square matrix symbol located around a finder candidate into a
 * FormatInfo. decode rectifies the region and builds a grid of sampled module positions outward
 * from the candidate centre, then finds corners and tries to read the ring, once normally and once
 * with fastMode set. Grid building chains traceCurve, traceSides and sampleEdges, each point
 * corrected through refineCornerAt and adjustPoint. Reading chains an inner-ring error check, a
 * walk along the border and Reed-Solomon correction of 4-bit words. orientMatrix separately
 * rotates or transposes a sampled module image until its corner marks match a reference pattern.
 */
package com.aspose.barcode.internal.detection3;

import com.aspose.barcode.internal.bounds.Bounds;
import com.aspose.barcode.internal.reedsolomon.ErrorCorrector;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.detection2.FinderCandidate;
import com.aspose.barcode.internal.detection2.Locator;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Corners;
import com.aspose.barcode.internal.geometry3.EndpointPair;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.Runs;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.imaging.BinaryImage;
import com.aspose.barcode.internal.imaging.SampleGrid;
import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.NumberUtils;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.List;

class MatrixDecoder {
    /**
     * Group 0 uses an 11 by 11 grid and other groups use 15 by 15. Returns null when rectification
     * fails or neither pass yields a FormatInfo. corners[0] is reset to an empty Quad first and is
     * then overwritten with the corners of the grid from the last pass that ran.
     */
    public static FormatInfo decode(BinaryImage image, BinaryImage binaryMap, FinderCandidate candidate, Quad[] corners, DecodeSettings ds) {
        corners[0] = new Quad();
        Corners.CornerSet cornerSet = null;
        int matrixSize = candidate.getGroup() == 0 ? 11 : 15;
        // Single-element arrays receive the values rectifyRegion writes back. The three locals are
        // reloaded from them right after the call, so every later step works on the rectified map,
        // candidate and corner set.
        BinaryImage[] binaryMapRef = new BinaryImage[]{binaryMap}; // pin java args
        FinderCandidate[] candidateRef = new FinderCandidate[]{candidate}; // pin java args
        Corners.CornerSet[] cornerSetRef = new Corners.CornerSet[]{cornerSet}; // pin java args
        BinaryImage straight = Locator.rectifyRegion(image, binaryMapRef, matrixSize, candidateRef, cornerSetRef, ds);
        binaryMap = binaryMapRef[0]; // recover from java args
        candidate = candidateRef[0]; // recover from java args
        cornerSet = cornerSetRef[0]; // recover from java args
        if (straight == null) {
            return null;
        }
        // The same limit object from ds is checked before each grid build and before each decode
        // attempt.
        ds.groupingLimit.check(true);
        SampleGrid grid = buildGrid(new SampleGrid(matrixSize, matrixSize), binaryMap, candidate, false);
        corners[0] = Locator.findCorners(grid, cornerSet);
        ds.groupingLimit.check(true);
        FormatInfo result = decodeSampled(straight, grid, candidate, corners);
        if (result != null) {
            return result;
        }
        // The second pass rebuilds the grid with fastMode set and decodes once more; its result is
        // returned whether or not it is null.
        ds.groupingLimit.check(true);
        grid = buildGrid(new SampleGrid(matrixSize, matrixSize), binaryMap, candidate, true);
        corners[0] = Locator.findCorners(grid, cornerSet);
        ds.groupingLimit.check(true);
        return decodeSampled(straight, grid, candidate, corners);
    }

    /**
     * Fills one quadrant between two rails. For ring i it samples i+1 points from leftRail[i-1] to
     * the diagonal point sideList[i-1], and another i+1 from rightRail[i-1] to that same point. It
     * refines each point and stores it at offsets scaled by startOffset and sideOffset from the
     * centre cell. Example with startOffset 1, sideOffset -1 and i 1: the left run lands at
     * (half+1, half) and (half+1, half-1), and the right run at (half, half-1) and (half+1,
     * half-1), so the diagonal cell is written twice. Returns null on a null grid or side list, or
     * on any point outside the image.
     */
    private static SampleGrid sampleEdges(BinaryImage image, FinderCandidate p, SampleGrid grid, ElementList<Vector2> leftRail, ElementList<Vector2> rightRail, ElementList<Vector2> sideList, int startOffset, int sideOffset, boolean fastMode) {
        if (grid == null || sideList == null) {
            return null;
        }
        SampleGrid updated = new SampleGrid(grid);
        int half = updated.width / 2;
        for (int i = 1; i <= sideList.size(); ++i) {
            ElementList leftRun = sampleLine(image, (Vector2)leftRail.get(i - 1), (Vector2)sideList.get(i - 1), i + 1);
            if (leftRun == null) {
                return null;
            }
            for (int j = 0; j < leftRun.size(); ++j) {
                // Each point is snapped to nearby module edges using the candidate's angles and
                // module sizes before the bounds check, so the check applies to the refined
                // position.
                leftRun.set(j, refineCornerAt(image, ((Vector2)leftRun.get(j)).copy(), p.getAngle(), p.getSecondAngle(), p.getModuleSizeX(), p.getModuleSizeY(), false, fastMode).copy());
                if (!Bounds.contains(image, Geometry.toPoint((Vector2)leftRun.get(j)))) {
                    return null;
                }
                updated.set(half + i * startOffset, half + j * sideOffset, ((Vector2)leftRun.get(j)).copy());
            }
            ElementList rightRun = sampleLine(image, (Vector2)rightRail.get(i - 1), (Vector2)sideList.get(i - 1).copy(), i + 1);
            if (rightRun == null) {
                return null;
            }
            for (int j = 0; j < rightRun.size(); ++j) {
                rightRun.set(j, refineCornerAt(image, ((Vector2)rightRun.get(j)).copy(), p.getAngle(), p.getSecondAngle(), p.getModuleSizeX(), p.getModuleSizeY(), false, fastMode).copy());
                if (!Bounds.contains(image, Geometry.toPoint((Vector2)rightRun.get(j)))) {
                    return null;
                }
                updated.set(half + j * startOffset, half + i * sideOffset, ((Vector2)rightRun.get(j)).copy());
            }
        }
        return updated;
    }

    /**
     * Samples the grid twice. The first pass uses 0 as the third toBitMatrix argument, the second
     * uses round((sizeX + sizeY) / 4); for example, module sizes 6 and 7 give round(3.25) = 3. A
     * null grid, a failed error budget or a failed format decode each make a pass yield null.
     */
    private static FormatInfo decodeSampled(BinaryImage image, SampleGrid grid, FinderCandidate p, Quad[] corners) {
        if (grid == null) {
            return null;
        }
        ElementList<Boolean> ringBits = readRingBits(GridSampler.toBitMatrix(image, grid, 0, p.getGroup() == 0, corners));
        FormatInfo fi = MatrixDecoder.decodeFormat(ringBits, p.getGroup() == 0);
        if (fi != null) {
            return fi;
        }
        ringBits = readRingBits(GridSampler.toBitMatrix(image, grid, (int)MathUtils.round((p.getModuleSizeX() + p.getModuleSizeY()) / 4.0f), p.getGroup() == 0, corners));
        return MatrixDecoder.decodeFormat(ringBits, p.getGroup() == 0);
    }

    /**
     * Returns null if the inner rings fail isWithinErrorBudget. Otherwise it walks the border:
     * (0,i) forward, then (i,w-1) forward, then (h-1,i) backward, then (i,0) backward. Each side
     * covers indices 2 to size-3, leaving two cells at each end. An 11-wide matrix gives 7 bits
     * per side, 28 in all, matching the 7 words decodeFormat reads when compact. At width 15 the
     * middle index 7 is skipped, giving 10 bits per side and 40 bits for 10 words.
     */
    private static ElementList<Boolean> readRingBits(BitMatrix image) {
        if (!MatrixDecoder.isWithinErrorBudget(image)) {
            return null;
        }
        ElementList<Boolean> bitLayer = new ElementList<Boolean>();
        boolean compact = image.width() == 15;
        int mid = image.width() / 2;
        for (int i = 2; i <= image.width() - 3; ++i) {
            if (compact && i == mid) continue;
            bitLayer.add(image.get(0, i));
        }
        for (int i = 2; i <= image.height() - 3; ++i) {
            if (compact && i == mid) continue;
            bitLayer.add(image.get(i, image.width() - 1));
        }
        for (int i = image.width() - 3; i >= 2; --i) {
            if (compact && i == mid) continue;
            bitLayer.add(image.get(image.height() - 1, i));
        }
        for (int i = image.height() - 3; i >= 2; --i) {
            if (compact && i == mid) continue;
            bitLayer.add(image.get(i, 0));
        }
        return bitLayer;
    }

    /**
     * Compares the four sampled corner triples against PRIMARY and against SECONDARY at every
     * cyclic shift, and returns null when both best scores exceed 6 mismatches. SECONDARY wins
     * only with strictly fewer mismatches, so a tie keeps the unflipped reading. The chosen shift
     * selects the rotation, and a SECONDARY match adds a transpose afterwards. cornerQuad[0] is
     * relabelled in step with each image change so that its labels follow the returned image.
     */
    public static BinaryImage orientMatrix(BinaryImage image, boolean compact, Quad[] cornerQuad) {
        int flippedRotation;
        int bestFlipErrors;
        int threshold = 6;
        ElementList<ElementList<Byte>> patternSamples = MatrixDecoder.sampleFinderPatterns(image, compact);
        int bestRotateErrors = Integer.MAX_VALUE;
        int[] primaryErrors = new int[]{Integer.MAX_VALUE}; // pin java args
        int rotation = MatrixDecoder.matchRotation(patternSamples, RingPatterns.PRIMARY, primaryErrors);
        bestRotateErrors = primaryErrors[0]; // recover from java args
        bestFlipErrors = Integer.MAX_VALUE;
        int[] secondaryErrors = new int[]{Integer.MAX_VALUE}; // pin java args
        flippedRotation = MatrixDecoder.matchRotation(patternSamples, RingPatterns.SECONDARY, secondaryErrors);
        bestFlipErrors = secondaryErrors[0]; // recover from java args
        if (bestRotateErrors > threshold && bestFlipErrors > threshold) {
            return null;
        }
        boolean applyFlip = false;
        if (bestFlipErrors < bestRotateErrors) {
            rotation = flippedRotation;
            applyFlip = true;
        }
        if (rotation == 1) {
            cornerQuad[0] = new Quad(cornerQuad[0].topRight, cornerQuad[0].bottomRight, cornerQuad[0].bottomLeft, cornerQuad[0].topLeft);
            image = MatrixDecoder.rotateClockwise(image);
        }
        if (rotation == 2) {
            cornerQuad[0] = new Quad(cornerQuad[0].bottomRight, cornerQuad[0].bottomLeft, cornerQuad[0].topLeft, cornerQuad[0].topRight);
            image = MatrixDecoder.rotate180(image);
        }
        if (rotation == 3) {
            cornerQuad[0] = new Quad(cornerQuad[0].bottomLeft, cornerQuad[0].topLeft, cornerQuad[0].topRight, cornerQuad[0].bottomRight);
            image = MatrixDecoder.rotateCounterClockwise(image);
        }
        if (applyFlip) {
            cornerQuad[0] = new Quad(cornerQuad[0].topLeft, cornerQuad[0].bottomLeft, cornerQuad[0].bottomRight, cornerQuad[0].topRight);
            image = MatrixDecoder.transpose(image);
        }
        return image;
    }

    /**
     * For each of the four points at centre plus or minus offset (5 when compact, 7 otherwise),
     * samples that point together with its two neighbours one step toward the centre on each axis;
     * the corner pixel is always the middle byte. The triples go around the square in the order
     * (+,-), (+,+), (-,+), (-,-), so moving one index in matchRotation moves one corner along.
     */
    private static ElementList<ElementList<Byte>> sampleFinderPatterns(BinaryImage image, boolean compact) {
        int centre = image.size / 2;
        int offset = compact ? 5 : 7;
        ElementList<ElementList<Byte>> patternSamples = new ElementList<ElementList<Byte>>();
        ElementList<Byte> patternSample = new ElementList<Byte>();
        patternSample.add(image.get(centre + offset - 1, centre - offset));
        patternSample.add(image.get(centre + offset, centre - offset));
        patternSample.add(image.get(centre + offset, centre - offset + 1));
        patternSamples.add(patternSample);
        patternSample = new ElementList();
        patternSample.add(image.get(centre + offset, centre + offset - 1));
        patternSample.add(image.get(centre + offset, centre + offset));
        patternSample.add(image.get(centre + offset - 1, centre + offset));
        patternSamples.add(patternSample);
        patternSample = new ElementList();
        patternSample.add(image.get(centre - offset + 1, centre + offset));
        patternSample.add(image.get(centre - offset, centre + offset));
        patternSample.add(image.get(centre - offset, centre + offset - 1));
        patternSamples.add(patternSample);
        patternSample = new ElementList();
        patternSample.add(image.get(centre - offset, centre - offset + 1));
        patternSample.add(image.get(centre - offset, centre - offset));
        patternSample.add(image.get(centre - offset + 1, centre - offset));
        patternSamples.add(patternSample);
        return patternSamples;
    }

    /**
     * For each shift i, compares sample triple j with pattern triple (j+i) mod size and counts
     * unequal bytes; masking with 0xFF compares them as unsigned values. For example, with shift 1
     * sample 3 is compared with pattern 0. Only a strictly lower count replaces the best, so the
     * first of several tied shifts wins. The lowest count goes to bestErrors[0] and its shift is
     * returned. Both callers start bestErrors[0] at Integer.MAX_VALUE so that shift 0 always sets
     * a first score.
     */
    private static int matchRotation(ElementList<ElementList<Byte>> patternSamples, ElementList<ElementList<Byte>> patternMatrix, int[] bestErrors) {
        int rotatedIndex = 0;
        for (int i = 0; i < patternSamples.size(); ++i) {
            int errorCount = 0;
            for (int j = 0; j < patternMatrix.size(); ++j) {
                for (int k = 0; k < patternMatrix.get(j).size(); ++k) {
                    if ((patternMatrix.get((j + i) % patternMatrix.size()).get(k) & 0xFF) == (patternSamples.get(j).get(k) & 0xFF)) continue;
                    ++errorCount;
                }
            }
            if (errorCount >= bestErrors[0]) continue;
            bestErrors[0] = errorCount;
            rotatedIndex = i;
        }
        return rotatedIndex;
    }

    /**
     * Builds a new s by s image with result(i, j) taken from image(j, i); the input must be square
     * of side image.size.
     */
    private static BinaryImage transpose(BinaryImage image) {
        int s = image.size;
        BinaryImage result = new BinaryImage(s, s);
        for (int i = 0; i < s; ++i) {
            for (int j = 0; j < s; ++j) {
                result.set(i, j, image.get(j, i));
            }
        }
        return result;
    }

    /**
     * Builds result(j, i) from image(i, s-1-j); with s = 3, result(0, 0) takes image(0, 2).
     */
    private static BinaryImage rotateClockwise(BinaryImage image) {
        int s = image.size;
        BinaryImage result = new BinaryImage(s, s);
        for (int i = 0; i < s; ++i) {
            for (int j = 0; j < s; ++j) {
                result.set(j, i, image.get(i, s - j - 1));
            }
        }
        return result;
    }

    /**
     * Builds result(i, j) from image(s-1-i, s-1-j), so applying it twice returns the same pixel
     * layout.
     */
    private static BinaryImage rotate180(BinaryImage image) {
        int s = image.size;
        BinaryImage result = new BinaryImage(s, s);
        for (int i = 0; i < s; ++i) {
            for (int j = 0; j < s; ++j) {
                result.set(i, j, image.get(s - i - 1, s - j - 1));
            }
        }
        return result;
    }

    /**
     * Builds result(j, i) from image(s-1-i, j). With s = 3, result(0, 0) takes image(2, 0).
     * Composing it with rotateClockwise gives back the original layout.
     */
    private static BinaryImage rotateCounterClockwise(BinaryImage image) {
        int s = image.size;
        BinaryImage result = new BinaryImage(s, s);
        for (int i = 0; i < s; ++i) {
            for (int j = 0; j < s; ++j) {
                result.set(j, i, image.get(s - i - 1, j));
            }
        }
        return result;
    }

    /**
     * For each index i, intersects the line through rightRail[i] at the candidate's primary angle
     * with the line through leftRail[i] at its secondary angle. The result is the diagonal grid
     * point i+1 steps out along both rails, refined with tryPerpendicular set. Returns null if
     * either rail is null or any pair of lines has no intersection. leftRail must hold at least as
     * many points as rightRail.
     */
    private static ElementList<Vector2> traceSides(BinaryImage image, ElementList<Vector2> leftRail, ElementList<Vector2> rightRail, FinderCandidate p, boolean fastMode) {
        if (leftRail == null || rightRail == null) {
            return null;
        }
        ElementList<Vector2> points = new ElementList<Vector2>();
        for (int i = 0; i < rightRail.size(); ++i) {
            Line rightLine = Geometry.lineAt(p.getAngle(), (Vector2)rightRail.get(i));
            Line upperLine = Geometry.lineAt(p.getSecondAngle(), (Vector2)leftRail.get(i));
            if (Geometry.intersect(rightLine, upperLine) == null) {
                return null;
            }
            points.add(MatrixDecoder.refineCorner(image, Geometry.intersect(rightLine, upperLine).getPoint(), p, true, fastMode));
        }
        return points;
    }

    /**
     * Returns sampleCount points evenly spaced from anchor to tip, both ends included. For
     * example, a 30-unit line with sampleCount 4 gives steps of 10 and points at 0, 10, 20 and 30.
     * Only the interior points are checked against the image here, and any one outside makes the
     * result null. With sampleCount 2 only the two ends are returned.
     */
    public static ElementList<Vector2> sampleLine(BinaryImage image, Vector2 anchor, Vector2 tip, int sampleCount) {
        ElementList<Vector2> samples = new ElementList<Vector2>();
        double stepLength = Geometry.distance(anchor, tip) / (double)(sampleCount - 1);
        double lineAngle = new Line(anchor, tip).getAngle();
        samples.add(anchor.copy());
        for (int i = 1; i < sampleCount - 1; ++i) {
            Vector2 point = Geometry.offsetPoint(lineAngle, stepLength * (double)i, anchor, tip, true);
            if (!Bounds.contains(image, Geometry.toPoint(point))) {
                return null;
            }
            samples.add(point.copy());
        }
        samples.add(tip.copy());
        return samples;
    }

    /**
     * Steps sampleCount times by moduleStep along gradientAngle, measured against baseline, and
     * refines each step before taking the next. Every step therefore starts from the previous
     * corrected position. The seed itself is not in the result: sampleCount 5 yields the points
     * one to five modules out. Returns null as soon as a refined point lies outside the image.
     */
    public static ElementList<Vector2> traceCurve(BinaryImage image, Vector2 seedPoint, Vector2 baseline, double gradientAngle, double perpAngle, double moduleStep, double perpStep, int sampleCount, boolean fastMode) {
        Vector2 next;
        Vector2 current = seedPoint.copy();
        ElementList<Vector2> points = new ElementList<Vector2>();
        for (int i = 0; i < sampleCount; ++i) {
            next = Geometry.offsetPoint(gradientAngle, moduleStep, current, baseline, false);
            current = MatrixDecoder.refineCornerAt(image, next, gradientAngle, perpAngle, moduleStep, perpStep, false, fastMode);
            if (!Bounds.contains(image, Geometry.toPoint(current))) {
                return null;
            }
            points.add(current);
        }
        return points;
    }

    public static Vector2 refineCorner(BinaryImage image, Vector2 seed, FinderCandidate p, boolean tryPerpendicular, boolean fastMode) {
        return MatrixDecoder.refineCornerAt(image, seed, p.getAngle(), p.getSecondAngle(), p.getModuleSizeX(), p.getModuleSizeY(), tryPerpendicular, fastMode);
    }

    /**
     * Corrects the point in two passes: first along primaryAngle using primarySize, then the
     * result of that along secondaryAngle using secondarySize.
     */
    public static Vector2 refineCornerAt(BinaryImage image, Vector2 seed, double primaryAngle, double secondaryAngle, double primarySize, double secondarySize, boolean tryPerpendicular, boolean fastMode) {
        new Vector2();
        return MatrixDecoder.adjustPoint(image, secondarySize, secondaryAngle, MatrixDecoder.adjustPoint(image, primarySize, primaryAngle, seed, tryPerpendicular, fastMode), tryPerpendicular, fastMode);
    }

    /**
     * Places the candidate centre in the middle cell, then traces rails from it along both angles
     * in both directions. Endpoints 10000 units away serve as direction targets. traceSides finds
     * the diagonal points between each pair of rails and sampleEdges fills the cells between them.
     * A count of 5 for group 0 and 7 otherwise reaches the grid border: in an 11 grid, half 5 plus
     * 5 steps gives index 10. A null from any stage passes through the later calls, so the whole
     * result becomes null.
     */
    public static SampleGrid buildGrid(SampleGrid grid, BinaryImage image, FinderCandidate candidate, boolean fastMode) {
        int sampleCount;
        SampleGrid updated = new SampleGrid(grid);
        updated.set(updated.width / 2, updated.height / 2, Point.toVector2(candidate.getCenter()));
        sampleCount = candidate.getGroup() == 0 ? 5 : 7;
        double initialModuleDistance = 10000.0;
        EndpointPair extendAlphaSlice = Geometry.endpoints(initialModuleDistance, candidate.getAngle(), Point.toVector2(candidate.getCenter()));
        EndpointPair extendBetaSlice = Geometry.endpoints(initialModuleDistance, candidate.getSecondAngle(), Point.toVector2(candidate.getCenter()));
        Vector2 alpha = Point.toVector2(candidate.getCenter());
        ElementList leftAlpha = MatrixDecoder.traceCurve(image, alpha, extendAlphaSlice.start, candidate.getAngle(), candidate.getSecondAngle(), candidate.getModuleSizeX(), candidate.getModuleSizeY(), sampleCount, fastMode);
        ElementList leftBeta = MatrixDecoder.traceCurve(image, alpha, extendBetaSlice.start, candidate.getSecondAngle(), candidate.getAngle(), candidate.getModuleSizeY(), candidate.getModuleSizeX(), sampleCount, fastMode);
        ElementList leftGamma = MatrixDecoder.traceSides(image, leftAlpha, leftBeta, candidate, fastMode);
        // The first index takes +1 for the primary rail traced toward the start endpoint and -1
        // toward the end endpoint. The second index takes -1 for the secondary rail toward the
        // start and +1 toward the end, giving the four sign pairs below.
        updated = MatrixDecoder.sampleEdges(image, candidate, updated, leftAlpha, leftBeta, leftGamma, 1, -1, fastMode);
        ElementList rightAlpha = MatrixDecoder.traceCurve(image, alpha, extendBetaSlice.end, candidate.getSecondAngle(), candidate.getAngle(), candidate.getModuleSizeY(), candidate.getModuleSizeX(), sampleCount, fastMode);
        ElementList rightGamma = MatrixDecoder.traceSides(image, leftAlpha, rightAlpha, candidate, fastMode);
        updated = MatrixDecoder.sampleEdges(image, candidate, updated, leftAlpha, rightAlpha, rightGamma, 1, 1, fastMode);
        ElementList topAlpha = MatrixDecoder.traceCurve(image, alpha, extendAlphaSlice.end, candidate.getAngle(), candidate.getSecondAngle(), candidate.getModuleSizeX(), candidate.getModuleSizeY(), sampleCount, fastMode);
        ElementList topGamma = MatrixDecoder.traceSides(image, topAlpha, rightAlpha, candidate, fastMode);
        updated = MatrixDecoder.sampleEdges(image, candidate, updated, topAlpha, rightAlpha, topGamma, -1, 1, fastMode);
        // The last quadrant traces the secondary rail toward the start endpoint again, the same
        // direction as leftBeta.
        ElementList topBeta = MatrixDecoder.traceCurve(image, alpha, extendBetaSlice.start, candidate.getSecondAngle(), candidate.getAngle(), candidate.getModuleSizeY(), candidate.getModuleSizeX(), sampleCount, fastMode);
        ElementList topDelta = MatrixDecoder.traceSides(image, topAlpha, topBeta, candidate, fastMode);
        updated = MatrixDecoder.sampleEdges(image, candidate, updated, topAlpha, topBeta, topDelta, -1, -1, fastMode);
        return updated;
    }

    /**
     * Probes 0.7 module sizes to each side of seedPoint along angle for a boundary. With a
     * boundary on both sides the point moves to their midpoint. With one boundary it is placed
     * (moduleSize + 1) / 2 from it, for example 3.5 for size 6. With none the seed is returned.
     * Otherwise pickPoint chooses between the seed and the corrected point.
     */
    private static Vector2 adjustPoint(BinaryImage image, double moduleSize, double angle, Vector2 seedPoint, boolean fastMode, boolean tryInwardFirst) {
        EndpointPair extended = Geometry.endpoints(moduleSize * 0.7, angle, seedPoint);
        Point leadingEdge = MatrixDecoder.probeBoundary(image, seedPoint, extended.start, fastMode);
        Point lagEdge = MatrixDecoder.probeBoundary(image, seedPoint, extended.end, fastMode);
        if (leadingEdge.isUndefined() && lagEdge.isUndefined()) {
            return seedPoint.copy();
        }
        Vector2 corrected = new Vector2();
        if (Point.notEqual(leadingEdge, Point.UNDEFINED) && Point.notEqual(lagEdge, Point.UNDEFINED)) {
            corrected = Geometry.midpoint(leadingEdge, lagEdge);
        } else if (Point.notEqual(leadingEdge, Point.UNDEFINED)) {
            corrected = Geometry.offsetPoint(angle, (moduleSize + 1.0) / 2.0, Point.toVector2(leadingEdge), seedPoint, true);
        } else {
            corrected = Geometry.offsetPoint(angle, (moduleSize + 1.0) / 2.0, Point.toVector2(lagEdge), seedPoint, true);
        }
        return MatrixDecoder.pickPoint(seedPoint, corrected, tryInwardFirst);
    }

    /**
     * Traces pixels from startPoint to endPoint, groups them into runs, and refines the point of
     * the second run when at least two runs remain. In fastMode the runs are first passed through
     * Runs.select with 2 and false. Returns a copy of Point.UNDEFINED when there is no second run.
     */
    private static Point probeBoundary(BinaryImage image, Vector2 startPoint, Vector2 endPoint, boolean fastMode) {
        Point boundaryPoint = Point.UNDEFINED.copy();
        List flankRuns = Runs.fromPoints(Binarizer.trace(image, Geometry.toPoint(startPoint), Geometry.toPoint(endPoint), (byte)-1).points);
        if (fastMode) {
            flankRuns = Runs.select(flankRuns, 2, false);
        }
        if (flankRuns.size() > 1) {
            boundaryPoint = Binarizer.refinePoint(Geometry.toPoint(startPoint), Geometry.toPoint(endPoint), ((Runs.Run)flankRuns.get(1)).point);
        }
        return boundaryPoint;
    }

    /**
     * Keeps the seed when the two points nearly coincide and takes the new point when closeRange
     * is false; otherwise it averages them. For example, seed (10,10) and new point (12,10) give
     * (11,10).
     */
    private static Vector2 pickPoint(Vector2 seedPoint, Vector2 concurrentPoint, boolean closeRange) {
        if (Vector2.nearlyEquals(seedPoint, concurrentPoint)) {
            return seedPoint.copy();
        }
        if (!closeRange) {
            return concurrentPoint.copy();
        }
        return Geometry.average(seedPoint, concurrentPoint);
    }

    /**
     * Checks the concentric square rings inside the border. The centre cell and each ring at even
     * distance res are expected set, and rings at odd distance are expected clear. Ring res has 8
     * times res cells, so an 11-wide matrix checks 1 + 8 × (1+2+3+4) = 81 cells. It fails when
     * mismatches exceed 15% of (height-1) × (width-1), which allows 15 mismatches at width 11 and
     * 29 at width 15. A null matrix also fails.
     */
    private static boolean isWithinErrorBudget(BitMatrix bits) {
        if (bits == null) {
            return false;
        }
        float maxErrRate = 0.15f;
        int mid = bits.height() / 2;
        int errs = 0;
        if (!bits.get(mid, mid)) {
            ++errs;
        }
        // The loop stops one short of height/2, so the outermost ring, which holds the bits read
        // later, is never counted here.
        for (int res = 1; res < bits.height() / 2; ++res) {
            if (res % 2 == 0 && !bits.get(mid - res, mid - res) || res % 2 == 1 && bits.get(mid - res, mid - res)) {
                ++errs;
            }
            if (res % 2 == 0 && !bits.get(mid - res, mid + res) || res % 2 == 1 && bits.get(mid - res, mid + res)) {
                ++errs;
            }
            if (res % 2 == 0 && !bits.get(mid + res, mid - res) || res % 2 == 1 && bits.get(mid + res, mid - res)) {
                ++errs;
            }
            if (res % 2 == 0 && !bits.get(mid + res, mid + res) || res % 2 == 1 && bits.get(mid + res, mid + res)) {
                ++errs;
            }
            for (int i = mid - res + 1; i < mid + res; ++i) {
                if (res % 2 == 0 && !bits.get(i, mid - res) || res % 2 == 1 && bits.get(i, mid - res)) {
                    ++errs;
                }
                if (res % 2 == 0 && !bits.get(i, mid + res) || res % 2 == 1 && bits.get(i, mid + res)) {
                    ++errs;
                }
                if (res % 2 == 0 && !bits.get(mid - res, i) || res % 2 == 1 && bits.get(mid - res, i)) {
                    ++errs;
                }
                if (res % 2 == 0 && !bits.get(mid + res, i) || res % 2 == 1 && bits.get(mid + res, i)) {
                    ++errs;
                }
            }
        }
        if ((float)errs > (float)((bits.height() - 1) * (bits.width() - 1)) * maxErrRate) {
            return false;
        }
        return true;
    }

    /**
     * Packs the ring bits into 4-bit words, most significant bit first, so bits 1,0,1,1 give 11.
     * There are 10 words with 4 for error correction, or 7 with 2 when compact. The corrected
     * words are spelled back out as a bit string. Its leading bits are read as binary counts plus
     * one: 5 bits of columns and 6 of rows, or 2 and 4 when compact. Returns null on a null layer
     * or when correction fails.
     */
    private static FormatInfo decodeFormat(ElementList<Boolean> bitLayer, boolean compact) {
        if (bitLayer == null) {
            return null;
        }
        int total = 10;
        int ecLen = 4;
        if (compact) {
            total = 7;
            ecLen = 2;
        }
        int[] data = new int[total];
        for (int i = 0; i < total; ++i) {
            for (int j = 0; j < 4; ++j) {
                if (!bitLayer.get(4 * i + j).booleanValue()) continue;
                data[i] += 8 >> j;
            }
        }
        int gLen = total - ecLen;
        GaloisField field = GaloisField.createDefault();
        ErrorCorrector ec = new ErrorCorrector(field);
        int[] fixed = ec.correct(data, gLen);
        // When compact correction fails, every word is XORed with 0xA in place and corrected
        // again. Success on this path returns a FormatInfo of kind 2 whose last value is the first
        // two corrected words joined as a byte; for example, 3 and 5 give 53.
        if (fixed == null && compact) {
            for (int i = 0; i < data.length; ++i) {
                data[i] ^= 0xA;
            }
            fixed = ec.correct(data, gLen);
            if (fixed == null) {
                return null;
            }
            int layerValue = (fixed[0] << 4) + fixed[1];
            return new FormatInfo(2, 0, 0, layerValue);
        }
        if (fixed == null) {
            return null;
        }
        TextBuilder str = new TextBuilder();
        for (int i = 0; i < total; ++i) {
            for (int j = 0; j < 4; ++j) {
                str.append((char)((fixed[i] & 8 >> j) != 0 ? 49 : 48));
            }
        }
        int numCols = 0;
        int numRows = 0;
        if (!compact) {
            // For example, a bit string starting 00011 then 000111 gives 4 columns and 8 rows.
            numCols = NumberUtils.parseInt(StringUtils.substring(str.toString(), 0, 5), 2) + 1;
            numRows = NumberUtils.parseInt(StringUtils.substring(str.toString(), 5, 11), 2) + 1;
        }
        if (compact) {
            // For example, a compact bit string starting 01 then 1001 gives 2 columns and 10 rows.
            numCols = NumberUtils.parseInt(StringUtils.substring(str.toString(), 0, 2), 2) + 1;
            numRows = NumberUtils.parseInt(StringUtils.substring(str.toString(), 2, 6), 2) + 1;
        }
        if (numCols <= 0 || numRows <= 0) {
            return null;
        }
        // The first argument is 0 for compact and 1 otherwise, apart from the 2 used by the XOR
        // path above.
        return new FormatInfo(compact ? 0 : 1, numCols, numRows, 0);
    }
}
