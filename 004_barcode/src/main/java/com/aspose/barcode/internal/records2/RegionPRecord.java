/*
 * Builds a region record from points: PointDataRecord corners, their bounding rectangle from
 * boundsOf, a count and a length computed from those parts. The Point[] constructor orders the
 * steps so that corners exist before the bounds are taken and both exist before computeSize runs.
 * The array and pair overloads all funnel into that constructor, so a two-point call gives a
 * two-corner region.
 */
package com.aspose.barcode.internal.records2;

import android.graphics.Point;
import android.graphics.PointF;

public class RegionPRecord extends BaseRecord {
    public static final int size = 12;
    public com.aspose.barcode.internal.records.RectRecord bounds = new com.aspose.barcode.internal.records.RectRecord();
    public long count = 0;
    public com.aspose.barcode.internal.records.PointDataRecord[] corners = new com.aspose.barcode.internal.records.PointDataRecord[0];

    public RegionPRecord() {
        super(4, 0);
    }

    public RegionPRecord(Point[] points) {
        this();
        this.corners = com.aspose.barcode.internal.layout3.Geometry.wrapPoints(points);
        this.bounds = com.aspose.barcode.internal.layout3.Geometry.boundsOf(this.corners);
        // count is NumberUtil.roundUp over the number of corners with 9.
        this.count = com.aspose.barcode.internal.math.NumberUtil.roundUp(this.corners.length, 9);
        this.length = computeSize();
    }

    public RegionPRecord(PointF[] points) {
        this(com.aspose.barcode.internal.layout3.Geometry.toAndroidPoints(points));
    }

    public RegionPRecord(PointF pointA, PointF pointB) {
        this(new PointF[]{pointA, pointB});
    }

    public RegionPRecord(Point pointA, Point pointB) {
        // Each Point is widened to PointF and then converted back to Point by toAndroidPoints in
        // the PointF[] overload.
        this(new PointF(pointA), new PointF(pointB));
    }

    /**
     * Adds the fixed 12-byte part, the bounds size and PointDataRecord.sizeOf(corners); the
     * default constructor leaves length at zero.
     */
    public int computeSize() {
        return size + bounds.getSize() + com.aspose.barcode.internal.records.PointDataRecord.sizeOf(corners);
    }
}
