package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.bitmap.Point;

/**
 * A Locatable placed by its center point.
 */
public interface SpatialItem extends Locatable {
    Point getCenter();

    default Point getLocation() {
        return getCenter();
    }
}
