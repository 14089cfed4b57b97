package com.aspose.barcode.internal.nongeneric;

import com.aspose.barcode.internal.collections.IList;

/**
 * The non-generic .NET IList (collections.IList) under the name the list wrappers' views use.
 */
public interface ObjectList extends IList {
}
