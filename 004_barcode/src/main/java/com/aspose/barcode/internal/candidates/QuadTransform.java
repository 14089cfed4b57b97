package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Geometry helpers for adjusting and sorting candidate quads.
 */
public class QuadTransform {

    /**
     * Rotates a quad by the given angle
     *
     * @param quad  the quad to rotate
     * @param angle the angle to rotate the quad by
     * @return the rotated quad
     */
    public static CellCorners rotateQuad(CellCorners quad, double angle) {
        CellCorners refined = new CellCorners();
        // The center is the plain mean of the four corners.
        float cx = (quad.topLeft.getX() + quad.topRight.getX() + quad.bottomRight.getX() + quad.bottomLeft.getX()) / 4;
        float cy = (quad.topLeft.getY() + quad.topRight.getY() + quad.bottomRight.getY() + quad.bottomLeft.getY()) / 4;

        PointFloat center = new PointFloat(cx, cy);
        Line terminator = GeometryUtil.lineAtAngle(angle, center);

        // pick one corner of each pair by its projection onto the line through the center
        PointFloat bottom = fartherCorner(terminator, center, quad.topLeft, quad.topRight);
        PointFloat top = fartherCorner(terminator, center, quad.bottomRight, quad.bottomLeft);

        // project them onto both long sides
        Line quadA = new Line(quad.topLeft, quad.bottomLeft);
        Line quadB = new Line(quad.topRight, quad.bottomRight);

        // Sides a-d and b-c are treated as the long sides; both chosen extremes are projected onto
        // each so the result keeps a and d on one side and b and c on the other.
        refined.topLeft = GeometryUtil.projectOntoLine(bottom, quadA);
        refined.topRight = GeometryUtil.projectOntoLine(bottom, quadB);
        refined.bottomRight = GeometryUtil.projectOntoLine(top, quadB);
        refined.bottomLeft = GeometryUtil.projectOntoLine(top, quadA);

        return refined;
    }

    public static PointInt midpoint(PointInt _pt1, PointInt _pt2) {
        return new PointInt((_pt1.getX() + _pt2.getX()) / 2,
                (_pt1.getY() + _pt2.getY()) / 2);
    }

    public static PointFloat midpointF(PointFloat _pt1, PointFloat _pt2) {
        return new PointFloat((_pt1.getX() + _pt2.getX()) / 2, (_pt1.getY() + _pt2.getY()) / 2);
    }

    /**
     * Adjust a quad by shifting one of its sides
     *
     * @param facetA selects the side from a to d when true, otherwise the side from b to c
     */
    public static Corners adjustQuad(boolean facetA, Corners quad, double angle, float step, float step1, float step2) {
        LineSegment2 side = GeometryUtil.diagonals(quad);
        PointInt partial = new PointInt();

        LineSegment2 facet;
        if (facetA) {
            facet = new LineSegment2(quad.topLeft, quad.bottomLeft);
            // The partial point, taken from the end of the segment opposite the chosen side, is
            // the target that the step1 shift moves toward.
            side.to.copyTo(partial);
        } else {
            facet = new LineSegment2(quad.topRight, quad.bottomRight);
            side.from.copyTo(partial);
        }

        LineSegment coarse1 = new LineSegment(facet);
        // A nonzero step moves the side along the perpendicular; the step < 0 flag passed below
        // sets the direction.
        if (0 != step) {

            Line axis = GeometryUtil.perpendicularLine(angle, facet.from);
            coarse1.start = GeometryUtil.chordEndpoint(axis.getAngle(), MathUtil.abs(step),
                    PointInt.toFloatPoint(facet.from),
                    PointInt.toFloatPoint(facet.to), (step < 0));

            coarse1.end = GeometryUtil.chordEndpoint(axis.getAngle(), MathUtil.abs(step),
                    PointInt.toFloatPoint(facet.to),
                    PointInt.toFloatPoint(facet.from), (step < 0));
        }

        // apply the remaining adjustments to the coarse1 result
        LineSegment coarse2 = new LineSegment(coarse1);
        coarse2.start = GeometryUtil.chordEndpoint(angle, MathUtil.abs(step1),
                coarse1.start, PointInt.toFloatPoint(partial), (step1 < 0));
        coarse2.end = GeometryUtil.chordEndpoint(angle, MathUtil.abs(step1), coarse1.end, PointInt.toFloatPoint(partial), (step1 < 0));

        // the midpoint of the coarse2 side is the target of the step2 shift
        PointFloat between = GeometryUtil.midpointFloat(coarse2.start, coarse2.end);

        // Both coarse2 and coarse3 start from coarse1, so step1 and step2 are applied side by
        // side, not one after the other.
        LineSegment coarse3 = new LineSegment(coarse1);
        coarse3.start = GeometryUtil.chordEndpoint(angle, MathUtil.abs(step2),
                coarse1.start, between, (step2 < 0));
        coarse3.end = GeometryUtil.chordEndpoint(angle, MathUtil.abs(step2),
                coarse1.end, between, (step2 < 0));

        // The corner order depends on which side was moved, so a and d stay on the a-d side in
        // both cases.
        if (facetA) {
            return new Corners(new CellCorners(
                    coarse2.start, coarse3.start, coarse3.end, coarse2.end));
        }
        return new Corners(new CellCorners(
                coarse3.start, coarse2.start, coarse2.end, coarse3.end));
    }

