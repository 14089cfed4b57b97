/*
 * Walks an ObjectList by index: position starts at -1, hasNext advances it and reports whether it
 * is still inside the list, and next returns the item at position without moving. hasNext must
 * precede each next, since next before any hasNext throws ArgumentOutOfRangeException. Past the
 * end, position is parked on the last index, and reset returns it to -1.
 */
package com.aspose.barcode.internal.aes;

import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;

public final class ObjectListIterator implements IEnumerator {
    public ObjectListIterator(ObjectList collection) {
        this.source = collection;
        this.position = -1;
    }

    @Override
    public Oid next() {
        if (this.position >= 0) {
            return this.source.getItem(this.position);
        }
        throw new ArgumentOutOfRangeException();
    }

    @Override
    public boolean hasNext() {
        int newPosition = ++this.position;
        if (newPosition < this.source.size()) {
            return true;
        }
        else {
            this.position = this.source.size() - 1;
            return false;
        }
    }

    @Override
    public void reset() {
        this.position = -1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    public ObjectList source;
    public int position;
}
