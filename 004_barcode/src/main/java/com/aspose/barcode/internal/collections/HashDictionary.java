package com.aspose.barcode.internal.collections;

import java.util.Map;

/**
 * The .NET-style Dictionary under the name this part uses; see {@link Dictionary}.
 */
public class HashDictionary<K, V> extends Dictionary<K, V> {
    public HashDictionary() {
    }

    public HashDictionary(int capacity) {
        super(capacity);
    }

    public HashDictionary(Map<? extends K, ? extends V> items) {
        super(items);
    }
}
