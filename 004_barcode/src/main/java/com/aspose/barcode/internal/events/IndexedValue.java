/*
 * Plain holder pairing an int index with an arbitrary value; both fields are public and mutable,
 * and the getters return them directly.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.core.Token;

public class IndexedValue extends Token {
    public int getIndex() {
        return index;
    }

    public Object getValue() {
        return value;
    }

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    public int index;
    public Object value;
}
