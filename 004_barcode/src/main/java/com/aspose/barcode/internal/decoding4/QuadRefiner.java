/*
 * Turns a RegionCandidate and the detected points into a four-corner quadrilateral for a 2D code,
 * and moves corners toward or away from nearby points. traceQuadFromAngle draws two perpendicular
 * lines through a focus point, the first along the mean of the candidate's two angles. For each
 * side it finds a convex-hull edge nearly parallel to that line with the hull on one side,
 * dropping points and rebuilding the hull in the shared ScanContext when none fits. sampleQuad
 * instead builds the quad from the first and last lines of each family that
 * EdgePairFinder.findSymmetricPairs returns after refineContour. Both paths end in validateQuad,
 * and intersectCorners supplies the per-corner moves used by expandQuad and refineContour.
 */
package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.grid2.BitMatrixUtils;
import com.aspose.barcode.internal.geometry4.ShapeState;
import com.aspose.barcode.internal.threshold.ConvexHull;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;

import java.util.List;

public class QuadRefiner {
    /**
     * Uses the centroid of all context points, converted with getPixelPoint, as the focus. The
     * mean of the candidate's two angles gives the direction of the first search line, and
     * traceQuadFromAngle adds the perpendicular. Example: angles 0.2 and 1.8 give a line at 1.0
     * rad.
     */
    public static Corners fitQuadFromCandidate(ByteBitmap image, ScanContext context,
                                               RegionCandidate candidate, AbortCheck progress) {
        PointInt centroid = GeometryUtil.centroid(context.getPoints()).getPixelPoint().copy();

        double diag =
                (candidate.firstAngle + candidate
                        .secondAngle) / 2;
        progress.shouldAbort(true);
        return traceQuadFromAngle(image, context, centroid, diag);
    }

    public static Corners expandQuad(Corners src, double moduleSize) {
        return expandQuad(src, moduleSize, false);
    }

    /**
     * Each corner is computed independently with intersectCorners, always from the original src
     * corners, so one move never influences another. outside is passed through unchanged, and the
     * three-argument overload above passes false.
     */
    public static Corners expandQuad(Corners src, double moduleSize, boolean
            outside) {
        Corners res = new Corners();
        res.topLeft = intersectCorners(src.topLeft, src.bottomLeft, src.topRight,
                src.bottomRight, moduleSize, outside);
        res.topRight = intersectCorners(src.topRight, src.bottomRight, src.bottomLeft,
                src.topLeft, moduleSize, outside);
        res.bottomLeft = intersectCorners(src.bottomLeft, src.topLeft, src.topRight,
                src.bottomRight, moduleSize, outside);
        res.bottomRight = intersectCorners(src.bottomRight, src.topRight,
                src.bottomLeft, src.topLeft, moduleSize, outside);
        return res;
    }

    /**
     * Adjusts each hull vertex toward the hull centroid using its unmoved neighbours. The vertices
     * list is then updated in place before being wrapped in a new hull.
     */
    public static ConvexHull refineContour(ConvexHull img, RegionCandidate ctx) {
        PointInt center = GeometryUtil.centroid(img.getVertices()).getPixelPoint().copy();
        List<PointInt> vertices = img.getVertices();
        PointInt[] adjusted = new PointInt[vertices.size()];
        for (int i = 0; i < vertices.size(); i++) {
            int prev = 0;
            int next = 0;
            double moduleSize;
            (prev) = (i == 0) ? vertices.size() - 1 : i - 1;
            (next) = (i + 1) % vertices.size();
            PointInt first = vertices.get(prev);
            PointInt second = vertices.get(next);
            // The reach is the mean of the two module sizes divided by 1.41. For example, 8 and 10
            // give 9 / 1.41 ≈ 6.38, and intersectCorners then uses 0.75 of that, about 4.79.
            moduleSize = (ctx.firstModuleSize + ctx.secondModuleSize) / 2 / 1.41;
            adjusted[i] = intersectCorners(vertices.get(i), center, first, second, moduleSize);
        }

        for (int i = 0; i < adjusted.length; i++) {
            vertices.set(i, adjusted[i]);
        }

        return new ConvexHull(vertices);
    }

    /**
     * The four findEdgeNeighbor calls run in this order, and each may remove points from ctx and
     * rebuild its hull, so later searches see the reduced hull. Returns null if the four lines
     * yield no corners; otherwise it returns whatever validateQuad accepts.
     */
    public static Corners traceQuadFromAngle(ByteBitmap image,
                                             ScanContext ctx, PointInt focus, double diag) {
        Line line1 = GeometryUtil.lineFromAngle(diag, focus);
        Line line2 = GeometryUtil.lineFromAngle(diag + Math.PI / 2, focus);
        Line linea2 = findEdgeNeighbor(ctx, line1, ctx.getModuleSize(), true);
        Line linea1 = findEdgeNeighbor(ctx, line1, ctx.getModuleSize(), false);
        Line lineb1 = findEdgeNeighbor(ctx, line2, ctx.getModuleSize(), true);
        Line lineb2 = findEdgeNeighbor(ctx, line2, ctx.getModuleSize(), false);
        Corners quad = GeometryUtil.cornersFromLines(linea2, lineb1, linea1, lineb2);
        if (quad == null) {
            return null;
        }

        return validateQuad(image, quad);
    }

