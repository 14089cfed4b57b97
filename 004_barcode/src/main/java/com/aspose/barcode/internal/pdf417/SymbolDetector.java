/*
 * Turns a detected element union, or given corner quads, into an ImageFrame: the corners and
 * module size are estimated from the union's two regions, the inner quad is sampled into an
 * upright bitmap and blank rows are trimmed. buildEstimate supplies the corners and module size,
 * layoutOf sets the sampled image size, and PatternUtils chooses between a plain crop and a warp
 * or rotation. detectUnion adds shape checks that can reject the union and rebuilds a quad whose
 * left and right sides differ too much, using pickPointPair. The abort check is consulted between
 * stages.
 */
package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.detection.ElementUnion;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageWarp;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.Corners;

/**
 * PDF417 Detector
 */
public class SymbolDetector {
    /**
     * Output of buildEstimate: the outer quad comes from the union's side region, the inner quad
     * from its cross region, and the module size is the average of two edge-to-line distances.
     */
    public static class Estimate
    {
        public Corners outerCorners;
        public Corners innerCorners;
        public float moduleSize;
    }

    ///<summary>
    /// Estimates the corners and the module size from the supplied union and samples the
    /// inner corners into an upright image with blank rows trimmed.
    ///</summary>
    static public ImageFrame detectFromUnion(
        ByteBitmap imageIn
        , ElementUnion union
        , AbortCheck abort
        )
    {
        ImageFrame frame = new ImageFrame();
        abort.shouldAbort(true);
        Estimate estimateUnion = buildEstimate(union);
        SizeInt exteriorSize = layoutOf(estimateUnion.innerCorners);
        ByteBitmap rotated;
        Corners corners = estimateUnion.innerCorners;
        abort.shouldAbort(true);
        // A quad whose corners are within 2 px of its bounding box is simply cropped; otherwise it
        // is warped into an image of exteriorSize.
        if (PatternUtils.isWithinTolerance(estimateUnion.innerCorners, 2))
        {
            rotated = PatternUtils.cropToQuad(imageIn, corners);
        }
        else
        {
            rotated = ImageWarp.warpNearestQuad(imageIn, exteriorSize, corners, (byte)255);
        }
        abort.shouldAbort(true);
        // The frame stores the estimated quads in source-image coordinates next to the trimmed
        // bitmap.
        rotated = PatternUtils.trimEdges(rotated, estimateUnion.moduleSize);

        frame.outerCorners = estimateUnion.outerCorners;
        frame.innerCorners = estimateUnion.innerCorners;
        frame.moduleSize = estimateUnion.moduleSize;
        frame.bitmap = rotated;
        return frame;
    }

    ///<summary>
    /// Samples the given inner corners into an upright image with blank rows trimmed.
    ///</summary>
    static public ImageFrame detectFromCorners(
        ByteBitmap inputImage
        , Corners innerCorners
        , Corners outerCorners
        , float moduleSize
        , AbortCheck abort
        )
    {
        ImageFrame frame = new ImageFrame();
        abort.shouldAbort(true);
        // outerCorners is only stored in the frame; sampling uses innerCorners alone.
        SizeInt exteriorSize = layoutOf(innerCorners);
        ByteBitmap rotated;
        Corners corners = innerCorners;
        if (PatternUtils.isWithinTolerance(innerCorners, 2))
        {
            rotated = PatternUtils.cropToQuad(inputImage, corners);
        }
        else
        {
            rotated = ImageWarp.warpNearestQuad(inputImage, exteriorSize, corners, (byte)255);
        }
        abort.shouldAbort(true);
        rotated = PatternUtils.trimEdges(rotated, moduleSize);
        frame.outerCorners = outerCorners;
        frame.innerCorners = innerCorners;
        frame.moduleSize = moduleSize;
        frame.bitmap = rotated;
        return frame;
    }
    
    /// <summary>
    /// Calls <see cref="detectUnion"/> with the default limits.
    /// </summary>
    static public ImageFrame detectUnionDefault(
        ByteBitmap imageIn
        , ElementUnion ofxSearch
        , AbortCheck abort
        )
    {
        // With the defaults a union is rejected when the right-side vector ends 5 px or more off
        // the left side's direction, and its quad is rebuilt when the side lengths differ by 3 px
        // or more.
        return detectUnion(imageIn, ofxSearch, new SearchLimits(), abort);
    }

    /**
     * Thresholds for detectUnion; each one rejects or corrects once the measured value reaches the
     * limit, not only when it exceeds it. minArea is compared with an angle in radians.
     */
    public static class SearchLimits
    {
        public double minArea = 0.2617993877991494;
        public double maxDistance = 5.0;
        public double maxSkew = 3.0;
    }
    
