package com.aspose.barcode.internal.generic;

/**
 * The object-typed face of a typed collection: the members take any object and cast it to the
 * item type.
 */
public interface ObjectCollection {
    int size();

    void addObject(Object obj);

    boolean containsObject(Object obj);

    boolean removeObject(Object obj);

    void copyToArray(Object[] array, int index);
}
