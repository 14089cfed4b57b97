/*
 * Iterates over horizontal scan lines spaced every third row. hasNext advances the cursor, so it
 * must be called before each next or nextRow.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;

class PatternIterator extends 
	BarcodeRecognitionBase implements PatternRangeIterator
{
	private final ArrayList2<ScanLine2> handles;
	private int cursor;

	PatternIterator(ImageSource image)
	{
		super(image);
		cursor = -1;
		handles = new ArrayList2<ScanLine2>();
		// one horizontal scan line every third row
		for (int e = 1; e < image.getRect().getHeight(); e += 3)
		{
			handles.addItem(new ScanLine2(0, e, image.getRect().getWidth(), e, image,
				new ResultMerger(results), this));
		}
		cursor = -1;
	}

	@Override
	public PatternRange nextRow()
	{
		try
		{
			// Out-of-range cursors, such as -1 before hasNext or after reset, throw here and end
			// up returning null.
			return handles.getItem(cursor);
		}
		catch (RuntimeException exp) { }
		return null;
	}

	@Override
	public void remove()
	{
		throw new IllegalStateException();
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public boolean hasNext()
	{
		// Pre-increments, so each call moves one line forward even when it returns false.
		return ++cursor < handles.size();
	}

	@Override
	public void reset()
	{
		cursor = -1;
	}

	@Override
	public Object next()
	{
		return nextRow();
	}
}
