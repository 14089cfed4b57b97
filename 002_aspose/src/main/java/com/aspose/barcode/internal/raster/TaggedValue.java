/*
 * Value type grouping a flag, a count and a label. copy, clone and copyValue return a new instance
 * with equal fields, and equals compares all three, the label through ObjectHelper.valueEquals.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.ms.lang.Struct;

/**
 Type to pack a flag, a count and a label.
*/
public class TaggedValue extends Struct
{
	public boolean enabled;
	public int count;
	public String label;

	/**
	 * The label reference is shared, and Java strings are immutable, so a copy never sees a later
	 * reassignment of the original's label.
	 */
	public void copyTo(TaggedValue copy)
	{
		copy.enabled = enabled;
		copy.count = count;
		copy.label = label;
	}

	public TaggedValue copy()
	{
		TaggedValue copy = new TaggedValue();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean valuesEqual(TaggedValue value)
	{
		return (value.enabled == enabled) && (value.count == count) && (com.aspose.barcode.internal.ms.System.ObjectHelper.valueEquals(value.label, label));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.barcode.internal.ms.System.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (com.aspose.barcode.internal.ms.System.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof TaggedValue))
		{
			return false;
		}

		return valuesEqual((TaggedValue)obj);
	}

	@Override
	public Object copyValue()
	{
		return copy();
	}
}
