package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.detect.BarcodeDetector;
import com.aspose.barcode.internal.detect.Pdf417Layout;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.Binarizer2;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.ArrayList;
import java.util.List;

/**
 * PDF417 Locator
 */
public class SymbolLocator
{
    /**
     * Holds the state of one search: the candidate, its working corners, a size derived from its
     * quad, and the layout once estimated.
     */
    public static class SearchContext
    {
        public BarcodeCandidate candidate;
        public float moduleSize = 0.0f;
        public Corners corners = null;
        public Pdf417Layout layout = null;
        public SearchContext(BarcodeCandidate candidateIn)
        {
            candidate = candidateIn;
            init();
        }

        // Size is the distance between the midpoints of the a-d and b-c edges, plus one.
        public void init()
        {
            corners = new Corners(candidate.boundingQuad);
            moduleSize = (float)GeometryUtil.distance(
                new PointFloat(
                    (candidate.boundingQuad.topLeft.getX() + candidate.boundingQuad.bottomLeft.getX()) / 2.0f,
                    (candidate.boundingQuad.topLeft.getY() + candidate.boundingQuad.bottomLeft.getY()) / 2.0f
                ),
                new PointFloat(
                    (candidate.boundingQuad.topRight.getX() + candidate.boundingQuad.bottomRight.getX()) / 2.0f,
                    (candidate.boundingQuad.topRight.getY() + candidate.boundingQuad.bottomRight.getY()) / 2.0f
                )
            ) + 1.0f;
        }
    }
    
    /**
     * Locates the full symbol from a candidate: estimates the layout from a strip next to the b-c
     * edge, finds the far edge from the column count, then samples the whole region. Returns null
     * when no layout, no columns or no far edge is found.
     */
    public static Pair2<ImageFrame, Pdf417Layout> locate(
            ByteBitmap imageIn
            , BarcodeCandidate candidate
            , List<BarcodeCandidate> candidates
            , AbortCheck abort
            )
    {
        // The abort check is polled between each costly step so a cancelled search stops early.
        abort.shouldAbort(true);
        SearchContext context = new SearchContext(candidate);
        abort.shouldAbort(true);
        context.layout = estimateLayout(imageIn, context, abort);
        abort.shouldAbort(true);
        if (context.layout == null)
        {
            return null;
        }
        // A layout with zero or negative columns gives no expected width, so the far-edge search
        // cannot run.
        if (context.layout.columns <= 0)
        {
            return null;
        }
        Corners corners = findCorners(imageIn, context, candidates);
        if (corners == null)
        {
            return null;
        }
        // The outer frame keeps the candidate's own a-d edge and takes the new b-c edge from the
        // refined corners.
        Corners exteriorCorners = GeometryUtil.quadrangleOf(
            new LineSegment2(context.corners.topLeft, context.corners.bottomLeft),
            new LineSegment2(corners.topRight, corners.bottomRight)
        );
        ImageFrame imageFrame = SymbolDetector.detectFromCorners(imageIn, corners, exteriorCorners, context.moduleSize, abort);
        return new Pair2<ImageFrame, Pdf417Layout>(imageFrame, context.layout);
    }

