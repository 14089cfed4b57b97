package com.aspose.barcode.internal.collections;

import java.util.List;

/**
 * A .NET-style Dictionary&lt;long, List&lt;T&gt;&gt; (see {@link Dictionary}): lists of items
 * kept by a long key such as a hash.
 */
public class LongListMap<T> extends Dictionary<Long, List<T>> {
    public LongListMap() {
    }
}
