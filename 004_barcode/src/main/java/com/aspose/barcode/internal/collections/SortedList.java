package com.aspose.barcode.internal.collections;

import java.util.TreeMap;

/**
 * .NET-style SortedList: a map kept in ascending key order whose entries can also be reached by
 * position. add refuses a key already present; indexOfKey is -1 for a missing key.
 */
public class SortedList<K, V> extends TreeMap<K, V> {
    public SortedList() {
    }

    public void add(K key, V value) {
        if (containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added: " + key);
        }
        put(key, value);
    }

    public int indexOfKey(K key) {
        return containsKey(key) ? headMap(key).size() : -1;
    }

    /**
     * The value at the given position in key order.
     */
    public V getByIndex(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size());
        }
        java.util.Iterator<V> it = values().iterator();
        for (int i = 0; i < index; i++) {
            it.next();
        }
        return it.next();
    }

    public void setByIndex(int index, V value) {
        put(getKeys().get(index), value);
    }

    public boolean removeKey(K key) {
        if (!containsKey(key)) {
            return false;
        }
        remove(key);
        return true;
    }

    public ObjectList<K> getKeys() {
        return new ObjectList<K>(keySet());
    }

    public ObjectList<V> getValues() {
        return new ObjectList<V>(values());
    }
}
