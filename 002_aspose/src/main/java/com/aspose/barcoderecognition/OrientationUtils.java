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
         seg.bottomLine=seg.shapes.get(0).bottomLine;
         seg.topLine=seg.shapes.get(0).topLine;
         seg.leftLine=seg.shapes.get(0).leftLine;
         seg.rightLine=seg.shapes.get(0).rightLine;
        // topLine keeps the side crossing the left edge highest (smallest y) and rightLine the
        // lowest; bottomLine keeps the leftmost crossing of the top edge and leftLine the
        // rightmost (CandidateRect names its sides by field order, see there). The
        // comparisons are strict, so on a tie the earlier shape wins.
        for (Shape shapesd : seg.shapes) {
            pt = new com.aspose.barcode.internal.bitmap.PointF();
            com.aspose.barcode.internal.bitmap.PointF[] a = {pt};
            boolean ref = GeometryUtil.intersect(shapesd.topLine, left,a);
            a[0].CopyTo(pt);
            if (ref && pt.getY() < minA.getY()) {
                pt.CopyTo(minA);
               seg.topLine = shapesd.topLine;
            }
            // a[0] is reset to pt before each call and read back after it, so every result lands
            // in pt whether intersect writes into that element or replaces it.
            a[0] = pt;
            ref = GeometryUtil.intersect(shapesd.rightLine, left,a);
            a[0].CopyTo(pt);
            if (ref && maxB.getY() < pt.getY()) {
                pt.CopyTo(maxB);
               seg.rightLine = shapesd.rightLine;
            }
            a[0] = pt;
            ref = GeometryUtil.intersect(shapesd.bottomLine, top,a);
            a[0].CopyTo(pt);
            if (ref && pt.getX() < minC.getX()) {
                pt.CopyTo(minC);
               seg.bottomLine = shapesd.bottomLine;
            }
            a[0] = pt;
            ref = GeometryUtil.intersect(shapesd.leftLine,top, a);
            a[0].CopyTo(pt);
            if (ref && maxD.getX() < pt.getX()) {
                pt.CopyTo(maxD);
               seg.leftLine = shapesd.leftLine;
            }
        }
        // Corners are where the chosen sides meet: topLeft is topLine with bottomLine, topRight is
        // topLine with leftLine, bottomRight is rightLine with bottomLine, and bottomLeft is
        // rightLine with leftLine.
        com.aspose.barcode.internal.bitmap.Point2[]b={seg.topLeft};
        GeometryUtil.intersectPoint(seg.topLine,seg.bottomLine, b);
        b[0].CopyTo(seg.topLeft);
        com.aspose.barcode.internal.bitmap.Point2[]c={seg.topRight};
        GeometryUtil.intersectPoint(seg.topLine,seg.leftLine, c);
        c[0].CopyTo(seg.topRight);
         com.aspose.barcode.internal.bitmap.Point2[]d={seg.bottomRight};
        GeometryUtil.intersectPoint( seg.rightLine,  seg.bottomLine, d);
        d[0].CopyTo(seg.bottomRight);
         com.aspose.barcode.internal.bitmap.Point2[]e={seg.bottomLeft};
        GeometryUtil.intersectPoint(seg.rightLine,seg.leftLine, e);
        e[0].CopyTo(seg.bottomLeft);

        // Both values are distances from topLeft. Above π/4 (about 0.785 rad) width measures it to
        // bottomRight; otherwise to topRight, and height takes the other one.
        if (Math.PI / 4 < com.aspose.barcode.internal.ms.System.Math.abs(seg.angle)) {
            seg.width = GeometryUtil.pointDistance(seg.topLeft.Clone(), seg.bottomRight.Clone());
            seg.height = GeometryUtil.pointDistance(seg.topLeft.Clone(), seg.topRight.Clone());
        } else {
            seg.width = GeometryUtil.pointDistance(seg.topLeft.Clone(), seg.topRight.Clone());
            seg.height = GeometryUtil.pointDistance(seg.topLeft.Clone(), seg.bottomRight.Clone());
        }
    }

    /**
     * Estimates the slant of the segment's two outer edges into angleA[0] and angleB[0], which
     * both start as seg.angle. Above π/4, shapes are ranked by the y where topLine and rightLine
     * cross the left edge; otherwise by the x where bottomLine and leftLine cross the top edge.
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
            boolean ref = GeometryUtil.intersectPoint(firstA.topLine, left, a);
            a[0].CopyTo(coord);
            if (ref)
                d2 = coord.getY();

            for (Shape x : seg.shapes) {
                int m;
                dd = -1000000;

                // m is the tolerance: the smaller of spaceGap and the run's first module size,
                // truncated. With spaceGap 5 and module size 3.7, m = 3.
                m = com.aspose.barcode.internal.ms.System.Math.min(spaceGap, (int) firstA.width);

                a[0] = coord;
                  ref = GeometryUtil.intersectPoint(x.topLine, left, a);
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
            // Same run search as above, applied to rightLine.
            int d3 = -1000000;
            firstB = lastB = seg.shapes.get(0);
            a[0] = coord;
             ref = GeometryUtil.intersectPoint(firstB.rightLine, left, a);
              a[0].CopyTo(coord);
            if (ref)
                d3 = coord.getY();

            for (Shape x : seg.shapes) {
                int m;
                dd = -1000000;

                m = com.aspose.barcode.internal.ms.System.Math.min(spaceGap, (int) firstB.width);
                a[0] = coord;
                ref = GeometryUtil.intersectPoint(x.rightLine, left, a);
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
            side1 = new Line(firstA.topLeft.Clone(), lastA.topRight.Clone());
            side2 = new Line(firstB.bottomRight.Clone(), lastB.bottomLeft.Clone());

            angleA[0] = GeometryUtil.tangentAngle(side1.getCosine());
            angleB[0] = GeometryUtil.tangentAngle(side2.getCosine());
        } else {
            // Same run search as the other branch, but on x where bottomLine crosses the top edge.
            int dd, d2 = -1000000;
            firstA = lastA = seg.shapes.get(0);
            coord = new com.aspose.barcode.internal.bitmap.Point2();
            com.aspose.barcode.internal.bitmap.Point2[] a = {coord};
            boolean ref = GeometryUtil.intersectPoint(firstA.bottomLine,  top, a);
             a[0].CopyTo(coord);
            if (ref)
                d2 = coord.getX();

            for (Shape x : seg.shapes) {
                int m;
                dd = -1000000;

                m = com.aspose.barcode.internal.ms.System.Math.min(spaceGap, (int) firstA.width);
                a[0] = coord;
                ref = GeometryUtil.intersectPoint(x.bottomLine,  top, a);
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

            // Same run search as above, applied to leftLine.
            int d3 = -1000000;
            firstB = lastB = seg.shapes.get(0);
            a[0] = coord;
            ref = GeometryUtil.intersectPoint(firstB.leftLine,  top, a);
            a[0].CopyTo(coord);
            if (ref)
                d3 = coord.getX();

            for (Shape x : seg.shapes) {
                int m;
                dd = -1000000;

                m = com.aspose.barcode.internal.ms.System.Math.min(spaceGap, (int) firstB.width);
                a[0] = coord;
                ref = GeometryUtil.intersectPoint(x.leftLine, top, a);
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
            sideC = new Line(firstA.topLeft.Clone(), lastA.bottomRight.Clone());
            sideD = new Line(firstB.topRight.Clone(), lastB.bottomLeft.Clone());

            angleA[0] = GeometryUtil.tangentAngle(sideC.getCosine());
            angleB[0] = GeometryUtil.tangentAngle(sideD.getCosine());
        }
    }

    /**
     * Resets seg.angle and seg.meanWidth to 0, then folds each shape's angle and module size
     * into them with fitAngle, passing π as the range. A shape changes them only when fitAngle
     * returns true.
     */
    protected static void normalizeAngle(ExtendedQuad seg) {
        seg.angle = 0;
        seg.meanWidth = 0;
        for (Shape vertex : seg.shapes) {
            double resA ,resS ;
            double[] r1 = {0.0};
            double[] r2 = {0.0};             
            boolean result = GeometryUtil.fitAngle(vertex.angle, vertex.width, 
                       seg.angle, seg.meanWidth, (Math.PI), r1, r2);
            resA=r1[0];
            resS=r2[0];
            if (result) {
                seg.angle = resA;
                seg.meanWidth = resS;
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
