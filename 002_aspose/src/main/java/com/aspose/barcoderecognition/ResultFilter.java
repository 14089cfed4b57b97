package com.aspose.barcoderecognition;

/**
 * Geometry of found results: overlap of two results and the area of a result's corner polygon.
 */
class ResultFilter {
    /**
     * True when the corner polygons of the two results cross or one holds the other.
     */
    static boolean intersects(BarcodeResult first, BarcodeResult second) {
        return PolygonIntersection.polygonsIntersect(first.getPoints(), second.getPoints());
    }

    /**
     * True when the region overlaps the corner box of any of the results.
     */
    static boolean isDuplicate(BarcodeResultList results, com.aspose.barcode.internal.bitmap.Rectangle2 region) {
        for (BarcodeResult result : results) {
            if (result.getBounds().intersects(region)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The area enclosed by the points, taken in order as a closed polygon (shoelace formula).
     */
    static double area(PointList points) {
        double sum = 0;
        for (int i = 0; i < points.size(); i++) {
            int j = (i + 1) % points.size();
            sum += (double) points.getItem(i).getX() * points.getItem(j).getY()
                    - (double) points.getItem(j).getX() * points.getItem(i).getY();
        }
        return Math.abs(sum) / 2;
    }
}
