/*
 * Callback that maps the number of data bits needed to a symbol layout, returned as a component
 * type and table entry.
 */
package com.aspose.barcode.internal.rssexpanded;

import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.internal.composite2.RssTables;
import com.aspose.barcode.internal.tuples.Pair2;

public interface LayoutFinder {
    Pair2<TwoDComponentType, RssTables.TableEntry> findLayout(int i);
}
