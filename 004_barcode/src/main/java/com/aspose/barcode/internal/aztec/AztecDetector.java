/*
 * Locates a square grid of module centers around a symbol center. It then reads the orientation
 * and bull's-eye and corrects the mode message around it. detect drives the flow: PatternLocator
 * samples a grid and may replace the source image, hint and perspective transform. computeGrid
 * then walks outward from the hint position along two directions, and walkEdge, findSidePoints and
 * buildGrid fill four quadrants of a pattern of pixel coordinates. Each point is corrected by
 * refinePoint, refinePointOnLine, traceEdgePoint and choosePoint. decodeGrid binarizes the
 * pattern, extractRingBits reads the ring and decodeFormat corrects it, with the hint's
 * directions, sizes and variant shared by every step.
 */
package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.reedsolomon.ErrorCorrectionDecoder;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.grid2.BitMatrixUtils;
import com.aspose.barcode.internal.core2.BitMatrix;
import com.aspose.barcode.internal.scan.PatternLocator;
import com.aspose.barcode.internal.scan.ResultSnapshot;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.ImageWarp.PerspectiveTransform;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.List;

/** 
 Detects the symbol geometry and returns its decoded context.
 
*/
public class AztecDetector
{
    /** 
     Samples the symbol, builds the module grid (first without, then with run smoothing)
     and decodes the mode message.
    */
    public static DecodeContext detect(ByteBitmap binary, ByteBitmap source, ResultSnapshot hint, Corners[] outCornerPoints, DecodeOptions options)
    {
        // Resets the corner output first, so the caller gets a fresh Corners even when sampling
        // fails and null is returned.
        outCornerPoints[0] = new Corners();
        PerspectiveTransform _xform;
        _xform = null;
        int deg;
        // Variant 0 works on an 11 by 11 pattern and every other variant on 15 by 15; the same
        // size is used for both passes below.
        deg = (hint.getVariant() == 0) ? 11 : 15;
        ByteBitmap grid;
        // One-element arrays carry the by-reference results of sampleGrid. The three assignments
        // after the call must run before anything else, since both grid passes and the corner
        // mapping need the updated source, hint and transform.
        ByteBitmap[] SourceRef={source};
        ResultSnapshot[] HintRef={hint};
        PerspectiveTransform[] _xformRef={_xform};
        grid = PatternLocator.sampleGrid(binary, SourceRef, deg, HintRef, _xformRef, options);
        source=SourceRef[0];
        hint=HintRef[0];
        _xform=_xformRef[0];
        if (grid == (null))
            return null;
        // The monitor is called between each stage of the detection.
        options.monitor.shouldAbort(true);
        PixelBitmap gridPattern;
        // First pass with false: in every refinement this flag reaches choosePoint as lineWalk, so
        // refined candidates are taken as they are.
        gridPattern = computeGrid(new PixelBitmap(deg, deg), source, hint, false);
        // Pattern corners are mapped back through the sampling transform; the second pass
        // overwrites them, so the output matches the last grid tried.
        outCornerPoints[0] = PatternLocator.mapCorners(gridPattern, _xform);
        options.monitor.shouldAbort(true);
        DecodeContext result;
        // decodeGrid also passes outCornerPoints on to binarizeGrid.
        result = decodeGrid(grid, gridPattern, hint, outCornerPoints);
        if (result != null)
            return result;
        options.monitor.shouldAbort(true);
        // Second pass with true: each correction is averaged with the unrefined point in
        // choosePoint, which gives a more cautious grid when the first one did not decode.
        gridPattern = computeGrid(new PixelBitmap(deg, deg), source, hint, true);
        outCornerPoints[0] = PatternLocator.mapCorners(gridPattern, _xform);
        options.monitor.shouldAbort(true);
        return decodeGrid(grid, gridPattern, hint, outCornerPoints);
    }

