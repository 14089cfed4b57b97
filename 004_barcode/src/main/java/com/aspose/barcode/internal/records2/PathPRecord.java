/*
 * Turns a point list into a record of PointDataRecord corners, their bounding rectangle and a
 * count, and sizes it from those parts. The Point[] constructor keeps this order: corners first,
 * because boundsOf reads them, and length last, because computeSize reads both bounds and corners.
 * The PointF[] overload only converts through Geometry.toAndroidPoints.
 */
package com.aspose.barcode.internal.records2;

import android.graphics.Point;
import android.graphics.PointF;

public class PathPRecord extends BaseRecord {
    public static final int size = 12;
    public com.aspose.barcode.internal.records.RectRecord bounds = new com.aspose.barcode.internal.records.RectRecord();
    public long count = 0;
    public com.aspose.barcode.internal.records.PointDataRecord[] corners = new com.aspose.barcode.internal.records.PointDataRecord[0];

    public PathPRecord() {
        super(3, 0);
    }

    public PathPRecord(Point[] points) {
        this();
        this.corners = com.aspose.barcode.internal.layout3.Geometry.wrapPoints(points);
        this.bounds = com.aspose.barcode.internal.layout3.Geometry.boundsOf(this.corners);
        // count comes from NumberUtil.roundUp over the number of corners with 9, not from the raw
        // array length.
        this.count = com.aspose.barcode.internal.math.NumberUtil.roundUp(this.corners.length, 9);
        this.length = computeSize();
    }

    public PathPRecord(PointF[] points) {
        this(com.aspose.barcode.internal.layout3.Geometry.toAndroidPoints(points));
    }

    /**
     * Adds the fixed 12-byte part, the bounds size and what PointDataRecord.sizeOf reports for the
     * corners; the default constructor never calls this, so it leaves length at zero.
     */
    public int computeSize() {
        return size + bounds.getSize() + com.aspose.barcode.internal.records.PointDataRecord.sizeOf(corners);
    }
}
