package com.aspose.barcode.internal.ms.lang;

/**
 * The string-to-case-index map of a switch on strings (StringIndexMap) under the name these
 * callers use; a key not in the map gives -1.
 */
public class StringSwitchMap extends StringIndexMap {
    public StringSwitchMap(String... keys) {
        super(keys);
    }

    public int lookup(String key) {
        return indexOf(key);
    }

    public int getIndex(String key) {
        return indexOf(key);
    }
}
