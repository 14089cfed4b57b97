/*
 * A mutable holder for three ints, used to carry the structured-append fields from decoding to the
 * result symbol. copy, clone and cloneStruct each return a new instance with the same three
 * fields, and equals compares all three values.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.lang.Struct;
import com.aspose.barcode.internal.ms.System.ObjectHelper;

class IntTriplet extends Struct
{
	private int first;
	public int getFirst() { return first; }
	public void setFirst(int value) { first = value; }

	private int second;
	public int getSecond() { return second; }
	public void setSecond(int value) { second = value; }

	private int third;
	public int getThird() { return third; }
	public void setThird(int value) { third = value; }

	public IntTriplet()
	{
	}

	public IntTriplet(int first, int second, int third)
	{
		this();
		setFirst(first);
		setSecond(second);
		setThird(third);
	}

	/**
	 * Overwrites the target's fields in place; copy uses this to fill a fresh instance.
	 */
	public void copyTo(IntTriplet target)
	{
		target.first = first;
		target.second = second;
		target.third = third;
	}

	public IntTriplet copy()
	{
		IntTriplet copy = new IntTriplet();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public Object cloneStruct()
	{
		return copy();
	}

	private boolean equalsValues(IntTriplet other)
	{
		return (other.first == first) && (other.second == second) &&
			(other.third == third);
	}

	@Override
	public boolean equals(Object other)
	{
		// Null and other types are unequal, and the same reference is equal without comparing
		// fields.
		if (ObjectHelper.referenceEquals(null, other)) return false;
		if (ObjectHelper.referenceEquals(this, other)) return true;
		if (!(other instanceof IntTriplet)) return false;

		return equalsValues((IntTriplet)other);
	}
}
