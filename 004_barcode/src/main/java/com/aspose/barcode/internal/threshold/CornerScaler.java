package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;

/**
 * Helper class which moves quadrangle corners by a specified distance along the corner bisector.
 */
public class CornerScaler {

    public static Corners expand(Corners quad, double distance) {
        return expand(quad, distance, false);
    }

    /**
     * Converts through CellCorners, so the corners are rounded to integer points before the new
     * Corners is built.
     */
    public static Corners expand(Corners quad, double distance, boolean inside) {
        return new Corners(expand(new CellCorners(quad), distance, inside));
    }

    public static CellCorners expand(CellCorners corners, double distance) {
        return expand(corners, distance, false);
    }

    public static CellCorners scale(CellCorners corners, double distance) {
        return expand(corners, distance);
    }

    public static CellCorners expand(CellCorners corners, double distance, boolean inside) {
        CellCorners expanded = new CellCorners();
        // Each corner takes its opposite corner as the diagonal and its two neighbours as the
        // edges; a and c share the neighbours b and d, and b and d share c and a.
        expanded.topLeft = PointInt.toFloatPoint(expandCorner(corners.topLeft, corners.bottomRight, corners.topRight, corners.bottomLeft, distance, inside));
        expanded.topRight = PointInt.toFloatPoint(expandCorner(corners.topRight, corners.bottomLeft, corners.bottomRight, corners.topLeft, distance, inside));
        expanded.bottomRight = PointInt.toFloatPoint(expandCorner(corners.bottomRight, corners.topLeft, corners.topRight, corners.bottomLeft, distance, inside));
        expanded.bottomLeft = PointInt.toFloatPoint(expandCorner(corners.bottomLeft, corners.topRight, corners.bottomRight, corners.topLeft, distance, inside));
        return expanded;
    }

    public static PointInt expandCorner(PointFloat corner, PointFloat diagonal, PointFloat reference,
            PointFloat corner2, double distance) {
        return expandCorner(corner, diagonal, reference, corner2, distance, false);
    }

    /**
     * Moves the specified corner by the given {@code distance} along the bisector of the angle
     * formed by the edges towards {@code reference} and {@code corner2}. The direction is resolved
     * against the {@code diagonal} corner. If the bisector point coincides with the corner, a
     * direction derived from the corner-reference edge is used instead.
     *
     * @param corner     the corner to expand
     * @param diagonal   the diagonal corner used for direction detection
     * @param reference  the neighbouring corner on the first edge
     * @param corner2    the neighbouring corner on the second edge
     * @param distance   the expand distance
     * @param insideFlag whether the corner is moved inside
     * @return the moved corner
     */
    public static PointInt expandCorner(PointFloat corner, PointFloat diagonal,
            PointFloat reference, PointFloat corner2, double distance, boolean insideFlag) {
        // Points 10 units along each edge from the corner; their midpoint lies on the angle
        // bisector when the edges are at least that long.
        PointFloat referenceEdgePoint = GeometryUtil.chordEndpoint(new Line(corner, reference), 10.0,
                corner, reference, true);
        PointFloat bisectorPoint = GeometryUtil.midpoint(
                GeometryUtil.chordEndpoint(new Line(corner, corner2), 10.0, corner, corner2, true),
                referenceEdgePoint);
        // The two edge points cancel out when the edges point in opposite directions, for example
        // at a collinear corner, which leaves no bisector direction.
        boolean degenerate = GeometryUtil.distance(bisectorPoint, corner) < 0.001;
        double angle = degenerate
                ? GeometryUtil.perpendicularLine(new Line(corner, reference).getAngle(), corner).getAngle()
                : new Line(bisectorPoint, corner).getAngle();
        // The diagonal corner and insideFlag decide which way along the angle the corner moves;
        // the result is rounded to integer coordinates.
        return GeometryUtil.toPointInt(GeometryUtil.chordEndpoint(angle, distance, corner, diagonal,
                insideFlag));
    }
}
