/*
 * Presents the keys of a MapWrapper's underlying map as an ICollection: size comes from the owner,
 * copyTo writes the keys into an ArrayBase, and iterator() hands out a KeyEnumerator. The
 * collection holds one live key iterator that its enumerators read and replace through the static
 * accessors, so calling iterator() again or resetting any enumerator restarts traversal for every
 * enumerator of this collection.
 */
package com.aspose.barcode.internal.hashing;

import com.aspose.barcode.internal.collections.ICollection;
import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.core.ArrayBase;

import java.util.Iterator;

public class KeyCollection implements ICollection {
    public final MapWrapper owner;
    public Iterator keyIterator;

    public KeyCollection(MapWrapper map) {
        owner = map;
        // The iterator is created here and replaced each time an enumerator is created or
        // reset is called.
        keyIterator = MapWrapper.getMap(map).keySet().iterator();
    }

    public static Iterator getIterator(KeyCollection keys) {
        return keys.keyIterator;
    }

    public static Iterator setIterator(KeyCollection keys, Iterator value) {
        return keys.keyIterator = value;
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
        // Keys are copied to a plain array first and then written from index upward, one slot per
        // key; unlike MapWrapper.copyTo, no null, rank or length checks are made here.
        Object[] array = MapWrapper.getMap(owner).keySet().toArray();
        for (Object key : array) {
            target.setValueAt(key, index++);
        }
    }

    @Override
    public IEnumerator iterator() {
        // A fresh key-set iterator is installed before the enumerator is built, so each call
        // starts from the first key.
        setIterator(this, MapWrapper.getMap(owner).keySet().iterator());
        return new KeyEnumerator(this);
    }
}
