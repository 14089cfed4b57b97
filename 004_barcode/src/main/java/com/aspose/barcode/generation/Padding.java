package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.StringHelper;

/**
 * Four independent side margins. No side has a default, so each must be set before getStateHash,
 * applyResolution or toString, which call methods on the sides.
 */
public class Padding
{

	public Unit top;

	/** 
	 Gets or sets the top.
	*/
	public Unit getTop() {
		return this.top;
	}

	/** 
	 Gets or sets the top.
	*/
	public void setTop(Unit value) {
		this.top = value;
	}

	public Unit bottom;

	/** 
	 Gets or sets the bottom.
	*/
	public Unit getBottom() {
		return this.bottom;
	}

	/** 
	 Gets or sets the bottom.
	*/
	public void setBottom(Unit value) {
		this.bottom = value;
	}

	public Unit right;

	/** 
	 Gets or sets the right.
	*/
	public Unit getRight() {
		return this.right;
	}

	/** 
	 Gets or sets the right.
	*/
	public void setRight(Unit value) {
		this.right = value;
	}

	public Unit left;

	/** 
	 Gets or sets the left.
	*/
	public Unit getLeft() {
		return this.left;
	}

	/** 
	 Gets or sets the left.
	*/
	public void setLeft(Unit value) {
		this.left = value;
	}

	@Deprecated
	public int getStateHash() {
		int result = -1334778821;
		result = result + getTop().hashCode();
		result = (result * -1521134295) + getBottom().hashCode();
		result = (result * -1521134295) + getRight().hashCode();
		result = (result * -1521134295) + getLeft().hashCode();
		return result;
	}

	/** 
	 Updates the resolution of all four sides.
	*/
	public void applyResolution(float value) {
		getTop().updateResolution(value);
		getBottom().updateResolution(value);
		getRight().updateResolution(value);
		getLeft().updateResolution(value);
	}

	@Override
	public String toString() {
		// Prints the sides clockwise from the top (top, right, bottom, left), which differs from
		// the hash order.
		return StringHelper.format("{0}; {1}; {2}; {3};", new Object[] { getTop(), getRight(), getBottom(), getLeft() });
	}


}
