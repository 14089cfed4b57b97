/*
 * Reduces or passes on a run's collected exceptions before callers see them.
 */
package com.aspose.barcode.internal.parallel;

import com.aspose.barcode.internal.collections.ObjectList;

public interface ErrorFilter
{
    ObjectList<Exception> filter(ObjectList<Exception> input);
}
