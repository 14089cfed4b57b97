package com.aspose.barcode.internal.collections3;

/**
 * Supplies hash codes for the keys of a hashed collection, for example hashing that ignores case.
 */
public interface RowWindow
{
    int getHashCode(Object obj);
}
