package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.geometry3.Quad;

/**
 * Something found in the image that knows the quadrilateral it covers.
 */
public interface HasBounds
{
    Quad getBounds();
}
