package com.aspose.barcode.internal.spatial;

import java.util.Collection;

/**
 * The SpatialIndex as a PointIndex.
 */
public class PointIndexImpl<T extends Locatable> extends SpatialIndex<T> implements PointIndex<T>
{
    public PointIndexImpl(Collection<? extends T> items)
    {
        super(items);
    }
}