    /** 
     Fills one quadrant of the grid pattern with refined module centers sampled between
     the given point lists.
     
     @return The new grid pattern, or null when a point leaves the image.
    */
    public static PixelBitmap buildGrid(ByteBitmap binary, ResultSnapshot hint, PixelBitmap gridPattern, ObjectList<PointFloat> nodes, ObjectList<PointFloat> connectPoints, ObjectList<PointFloat> slopeLeft, int intervalX, int intervalY, boolean isConnect)
    {
        // As computeGrid calls it, slopeLeft is non-null only when findSidePoints received both
        // walks. All three lists then hold the same number of points, 5 or 7.
        if (gridPattern != null && slopeLeft != null)
        {
            PixelBitmap newPattern;
            newPattern = new PixelBitmap(gridPattern);
            int center;
            // Center index is 5 for an 11-wide pattern and 7 for a 15-wide one. With at most 5 or
            // 7 rings, offsets reach 0 and 10, or 0 and 14, exactly the pattern edges.
            center = newPattern.width / 2;
            // Ring number slope is a square of half-side slope around the center, and this
            // quadrant receives two of its sides. Example with slope 3: four points run from the
            // third first-axis point to the third side point and are stored at x offset
            // 3*intervalX with y offsets 0 to 3 times intervalY.
            for (int slope = 1; slope <= slopeLeft.size(); slope++)
            {
                ObjectList<PointFloat> Values;
                // Length slope+1 gives one point per module along the side, both ends included.
                Values = sampleSegment(binary, nodes.get(slope - 1), slopeLeft.get(slope - 1), slope + 1);
                if (Values == null)
                    return null;
                for (int b = 0; b < Values.size(); b++)
                {
                    // Each point is refined with run smoothing off and isConnect as lineWalk. A
                    // refined point outside the image aborts the whole quadrant with null.
                    Values.set(b, refinePoint(binary, Values.get(b).copy(), hint.getCenterX(), hint.getCenterY(), hint.getModuleSize(), hint.getConfidence(), false, isConnect).copy());
                    if (!BitMatrixUtils.isInside(binary, GeometryUtil.toIntPoint(Values.get(b))))
                        return null;
                    newPattern.copyPixel(center + slope * intervalX, center + b * intervalY, Values.get(b).copy());
                }
                // Second side of the same ring runs from the second-axis walk point to the same
                // side point, with the x and y offsets swapped.
                Values = sampleSegment(binary, connectPoints.get(slope - 1), slopeLeft.get(slope - 1).copy(), slope + 1);
                if (Values == null)
                    return null;
                for (int b = 0; b < Values.size(); b++)
                {
                    Values.set(b, refinePoint(binary, Values.get(b).copy(), hint.getCenterX(), hint.getCenterY(), hint.getModuleSize(), hint.getConfidence(), false, isConnect).copy());
                    if (!BitMatrixUtils.isInside(binary, GeometryUtil.toIntPoint(Values.get(b))))
                        return null;
                    newPattern.copyPixel(center + b * intervalX, center + slope * intervalY, Values.get(b).copy());
                }
            }
            return newPattern;
        }
        else
            return null;

    }

    /** 
     Binarizes the grid pattern and decodes the mode message; retries with a sampling offset
     of a quarter of the summed sizes.
    */
    public static DecodeContext decodeGrid(ByteBitmap binary, PixelBitmap gridPattern, ResultSnapshot hint, Corners[] outQuads)
    {
        // A null pattern arrives whenever any quadrant build in computeGrid failed.
        if (gridPattern == (null))
            return null;
        DecodeContext result;
        ObjectList<Boolean> Bits;
        // Variant 0 is handled as compact here; the first attempt binarizes with offset 0.
        Bits = extractRingBits(MatrixRecovery.binarizeGrid(binary, gridPattern, 0, hint.getVariant() == 0, outQuads));
        result = decodeFormat(Bits, hint.getVariant() == 0);
        if (result != null)
            return result;
        // Retry offset: module size 8 and confidence 6 give round(14 / 4.0) = round(3.5) = 4
        // pixels.
        Bits = extractRingBits(MatrixRecovery.binarizeGrid(binary, gridPattern, (int)MathUtil.round((hint.getModuleSize() + hint.getConfidence()) / 4.0f), hint.getVariant() == 0, outQuads));
        return decodeFormat(Bits, hint.getVariant() == 0);
    }

    /** 
     Reads the mode message bits from the outer ring of the symbol matrix.
     
     @param symbolMatrix Binary symbol matrix produced by the previous stage.
     @return The ring bits, or null when the center pattern is not valid.
    */
    public static ObjectList<Boolean> extractRingBits(BitMatrix symbolMatrix)
    {
        // A null matrix or a broken bull's-eye yields null, which decodeFormat turns into a null
        // result.
        if (!isValidCenter(symbolMatrix))
            return null;
        ObjectList<Boolean> Bits;
        Bits = new ObjectList<Boolean>();
        boolean isCompact;
        // Only a 15-column matrix skips the middle module of each side; other widths keep every
        // position.
        isCompact = symbolMatrix.getColumnCount() == 15;
        int edge;
        edge = symbolMatrix.getColumnCount() / 2;
        // Each side skips its first two and last two positions, so it yields n-4 bits. A 15-column
        // matrix gives 11 per side less the middle one, 40 bits; an 11-column matrix gives 7 per
        // side, 28 bits. These are exactly the ten and seven 4-bit words decodeFormat reads.
        for (int b = 2; b <= symbolMatrix.getColumnCount() - 3; b++)
            if (!isCompact || b != edge)
                Bits.add(symbolMatrix.get(0, b));
        // Taking the first index as the row, the ring goes clockwise: top row left to right, then
        // right column downward.
        for (int b = 2; b <= symbolMatrix.getRowCount() - 3; b++)
            if (!isCompact || b != edge)
                Bits.add(symbolMatrix.get(b, symbolMatrix.getColumnCount() - 1));
        // Bottom row right to left.
        for (int b = symbolMatrix.getColumnCount() - 3; b >= 2; b--)
            if (!isCompact || b != edge)
                Bits.add(symbolMatrix.get(symbolMatrix.getRowCount() - 1, b));
        // Left column bottom to top closes the ring. The order must stay in step with the word
        // packing in decodeFormat.
        for (int b = symbolMatrix.getRowCount() - 3; b >= 2; b--)
            if (!isCompact || b != edge)
                Bits.add(symbolMatrix.get(b, 0));
        return Bits;
    }

