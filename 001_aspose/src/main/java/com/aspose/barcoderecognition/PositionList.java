package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Candidate run groups of a row with the positions they were read at.
 */
class PositionList extends ObjectList<IndexedGroupEntry>
{
	/** The smallest position; an empty list throws. */
	int minValue()
	{
		int min = getItem(0).index;
		for (IndexedGroupEntry entry : this)
		{
			min = Math.min(min, entry.index);
		}
		return min;
	}

	/** The greatest position; an empty list throws. */
	int maxValue()
	{
		int max = getItem(0).index;
		for (IndexedGroupEntry entry : this)
		{
			max = Math.max(max, entry.index);
		}
		return max;
	}

	/** The entries read at the given position, in order. */
	PositionList filterByValue(int index)
	{
		PositionList result = new PositionList();
		for (IndexedGroupEntry entry : this)
		{
			if (entry.index == index)
			{
				result.addItem(entry);
			}
		}
		return result;
	}
}
