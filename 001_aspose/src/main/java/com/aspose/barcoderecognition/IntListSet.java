/*
 * List of IntList values. containsList reports whether any stored list has the same size and equal
 * content as the given one, and addList and listAt wrap addItem and getItem.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;

class IntListSet extends ObjectList<IntList> {
	public boolean containsList(IntList IntList)
	{
    	for (IntList IntList1 : this)
    	{
    		if (IntList1.size() != IntList.size() || !IntList1.contentEquals(IntList))
    		{
    			continue;
    		}
    		return true;
    	}
   		return false;
	}

	public void addList(IntList list)
	{
		addItem(list);
	}

	public IntList listAt(int index)
	{
		return getItem(index);
	}
}