     ///<summary>
    /// Estimates the corners and the module size from the supplied union, rejects it when the
    /// limits are exceeded, evens out unequal sides and samples the inner corners into an upright
    /// image with blank rows trimmed.
    ///</summary>
    static public ImageFrame detectUnion(
        ByteBitmap imageIn
        , ElementUnion union
        , SearchLimits limits
        , AbortCheck abort
        )     
    {
        ImageFrame imageFrame = new ImageFrame();
        abort.shouldAbort(true);
        Estimate estimateUnion = buildEstimate(union);
        // Both vectors run down a side, the left from topLeft and the right from topRight, so a
        // rectangle gives two equal vectors.
        PointFloat horZ = vectorBetween(estimateUnion.innerCorners.topLeft,
                                        estimateUnion.innerCorners.bottomLeft);
        PointFloat vertZ = vectorBetween(estimateUnion.innerCorners.topRight,
                                        estimateUnion.innerCorners.bottomRight);

        abort.shouldAbort(true);
        Line lineUnionHZ = new Line(new PointFloat(0,0), horZ);
        // The distance of the right-side vector's end from the line through the origin along the
        // left-side vector is 0 for parallel sides and grows with the angle and the right side's
        // length; vectors (0,100) and (4,100) give 4.
        double offX = GeometryUtil.perpendicularDistance(vertZ, lineUnionHZ);
        double maxDistance = offX;

        // atan2 of the cross and dot products is the signed angle between the two side vectors;
        // its absolute value lies between 0 and π.
        double area = Math.abs(Math.atan2(
            horZ.getX() * vertZ.getY() - horZ.getY() * vertZ.getX(),
            horZ.getX() * vertZ.getX() + horZ.getY() * vertZ.getY()));
        // Either rejection returns null, so callers must handle a missing frame.
        if (limits.maxDistance <= maxDistance)
        {
            return null;
        }
        if (limits.minArea <= area)
        {
            return null;
        }
        // horizontalSide is the left side's length and verticalSide the right side's.
        double horizontalSide = GeometryUtil.distance(estimateUnion.innerCorners.topLeft, estimateUnion.innerCorners.bottomLeft);
        double verticalSide = GeometryUtil.distance(estimateUnion.innerCorners.topRight, estimateUnion.innerCorners.bottomRight);
        double delta = horizontalSide - verticalSide;
        if (limits.maxSkew <= MathUtil.abs(delta))
        {
            // Each call projects the opposite side's corners onto one side's line and keeps the
            // longest span, and the inner quad is then rebuilt from the two segments; e.g. sides
            // of 100 and 106 px differ by 6, which reaches the default 3 and triggers the rebuild.
            PointPair point = pickPointPair(estimateUnion.innerCorners.topLeft, estimateUnion.innerCorners.bottomLeft, estimateUnion.innerCorners.topRight, estimateUnion.innerCorners.bottomRight);
            PointPair point2 = pickPointPair(estimateUnion.innerCorners.topRight, estimateUnion.innerCorners.bottomRight, estimateUnion.innerCorners.topLeft, estimateUnion.innerCorners.bottomLeft);
            Corners rectangle = GeometryUtil.quadrangleFromSegments(
                new LineSegment(point.first, point.second),
                new LineSegment(point2.first, point2.second)
            );
            estimateUnion.innerCorners = new Corners(rectangle);
        }
        // The x difference comes first, so the angle of the left side is measured from the y axis:
        // a vertical left side pointing down gives 0.
        double angle = Math.atan2(
            estimateUnion.innerCorners.bottomLeft.getX() - estimateUnion.innerCorners.topLeft.getX(),
            estimateUnion.innerCorners.bottomLeft.getY() - estimateUnion.innerCorners.topLeft.getY()
        );
        abort.shouldAbort(true);
        SizeInt exteriorSize = layoutOf(estimateUnion.innerCorners);
        ByteBitmap outputImage;
        // This path uses a 1.5 px tolerance, tighter than the 2 px of the other two methods, and
        // rotates about topLeft instead of warping the quad.
        if (PatternUtils.isWithinTolerance(estimateUnion.innerCorners, 1.5))
        {
            outputImage = PatternUtils.cropToQuad(imageIn, estimateUnion.innerCorners);
        }
        else
        {
            outputImage = BitmapUtils.rotateNearest(imageIn, exteriorSize, GeometryUtil.toFloat(estimateUnion.innerCorners.topLeft), angle, (byte)255, true);
        }
        abort.shouldAbort(true);
        outputImage = PatternUtils.trimEdges(outputImage, estimateUnion.moduleSize);
        imageFrame.outerCorners = estimateUnion.outerCorners;
        imageFrame.innerCorners = estimateUnion.innerCorners;
        imageFrame.moduleSize = estimateUnion.moduleSize;
        imageFrame.bitmap = outputImage;
        return imageFrame;
    }

    /**
     * Returns pointy minus pointx with float components.
     */
    public static PointFloat vectorBetween(PointInt pointx, PointInt pointy)
    {
        return new PointFloat(pointy.getX() - pointx.getX(), pointy.getY() - pointx.getY());
    }

    /**
     * length is computed once in the constructor and is not updated if first or second change
     * afterwards.
     */
    public static class PointPair
    {
        public PointFloat first = new PointFloat();
        public PointFloat second = new PointFloat();
        public double length;
        public PointPair(PointFloat firstIn,PointFloat secondIn)
        {
            firstIn.copyTo(first);
            secondIn.copyTo(second);
            length = GeometryUtil.distance(first, second);
        }
    }

