package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

class PolygonIntersection {
	
	/**
	   Returns true if the two shapes defined by the points intersect or one contains the other,
	   false otherwise. 
	   Shapes are defined by 4 points.
	 */
    public static boolean polygonsIntersect(PointList first, PointList second) {
        // Identical polygons count as intersecting here, before any edge test runs. Both point
        // lists must hold at least four points, since indices 0 to 3 are read.
        if (samePolygon(first, second))
            return true;
        // Each consecutive pair in a forms one edge: (0,1), (1,2), (2,3), (3,0). The closing edge
        // makes the quadrilateral a closed ring.
        PointList a = new PointList();

        a.addItem(first.getItem(0).copy()); // a[0], a[1] => line
        a.addItem(first.getItem(1).copy());
        a.addItem(first.getItem(1).copy()); // a[2], a[3]
        a.addItem(first.getItem(2).copy());
        a.addItem(first.getItem(2).copy()); // a[4], a[5]
        a.addItem(first.getItem(3).copy());
        a.addItem(first.getItem(3).copy()); // a[6], a[7] - closing line
        a.addItem(first.getItem(0).copy());

        PointList b = new PointList();

        b.addItem(second.getItem(0).copy()); // b[0], b[1] => line
        b.addItem(second.getItem(1).copy());
        b.addItem(second.getItem(1).copy()); // b[2], b[3]
        b.addItem(second.getItem(2).copy());
        b.addItem(second.getItem(2).copy()); // b[4], b[5]
        b.addItem(second.getItem(3).copy());
        b.addItem(second.getItem(3).copy()); // b[6], b[7] - closing line
        b.addItem(second.getItem(0).copy());

        // Steps of 2 visit each edge once. That gives 4 × 4 = 16 edge pairs.
        for (int i = 1; i < a.size(); i += 2) {
            for (int j = 1; j < b.size(); j += 2) {
                if (segmentsIntersect(a.getItem(i - 1).copy(), a.getItem(i).copy(), b.getItem(j - 1).copy(), b.getItem(j).copy())) // check if any
                                                                                                // two segments
                                                                                                // intersect
                    return true;
            }
        }

        // No edges cross at this point, so the shapes are either disjoint or one lies wholly
        // inside the other. Testing a single vertex of each is therefore enough.
        if (pointInPolygon(first, second.getItem(0).copy())) // check if one contains the other
            return true;

        if (pointInPolygon(second, first.getItem(0).copy()))
            return true;

        return false;
    }

    /**
     * Both lists are compared point by point in order after normalize is called on them. normalize
     * sorts, so it runs on copies: the caller's lists are the results' corners, which mergeCorners
     * and the reader's region read round the box.
     */
    private static boolean samePolygon(PointList first, PointList second) {
        PointList p1 = new PointList();
        p1.addRange(first);
        PointList p2 = new PointList();
        p2.addRange(second);
        p1.sortByValue();
        p2.sortByValue();
        if (p1.size() != p2.size())
            return false;
        for (int i = 0; i < p1.size(); i++) {
            if (p1.getItem(i).getX() != p2.getItem(i).getX() || p1.getItem(i).getY() != p2.getItem(i).getY())
            {
                return false;
            }
        }
        return true;
    }

	/**
	 * The single-element arrays let the two Point2 objects exchange coordinates in place. The
	 * caller's a1/a2 objects therefore end up swapped.
	 */
	private static void swapEndpoints(Point2[] p1, Point2[] p2) {
        Point2 temp = p1[0].copy();
        p2[0].copyTo(p1[0]);
        temp.copyTo(p2[0]);
	}

    /**
     * Endpoints are first ordered by x, then by y. This ordering lets the collinear checks below
     * compare ranges directly.
     */
    private static boolean segmentsIntersect(Point2 a1, Point2 a2, Point2 b1, Point2 b2) {

        if (a1.getX() > a2.getX()) {
            // swap a1, a2
            swapEndpoints(new Point2[] { a1 }, new Point2[] { a2 });
            a1.copyTo(a1);
            a2.copyTo(a2);
        }else if (a1.getX() == a2.getX() && a1.getY() > a2.getY()) {
            // swap a1, a2
            swapEndpoints(new Point2[] { a1 }, new Point2[] { a2 });
            a1.copyTo(a1);
            a2.copyTo(a2);
        }

        if (b1.getX() > b2.getX()) {
            // swap b1, b2
            swapEndpoints(new Point2[] { b1 }, new Point2[] { b2 });
            b1.copyTo(b1);
            b2.copyTo(b2);
        }else if (b1.getX() == b2.getX() && b1.getY() > b2.getY()) {
            // swap b1, b2
            swapEndpoints(new Point2[] { b1 }, new Point2[] { b2 });
            b1.copyTo(b1);
            b2.copyTo(b2);
        }

        if (a1.getX() == a2.getX() && a1.getY() == a2.getY())
            return false; // a is a point, no intersect
        if (b1.getX() == b2.getX() && b1.getY() == b2.getY())
            return false; // b is a point, no intersect

        // if both segments lie on the same horizontal or vertical line:
        if (a1.getY() == a2.getY() && a1.getY() == b1.getY() && a1.getY() == b2.getY()) {
            if (a1.getX() < b1.getX()) {
                if (a1.getX() < b1.getX() && b1.getX() < a2.getX() && a2.getX() < b2.getX())
                    return true;
            }else {
                if (b1.getX() < a1.getX() && a1.getX() < b2.getX() && b2.getX() < a2.getX())
                    return true;
            }
            return false;
        }
        if (a1.getX() == a2.getX() && a1.getX() == b1.getX() && a1.getX() == b2.getX()) {
            if (a1.getY() < b1.getY()) {
                if (a1.getY() < b1.getY() && b1.getY() < a2.getY() && a2.getY() < b2.getY())
                    return true;
            }else {
                if (b1.getY() < a1.getY() && a1.getY() < b2.getY() && b2.getY() < a2.getY())
                    return true;
            }
            return false;
        }
        return segmentsCross(a1.copy(), a2.copy(), b1.copy(), b2.copy());
    }

