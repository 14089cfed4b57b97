/*
 * Integer sequences whose copy returns a new list holding a new IntSequence built from each item's
 * values.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;

class ScanLineList extends ObjectList<IntSequence>
{
	ScanLineList copy()
	{
		ScanLineList clone = new ScanLineList();

		for(IntSequence item : this)
			clone.addItem(new IntSequence(item.getValues()));

		return clone;
	}
}
