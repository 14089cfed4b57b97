package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.GenericList;

/// <summary>
/// Iterates over every third line of the image
/// </summary>
class LineIterator extends BaseDecoder implements ItemIterator<ScanContext>
{
	/// <summary>
	/// Collection of scan lines
	/// </summary>
	private final GenericList<BarScanLine> items;

	/// <summary>
	/// Current line index
	/// </summary>
	private int index = -1;

	/// <summary>
	/// Constructor creates line iterator
	/// </summary>
	/// <param name="decodeContext">Current decoding context</param>
	LineIterator(DecodeContext decodeContext)
	{
		super(decodeContext);

		// create container for lines
		items = new GenericList<BarScanLine>();

		// fill the lines containter with lines
		for (int i = 1; i < decodeContext.getImage().getHeight(); i += 3)
		{
			// Lines sit at y = 1, 4, 7, ... and span the full width, so an image 10 pixels high
			// gives three lines.
			items.addItem(new BarScanLine(0, i, decodeContext.getImage().getWidth(), i, decodeContext, new ScanPointBuffer(decoderState), this));
		}

		// set index before the first item
		index = -1;
	}

	// current item, or null when the index is out of range
	public ScanContext currentItem()
	{
		// Any RuntimeException from the list is turned into null, not only a range error.
		try
		{
			return items.getItem(index);
		}
		catch (RuntimeException ae)
		{
			return null;
		}
	}

	public void remove()
	{
		// Removal is not supported; the line list is fixed once built.
		throw new IllegalStateException();
	}

	public void dispose()
	{
	}

	// next decode context current item
	public Object next()
	{
		return currentItem();
	}

	/// <summary>
	/// Checking for end
	/// </summary>
	/// <returns>True if not iterated through every line</returns>
	public boolean hasNext()
	{
		// hasNext() moves the index forward as a side effect; next() only reads the item at the
		// current index.
		return ++index < items.size();
	}

	/// <summary>
	/// Returns iterator to the first item
	/// </summary>
	public void reset()
	{
		index = -1;
	}
}