    /**
    Returns true if the point lies inside the polygon (specified as a list of points), false otherwise 
    */
    private static boolean pointInPolygon(PointList p, Point2 point) {
        // Even-odd rule: flag toggles each time an edge crosses the ray from point. An odd count
        // means inside.
        boolean flag = false;

        // Fewer than three points enclose no area, so the answer is always false.
        if (p.size() < 3) {
            return false;
        }else {
            // Starting with the last vertex makes the first edge the closing edge (last, first).
            Point2 a2 = new Point2(p.getItem(p.size() - 1).getX(), p.getItem(p.size() - 1).getY());

            for (int j = 0; j < p.size(); j++) {
                Point2 a1 = new Point2(p.getItem(j).getX(), p.getItem(j).getY());
                Point2 p1 = new Point2();
                Point2 p2 = new Point2();

                if (a1.getX() > a2.getX()) {
                    a2.copyTo(p1);
                    a1.copyTo(p2);
                }else {
                    a1.copyTo(p1);
                    a2.copyTo(p2);
                }

                // The equality of the two comparisons holds only when point.x lies in the edge's
                // x-span, half-open so that a shared vertex is counted once. The long casts keep
                // the cross products from overflowing int.
                if (a1.getX() < point.getX() == point.getX() <= a2.getX() && (point.getY() - (long)p1.getY()) * (p2.getX() - p1.getX()) < (p2.getY() - (long)p1.getY()) * (point.getX() - p1.getX()))
                    flag = !flag;

                a1.copyTo(a2);
            }
            return flag;
        }
    }	 
    
    /**
     * p1 must be the low corner and p2 the high corner. The bounds are inclusive, so points on the
     * edge count.
     */
    private static boolean pointInBox(Point2 p1, Point2 p2, Point2 p) {
        if (p1.getX() <= p.getX() && p2.getX() >= p.getX()) {
            if (p1.getY() <= p.getY() && p2.getY() >= p.getY()) {
                return true;
            }
            return false;
        }
        return false;
    }
    
    /**
     * a and b are cross products that place p21 and p22 relative to line p11-p12. A product above
     * zero means both lie on the same side, so the segments cannot cross.
     */
    private static boolean segmentsCross(Point2 p11, Point2 p12, Point2 p21, Point2 p22) {
    	
    	if(Point2.areEqual(p11, p21) && Point2.areEqual(p12, p22))
    		return true;
    	
        double dx = p12.getX() - p11.getX();
        double dy = p12.getY() - p11.getY();
        double dx1 = p21.getX() - p11.getX();
        double dy1 = p21.getY() - p11.getY();
        double dx2 = p22.getX() - p11.getX();
        double dy2 = p22.getY() - p11.getY();
        double a = dx * dy1 - dy * dx1;
        double b = dx * dy2 - dy * dx2;

        if (a * b > 0) {
            return false;
        }else if (com.aspose.barcode.internal.ms.System.Math.abs(a * b) < 0.000000001) {
            if (pointInBox(p11.copy(), p12.copy(), p21.copy()) || pointInBox(p11.copy(), p12.copy(), p22.copy()) || pointInBox(p21.copy(), p22.copy(), p11.copy()) || pointInBox(p21.copy(), p22.copy(), p12.copy())) {
                return true;
            }
            // Collinear segments that the box check does not join are apart. With only one
            // endpoint on the other line, the test below decides.
            if (a == 0 && b == 0) {
                return false;
            }
        }

        // This repeats the side test with the roles swapped. Here a product of zero means an
        // endpoint of p11-p12 lies on the other segment, which counts as touching.
        double dx3 = p22.getX() - p21.getX();
        double dy3 = p22.getY() - p21.getY();
        double dx4 = p12.getX() - p21.getX();
        double dy4 = p12.getY() - p21.getY();
        double dx5 = p11.getX() - p21.getX();
        double dy5 = p11.getY() - p21.getY();
        double c = dx3 * dy4 - dy3 * dx4;
        double d = dx3 * dy5 - dy3 * dx5;
        if (c * d > 0) {
            return false;
        }else {
            return true;
        }
    }    
}
