package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * PositionedPatternList's job (minPosition, maxPosition, filterByPosition) over the entries 001's
 * row decoders keep: candidate run groups with the positions they were read at.
 */
class PositionList extends ObjectList<IndexedGroupEntry>
{
	/** The smallest position; Integer.MAX_VALUE for an empty list. */
	int minValue()
	{
		int min = Integer.MAX_VALUE;
		for (IndexedGroupEntry entry : this)
		{
			min = Math.min(min, entry.position);
		}
		return min;
	}

	/** The greatest position; Integer.MIN_VALUE for an empty list. */
	int maxValue()
	{
		int max = Integer.MIN_VALUE;
		for (IndexedGroupEntry entry : this)
		{
			max = Math.max(max, entry.position);
		}
		return max;
	}

	/** The entries read at the given position, in order. */
	PositionList filterByValue(int position)
	{
		PositionList result = new PositionList();
		for (IndexedGroupEntry entry : this)
		{
			if (entry.position == position)
			{
				result.addItem(entry);
			}
		}
		return result;
	}
}
