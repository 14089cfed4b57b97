/*
 * An immutable key/value pair read through MapEntry's getters; both fields are set once by the
 * constructor, which accepts nulls.
 */
package com.aspose.barcode.internal.collections;

/**
 * .NET-style key/value pair, as a dictionary yields its entries.
 */
public class KeyValuePair<K, V> implements MapEntry<K, V> {
    private final K key;
    private final V value;

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    @Override
    public String toString() {
        // String concatenation prints null as "null", so key 3 with a null value gives "[3,
        // null]".
        return "[" + key + ", " + value + "]";
    }
}
