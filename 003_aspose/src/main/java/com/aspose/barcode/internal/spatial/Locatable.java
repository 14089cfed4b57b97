package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.bitmap.Point;

/**
 * Something placed by a single point, such as a barcode candidate found during scanning.
 */
public interface Locatable
{
    Point getLocation();
}
