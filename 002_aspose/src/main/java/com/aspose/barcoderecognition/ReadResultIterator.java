/*
 * Walks a fixed list of scan-line rows copied from a source at construction, and keeps a copy of
 * the region's bounds. hasNext advances the position and nextRow reads the row there, so callers
 * alternate the two. reset and rewind set the position back to zero.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.bitmap.Rectangle2;

class ReadResultIterator implements PatternRangeIterator {
	private int position = -1;
	private Rectangle2 state = new Rectangle2();
	private GenericList<ScanLine2> results;

	private void saveState(Rectangle2 target) {
		target.copyTo(state);
	}

	ReadResultIterator(Rectangle2 image, GenericEnumerable<ScanLine2> source) {
		position = 0;
		this.saveState(image.copy());
		if (results == null) {
			results = new GenericList<ScanLine2>();
		} else {
			results.clear();
		}
		for (ScanLine2 row : source) {
			results.addItem(row);
		}
	}

	/**
	 * One region of the candidate locator: its bounds and the scan lines found in it.
	 */
	ReadResultIterator(com.aspose.barcode.internal.ms.System.Drawing.Rectangle image, Iterable<? extends ScanLine2> source) {
		position = 0;
		this.saveState(new Rectangle2(image.getX(), image.getY(), image.getWidth(), image.getHeight()));
		results = new GenericList<ScanLine2>();
		for (ScanLine2 row : source) {
			results.addItem(row);
		}
	}

	@Override
	public boolean hasNext() {
		// Side effect: each call moves one row forward, so calling it twice without nextRow in
		// between skips a row.
		return ++position < results.size();
	}

	@Override
	public PatternRange nextRow() {
		PatternRange rawRow = null;
		try {
			// Any RuntimeException from getItem yields null instead of propagating to the caller.
			rawRow = results.getItem(position);
		} catch (RuntimeException ex) {
			return null;
		}
		return rawRow;
	}

	@Override
	public void reset() {
		position = 0;
	}

	@Override
	public void remove() {
		// Rows cannot be removed; always throws.
		throw new IllegalStateException();
	}

	@Override
	public void dispose() {
	}

	@Override
	public Object next() {
		return nextRow();
	}

	/**
	 * Goes back to the first row, as reset does.
	 */
	void rewind() {
		reset();
	}
}
