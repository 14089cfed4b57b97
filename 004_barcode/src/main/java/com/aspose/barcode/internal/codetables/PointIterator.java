/*
 * Enumerator whose next returns integer points (PointInt) rather than untyped objects.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.drawing.PointInt;

public interface PointIterator extends IEnumerator {
    @Override // com.aspose.barcode.internal.enumerators.IEnumerator
    PointInt next();
}