    /**
     * Adjust both long sides of a quad
     *
     * @param quad  the quad to adjust
     * @param angle the rotation angle
     * @param step  the side length below which the side is aligned to the angle
     * @param step1 the shift along the side
     * @param step2 the shift towards the opposite side
     * @return the adjusted quad
     */
    public static CellCorners adjustQuadSides(CellCorners quad, double angle, float step, float step1, float step2) {
        return GeometryUtil.cellCorners(
                adjustSide(new LineSegment(quad.topLeft, quad.bottomLeft),
                        midpointF(quad.topRight, quad.bottomRight), angle, step, step1, step2),
                adjustSide(new LineSegment(quad.topRight, quad.bottomRight),
                        midpointF(quad.topLeft, quad.bottomLeft), angle, step, step1, step2));
    }

    /**
     * Adjust a side of a quad
     *
     * @param side   the side to adjust
     * @param center the point the second shift moves towards
     * @param angle  the rotation angle
     * @param step   the side length below which the side is aligned to the angle
     * @param step1  the shift along the side
     * @param step2  the shift towards the center
     * @return the adjusted side
     */
    public static LineSegment adjustSide(LineSegment side,
                                         PointFloat center, double angle, float step, float step1, float step2) {
        LineSegment refined = new LineSegment(side);

        // the length of the line segment
        double d = GeometryUtil.distance(side.start, side.end);
        // the midpoint of the segment
        PointFloat pt2 = new PointFloat(
                (side.start.getX() + side.end.getX()) / 2,
                (side.start.getY() + side.end.getY()) / 2);

        Line p;
        // A side longer than step keeps its own direction; a shorter one is too unreliable and is
        // turned to the given angle through its midpoint.
        if (step < d) {
            // align the side with its own line segment
            p = new Line(side.start, side.end);
        } else {
            // align the side in the direction of the rotation angle
            p = GeometryUtil.lineAtAngle(angle, pt2);
            refined.start = GeometryUtil.projectOntoLine(refined.start, p);
            refined.end = GeometryUtil.projectOntoLine(refined.end, p);
        }

        if (0 != step1) {
            // shift the side along its line
            refined.start = GeometryUtil.chordEndpoint(p, MathUtil.abs(step1),
                    refined.start, pt2, (step1 < 0));
            refined.end = GeometryUtil.chordEndpoint(p, MathUtil.abs(step1),
                    refined.end, pt2, (step1 < 0));
        }

        LineSegment facet = new LineSegment(refined);
        // shift the ends towards the center point
        if (0 != step2) {
            // Each end moves along its own perpendicular, so the side stays parallel to p.
            Line w = GeometryUtil.perpendicularLine(p.getAngle(), refined.start);
            facet.start = GeometryUtil.chordEndpoint(w, MathUtil.abs(step2),
                    refined.start, center, (step2 < 0));
            w = GeometryUtil.perpendicularLine(p.getAngle(), refined.end);
            facet.end = GeometryUtil.chordEndpoint(w, MathUtil.abs(step2),
                    refined.end, center, (step2 < 0));
        }

        return facet;
    }