    /**
     * The quad bounding the points along the region's two grid axes: for each axis through
     * center, lines parallel to it through the farthest point on either side, intersected.
     */
    public static Corners buildSearchQuad(List<PointInt> points, RegionCandidate region, PointInt center) {
        Line line1 = GeometryUtil.lineFromAngle(region.firstAngle, center);
        Line line2 = GeometryUtil.lineFromAngle(region.secondAngle, center);
        // nearestPointAlongLine returns (-1, -1) when no point lies strictly on that side, and the
        // parallel line is then anchored there.
        Line linea1 = GeometryUtil.lineFromAngle(region.firstAngle, nearestPointAlongLine(points, line1, false));
        Line linea2 = GeometryUtil.lineFromAngle(region.firstAngle, nearestPointAlongLine(points, line1, true));
        Line lineb1 = GeometryUtil.lineFromAngle(region.secondAngle, nearestPointAlongLine(points, line2, true));
        Line lineb2 = GeometryUtil.lineFromAngle(region.secondAngle, nearestPointAlongLine(points, line2, false));
        return GeometryUtil.cornersFromLines(linea2, lineb1, linea1, lineb2);
    }

    /**
     * Null is passed through. A quad is rejected if any corner falls outside the image according
     * to BitMatrixUtils.isInside, or if its area is under 200. For example, a 14 × 14 square (196)
     * fails while a 15 × 15 square (225) passes.
     */
    public static Corners validateQuad(ByteBitmap img, Corners quad) {
        if (quad == null) {
            return null;
        }
        for (PointInt pt : new PointInt[]{
                quad.topLeft,
                quad.topRight,
                quad.bottomLeft,
                quad.bottomRight}) {
            if (!BitMatrixUtils.isInside(
                    img, pt)) {
                return null;
            }

        }

        if (GeometryUtil.area(quad) < 200.0) {
            return null;
        }

        return quad;
    }

    /**
     * Refines the contour first, which rewrites the contour's own vertex list. It then asks
     * EdgePairFinder for two families of lines and intersects the first and last line of each
     * family. It returns null when findSymmetricPairs returns null or when validation fails.
     */
    public static Corners sampleQuad(ByteBitmap image,
                                     RegionCandidate region, double moduleSize,
                                     ConvexHull contour, List<ShapeState> unportedShapes, AbortCheck progress) {
        Pair2<List<Line>, List<Line>> lines;
        if ((lines =
                EdgePairFinder.findSymmetricPairs(image,
                        region,
                        moduleSize,
                        refineContour(contour, region),
                        progress)) == null) {
            return null;
        }

        Corners quad;
        quad = GeometryUtil.cornersFromLines(lines.first.get(0), lines.second.get(0),
                lines.first.get(lines.first.size() - 1),
                lines.second.get(lines.second.size() - 1));
        return validateQuad(image, quad);
    }

    public static PointInt intersectCorners(PointInt corner,
                                            PointInt diagonal, PointInt corner1, PointInt corner2, double
                                                    moduleSize) {
        return intersectCorners(corner, diagonal, corner1, corner2,
                moduleSize, false);
    }

    /**
     * Chooses a direction at corner and passes it to GeometryUtil.intersectRayWithin, together
     * with a reach of 0.75 × moduleSize, the corner and the diagonal point; the result is rounded
     * to integer pixels. The direction runs from a refinePoint combination of two
     * GeometryUtil.clipLine results, made with shift 10 along the lines toward corner1 and
     * corner2, back to the corner.
     */
    public static PointInt intersectCorners(PointInt corner,
                                            PointInt diagonal, PointInt corner1, PointInt corner2, double
                                                    moduleSize, boolean outside) {
        double shift = 10.0;
        double maxDiff = 0.001;
        Line l = new Line(corner, corner1);
        double lengthCorner;
        PointFloat clippedCorner =
                GeometryUtil.clipLine(l,
                        shift,
                        PointInt.toFloatPoint(corner),
                        PointInt.toFloatPoint(corner1), true);
        PointFloat floats = GeometryUtil.refinePoint(GeometryUtil.clipLine(new Line(corner, corner2),
                        shift,
                        PointInt.toFloatPoint(corner),
                        PointInt.toFloatPoint(corner2), true),
                clippedCorner);
        // When the refined point collapses onto the corner, fall back to the first edge's direction
        if (GeometryUtil.distance(floats,
                PointInt.toFloatPoint(corner)) < maxDiff) {
            lengthCorner = GeometryUtil.lineFromAngleAt(new Line(corner, corner1).getAngle(), corner).getAngle();
        }
        else {
            lengthCorner =
                    new Line(floats, PointInt.toFloatPoint(corner)).getAngle();
        }

        return GeometryUtil.roundPoint(
                GeometryUtil.intersectRayWithin(lengthCorner, 0.75 * moduleSize,
                        PointInt.toFloatPoint(corner),
                        PointInt.toFloatPoint(diagonal), outside));
    }

