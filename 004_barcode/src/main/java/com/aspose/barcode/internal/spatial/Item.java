package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.IntRect;

/**
 * Describes items indexed with the spatial indices.
 */
public class Item<T extends Bounded> {
    public T value;
    public IntRect bounds = new IntRect();

    public Item(T value) {
        this.value = value;
        // The bounds are snapshotted at construction. If the value moves later, the index keeps
        // its old position.
        value.getBounds().copyTo(this.bounds);
    }
}
