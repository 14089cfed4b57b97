/*
 * Integer list with a sum helper; sum adds every element in int arithmetic, gives 0 for an empty
 * list and wraps on overflow.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.collections.GenericList;

class IntegerList extends ElementList<Integer> {

    public IntegerList() {
        super();

    }

    public IntegerList(GenericList<Integer> collection) {
        super(collection);

    }

    public Integer sum() {
        int sum = 0;
        for (Integer b : this) {
            sum += b;
        }
        return sum;
    }
}
