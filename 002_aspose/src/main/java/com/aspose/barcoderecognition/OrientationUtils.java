package com.aspose.barcoderecognition;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.PointF;

/**
 * This class contains a set of utility methods which help to compute
 * geometric properties of a barcode - such as corner locations, side
 * lines, etc.
 */
class OrientationUtils {
    /**
     * Corrects the angle of every segment in place; width and height are the image size used to
     * build the left and top reference lines.
     */
    public static void processAll(com.aspose.barcode.internal.collections.ArrayList2<ExtendedQuad> segments, int width, int height) {
        for (ExtendedQuad segment : segments) {
            correctAngle(segment, width, height);
        }
    }

/**
 * Locates positions of 4 corners by extending borderlines of a barcode
 * which is represented by a list of vertexes with the same
 * angle and direction.
 */
    public static void computeBounds(ExtendedQuad seg, int width, int height)
    {
        // With no shapes there is nothing to extend, so the sides, corners and diagonals keep
        // whatever values they already had.
        if (seg.shapes.size() < 1) return;
        // The image's left edge (x = 0) and top edge (y = 0) are reference lines; each shape side
        // is ranked by where it crosses one of them.
        Line left = new Line(new com.aspose.barcode.internal.bitmap.Point2(0, 0),
                new com.aspose.barcode.internal.bitmap.Point2(0, height - 1));
        Line top = new Line(new com.aspose.barcode.internal.bitmap.Point2(0, 0),
                new com.aspose.barcode.internal.bitmap.Point2(width - 1, 0));
        // Sentinels of 1e9 and -1e9 let the first crossing inside that range win its comparison.
        com.aspose.barcode.internal.bitmap.PointF pt, minA = new com.aspose.barcode.internal.bitmap.PointF(1e9f, 1e9f);
        com.aspose.barcode.internal.bitmap.PointF maxB = new com.aspose.barcode.internal.bitmap.PointF(-1e9f, -1e9f);
        com.aspose.barcode.internal.bitmap.PointF minC = new com.aspose.barcode.internal.bitmap.PointF(1e9f, 1e9f);
        com.aspose.barcode.internal.bitmap.PointF maxD = new com.aspose.barcode.internal.bitmap.PointF(-1e9f, -1e9f);

        for (Shape vertex : seg.shapes) {
            BarcodeGeometry.computeCorners(vertex, seg.angle, width, height);
            BarcodeGeometry.locateVertex(vertex, seg.angle, width, height);
        }
        // After sorting, the first shape's sides are the defaults, kept for any side that never
        // crosses its reference line.
        seg.shapes.sort();
         seg.sideC=seg.shapes.get(0).sideC;
         seg.sideA=seg.shapes.get(0).sideA;
         seg.sideD=seg.shapes.get(0).sideD;
         seg.sideB=seg.shapes.get(0).sideB;
        // sideA keeps the side crossing the left edge highest (smallest y) and sideB the lowest;
        // sideC keeps the leftmost crossing of the top edge and sideD the rightmost. The
        // comparisons are strict, so on a tie the earlier shape wins.
        for (Shape shapesd : seg.shapes) {
            pt = new com.aspose.barcode.internal.bitmap.PointF();
            com.aspose.barcode.internal.bitmap.PointF[] a = {pt};
            boolean ref = GeometryUtil.intersect(shapesd.sideA, left,a);
            a[0].CopyTo(pt);
            if (ref && pt.getY() < minA.getY()) {
                pt.CopyTo(minA);
               seg.sideA = shapesd.sideA;
            }
            // a[0] is reset to pt before each call and read back after it, so every result lands
            // in pt whether intersect writes into that element or replaces it.
            a[0] = pt;
            ref = GeometryUtil.intersect(shapesd.sideB, left,a);
            a[0].CopyTo(pt);
            if (ref && maxB.getY() < pt.getY()) {
                pt.CopyTo(maxB);
               seg.sideB = shapesd.sideB;
            }
            a[0] = pt;
            ref = GeometryUtil.intersect(shapesd.sideC, top,a);
            a[0].CopyTo(pt);
            if (ref && pt.getX() < minC.getX()) {
                pt.CopyTo(minC);
               seg.sideC = shapesd.sideC;
            }
            a[0] = pt;
            ref = GeometryUtil.intersect(shapesd.sideD,top, a);
            a[0].CopyTo(pt);
            if (ref && maxD.getX() < pt.getX()) {
                pt.CopyTo(maxD);
               seg.sideD = shapesd.sideD;
            }
        }
        // Corners are where the chosen sides meet: A is sideA with sideC, B is sideA with sideD, C
        // is sideB with sideC, and D is sideB with sideD.
        com.aspose.barcode.internal.bitmap.Point2[]b={seg.cornerA};
        GeometryUtil.intersectPoint(seg.sideA,seg.sideC, b);
        b[0].CopyTo(seg.cornerA);
        com.aspose.barcode.internal.bitmap.Point2[]c={seg.cornerB};
        GeometryUtil.intersectPoint(seg.sideA,seg.sideD, c);
        c[0].CopyTo(seg.cornerB);
         com.aspose.barcode.internal.bitmap.Point2[]d={seg.cornerC};
        GeometryUtil.intersectPoint( seg.sideB,  seg.sideC, d);
        d[0].CopyTo(seg.cornerC);
         com.aspose.barcode.internal.bitmap.Point2[]e={seg.cornerD};
        GeometryUtil.intersectPoint(seg.sideB,seg.sideD, e);
        e[0].CopyTo(seg.cornerD);

        // Both values are distances from cornerA. Above π/4 (about 0.785 rad) diagonal1 measures A
        // to C; otherwise it measures A to B, and diagonal2 takes the other one.
        if (Math.PI / 4 < com.aspose.barcode.internal.ms.System.Math.abs(seg.angle)) {
            seg.diagonal1 = GeometryUtil.pointDistance(seg.cornerA.Clone(), seg.cornerC.Clone());
            seg.diagonal2 = GeometryUtil.pointDistance(seg.cornerA.Clone(), seg.cornerB.Clone());
        } else {
            seg.diagonal1 = GeometryUtil.pointDistance(seg.cornerA.Clone(), seg.cornerB.Clone());
            seg.diagonal2 = GeometryUtil.pointDistance(seg.cornerA.Clone(), seg.cornerC.Clone());
        }
    }

