/*
 * Holds an ordered list of integers together with a float scale that only its getter and setter
 * touch. Values can be appended one at a time, taken from an enumerable or an Integer array, or
 * inserted at an existing position, and toString joins them with commas.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.IndexOutOfRangeException;
import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.Int32;
import com.aspose.barcode.internal.ms.System.StringUtil;

class IntSequence {
	private final IntList values = new IntList();
	
	
	/**
	 * Returns the backing list itself, so changes made by callers change this sequence.
	 */
	public IntList getValues() {
		return values;
	}
	
	
	private float scale;
	
	public float getScale() {
		return scale;
	}
	
	public void setScale(float value) {
		scale = value;
	}
	
	
	public IntSequence() {
		// No-op
	}
	
	
	public IntSequence(Enumerable<Integer> values) {
		for (int currentValue : values) {
			getValues().addItem(currentValue);
		}
	}
	
	
	public void addValue(int value) {
		getValues().addItem(value);
	}
	
	public void addAll(Integer[] values) {
		getValues().addRange(ArrayWrapper.toList(values));
	}
	
	public void insertValue(int position, int value) {
		// Only positions 0 to size-1 are accepted, so this cannot append at the end, and on an
		// empty sequence every position throws.
		if (position >= 0 && position <= getValues().size() - 1) {
			getValues().insertItem(position, value);
		}
		else {
			throw new IndexOutOfRangeException(StringUtil.concatAll(new String[]{ "Zebra unable to insert at position ", Int32.toString(position) }));
		}
	}
	
	
	@Override
	public String toString() {
		String str = "";
		for (int i = 0; i < getValues().size(); i++) {
			// The last value gets no trailing comma, so 3, 5, 7 gives "3,5,7"; an empty sequence
			// gives "".
			if (i == getValues().size() - 1)
				str = StringUtil.concatObject(str, (Object) getValues().getItem(i));
			else
				str = StringUtil.concat(str, StringUtil.concatAll(new String[]{ Int32.toString((getValues().getItem(i)).intValue()), "," }));
		}
		return str;
	}
	
}
