package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.PointInt;

// Associates a point with an item in a generic way.
public class Entry<T extends Located>
{
    // The stored item.
    public T item;

    // Copy of the item's point taken when the entry was created.
    public PointInt point;

    // Constructor to insure we can only construct an Entry already filled with data.
    public Entry(T pToken)
    {
        // The point is copied once, so the index keeps the old coordinates if the item moves
        // later. Remove the item before moving it and add it again after.
        point = new PointInt();
        item = pToken;
        item.getPoint().copyTo(point);
    }
}
