package com.aspose.barcode.internal.generic;

/**
 * .NET-style generic IDictionary, as KeyedCollection hands out its key dictionary.
 */
public interface IDictionary<K, V> {
    int size();

    boolean containsKey(Object key);

    V get(Object key);

    void add(K key, V value);

    boolean tryGetValue(K key, V[] value);

    void clear();
}
