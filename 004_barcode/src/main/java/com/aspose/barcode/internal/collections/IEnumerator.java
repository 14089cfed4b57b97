package com.aspose.barcode.internal.collections;

import java.util.Iterator;

/**
 * .NET-style non-generic enumerator: an iterator over objects that can be reset to before the
 * first item.
 */
public interface IEnumerator extends Iterator {
    void reset();

    /** The non-generic view of a generic enumerator (a .NET IEnumerator<T> is an IEnumerator). */
    static IEnumerator of(final GenericEnumerator enumerator) {
        return new IEnumerator() {
            public boolean hasNext() {
                return enumerator.hasNext();
            }

            public Object next() {
                return enumerator.next();
            }

            public void remove() {
                enumerator.remove();
            }

            public void reset() {
                enumerator.reset();
            }
        };
    }
}
