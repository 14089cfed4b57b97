package com.aspose.barcode.internal.collections;

/**
 * A dictionary's entry under the name this part uses; see {@link KeyValuePair}.
 */
public class DictionaryEntry<K, V> extends KeyValuePair<K, V> {
    public DictionaryEntry(K key, V value) {
        super(key, value);
    }
}
