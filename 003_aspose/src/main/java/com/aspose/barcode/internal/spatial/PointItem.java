package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.bitmap.Point;

/**
 * A {@link Locatable} that names its point getPoint.
 */
public interface PointItem extends Locatable
{
    Point getPoint();

    default Point getLocation() { return getPoint(); }
}
