/*
 * Forwards every enumeration call to the key iterator stored on its KeyCollection instead of
 * keeping its own, so its position is shared with any other enumerator of the same collection.
 * reset swaps in a new key-set iterator from the owner's map, and remove deletes the last returned
 * key from that map through the iterator.
 */
package com.aspose.barcode.internal.hashing;

import com.aspose.barcode.internal.collections.IEnumerator;

public class KeyEnumerator implements IEnumerator {
    public final KeyCollection collection;

    public KeyEnumerator(KeyCollection collection) {
        this.collection = collection;
    }

    @Override
    public Object next() {
        return KeyCollection.getIterator(collection).next();
    }

    @Override
    public boolean hasNext() {
        return KeyCollection.getIterator(collection).hasNext();
    }

    @Override
    public void reset() {
        KeyCollection.setIterator(collection, MapWrapper.getMap(collection.owner).keySet().iterator());
    }

    @Override
    public void remove() {
        KeyCollection.getIterator(collection).remove();
    }
}
