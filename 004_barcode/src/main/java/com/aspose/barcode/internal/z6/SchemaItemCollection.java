/*
 * Wraps the untyped list of CollectionBase with typed get, set, add, insert, search and remove
 * methods for SchemaItem, and writes all items as one text block. Items are cast to SchemaItem
 * when they are read.
 */
package com.aspose.barcode.internal.z6;

import com.aspose.barcode.internal.collections3.CollectionBase;
import com.aspose.barcode.internal.config2.StringBuilder;

public class SchemaItemCollection extends CollectionBase {
    @Override
    public final SchemaItem getItem(int index) {
        return (SchemaItem) getList().getItem(index);
    }

    public final void setItem(int index, SchemaItem value) {
        getList().setItem(index, value);
    }

    public final int addItem(SchemaItem value) {
        return getList().add(value);
    }

    public final void insertItem(int index, SchemaItem value) {
        getList().insert(index, value);
    }
    
    public final int indexOfItem(SchemaItem value) {
        return getList().indexOf(value);
    }

    public final boolean containsItem(SchemaItem value) {
        return getList().contains(value);
    }

    public final void removeItem(SchemaItem value) {
        getList().remove(value);
    }

    /**
     * Inserts at index, index+1 and so on, so the items keep their array order and the block
     * starts at index; index must be a valid insert position.
     */
    public final void insertRange(SchemaItem[] items, int index) {
        for (int i = 0; i < items.length; i++) {
            getList().insert(index + i, items[i]);
        }
    }

    /**
     * An empty collection writes nothing at all, not even the "XAIAS " prefix or the closing bar.
     * Otherwise each item is written through AttributeWriter between the prefix and the bar.
     */
    public void writeXml(StringBuilder output) {
        if (size() == 0) {
            return;
        }

        output.append("XAIAS ");       
        for (int i = 0; i < size(); i++) {
            AttributeWriter.write(getItem(i), output);
        }
        output.append('|');
    }

}
