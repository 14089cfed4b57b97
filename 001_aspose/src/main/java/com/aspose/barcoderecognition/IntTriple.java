/*
 * Holds three ints as a value type: equality compares the three fields, and copy, clone and
 * copyAsObject each return a new instance with the same values. FinderPatternDetector copies the
 * three values of a decode result into a candidate's info fields.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.ms.lang.Struct;

class IntTriple extends Struct
{
	private int first;

	public int getFirst()
	{
		return first;
	}

	public void setFirst(int value)
	{
		first = value;
	}

	private int second;

	public int getSecond()
	{
		return second;
	}

	public void setSecond(int value)
	{
		second = value;
	}

	private int third;

	public int getThird()
	{
		return third;
	}

	public void setThird(int value)
	{
		third = value;
	}

	public IntTriple()
	{
	}

	public IntTriple(int first, int second, int third)
	{
		setFirst(first);
		setSecond(second);
		setThird(third);
	}

	/**
	 * Returns false for null and true for the same reference; otherwise any IntTriple with equal
	 * fields is equal. With assertions enabled for this class, a null argument raises
	 * AssertionError before that check.
	 */
	public boolean equals(Object obj)
	{
		if (!assertionsDisabled && obj == null)
			throw new AssertionError();
		boolean isNullArgument = ObjectUtil.referenceEquals(null, obj);
		boolean result;
		if (isNullArgument)
		{
			result = false;
		} else
		{
			result = ObjectUtil.referenceEquals(this, obj);
			if (result)
			{
				result = true;
			} else
			{
				if (!(obj instanceof IntTriple))
					return false;
				IntTriple other = (IntTriple) ((obj instanceof IntTriple) ? obj : null);
				result = this.equalsValues(other);
			}
		}
		return result;
	}

	private boolean equalsValues(IntTriple other)
	{
		return other.first == this.first && other.second == this.second
				&& other.third == this.third;
	}

	public void copyTo(IntTriple target)
	{
		target.first = this.first;
		target.second = this.second;
		target.third = this.third;
	}

	public IntTriple copy()
	{
		IntTriple copy = new IntTriple();
		this.copyTo(copy);
		return copy;
	}

	@Override
	public Object copyAsObject()
	{
		return this.copy();
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	static final boolean assertionsDisabled;
	static Class intTripleClass;
	/**
	 * Caches whether assertions are enabled for this class, read once when the class loads.
	 */
	static
	{
		Class type = intTripleClass;
		if (type == null)
		{
			type = (new IntTriple[0]).getClass().getComponentType();
			intTripleClass = type;
		}
		assertionsDisabled = !type.desiredAssertionStatus();
	}
}
