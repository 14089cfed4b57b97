/*
 * Builds a region record from points: ShortPointRecord points, bounds from boundsOfShort, a count
 * and a length summed from those parts. The Point[] constructor wraps the points before taking
 * bounds and computes length last, because computeSize reads both. The PointF array and pair
 * overloads all funnel into it, so an upper-left and lower-right pair becomes a two-point region.
 */
package com.aspose.barcode.internal.records2;

import android.graphics.Point;
import android.graphics.PointF;

public class RegionRecord extends BaseRecord {
    public static final int size = 12;
    public com.aspose.barcode.internal.records.RectRecord bounds = new com.aspose.barcode.internal.records.RectRecord();
    public long count = 0;
    public com.aspose.barcode.internal.records.ShortPointRecord[] points = new com.aspose.barcode.internal.records.ShortPointRecord[0];

    public RegionRecord() {
        super(87, 0);
    }

    public RegionRecord(Point[] points) {
        this();
        this.points = com.aspose.barcode.internal.layout3.Geometry.wrapShortPoints(points);
        this.bounds = com.aspose.barcode.internal.layout3.Geometry.boundsOfShort(this.points);
        // count is NumberUtil.roundUp applied to the number of points with 9.
        this.count = com.aspose.barcode.internal.math.NumberUtil.roundUp(this.points.length, 9);
        this.length = computeSize();
    }

    public RegionRecord(PointF[] points) {
        this(com.aspose.barcode.internal.layout3.Geometry.toAndroidPoints(points));
    }

    public RegionRecord(PointF upperLeft, PointF lowerRight) {
        this(new PointF[]{upperLeft, lowerRight});
    }

    public RegionRecord(Point upperLeft, Point lowerRight) {
        // Each Point becomes a PointF, then toAndroidPoints turns both back into Points on the way
        // to the Point[] constructor.
        this(new PointF(upperLeft), new PointF(lowerRight));
    }

    /**
     * Adds the fixed 12-byte part, the bounds size and ShortPointRecord.sizeOf(points); the
     * default constructor leaves length at zero.
     */
    public int computeSize() {
        return size + bounds.getSize() + com.aspose.barcode.internal.records.ShortPointRecord.sizeOf(points);
    }
}
