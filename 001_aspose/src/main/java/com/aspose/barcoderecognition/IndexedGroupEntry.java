package com.aspose.barcoderecognition;

/**
 * A PositionedPattern (a candidate run group and the symbol position it was read at) under the
 * name 001's row decoders use; values is its pattern.
 */
class IndexedGroupEntry extends PositionedPattern
{
	final IntList values;

	IndexedGroupEntry(int position, IntList values)
	{
		super(position, values);
		this.values = values;
	}
}
