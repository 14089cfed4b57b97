package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.GenericList;

/**
 * A list that keeps each value once, in the order first added; Code16KReader counts the different
 * texts read for one row with it.
 */
class DistinctList<T> extends GenericList<T> {
    @Override
    public boolean add(T item) {
        if (contains(item)) {
            return false;
        }
        return super.add(item);
    }

    int count() {
        return size();
    }
}
