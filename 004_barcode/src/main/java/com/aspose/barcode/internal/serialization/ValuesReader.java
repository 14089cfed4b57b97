package com.aspose.barcode.internal.serialization;

import com.aspose.barcode.internal.collections3.StringList;

import java.util.Iterator;

/**
 * Walks the values of a CopyContext in the order they were added.
 */
public class ValuesReader implements Iterator<Object> {
    private final StringList infos;
    private int index;

    public ValuesReader(StringList infos) {
        this.infos = infos;
    }

    public boolean hasNext() {
        return index < infos.size();
    }

    public Object next() {
        return infos.get(index++);
    }
}
