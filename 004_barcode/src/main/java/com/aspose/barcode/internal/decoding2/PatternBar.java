/*
 * One sample point of a template. x and y are fractions of the candidate rectangle's width and
 * height, and matchesPattern expects a shade above 153 when flagged is true and 153 or below when
 * it is false. Clone copies all three fields, and equals compares them exactly, with float ==.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.math.CloneableBase;

/**
 * Relative sample position within a symbol pattern.
 *
 */
public class PatternBar extends CloneableBase<PatternBar>
{
	public PatternBar()
	{
	}

	public PatternBar(float x, float y, boolean barValue)
	{
		this.x = x;
		this.y = y;
		this.flagged = barValue;
	}

	public float x = 0;
	public float y = 0;
	public boolean flagged = false;

	@Override
	public void CloneTo(PatternBar viewer)
	{
		viewer.x = x;
		viewer.y = y;
		viewer.flagged = flagged;

	}

	@Override
	public PatternBar Clone()
	{
		PatternBar result = new PatternBar();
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
		if (!(obj instanceof PatternBar))
			return false;
		return sameAs((PatternBar) obj);
	}

	public final boolean sameAs(PatternBar other)
	{
		return (other.x == x)
			&& (other.y == y)
			&& (other.flagged == flagged)
			;
	}
}
