package com.aspose.barcode.internal.collections;

/**
 * Key/value pairs kept in the order they are added.
 */
public class PairCollection<K, V> extends ArrayList2<KeyValuePair<K, V>> {
    public void add(K key, V value) {
        add(new KeyValuePair<K, V>(key, value));
    }
}
