/*
 * Holds a snapshot of scan lines and hands them out as scan contexts. The constructor copies the
 * rectangle into bounds and appends every line from the source to its own list. hasNext advances
 * the index before comparing it with the list size, and nextResult returns the line at that index,
 * or null if reading it throws. reset sets the index to 0, and remove always throws
 * IllegalStateException.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.render.RectangleInt;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class ResultIterator implements ItemIterator {
	private int index;
	private void restoreState(RectangleInt rectangle) {
		rectangle.copyTo(bounds);
	}

	private RectangleInt bounds;
	private ObjectList<BarScanLine> items;

	ResultIterator(RectangleInt rectangle,
			Enumerable<BarScanLine> source) {
		index = -1;
		bounds = new RectangleInt();
		index = 0;
		restoreState(rectangle.copy());
		if (items == null)
			items = new ObjectList<BarScanLine>();
		else
			items.clear();
		Iterator<BarScanLine> iterator = _Iterable.iterator(source);
		do {
			if (!iterator.hasNext())
				return;
			BarScanLine scanLine = iterator.next();
			items.append(scanLine);
		} while (true);
	}

	public boolean hasNext() {
		index++;
		return index < items.size();
	}

	public void reset() {
		index = 0;
	}

	public ScanContext nextResult() {
		ScanContext scanContext;
		try {
			scanContext = items.getItem(index);
		} catch (RuntimeException runtimeexception) {
			return null;
		}
		return scanContext;
	}

	public void remove() {
		throw new IllegalStateException();
	}

	public void dispose() {
	}

	public Object next() {
		return nextResult();
	}
}