    /// <summary>
    /// Finds the far edge of the barcode. Lines parallel to the b-c edge are sampled at offsets
    /// around the width expected from the layout, and the best line pair gives the new edge.
    /// Returns null when another candidate lies near the expected edge or no pair is accepted.
    /// </summary>
    public static Corners findCorners(ByteBitmap imageIn, SearchContext context, List<BarcodeCandidate> candidates)
    {
        Line medianLine = new Line(context.corners.topRight, context.corners.bottomRight);
        // Both lengths use columns + 1, so the two sides start from the same expected width.
        double lengthLower = context.moduleSize * (context.layout.columns + 1);
        double lengthUpper = context.moduleSize * (context.layout.columns + 1);
        PointFloat lowerCorner = GeometryUtil.intersectAlong(
            lengthLower,
            GeometryUtil.lineAtAngle(medianLine.getAngle(), context.corners.topRight),
            GeometryUtil.toFloat(context.corners.topRight),
            GeometryUtil.toFloat(context.corners.topLeft),
            true
        );
        PointFloat upperCorner = GeometryUtil.intersectAlong(
            lengthUpper,
            GeometryUtil.lineAtAngle(medianLine.getAngle(), context.corners.bottomRight),
            GeometryUtil.toFloat(context.corners.bottomRight),
            GeometryUtil.toFloat(context.corners.bottomLeft),
            true
        );
        // Used below as a divisor: with a size of 34 the step count is (int)(34 * 3 / 17 + 0.5) =
        // 6, and never less than 3.
        final int UnitBottom = 17;
        PointFloat upperMiddle = new PointFloat(
            (lowerCorner.getX() + upperCorner.getX()) / 2.0f,
            (lowerCorner.getY() + upperCorner.getY()) / 2.0f
        );
        // When another candidate sits on the expected far edge, that edge belongs to a
        // neighbouring symbol, so no corners are returned.
        if (hasNearbyCandidate(
            upperMiddle,
            GeometryUtil.lineAtAngle(medianLine.getAngle(), upperMiddle),
            context.moduleSize,
            candidates
        ))  
        {
            return null;
        }
        int numberOfModulesUp, numberOfModulesDown;
        numberOfModulesUp = MathUtil.max((int)(context.moduleSize * 3.0 / UnitBottom + 0.5), 3);
        numberOfModulesDown = numberOfModulesUp;
        Line sideLine = GeometryUtil.lineAtAngle(medianLine.getAngle(), context.corners.topRight);
        List<PointFloat> s1, s2;
        // One more offset below than above, because bestPair reads each pair's previous points;
        // the first points only serve as "previous".
        s1 = projectionCandidates(
            context.corners.topRight,
            context.corners.topLeft,
            sideLine,
            lengthUpper,
            numberOfModulesUp + 1,
            numberOfModulesDown
        );
        sideLine = GeometryUtil.lineAtAngle(medianLine.getAngle(), context.corners.bottomRight);
        s2 = projectionCandidates(
            context.corners.bottomRight,
            context.corners.bottomLeft,
            sideLine,
            lengthLower,
            numberOfModulesUp + 1,
            numberOfModulesDown
        );
        final int heightFactor = 4;
        final double minRatioTrue = 0.6;
        final double minRatioFalse = 0.7;
        // The Otsu threshold of the candidate area is reused for every sampled line so all lines
        // are judged against the same level.
        int imageDark = Binarizer.otsuBinarize(Binarizer2.sampleQuad(imageIn, context.corners));
        // heightFactor limits how far apart the two point indices may be, bounding how tilted the
        // new edge can be.
        LineSegment line = bestPair(imageIn, s1, s2, heightFactor, (byte)imageDark, minRatioTrue, minRatioFalse);
        if (line == null)
        {
            return null;
        }
        // The refined quad spans from the candidate's b-c edge to the chosen far line.
        Corners refinedCorners = GeometryUtil.quadrangleOf(
            new LineSegment2(context.corners.topRight, context.corners.bottomRight),
            new LineSegment2(line)
        );
        return refinedCorners;
    }