    /**
     * Estimates the slant of the segment's two outer edges into angleA[0] and angleB[0], which
     * both start as seg.angle. Above π/4, shapes are ranked by the y where sideA and sideB cross
     * the left edge; otherwise by the x where sideC and sideD cross the top edge.
     */
    protected static void estimateAngles(ExtendedQuad seg, int width, int height, int spaceGap, double[]  angleA, double[] angleB) {
        angleA[0] = seg.angle;
        angleB[0] = seg.angle;
        Shape firstA, lastA, firstB, lastB;
        com.aspose.barcode.internal.bitmap.Point2 coord;

        Line left = new Line(new com.aspose.barcode.internal.bitmap.Point2(0, 0),
                new com.aspose.barcode.internal.bitmap.Point2(0, height - 1));
        Line top = new Line(new com.aspose.barcode.internal.bitmap.Point2(0, 0),
                new com.aspose.barcode.internal.bitmap.Point2(width - 1, 0));

        // Each shape's corners are recomputed for the current seg.angle before sorting, so the
        // sort and the crossings reflect that angle.
        for (Shape vertex : seg.shapes) {
            BarcodeGeometry.computeCorners(vertex, seg.angle, width, height);
            BarcodeGeometry.locateVertex(vertex, seg.angle, width, height);
        }
        seg.shapes.sort();

        if (Math.PI / 4 < com.aspose.barcode.internal.ms.System.Math.abs(seg.angle)) {
            // -1000000 stands for "no crossing"; a side that misses the reference line is ranked
            // at that value.
            int dd, d2 = -1000000;
            firstA = lastA = seg.shapes.get(0);

            coord = new com.aspose.barcode.internal.bitmap.Point2();
            com.aspose.barcode.internal.bitmap.Point2[] a = {coord};
            boolean ref = GeometryUtil.intersectPoint(firstA.sideA, left, a);
            a[0].CopyTo(coord);
            if (ref)
                d2 = coord.getY();

            for (Shape x : seg.shapes) {
                int m;
                dd = -1000000;

                // m is the tolerance: the smaller of spaceGap and the run's first module size,
                // truncated. With spaceGap 5 and module size 3.7, m = 3.
                m = com.aspose.barcode.internal.ms.System.Math.min(spaceGap, (int) firstA.moduleSize);

                a[0] = coord;
                  ref = GeometryUtil.intersectPoint(x.sideA, left, a);
                 a[0].CopyTo(coord);
                if (ref)
                    dd = coord.getY();

                // With d2 = 100 and m = 3: 96 starts a new run, 104 is skipped, and 102 extends
                // the run and moves d2 to 102. The strict checks keep the result defined when m is
                // 0.
                if (dd + m <= d2 && dd < d2) { // левейше сэтим
                    firstA = x;
                    lastA = x;
                    d2 = dd;
                } else {
                    if (d2 + m <= dd && d2 < dd) {
                    } else { // похожи
                        lastA = x;
                        d2 = dd;
                    }
                }
            }
            // Same run search as above, applied to sideB.
            int d3 = -1000000;
            firstB = lastB = seg.shapes.get(0);
            a[0] = coord;
             ref = GeometryUtil.intersectPoint(firstB.sideB, left, a);
              a[0].CopyTo(coord);
            if (ref)
                d3 = coord.getY();

            for (Shape x : seg.shapes) {
                int m;
                dd = -1000000;

                m = com.aspose.barcode.internal.ms.System.Math.min(spaceGap, (int) firstB.moduleSize);
                a[0] = coord;
                ref = GeometryUtil.intersectPoint(x.sideB, left, a);
                a[0].CopyTo(coord);
                if (ref)
                    dd = coord.getY();

                if (dd + m <= d3 && dd < d3) { // левейше сэтим
                    firstB = x;
                    lastB = x;
                    d3 = dd;
                } else {
                    if (d3 + m <= dd && d3 < dd) {
                    } else { // похожи
                        lastB = x;
                        d3 = dd;
                    }
                }
            }

            // край отрезка
            Line side1, side2;
            // Each edge runs from the first shape of its run to the last, and its angle comes from
            // that line's cosine.
            side1 = new Line(firstA.cornerA.Clone(), lastA.cornerB.Clone());
            side2 = new Line(firstB.cornerC.Clone(), lastB.cornerD.Clone());

            angleA[0] = GeometryUtil.tangentAngle(side1.getCosine());
            angleB[0] = GeometryUtil.tangentAngle(side2.getCosine());
        } else {
            // Same run search as the other branch, but on x where sideC crosses the top edge.
            int dd, d2 = -1000000;
            firstA = lastA = seg.shapes.get(0);
            coord = new com.aspose.barcode.internal.bitmap.Point2();
            com.aspose.barcode.internal.bitmap.Point2[] a = {coord};
            boolean ref = GeometryUtil.intersectPoint(firstA.sideC,  top, a);
             a[0].CopyTo(coord);
            if (ref)
                d2 = coord.getX();

            for (Shape x : seg.shapes) {
                int m;
                dd = -1000000;

                m = com.aspose.barcode.internal.ms.System.Math.min(spaceGap, (int) firstA.moduleSize);
                a[0] = coord;
                ref = GeometryUtil.intersectPoint(x.sideC,  top, a);
                 a[0].CopyTo(coord);
                if (ref)
                    dd = coord.getX();

                if (dd + m <= d2 && dd < d2) { // левейше сэтим
                    firstA = x;
                    lastA = x;
                    d2 = dd;
                } else {
                    if (d2 + m <= dd && d2 < dd) {
                    } else { // похожи
                        lastA = x;
                        d2 = dd;
                    }
                }
            }

            // Same run search as above, applied to sideD.
            int d3 = -1000000;
            firstB = lastB = seg.shapes.get(0);
            a[0] = coord;
            ref = GeometryUtil.intersectPoint(firstB.sideD,  top, a);
            a[0].CopyTo(coord);
            if (ref)
                d3 = coord.getX();

            for (Shape x : seg.shapes) {
                int m;
                dd = -1000000;

                m = com.aspose.barcode.internal.ms.System.Math.min(spaceGap, (int) firstB.moduleSize);
                a[0] = coord;
                ref = GeometryUtil.intersectPoint(x.sideD, top, a);
                a[0].CopyTo(coord);
                if (ref)
                    dd = coord.getX();

                if (dd + m <= d3 && dd < d3) { // левейше сэтим
                    firstB = x;
                    lastB = x;
                    d3 = dd;
                } else {
                    if (d3 + m <= dd && d3 < dd) {
                    } else { // похожи
                        lastB = x;
                        d3 = dd;
                    }
                }
            }

            // край отрезка
            Line sideC, sideD;
            // Each edge spans from the first shape to the last shape of its run.
            sideC = new Line(firstA.cornerA.Clone(), lastA.cornerC.Clone());
            sideD = new Line(firstB.cornerB.Clone(), lastB.cornerD.Clone());

            angleA[0] = GeometryUtil.tangentAngle(sideC.getCosine());
            angleB[0] = GeometryUtil.tangentAngle(sideD.getCosine());
        }
    }

