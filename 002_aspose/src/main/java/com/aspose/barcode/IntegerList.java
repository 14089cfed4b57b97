/*
 * Integer list type built on AbstractIntList that adds one helper, sum(), which totals its
 * elements.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.GenericList;

class IntegerList extends AbstractIntList<Integer> {
    public IntegerList() {
        super();
    }

    public IntegerList(Iterable<Integer> value) {
        super(value);
    }

    /**
     * Each element is unboxed in the loop, so a null element throws NullPointerException. An empty
     * list gives 0, and int overflow wraps silently.
     */
    public Integer sum() {
        int result = 0;
        for (int intElement : this) {
            result += intElement;
        }
        return result;
    }
}
