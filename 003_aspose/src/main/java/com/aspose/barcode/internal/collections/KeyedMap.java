package com.aspose.barcode.internal.collections;

import java.util.Map;

/**
 * The .NET-style Dictionary under the name this part uses; see {@link Dictionary}.
 */
public class KeyedMap<K, V> extends Dictionary<K, V> {
    public KeyedMap() {
    }

    public KeyedMap(int capacity) {
        super(capacity);
    }

    public KeyedMap(Map<? extends K, ? extends V> items) {
        super(items);
    }

    public void insert(K key, V value) {
        add(key, value);
    }

    public V valueFor(K key) {
        return getItem(key);
    }
}