    ///<summary>
    /// Checks whether a candidate with symbol index 10 has its centre close to the given line
    /// and close to the given point.
    ///</summary>
    public static boolean hasNearbyCandidate(
        PointFloat point
        , Line medianLine
        , float moduleSize
        , List<BarcodeCandidate> candidates
        )
    {
        final int symbolIndexPdf417 = 10;
        final int distanceMultiplier = 2;
        final float maxDistanceRatio = 0.5f;
        // Only candidates of the same symbol index count; both tests must hold, within half a size
        // of the line and within two sizes of the point.
        for (int i = 0; i < candidates.size(); ++i)
        {
            BarcodeCandidate candidate = candidates.get(i);
            if (candidate.symbolIndex == symbolIndexPdf417)
            {
                IntRect rect = candidate.boundingQuad.boundingRect();
                PointFloat middle = new PointFloat(
                    rect.getX() + rect.getWidth() / 2.0f,
                    rect.getY() + rect.getHeight() / 2.0f
                );
                if (GeometryUtil.distanceToLine(middle, medianLine) < maxDistanceRatio * moduleSize)
                {
                    if (GeometryUtil.distance(point, middle) < distanceMultiplier * moduleSize)
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Estimates the layout of the barcode from the region next to the b-c edge,
     * two sizes wide.
     * 
     * @param inputImage
     *            The source image.
     * @param context
     *            The barcode search context.
     * @param abort
     *            The abort check.
     * @return The detected layout, or null if the region could not be sampled.
     */
    public static Pdf417Layout estimateLayout(ByteBitmap inputImage, SearchContext context, AbortCheck abort)
    {
        final int distanceMultiplier = 2;
        Line medianLine = new Line(context.corners.topRight, context.corners.bottomRight);
        double length = distanceMultiplier * (double) context.moduleSize;
        Line sideLine = GeometryUtil.lineAtAngle(medianLine.getAngle(), context.corners.topRight);
        PointInt outerBottomLeft = GeometryUtil.intersectAlong(
                length,
                sideLine,
                context.corners.topRight,
                context.corners.topLeft,
                true
        );
        sideLine = GeometryUtil.lineAtAngle(medianLine.getAngle(), context.corners.bottomRight);
        PointInt outerBottomRight = GeometryUtil.intersectAlong(
                length,
                sideLine,
                context.corners.bottomRight,
                context.corners.bottomLeft,
                true
        );
        Corners centerRegion = GeometryUtil.quadrangleOf(
                new LineSegment2(context.corners.topRight, context.corners.bottomRight),
                new LineSegment2(outerBottomLeft, outerBottomRight)
        );
        //Sample the region
        abort.shouldAbort(true);
        // The same quad is passed as inner and outer corners because only this strip is sampled.
        ImageFrame imageFrame = SymbolDetector.detectFromCorners(
            inputImage
            , centerRegion
            , centerRegion
            , context.moduleSize
            , abort
            );
        if (imageFrame == null)
        {
            return null;
        }
        abort.shouldAbort(true);
        // Returns null when the region was sampled but no layout is detected.
        Pdf417Layout layout = BarcodeDetector.detect(
            imageFrame
            , false
            , abort
            );
         return layout;
    }

    ///<summary>
    /// Picks a line pair out of the two point lists. A pair is accepted when the line through the
    /// previous points has a high coverage ratio and the line through the current points a low one.
    ///</summary>
    ///<param name="imageIn">The searched image.</param>
    ///<param name="list">Points along the first side.</param>
    ///<param name="list2">Points along the second side.</param>
    ///<param name="collsum">The largest allowed index difference between the two points.</param>
    ///<param name="imageDark">The threshold passed to the coverage ratio.</param>
    ///<param name="minRatioAccept">The minimum ratio for each line.</param>
    ///<param name="minRatioLimit">The minimum average ratio.</param>
    ///<returns>The line through the current points of the best pair, or null.</returns>
    public static LineSegment bestPair(
            ByteBitmap imageIn
            , List<PointFloat> list
            , List<PointFloat> list2
            , int collsum
            , byte imageDark
            , double minRatioAccept
            , double minRatioLimit
            )
    {
        double bestSum = -1.0;
        LineSegment final_line = null;
        LineSegment current_line;
        // Both loops start at 1 so that index - 1 is always valid; lists with fewer than two
        // points give null.
        for(int i = 1; i < list.size(); i++)
        {
            for(int k = 1; k < list2.size(); k++)
            {
                if(collsum < MathUtil.abs(i - k))
                {
                    continue;
                }
                double i1 = coverageRatio(imageIn, list.get(i - 1), list2.get(k - 1), imageDark);
                double i2 = 1.0 - coverageRatio(imageIn, list.get(i), list2.get(k), imageDark);
                double sum = (i1 + i2) / 2.0;
                if (i1 < minRatioAccept || i2 < minRatioAccept || sum < minRatioLimit)
                {
                    continue;
                }
                // The strict test keeps the first pair found when sums tie.
                if (bestSum < sum)
                {
                    bestSum = sum;
                    current_line = new LineSegment(list.get(i), list2.get(k));
                    final_line = current_line;
                }
            }
        }
        return final_line;
    }
    
    ///<summary>
    /// Samples the image along a line, thresholds the samples and returns the share of non-zero ones.
    ///</summary>
    ///<param name="imageIn">The searched image.</param>
    ///<param name="point1">The position of one end of the line.</param>
    ///<param name="point2">The position of the other end of the line.</param>
    ///<param name="imageDark">The threshold value.</param>
    ///<returns>The share of non-zero samples, or 0 if there are none.</returns>
    public static double coverageRatio(
        ByteBitmap imageIn
        , PointFloat point1
        , PointFloat point2
        , byte imageDark
        )
    {
        // Points are rounded to integer positions before sampling.
        ByteBitmap interpolated = LineSampler.sampleAlongLine(
            imageIn
            , GeometryUtil.toPoint(point1)
            , GeometryUtil.toPoint(point2)
            , (byte)255
        );
        interpolated = Binarizer.applyThreshold(interpolated, imageDark);
        int lit = 0;
        for (int k = 0; k < interpolated.pixels.length; k++)
        {
            if ((interpolated.pixels[k] & 0xFF) > 0)
            {
                lit++;
            }
        }
        // An empty sample gives 0 rather than a division by zero.
        return (interpolated.pixels.length == 0 ? 0.0 : (double) lit / interpolated.pixels.length);
    }
    
    ///<summary>
    /// Collects points on the segment from point towards point1, each at the given size plus an
    /// offset running from -left to right.
    ///</summary>
    ///<param name="point">The start point of the segment.</param>
    ///<param name="point1">The end point of the segment.</param>
    ///<param name="line">The line the points are measured along.</param>
    ///<param name="size">The base distance.</param>
    ///<param name="left">The number of offsets below the base distance.</param>
    ///<param name="right">The number of offsets above the base distance.</param>
    ///<returns>The collected points.</returns>
    public static List<PointFloat> projectionCandidates(
        PointInt point
        , PointInt point1
        , Line line
        , double size
        , int left
        , int right
        )
    {
        List<PointFloat> points = new ArrayList<PointFloat>();
        // offsets before the base distance are negative
        for (int k = -left; k <= right; k++)
        {
            // The final true argument is passed unchanged from the callers in this class.
            PointFloat callsite = GeometryUtil.intersectAlong(
                size + k,
                line,
                GeometryUtil.toFloat(point),
                GeometryUtil.toFloat(point1),
                true
            );
            points.add(callsite);
        }
        return points;
    }
}