    /** 
     Calculates orientation and rotates or mirrors the image and the corner points to match it.
     
     @param binary Binary image used to evaluate module colors.
     @param isCompact Boolean compact.
     @param outCornerPoints Resulting corner points.
     @return The oriented image, or null when no orientation pattern matches.
    */
    public static ByteBitmap orient(ByteBitmap binary, boolean isCompact, Corners[] outCornerPoints)
    {
        // Up to 6 mismatching modules are tolerated among the twelve that compassPatterns reads.
        int maxErrors = 6;
        int rotation;
        int mirroredRotation;
        int errors;
        int mirroredErrors;

        ObjectList<ObjectList<Byte>> Quads;
        Quads = compassPatterns(binary, isCompact);
        // Each match starts from Integer.MAX_VALUE, so its first rotation is always accepted and
        // the returned count is the true minimum for that set.
        int[] MinErrorsRef={Integer.MAX_VALUE};

        rotation=matchRotation(Quads, OrientationPatterns.PATTERNS_A, MinErrorsRef);
        errors=MinErrorsRef[0];
        int[] MinErrorsRef1={Integer.MAX_VALUE};

        // A win with this second reference set leads to the transpose below.
        mirroredRotation=matchRotation(Quads, OrientationPatterns.PATTERNS_B, MinErrorsRef1);
        mirroredErrors=MinErrorsRef1[0];
        // The image is rejected only when both sets exceed the tolerance; one good match is
        // enough.
        if (errors > maxErrors && mirroredErrors > maxErrors)
            return null;
        boolean mirror;
        mirror = false;
        // Strictly fewer errors are needed, so on a tie the unmirrored reading wins.
        if (mirroredErrors < errors)
        {
            mirror = true;
            rotation = mirroredRotation;
        }
        // Each quarter turn shifts the corners by one position in the Corners constructor order as
        // the image is rotated. The one-element array only holds the old corners while the new
        // ones are built.
        if (rotation == 1)
        {
            Corners[] QuadsRef={outCornerPoints[0]};
            outCornerPoints[0] = new Corners(QuadsRef[0].bottomLeft, QuadsRef[0].topLeft, QuadsRef[0].topRight, QuadsRef[0].bottomRight);
            binary = rotate90(binary);
        }
        if (rotation == 2)
        {
            Corners[] QuadsRef1={outCornerPoints[0]};
            outCornerPoints[0] = new Corners(QuadsRef1[0].bottomRight, QuadsRef1[0].bottomLeft, QuadsRef1[0].topLeft, QuadsRef1[0].topRight);
            binary = rotate180(binary);
        }
        if (rotation == 3)
        {
            Corners[] QuadsRef2={outCornerPoints[0]};
            outCornerPoints[0] = new Corners(QuadsRef2[0].topRight, QuadsRef2[0].bottomRight, QuadsRef2[0].bottomLeft, QuadsRef2[0].topLeft);
            binary = rotate270(binary);
        }
        // Mirroring runs after rotation. It keeps topLeft and bottomRight and swaps the other two
        // corners, just as transpose keeps the main diagonal.
        if (mirror)
        {
            Corners[] QuadsRef3={outCornerPoints[0]};
            outCornerPoints[0] = new Corners(QuadsRef3[0].topLeft, QuadsRef3[0].bottomLeft, QuadsRef3[0].bottomRight, QuadsRef3[0].topRight);
            binary = transpose(binary);
        }
        return binary;
    }