    /**
     * Returns a copy of the point farthest from the line on one side. ascending = true considers
     * points with a non-negative signed distance, false those with a non-positive one. A point on
     * the line never wins, because it must strictly beat a running maximum that starts at 0, and
     * ties keep the earlier point. If no point qualifies, (-1, -1) is returned.
     */
    public static PointInt nearestPointAlongLine(List<PointInt> points, Line line, boolean
            ascending) {
        Pair2<Double, Integer> markup;
        markup = new Pair2<Double, Integer>(0.0, -1);
        for (int j = 0; j <
                points.size(); j++) {
            double distance;
            if ((distance = GeometryUtil.signedDistance(points.get(j), line)) < 0 && ascending) {
                continue;
            }

            if (distance > 0 && !ascending) {
                continue;
            }

            if (MathUtil.abs(distance) > markup.first.doubleValue()) {
                markup = new Pair2<Double, Integer>(MathUtil.abs(
                        distance),
                        j);
            }

        }

        if (markup.second.intValue() == -1) {
            return new PointInt(-1, -1);
        }

        return points.get(markup.second.intValue()).copy();
    }

    /**
     * Removes at most one point, the first in list order within 0.5 × moduleSize of pt. It then
     * always replaces ctx's image with a new ConvexHull of the remaining points, even when nothing
     * was removed. The point list is changed directly, so every later reader of ctx sees the
     * removal.
     */
    public static void dropNearestPoint(ScanContext ctx, PointInt pt) {
        for (int i = 0; i < ctx.getPoints().size(); i++) {
            if (GeometryUtil.vertexDistance(ctx.getPoints().get(i),
                    pt) < 0.5 * ctx.getModuleSize()) {
                ctx.getPoints().remove(i);
                break;
            }

        }

        ctx.setImage(new ConvexHull(ctx.getPoints()));
    }

    /**
     * Tries up to four times. It takes the extreme hull vertex on the chosen side of src, then
     * picks the farthest hull vertex whose line from that vertex is within 9 degrees of src and
     * passes isConsistentEdge. A vertex at zero distance cannot be chosen, because the comparison
     * against the initial 0 is strict. When nothing qualifies, a point near the extreme vertex is
     * dropped and the hull rebuilt before retrying; after four failures, null is returned.
     */
    public static Line findEdgeNeighbor(ScanContext ctx, Line src, double moduleSize,
                                        boolean left) {
        int maxiter = 4;
        Line dst = null;
        while (dst == null && maxiter > 0) {
            PointInt pt;
            pt = nearestPointAlongLine(ctx.getImage().getVertices(),
                    src, left);
            double maxDistance = 0;
            int maxIndex = -1;
            double d;
            for (int j = 0; j < ctx.getImage().getVertices().size(); j++) {
                // 9 degrees
                if (GeometryUtil.angleBetween(new Line(pt,
                        ctx.getImage().getVertices().get(j)), src) > 0.15707963267948966) {
                    continue;
                }

                if (!isConsistentEdge(ctx.getImage(), pt,
                        ctx.getImage().getVertices().get(j), moduleSize)) {
                    continue;
                }

                if ((d =
                        GeometryUtil.vertexDistance(pt, ctx.getImage().getVertices().get(j))) > maxDistance) {
                    maxDistance = d;
                    maxIndex = j;
                }

            }

            if (maxIndex != -1) {
                dst = new Line(pt, ctx.getImage().getVertices().get(maxIndex));
            }
            else {
                dropNearestPoint(ctx, pt);
            }

            maxiter--;
        }

        return dst;
    }

    /**
     * The tolerance is a quarter module: with moduleSize 8, vertices within 2 of the line are
     * ignored. Returns false as soon as vertices have appeared on both sides, and true otherwise,
     * including when every vertex lies within the tolerance.
     */
    public static boolean isConsistentEdge(ConvexHull poly,
                                           PointInt l1, PointInt l2, double moduleSize) {
        Line line;
        line = new Line(l1, l2);
        List<Double> check;
        int countPos = 0;
        int countNeg = 0;
        check = GeometryUtil.signedOffsets(poly.getVertices(), line);
        // The hull must lie on one side of the line, ignoring points close to it
        for (int i = 0; i < check.size(); i++) {
            if (MathUtil.abs(check.get(i).doubleValue()) < moduleSize / 4) {
                continue;
            }

            if (check.get(i) > 0) {
                countPos++;
            }

            if (check.get(i) < 0) {
                countNeg++;
            }

            if (countNeg != 0 && countPos != 0) {
                return false;
            }

        }

        return true;
    }
}
