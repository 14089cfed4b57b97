/*
 * Presents the values of a MapWrapper's underlying map as an ICollection: size comes from the
 * owner, copyTo writes the values into an ArrayBase, and iterator() hands out a ValueEnumerator.
 * The collection holds one live value iterator that its enumerators read and replace through the
 * static accessors, so calling iterator() again or resetting any enumerator restarts traversal for
 * every enumerator of this collection.
 */
package com.aspose.barcode.internal.hashing;

import com.aspose.barcode.internal.collections.ICollection;
import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.core.ArrayBase;

import java.util.Iterator;

public class ValueCollection implements ICollection {
    public final MapWrapper owner;
    public Iterator valueIterator;

    public ValueCollection(MapWrapper owner) {
        this.owner = owner;
        // The iterator is created here and replaced each time an enumerator is created or
        // reset is called.
        valueIterator = MapWrapper.getMap(owner).values().iterator();
    }

    public static Iterator getIterator(ValueCollection values) {
        return values.valueIterator;
    }

    public static Iterator setIterator(ValueCollection values, Iterator value) {
        return values.valueIterator = value;
    }

    @Override
    public int size() {
        return owner.size();
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    @Override
    public void copyTo(ArrayBase target, int index) {
        // Values are copied to a plain array in the map's values() order, duplicates included,
        // then written from index upward; no bounds or rank checks are made.
        Object[] array = MapWrapper.getMap(owner).values().toArray();
        for (Object value : array) {
            target.setValueAt(value, index++);
        }
    }

    @Override
    public IEnumerator iterator() {
        // A fresh values iterator is installed before the enumerator is built, so each call starts
        // from the first value.
        setIterator(this, MapWrapper.getMap(owner).values().iterator());
        return new ValueEnumerator(this);
    }
}
