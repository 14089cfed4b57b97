package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.ms.System.IDisposable;

/**
 * Walks scan lines, as PatternRangeIterator walks the engine's pattern ranges: hasNext moves to
 * the next item, next and currentItem read the item moved to.
 */
interface ItemIterator<T extends ScanContext> extends IEnumerator, IDisposable
{
	/** The item the last hasNext moved to; by default the one next reads. */
	@SuppressWarnings("unchecked")
	default T currentItem()
	{
		return (T) next();
	}
}
