/*
 * Offers a SpatialIndex of Locatable items as a PointIndex; query is inherited from SpatialIndex,
 * since no method is added here.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.geometry3.SpatialIndex;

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
