package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.ms.System.MemoryStream;

/**
 * .NET-style non-generic ICollection: a sized enumerable that copies into an array. CopyTo takes
 * the .NET Array under either of its names here (ArrayBase, or MemoryStream, the type of every
 * wrapper ArrayBase makes); an implementation overrides one of the two.
 */
public interface ICollection extends IEnumerable {
    int size();

    /** Not synchronized, unless the implementation says otherwise. */
    default boolean isSynchronized() {
        return false;
    }

    /** The collection itself, unless the implementation locks on another object. */
    default Object getSyncRoot() {
        return this;
    }

    default void copyTo(ArrayBase array, int index) {
        copyTo((MemoryStream) array, index);
    }

    default void copyTo(MemoryStream array, int index) {
        copyTo((ArrayBase) array, index);
    }
}
