package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.geometry3.SpatialIndex;

import java.util.Collection;

/**
 * The SpatialIndex under the name the barcode grouper gives it.
 */
public class PointTree<T extends Locatable> extends SpatialIndex<T>
{
    public PointTree(Collection<? extends T> items)
    {
        super(items);
    }
}