    public static class CandidateComparator extends QuadUtils implements Comparator {
        public int compareCandidates(BarcodeCandidate e1, BarcodeCandidate e2) {
            // Candidates sort by centroid, top to bottom then left to right, with the corners
            // breaking ties so the order is total for distinct quads.
            int n1 = comparePoints(centroid(e1.boundingQuad), centroid(e2.boundingQuad));
            if (0 == n1) {
                n1 = comparePoints(e1.boundingQuad.topLeft, e2.boundingQuad.topLeft);
            }
            if (0 == n1) {
                n1 = comparePoints(e1.boundingQuad.topRight, e2.boundingQuad.topRight);
            }
            if (0 == n1) {
                n1 = comparePoints(e1.boundingQuad.bottomRight, e2.boundingQuad.bottomRight);
            }
            if (0 == n1) {
                n1 = comparePoints(e1.boundingQuad.bottomLeft, e2.boundingQuad.bottomLeft);
            }
            return n1;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareCandidates((BarcodeCandidate) o1, (BarcodeCandidate) o2);
        }
    }

    public static List<BarcodeCandidate> sortByQuad(List<BarcodeCandidate> candidates) {
        List<BarcodeCandidate> values = new ArrayList<BarcodeCandidate>();
        values.addAll(candidates);
        // The input list is copied first and is left unsorted.
        values.sort(new CandidateComparator());
        return values;
    }

    /**
     * Projects both corners onto the line and returns the projection farther from the center
     *
     * @param terminator the line to project onto
     * @param center     the reference point
     * @param cornerA    the first corner
     * @param cornerB    the second corner
     * @return the projection farther from the center
     */
    private static PointFloat fartherCorner(Line terminator,
                                            PointFloat center, PointFloat cornerA, PointFloat cornerB) {
        PointFloat ptA = GeometryUtil.projectOntoLine(cornerA, terminator);
        PointFloat ptB = GeometryUtil.projectOntoLine(cornerB, terminator);

        double dA = GeometryUtil.distance(center, ptA);
        double dB = GeometryUtil.distance(center, ptB);
        // On a tie the first corner's projection wins.
        if (dB <= dA) {
            return ptA;
        }
        return ptB;
    }

    public static class QuadUtils {
        /***
         * Compute the centroid of the four corners
         * @param q the corners
         * @return the centroid
         */
        public static PointInt centroid(Corners q) {
            // Summing four coordinates in int could overflow only for coordinates near a quarter
            // of the int range.
            int c0 = q.topLeft.getX() + q.topRight.getX() + q.bottomRight.getX() + q.bottomLeft.getX();
            int c1 = q.topLeft.getY() + q.topRight.getY() + q.bottomRight.getY() + q.bottomLeft.getY();
            c0 /= 4;
            c1 /= 4;
            return new PointInt(c0, c1);
        }

        /***
         * Compare two points by y, then by x
         *
         * @param pt1 the first point
         * @param pt2 the second point
         * @return -1, 0 or 1
         */
        public static int comparePoints(PointInt pt1, PointInt pt2) {
            if (pt1.getY() < pt2.getY()) {
                return -1;
            } else if (pt1.getY() > pt2.getY()) {
                return 1;
            } else if (pt1.getX() < pt2.getX()) {
                return -1;
            } else if (pt1.getX() > pt2.getX()) {
                return 1;
            }
            return 0;
        }
    }
}
