package com.aspose.barcode.internal.collections;

/**
 * .NET-style IDictionaryEnumerator: an enumerator over a dictionary's entries that also gives the
 * current entry, key and value.
 */
public interface DictionaryEnumerator extends IEnumerator {
    DictionaryEntry getEntry();

    Object getKey();

    Object getValue();
}