    /** 
     Reads the three orientation modules at each of the four corners of the core ring.
     
     @param gridPattern Sampled symbol image.
     @param isCompact Boolean compact.
     @return Four lists of three module values.
    */
    public static ObjectList<ObjectList<Byte>> compassPatterns(ByteBitmap gridPattern, boolean isCompact)
    {
        ObjectList<ObjectList<Byte>> Quads;
        int mid;
        // Example: a 15-wide compact image gives mid 7 and reads corners at 2 and 12; non-compact
        // images read at mid minus and plus 7.
        mid = gridPattern.width / 2;
        int deg;
        deg = (isCompact) ? 5 : 7;
        Quads = new ObjectList<ObjectList<Byte>>();
        ObjectList<Byte> firstQuad;
        firstQuad = new ObjectList<Byte>();
        // Each trio is neighbor, corner, neighbor, moving clockwise when y grows downward. The
        // trios run top-right, bottom-right, bottom-left, top-left.
        firstQuad.add(gridPattern.getPixel(mid + deg - 1, mid - deg));
        firstQuad.add(gridPattern.getPixel(mid + deg, mid - deg));
        firstQuad.add(gridPattern.getPixel(mid + deg, mid - deg + 1));
        Quads.add(firstQuad);
        ObjectList<Byte> quad;
        quad = new ObjectList<Byte>();
        quad.add(gridPattern.getPixel(mid + deg, mid + deg - 1));
        quad.add(gridPattern.getPixel(mid + deg, mid + deg));
        quad.add(gridPattern.getPixel(mid + deg - 1, mid + deg));
        Quads.add(quad);
        ObjectList<Byte> quad2;
        quad2 = new ObjectList<Byte>();
        quad2.add(gridPattern.getPixel(mid - deg + 1, mid + deg));
        quad2.add(gridPattern.getPixel(mid - deg, mid + deg));
        quad2.add(gridPattern.getPixel(mid - deg, mid + deg - 1));
        Quads.add(quad2);
        ObjectList<Byte> quad3;
        quad3 = new ObjectList<Byte>();
        quad3.add(gridPattern.getPixel(mid - deg, mid - deg + 1));
        quad3.add(gridPattern.getPixel(mid - deg, mid - deg));
        quad3.add(gridPattern.getPixel(mid - deg + 1, mid - deg));
        Quads.add(quad3);
        return Quads;
    }

    /** 
     Finds the rotation of the reference patterns with the fewest mismatches.
     
     @param Quads Module values read from the symbol.
     @param selected Reference orientation patterns.
     @param MinErrorsRef Lowest mismatch count; updated when a better rotation is found.
     @return The best rotation index.
    */
    public static int matchRotation(ObjectList<ObjectList<Byte>> Quads, ObjectList<ObjectList<Byte>> selected, int[] MinErrorsRef)
    {
        // The incoming MinErrors is the bar to beat. If no rotation beats it, 0 is returned and
        // the bar is left unchanged.
        int MinErrors;
        MinErrors = MinErrorsRef[0];
        int bestRotation;
        bestRotation = 0;
        // Rotation r compares image trio b with reference trio (b + r) mod n. With r equal to 1,
        // the first image trio meets reference 1 and the last meets reference 0.
        for (int orientation = 0; orientation < Quads.size(); orientation++)
        {
            int offset;
            offset = 0;
            for (int b = 0; b < selected.size(); b++)
                for (int b2 = 0; b2 < selected.get(b).size(); b2++)
                    if ((selected.get((b + orientation) % selected.size()).get(b2) & 0xff) != (Quads.get(b).get(b2) & 0xff))
                        offset++;
            // Strict less-than keeps the lowest rotation index among ties.
            if (offset < MinErrors)
            {
                MinErrors = offset;
                bestRotation = orientation;
            }
        }
        MinErrorsRef[0]=MinErrors;
        return bestRotation;
    }

    /** 
     Returns the transposed copy of a square image.
    */
    public static ByteBitmap transpose(ByteBitmap gridPattern)
    {
        // Width is used for both sides, so the input must be square.
        int side;
        side = gridPattern.width;
        ByteBitmap result;
        result = new ByteBitmap(side, side);
        for (int i = 0; i < side; i++)
            for (int j = 0; j < side; j++)
                result.setPixel(i, j, gridPattern.getPixel(j, i));
        return result;
    }

    /** 
     Returns a copy of a square image rotated by 90 degrees.
    */
    public static ByteBitmap rotate90(ByteBitmap gridPattern)
    {
        int side;
        side = gridPattern.width;
        ByteBitmap result;
        result = new ByteBitmap(side, side);
        for (int i = 0; i < side; i++)
            for (int j = 0; j < side; j++)
                result.setPixel(j, i, gridPattern.getPixel(i, side - j - 1));
        return result;
    }

    /** 
     Returns a copy of a square image rotated by 180 degrees.
    */
    public static ByteBitmap rotate180(ByteBitmap gridPattern)
    {
        int side;
        side = gridPattern.width;
        ByteBitmap result;
        result = new ByteBitmap(side, side);
        for (int i = 0; i < side; i++)
            for (int j = 0; j < side; j++)
                result.setPixel(i, j, gridPattern.getPixel(side - i - 1, side - j - 1));
        return result;
    }