    /**
     * Resets seg.angle and seg.angleSpread to 0, then folds each shape's angle and module size
     * into them with fitAngle, passing π as the range. A shape changes them only when fitAngle
     * returns true.
     */
    protected static void normalizeAngle(ExtendedQuad seg) {
        seg.angle = 0;
        seg.angleSpread = 0;
        for (Shape vertex : seg.shapes) {
            double resA ,resS ;
            double[] r1 = {0.0};
            double[] r2 = {0.0};             
            boolean result = GeometryUtil.fitAngle(vertex.angle, vertex.moduleSize, 
                       seg.angle, seg.angleSpread, (Math.PI), r1, r2);
            resA=r1[0];
            resS=r2[0];
            if (result) {
                seg.angle = resA;
                seg.angleSpread = resS;
            }
        }
    }

    /**
     * Replaces the averaged angle with whichever edge estimate is closer, but only when that
     * estimate lies within 15° (π/12, about 0.2618 rad).
     */
    public static void correctAngle(ExtendedQuad seg, int width, int height) {
        final int spaceGap = 5;
        final double maxAngleDist = 0.2617993877991494; // 15 degrees
        normalizeAngle(seg); // вычисляем средний угол
        // Fewer than two shapes leaves the averaged angle final; this also keeps estimateAngles
        // from calling get(0) on an empty list.
        if (seg.shapes.size() < 2) {
            return; // одно слово
        }
        double[]  a1 = {0.0};
        double[]  a2 = {0.0};
        estimateAngles(seg, width, height, spaceGap, a1, a2);
        double aA = a1[0];
        double aB = a2[0];
        // здесь, угол скоса существует, вычисляем расхожение от основного
        double dA = GeometryUtil.angleDifference(seg.angle, aA);
        double dB = GeometryUtil.angleDifference(seg.angle, aB);
        // выдвигаем предположение
        if (com.aspose.barcode.internal.ms.System.Math.min(dA, dB) <= maxAngleDist) {
            // With dA = 0.3 and dB = 0.1, aB is used; on equal differences aB wins.
            seg.angle = (dA < dB) ? aA : aB;
        }
    } 
}
