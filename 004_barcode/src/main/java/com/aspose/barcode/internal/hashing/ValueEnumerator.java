/*
 * Forwards every enumeration call to the value iterator stored on its ValueCollection instead of
 * keeping its own, so its position is shared with any other enumerator of the same collection.
 * reset swaps in a new values iterator from the owner's map, and remove deletes the entry of the
 * last returned value through that iterator.
 */
package com.aspose.barcode.internal.hashing;

import com.aspose.barcode.internal.collections.IEnumerator;

public class ValueEnumerator implements IEnumerator {
    public final ValueCollection collection;

    public ValueEnumerator(ValueCollection collection) {
        this.collection = collection;
    }

    @Override
    public Object next() {
        return ValueCollection.getIterator(collection).next();
    }

    @Override
    public boolean hasNext() {
        return ValueCollection.getIterator(collection).hasNext();
    }

    @Override
    public void reset() {
        ValueCollection.setIterator(collection, MapWrapper.getMap(collection.owner).values().iterator());
    }

    @Override
    public void remove() {
        ValueCollection.getIterator(collection).remove();
    }
}
