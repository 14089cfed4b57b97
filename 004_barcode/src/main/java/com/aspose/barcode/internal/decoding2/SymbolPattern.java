/*
 * A template for one character: symbol is the emitted char, elements are the sample points, and
 * width is the expected width-to-height ratio, which matchesPattern checks within 0.175.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.math.CloneableBase;

/**
 * Pattern definition containing elements for template matching.
 *
 */
public class SymbolPattern extends CloneableBase<SymbolPattern>
{
	public SymbolPattern()
	{
	}

	public char symbol;
	public PatternBar[] elements;
	public float width;
	public boolean inverted;

	@Override
	public void CloneTo(SymbolPattern viewer)
	{
		viewer.symbol = symbol;
		// Clones share the same elements array, so a change to a PatternBar through one clone
		// shows in the other.
		viewer.elements = elements;
		viewer.width = width;
		viewer.inverted = inverted;
	}

	@Override
	public SymbolPattern Clone()
	{
		SymbolPattern result = new SymbolPattern();
		CloneTo(result);
		return result;
	}

	@Override
	public Object clone() {
		return Clone();
	}


	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtil.referenceEquals(null, obj))
			return false;

		if (ObjectUtil.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof SymbolPattern))
			return false;

		return sameAs((SymbolPattern) obj);
	}

	public final boolean sameAs(SymbolPattern other)
	{
		// Equality compares the element arrays through ObjectUtil.areEqual and compares width with
		// exact float ==.
		return (other.symbol == symbol)
			&& ObjectUtil.areEqual(other.elements, elements)
			&& (other.width == width)
			&& (other.inverted == inverted)
			;
	}
}
