/*
 * Subclasses transform coordinate arrays in place. transformPoint packs one x, y pair into a
 * two-element array, transforms it and returns a new PointFloat.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.drawing.PointFloat;

/*
 * Base class with logic for transforming point coordinates.
 */
public abstract class PointTransform
{
    public abstract void transform(float[] coordinates);

    public PointFloat transformPoint(float x, float y)
    {
        float[] point = new float[]{x, y};
        transform(point);
        return new PointFloat(point[0], point[1]);
    }
}