    /** 
     Returns a copy of a square image rotated by 270 degrees.
    */
    public static ByteBitmap rotate270(ByteBitmap gridPattern)
    {
        int side;
        side = gridPattern.width;
        ByteBitmap result;
        result = new ByteBitmap(side, side);
        for (int i = 0; i < side; i++)
            for (int j = 0; j < side; j++)
                result.setPixel(j, i, gridPattern.getPixel(side - i - 1, j));
        return result;
    }

    /** 
     Intersects the lines through paired points of two axis walks and refines each intersection.
     
     @return The refined points, or null when lines do not intersect.
    */
    public static ObjectList<PointFloat> findSidePoints(ByteBitmap binary, ObjectList<PointFloat> targetPoints, ObjectList<PointFloat> connectPoints, ResultSnapshot hint, boolean isConnect)
    {
        // A null walk from walkEdge makes the whole list of side points null.
        if (targetPoints == null || connectPoints == null)
            return null;
        ObjectList<PointFloat> sidePoints;
        sidePoints = new ObjectList<PointFloat>();
        for (int b = 0; b < connectPoints.size(); b++)
        {
            // A line through the second-axis point in the first direction meets a line through the
            // first-axis point in the second direction. They cross at the corner of ring b+1.
            Line[] Lines=new Line[]{GeometryUtil.tangentLine(hint.getCenterX(), connectPoints.get(b)), GeometryUtil.tangentLine(hint.getCenterY(), targetPoints.get(b))};
            if (GeometryUtil.intersect(Lines[0], Lines[1]) == null)
                return null;
            // Side points always refine with run smoothing on, whatever the pass. isConnect only
            // decides averaging in choosePoint.
            sidePoints.add(refinePoint(binary, GeometryUtil.intersect(Lines[0], Lines[1]).getPrecisePoint(), hint, true, isConnect));
        }
        return sidePoints;
    }

    /** 
     Samples evenly spaced points from one point to another.
     
     @param segmentLength Number of points including both ends.
     @return The points, or null when a point leaves the image.
    */
    public static ObjectList<PointFloat> sampleSegment(ByteBitmap binary, PointFloat from, PointFloat to, int segmentLength)
    {
        ObjectList<PointFloat> Points;
        Points = new ObjectList<PointFloat>();
        double step;
        // Example: four points over a distance of 9 give a step of 3, with interior points at 3
        // and 6.
        step = GeometryUtil.distance(from, to) / (segmentLength - 1);
        double angle;
        angle = new Line(from, to).getAngle();
        // Only interior points are bounds-checked; the two ends are copied as given.
        Points.add(from.copy());
        for (int b = 1; b < segmentLength - 1; b++)
        {
            PointFloat pt;
            pt = GeometryUtil.interpolate(angle, step * b, from, to, true);
            if (!BitMatrixUtils.isInside(binary, GeometryUtil.toIntPoint(pt)))
                return null;
            Points.add(pt.copy());
        }
        Points.add(to.copy());
        return Points;
    }

    /** 
     Steps from the start point towards the target, refining each step.
     
     @param count Number of steps.
     @return The refined points, or null when a point leaves the image.
    */
    public static ObjectList<PointFloat> walkEdge(ByteBitmap binary, PointFloat start, PointFloat target, double axisA, double axisB, double sizeA, double sizeB, int count, boolean lineWalk)
    {
        PointFloat traced;
        // Each refined point becomes the base of the next step, so drift is corrected module by
        // module instead of adding up.
        traced = start.copy();
        ObjectList<PointFloat> pointsList;
        pointsList = new ObjectList<PointFloat>();
        for (int b = 0; b < count; b++)
        {
            // Run smoothing is always off here; lineWalk decides whether the correction is
            // averaged.
            traced = refinePoint(binary, GeometryUtil.interpolate(axisA, sizeA, traced, target, false), axisA, axisB, sizeA, sizeB, false, lineWalk);
            if (!BitMatrixUtils.isInside(binary, GeometryUtil.toIntPoint(traced)))
                return null;
            // The start point itself is not added, so on success the list holds exactly count
            // points.
            pointsList.add(traced);
        }
        return pointsList;
    }

    /** 
     Refines a point using the directions and sizes of the hint.
    */
    public static PointFloat refinePoint(ByteBitmap binary, PointFloat angle, ResultSnapshot window, boolean isConnect, boolean lineWalk)
    {
        // getCenterX and getModuleSize serve as the first direction and step, and getCenterY and
        // getConfidence as the second.
        return refinePoint(binary, angle, window.getCenterX(), window.getCenterY(), window.getModuleSize(), window.getConfidence(), isConnect, lineWalk);
    }