    // Returns the longest pair among the segment ends and the projections of the other two points onto the segment's line.
    public static PointPair pickPointPair(PointInt pointUL, PointInt pointBL, PointInt pointUR, PointInt pointBR)
    {
        // The candidate ends are UL and BL plus the feet of perpendiculars dropped from UR and BR
        // onto the line UL-BL; a foot is skipped when the intersection returns null.
        ObjectList<PointPair> points = new ObjectList<PointPair>();
        ObjectList<PointFloat> corners = new ObjectList<PointFloat>();
        corners.add(GeometryUtil.toFloat(pointUL));
        corners.add(GeometryUtil.toFloat(pointBL));
        Line lineUleft = new Line(pointUL, pointBL);
        // lineUright is the same object as lineUleft, so both projections go onto the left-hand
        // line.
        Line lineUright = lineUleft;
        DualPoint dualPoint = GeometryUtil.intersect(lineUleft,GeometryUtil.lineAtAngle(lineUleft.getAngle() + Math.PI / 2, pointUR));
        if (dualPoint != null)
        {
            corners.add(dualPoint.getPrecisePoint().copy());
        }
        dualPoint = GeometryUtil.intersect(lineUright,GeometryUtil.lineAtAngle(lineUright.getAngle() + Math.PI / 2, pointBR));
        if (dualPoint != null)
        {
            corners.add(dualPoint.getPrecisePoint().copy());
        }
        // Every ordered pair with i != j is built, so each unordered pair appears twice; four
        // points give 12 pairs.
        for (int i = 0; i < corners.size(); i++)
        {
            for (int j = 0; j < corners.size(); j++)
            {
                if (i != j)
                {
                    points.add(new PointPair(corners.get(i), corners.get(j)));
                }
            }
        }
        // UL and BL are always present, so get(0) exists; strict < keeps the first of equally long
        // pairs. Example: UL (0,0), BL (0,10), UR (5,-2), BR (5,11) give feet (0,-2) and (0,11),
        // and that pair, length 13, wins.
        PointPair max = points.get(0);
        for (int i = 0; i < points.size(); i++)
        {
            if (max.length < points.get(i).length)
            {
                max = points.get(i);
            }
        }
        return max;
    }

    public static SizeInt layoutOf(Corners rectangle)
    {
        SizeInt layout = new SizeInt();
        // The width is the longer of the top and bottom edges and the height the longer of the
        // left and right edges, so the sample spans the whole quad.
        double f1 = MathUtil.max(
            GeometryUtil.distance(rectangle.topLeft, rectangle.topRight),
            GeometryUtil.distance(rectangle.bottomLeft, rectangle.bottomRight)
        );
        double f2 = MathUtil.max(
            GeometryUtil.distance(rectangle.topLeft, rectangle.bottomLeft),
            GeometryUtil.distance(rectangle.topRight, rectangle.bottomRight)
        );
        // Adding 0.5 before truncation rounds half up: edges of 99.6 and 100.2 give a width of
        // 100.
        layout = new SizeInt((int) (f1 + 0.5f), (int) (f2 + 0.5f));
        return layout;
    }

    public static Estimate buildEstimate(ElementUnion union)
    {
        Estimate frame = new Estimate();
        Corners crossRegion = union.crossRegion;
        Corners sideRegion = union.sideRegion;
        // The lines run along the cross region's left edge and the side region's right edge.
        Line crossLine = new Line(crossRegion.topLeft, crossRegion.bottomLeft);
        Line sideLine = new Line(sideRegion.topRight, sideRegion.bottomRight);
        // Distance from the midpoint of the side region's left edge to the cross region's
        // left-edge line.
        float crossDistance = (float)GeometryUtil.perpendicularDistance(
            new PointFloat(
                ((float)union.sideRegion.topLeft.getX() + union.sideRegion.bottomLeft.getX()) / 2.0f,
                ((float)union.sideRegion.topLeft.getY() + union.sideRegion.bottomLeft.getY()) / 2.0f
            ),
            crossLine
        );
        // Distance from the midpoint of the cross region's right edge to the side region's
        // right-edge line.
        float primaryDistance = (float)GeometryUtil.perpendicularDistance(
            new PointFloat(
                ((float)union.crossRegion.topRight.getX() + union.crossRegion.bottomRight.getX()) / 2.0f,
                ((float)union.crossRegion.topRight.getY() + union.crossRegion.bottomRight.getY()) / 2.0f
            ),
            sideLine
        );
        // The module size is the mean of the two distances; e.g. 40 and 44 give 42.
        float moduleSize = (crossDistance + primaryDistance) / 2.0f;
        // The side region becomes the outer quad and the cross region the inner quad that the
        // detect methods sample.
        frame.outerCorners = new Corners(union.sideRegion);
        frame.innerCorners = new Corners(union.crossRegion);
        frame.moduleSize = moduleSize;
        return frame;
    }
}
