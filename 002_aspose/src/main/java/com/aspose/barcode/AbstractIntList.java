/*
 * Abstract generic list type on ArrayList2 whose two protected constructors pass straight through
 * to ArrayList2's empty and Iterable-taking constructors.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.collections.GenericList;

abstract class AbstractIntList<T> extends ArrayList2<T> {
    protected AbstractIntList() {
        super();
    }

    protected AbstractIntList(Iterable<T> value) {
        super(value);
    }
}