    /** 
     Refines a point along the first direction, then along the second one.
    */
    public static PointFloat refinePoint(ByteBitmap binary, PointFloat point, double axisA, double axisB, double sizeA, double sizeB, boolean isConnect, boolean lineWalk)
    {
        new PointFloat();
        // The second refinement starts from the result of the first, so the point is corrected
        // across both directions in turn.
        return refinePointOnLine(binary, sizeB, axisB, refinePointOnLine(binary, sizeA, axisA, point, isConnect, lineWalk), isConnect, lineWalk);
    }

    /** 
     Builds the grid pattern from the symbol center by walking along both axes in all four quadrants.
    */
    public static PixelBitmap computeGrid(PixelBitmap gridPattern, ByteBitmap binary, ResultSnapshot hint, boolean isConnect)
    {
        PixelBitmap newPattern;
        newPattern = new PixelBitmap(gridPattern);
        // The center module holds the hint position itself and is never refined.
        newPattern.copyPixel(newPattern.width / 2, newPattern.height / 2, PointInt.toFloatPoint(hint.getPosition()));
        int center;
        // Number of rings walked is 5 for variant 0 and 7 otherwise, half of 11 and 15 rounded
        // down.
        center = (hint.getVariant() == 0) ? 5 : 7;
        LineSegment axisX;
        // Segments 10000 long along each direction supply distant targets at both ends for the
        // walks.
        axisX = GeometryUtil.lineSegment(10000.0, hint.getCenterX(), PointInt.toFloatPoint(hint.getPosition()));
        LineSegment axisY;
        axisY = GeometryUtil.lineSegment(10000.0, hint.getCenterY(), PointInt.toFloatPoint(hint.getPosition()));
        ObjectList<PointFloat> slopeBottom;
        // slopeBottom walks the first direction toward axisX.start and connectTop walks the second
        // toward axisY.start. Each walk feeds two adjacent quadrants.
        slopeBottom = walkEdge(binary, PointInt.toFloatPoint(hint.getPosition()), axisX.start, hint.getCenterX(), hint.getCenterY(), hint.getModuleSize(), hint.getConfidence(), center, isConnect);
        ObjectList<PointFloat> connectTop;
        connectTop = walkEdge(binary, PointInt.toFloatPoint(hint.getPosition()), axisY.start, hint.getCenterY(), hint.getCenterX(), hint.getConfidence(), hint.getModuleSize(), center, isConnect);
        ObjectList<PointFloat> slopeTop;
        slopeTop = findSidePoints(binary, slopeBottom, connectTop, hint, isConnect);
        // Quadrants go in grid offsets (+x,-y), (+x,+y), (-x,+y), (-x,-y). Each call gets the
        // previous result, so one failed quadrant makes every later one null.
        newPattern = buildGrid(binary, hint, newPattern, slopeBottom, connectTop, slopeTop, 1, -1, isConnect);
        // The walk toward axisY.end serves the second and third quadrants.
        connectTop = walkEdge(binary, PointInt.toFloatPoint(hint.getPosition()), axisY.end, hint.getCenterY(), hint.getCenterX(), hint.getConfidence(), hint.getModuleSize(), center, isConnect);
        slopeTop = findSidePoints(binary, slopeBottom, connectTop, hint, isConnect);
        newPattern = buildGrid(binary, hint, newPattern, slopeBottom, connectTop, slopeTop, 1, 1, isConnect);
        // The walk toward axisX.end serves the third and fourth quadrants.
        slopeBottom = walkEdge(binary, PointInt.toFloatPoint(hint.getPosition()), axisX.end, hint.getCenterX(), hint.getCenterY(), hint.getModuleSize(), hint.getConfidence(), center, isConnect);
        slopeTop = findSidePoints(binary, slopeBottom, connectTop, hint, isConnect);
        newPattern = buildGrid(binary, hint, newPattern, slopeBottom, connectTop, slopeTop, -1, 1, isConnect);
        // The walk toward axisY.start is computed again with the same inputs as for the first
        // quadrant.
        connectTop = walkEdge(binary, PointInt.toFloatPoint(hint.getPosition()), axisY.start, hint.getCenterY(), hint.getCenterX(), hint.getConfidence(), hint.getModuleSize(), center, isConnect);
        slopeTop = findSidePoints(binary, slopeBottom, connectTop, hint, isConnect);
        newPattern = buildGrid(binary, hint, newPattern, slopeBottom, connectTop, slopeTop, -1, -1, isConnect);
        return newPattern;
    }

