package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.GenericList;

/**
 * Iterates over scan lines placed at a fixed step.
 */
class StepLineIterator extends BaseDecoder implements ItemIterator<ScanContext>
{
	/**
	 * Step between scan lines.
	 */
	private final int step;

	/**
	 * Collection of scan lines.
	 */
	private final GenericList<BarScanLine> items;

	/**
	 * Current line index.
	 */
	private int index = -1;

	/**
	 * Constructor creates line iterator.
	 *
	 * @param decodeContext Current decoding context.
	 * @param skip          Number of pixels skipped till next row.
	 */
	StepLineIterator(DecodeContext decodeContext, int skip)
	{
		super(decodeContext);

		// Out-of-range steps fall back to DEFAULT_STEP. Lines start at y = 1 and repeat every
		// step, so step 4 on height 10 gives y = 1, 5, 9.
		this.step = skip < SegmentLimits.MIN_STEP || skip > SegmentLimits.MAX_STEP
				? SegmentLimits.DEFAULT_STEP : skip;

		// create container for lines
		items = new GenericList<BarScanLine>();

		// fill the lines container with lines
		for (int i = 1; i < decodeContext.getImage().getHeight(); i += step)
		{
			items.addItem(new BarScanLine(0, i, decodeContext.getImage().getWidth(), i, decodeContext, new ScanPointBuffer(decoderState), this));
		}

		// set index before first item
		index = -1;
	}

	public ScanContext currentItem()
	{
		try
		{
			// Any RuntimeException from the list is turned into null, not only a range error.
			return items.getItem(index);
		}
		catch (RuntimeException ae)
		{
			return null;
		}
	}

	public void remove()
	{
		throw new IllegalStateException();
	}

	public boolean hasNext()
	{
		// Moves the index forward as a side effect; next() only reads the current item.
		return ++index < items.size();
	}

	public Object next()
	{
		return currentItem();
	}

	public void reset()
	{
		index = -1;
	}

	@Override
	public void dispose()
	{
	}
}
