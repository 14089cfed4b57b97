package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.bitmap.PointF;

import java.util.List;

/**
 * A search by distance from a point (see SpatialIndex.query).
 */
public interface PointIndex<T>
{
    List<T> query(PointF center, float radius);
}
