package com.aspose.barcode.internal.collections;

/**
 * A map's entry as callers read it: its key and its value.
 */
public interface MapEntry<K, V> {
    K getKey();

    V getValue();
}
