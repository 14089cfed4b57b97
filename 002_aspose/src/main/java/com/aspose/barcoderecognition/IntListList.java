package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;

/**
 * Extension of the default ArrayList&lt;IntList&gt; class
 */
class IntListList extends ArrayList2<IntList> {
    /**
     * Determines whether the IntListList contains the elements of
     * specified IntList or not
     */
    public boolean containsList(IntList list) {
        for (IntList listTemp : this) {
            // Sizes are compared first, so contentEquals runs only on lists of equal length. The
            // first match returns true.
            if (listTemp.size() != list.size()) continue;
            if (listTemp.contentEquals(list)) {
                return true;
            }
        }
        return false;
    }
}