    /** 
     Moves a point towards the middle between the nearest edges found on both sides along a line.
     
     @param size Size used to limit the search range.
     @param angle Direction of the search line.
    */
    public static PointFloat refinePointOnLine(ByteBitmap binary, double size, double angle, PointFloat point, boolean isConnect, boolean lineWalk)
    {
        LineSegment searchLine;
        // The search segment is built from 0.7 of the size around the point, so edges farther away
        // are not found.
        searchLine = GeometryUtil.lineSegment(size * 0.7, angle, point);
        PointInt point1;
        // The two traces start at the point and head toward opposite ends, each returning where
        // the colour first changes.
        point1 = traceEdgePoint(binary, point, searchLine.start, isConnect);
        PointInt point2;
        point2 = traceEdgePoint(binary, point, searchLine.end, isConnect);
        // No edge in either direction leaves the point unchanged.
        if (point1.isZero() && point2.isZero())
            return point.copy();
        PointFloat candidate;
        candidate = new PointFloat();
        // With both edges found, the candidate is their midpoint. With one edge, it is (size + 1)
        // / 2 from that edge back toward the point, so size 8 places it 4.5 pixels from the edge.
        if (PointInt.notEqual(point1, PointInt.EMPTY) && PointInt.notEqual(point2, PointInt.EMPTY))
            candidate = GeometryUtil.midpoint(point1, point2);
        else if (PointInt.notEqual(point1, PointInt.EMPTY))
            candidate = GeometryUtil.interpolate(angle, (size + 1.0) / 2.0, PointInt.toFloatPoint(point1), point, true);
        else
            candidate = GeometryUtil.interpolate(angle, (size + 1.0) / 2.0, PointInt.toFloatPoint(point2), point, true);
        return choosePoint(point, candidate, lineWalk);
    }

    /** 
     Returns the start of the second run on the line between two points.
     
     @return The edge point, or an empty point when fewer than two runs are found.
    */
    public static PointInt traceEdgePoint(ByteBitmap binary, PointFloat from, PointFloat to, boolean isConnect)
    {
        List<BitMatrixScan.Run> runs;
        // Pixels between the integer end points are run-length encoded. The first run is the
        // colour under from, so run 1 starts at the first change.
        runs = BitMatrixScan.runLengthEncode(LineSampler.sampleAlongLine(binary, GeometryUtil.toIntPoint(from), GeometryUtil.toIntPoint(to), (byte) -1).pixels);
        if (isConnect)
            runs = BitMatrixScan.smoothRuns(runs, 2, false);
        PointInt referencePoint;
        referencePoint = PointInt.EMPTY.copy();
        // The run offset is mapped back to image coordinates on the same line.
        if (runs.size() > 1)
            referencePoint = LineSampler.pointAlongLine(GeometryUtil.toIntPoint(from), GeometryUtil.toIntPoint(to), runs.get(1).start);
        return referencePoint;
    }

    /** 
     Chooses between the original and the candidate point, or their midpoint.
     
     @param isConnect Whether the midpoint is used.
    */
    public static PointFloat choosePoint(PointFloat point, PointFloat candidate, boolean isConnect)
    {
        // A candidate equal to the point means no correction, so the point is returned as is.
        if (PointFloat.areEqual(point, candidate))
            return point.copy();
        if (!isConnect)
            return candidate.copy();
        // Averaging halves each correction: a candidate 4 pixels away moves the point by 2.
        return GeometryUtil.midpoint(point, candidate);
    }

    /** 
     Checks whether the center bull's-eye rings alternate as expected.
     
     @param binary Symbol matrix.
     @return `true` if the number of wrong modules stays within the tolerance; otherwise, `false`.
    */
    public static boolean isValidCenter(BitMatrix binary)
    {
        // A null matrix from binarizeGrid fails the check.
        if (binary == null)
            return false;
        int allowed;
        allowed = 0;
        // Mismatches may reach 15 percent of (rows-1)*(cols-1): 29 for 15 by 15 (29.4 bound) and
        // 15 for 11 by 11.
        final float verification = 0.15f;
        int mid;
        mid = binary.getRowCount() / 2;
        // The center module must be set.
        if (!binary.get(mid, mid))
            allowed++;
        // Ring d is expected set when d is even and clear when d is odd. The loop stops before d =
        // rows/2, so for 15 rows it checks d from 1 to 6.
        for (int fifthPoint = 1; fifthPoint < binary.getRowCount() / 2; fifthPoint++)
        {
            boolean even;
            even = fifthPoint % 2 == 0;
            // The four corners of the ring are checked one by one.
            if (even && !binary.get(mid - fifthPoint, mid - fifthPoint))
                allowed++;
            if ((!even) && binary.get(mid - fifthPoint, mid - fifthPoint))
                allowed++;
            if ((even) && !binary.get(mid - fifthPoint, mid + fifthPoint) || (!even) && binary.get(mid - fifthPoint, mid + fifthPoint))
                allowed++;
            if ((even) && !binary.get(mid + fifthPoint, mid - fifthPoint) || (!even) && binary.get(mid + fifthPoint, mid - fifthPoint))
                allowed++;
            if ((even) && !binary.get(mid + fifthPoint, mid + fifthPoint))
                allowed++;
            if ((!even) && binary.get(mid + fifthPoint, mid + fifthPoint))
                allowed++;
            // Edge modules strictly between the corners on all four sides, so no corner is counted
            // twice.
            for (int Lines = mid - fifthPoint + 1; Lines < mid + fifthPoint; Lines++)
            {
                if (even && !binary.get(Lines, mid - fifthPoint) || (!even) && binary.get(Lines, mid - fifthPoint))
                    allowed++;
                if (even && !binary.get(Lines, mid + fifthPoint) || (!even) && binary.get(Lines, mid + fifthPoint))
                    allowed++;
                if (even && !binary.get(mid - fifthPoint, Lines) || (!even) && binary.get(mid - fifthPoint, Lines))
                    allowed++;
                if (even && !binary.get(mid + fifthPoint, Lines) || (!even) && binary.get(mid + fifthPoint, Lines))
                    allowed++;
            }
        }
        return allowed <= (binary.getRowCount() - 1) * (binary.getColumnCount() - 1) * verification;
    }

