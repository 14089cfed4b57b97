package com.aspose.barcoderecognition;

/**
 * One candidate run group of a row, tagged with the position (symbol index) it was read at.
 */
class IndexedGroupEntry
{
	final int index;
	final IntList values;

	IndexedGroupEntry(int index, IntList values)
	{
		this.index = index;
		this.values = values;
	}
}
