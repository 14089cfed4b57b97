/*
 * Turns a point list into a record of ShortPointRecord points, their bounds from boundsOfShort and
 * a count, then sizes it. The Point[] constructor fills points first because the bounds are
 * computed from them, and sets length last because computeSize reads bounds and points. The
 * PointF[] overload converts through Geometry.toAndroidPoints and adds nothing else.
 */
package com.aspose.barcode.internal.records2;

import android.graphics.Point;
import android.graphics.PointF;

public class PathRecord2 extends BaseRecord {
    public static final int size = 12;
    public com.aspose.barcode.internal.records.RectRecord bounds = new com.aspose.barcode.internal.records.RectRecord();
    public long count = 0;
    public com.aspose.barcode.internal.records.ShortPointRecord[] points = new com.aspose.barcode.internal.records.ShortPointRecord[0];

    public PathRecord2() {
        super(86, 0);
    }

    public PathRecord2(Point[] points) {
        this();
        this.points = com.aspose.barcode.internal.layout3.Geometry.wrapShortPoints(points);
        this.bounds = com.aspose.barcode.internal.layout3.Geometry.boundsOfShort(this.points);
        // count is NumberUtil.roundUp applied to the number of points with 9.
        this.count = com.aspose.barcode.internal.math.NumberUtil.roundUp(this.points.length, 9);
        this.length = computeSize();
    }

    public PathRecord2(PointF[] points) {
        this(com.aspose.barcode.internal.layout3.Geometry.toAndroidPoints(points));
    }

    /**
     * Adds the fixed 12-byte part, the bounds size and ShortPointRecord.sizeOf(points); the
     * default constructor leaves length at zero.
     */
    public int computeSize() {
        return size + bounds.getSize() + com.aspose.barcode.internal.records.ShortPointRecord.sizeOf(points);
    }
}