    /** 
     Decodes Format.
     
     @param Bits Extracted bit values in traversal order.
     @param isCompact Boolean compact.
     @return The decoded mode message, or null when it cannot be corrected.
    */
    public static DecodeContext decodeFormat(ObjectList<Boolean> Bits, boolean isCompact)
    {
        if (Bits == null)
            return null;
        int ringWords;
        // Full symbols use ten 4-bit words, 4 for the message and 6 for checking; compact ones use
        // seven words, 2 and 5.
        ringWords = 10;
        int messageWords;
        messageWords = 4;
        if (isCompact)
        {
            ringWords = 7;
            messageWords = 2;
        }
        int[] vPoints;
        vPoints = new int[ringWords];
        // Words are packed most significant bit first: bits 1,0,1,1 give 8+2+1=11. This reads 28
        // or 40 bits, which extractRingBits gives for 11 and 15 wide matrices.
        for (int b = 0; b < ringWords; b++)
            for (int count = 0; count < 4; count++)
                if (Bits.get(b * 4 + count))
                    vPoints[b] += 8 >> count;
        int errors;
        // errors is the number of check words given to the Reed-Solomon decoder.
        errors = ringWords - messageWords;
        ErrorCorrectionDecoder corrector;
        corrector = new ErrorCorrectionDecoder(GaloisField.getAztecField());
        int[] bits;
        bits = corrector.decode(vPoints, errors);
        // Only compact input retries a failed decode, with each word XORed with 10. Success there
        // returns a context of kind 2 whose last field packs the first two words: words 3 and 5
        // give 3*16+5=53.
        if (bits == null && isCompact)
        {
            for (int b2 = 0; b2 < ringWords; b2++)
                vPoints[b2] = vPoints[b2] ^ 10;
            bits = corrector.decode(vPoints, errors);
            if (bits == null)
                return null;
            int newRotation;
            newRotation = (bits[0] << 4) + bits[1];
            return new DecodeContext(2, 0, 0, newRotation);
        }
        // Full symbols get no retry.
        if (bits == null)
            return null;
        StringBuilder result;
        result = new StringBuilder();
        // Corrected words become a string of '1' and '0' characters (codes 49 and 48), most
        // significant bit first.
        for (int b3 = 0; b3 < ringWords; b3++)
            for (int flag = 0; flag < 4; flag++)
                result.append((char)((bits[b3] & (8 >> flag)) != 0 ? 49 : 48));
        String sampleBits;
        sampleBits = result.toString();
        int layerCount;
        int wordCount;
        layerCount = 0;
        wordCount = 0;
        if (!isCompact)
        {
            // Full symbols: five bits plus one give the layer count and the next six plus one the
            // word count. For example, a prefix of 00011 gives 4 layers.
            layerCount = Converter.toInt32(StringHelper.substring(sampleBits, 0, 5), 2) + 1;
            wordCount = Converter.toInt32(StringHelper.substring(sampleBits, 5, 11), 2) + 1;
        }
        if (isCompact)
        {
            // Compact symbols: two bits plus one give layers and four bits plus one give words.
            // For example, 10 then 0011 gives 3 layers and 4 words.
            layerCount = Converter.toInt32(StringHelper.substring(sampleBits, 0, 2), 2) + 1;
            wordCount = Converter.toInt32(StringHelper.substring(sampleBits, 2, 6), 2) + 1;
        }
        // The first context field is 1 for full and 0 for compact symbols, and the rotation field
        // is 0.
        if (layerCount > 0 && wordCount > 0)
            return new DecodeContext((!isCompact) ? 1 : 0, layerCount, wordCount, 0);
        else
            return null;

    }
}
