/*
 * Enumerator over ScanSource items, with next typed to return ScanSource.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.collections.GenericEnumerator;

public interface ScanIterator extends GenericEnumerator<ScanSource> {
    @Override // com.aspose.barcode.internal.collections.GenericEnumerator
    ScanSource next();
}
