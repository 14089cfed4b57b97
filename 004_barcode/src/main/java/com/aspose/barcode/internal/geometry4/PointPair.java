/*
 * Pairs two integer points, storing the result of Clone() on each rather than the objects passed
 * in.
 */
package com.aspose.barcode.internal.geometry4;

import com.aspose.barcode.internal.drawing.PointInt;

/**
 Point coordinates pair
 
*/
public class PointPair extends com.aspose.barcode.internal.tuples.Pair2<PointInt, PointInt>
{
 
    public PointPair(PointInt location, PointInt nextLocation)
    {
        super(location.Clone(), nextLocation.Clone());
    }
}
