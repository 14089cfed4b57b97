package com.aspose.barcode.internal.collections;

/**
 * .NET-style non-generic IDictionary: a collection of key/value entries whose enumerator gives
 * each entry with its key and value.
 */
public interface IDictionary extends ICollection {
    DictionaryEnumerator getEnumerator();
}
