package com.aspose.barcode.internal.collections;

import java.util.Map;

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
}
