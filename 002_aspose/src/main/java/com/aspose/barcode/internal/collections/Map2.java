package com.aspose.barcode.internal.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * The .NET-style Dictionary under the name this part uses; see {@link Dictionary}.
 */
public class Map2<K, V> extends Dictionary<K, V> {
    public Map2() {
    }

    public Map2(int capacity) {
        super(capacity);
    }

    public Map2(Map<? extends K, ? extends V> items) {
        super(items);
    }

    /**
     * The key's position in the order the keys were added, or -1 if it is missing.
     */
    public int indexOfKey(K key) {
        return getKeys().indexOf(key);
    }

    public void setByIndex(int index, V value) {
        put(getKeys().get(index), value);
    }

    public ObjectList<V> getItems() {
        return getValues();
    }

    /**
     * The values in the order their keys were added.
     */
    @Override
    public ValueCollection<V> getValues() {
        return new ValueCollection<V>(values());
    }

    public static class ValueCollection<V> extends ObjectList<V> {
        public ValueCollection(Iterable<? extends V> items) {
            super(items);
        }

        public ValueIterator valueIterator() {
            return new ValueIterator();
        }

        /**
         * Walks the values in order.
         */
        public class ValueIterator implements Iterator<V> {
            private int index;

            public boolean hasNext() {
                return index < size();
            }

            public V next() {
                if (index >= size()) {
                    throw new NoSuchElementException();
                }
                return get(index++);
            }
        }
    }
}
