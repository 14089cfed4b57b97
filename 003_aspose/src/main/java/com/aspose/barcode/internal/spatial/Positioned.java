package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.bitmap.Point;

/**
 * A {@link Locatable} that names its point the origin: the location is the origin.
 */
public interface Positioned extends Locatable
{
    Point getOrigin();

    default Point getLocation() { return getOrigin(); }
}
