/*
 * Holds the four sides of a padding rectangle as Unit values. No constructor fills them, so each
 * side is null until its setter runs. getStateHash and applyResolution dereference all four sides
 * and need every side set first.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.util.StringUtils;

/**
 * Defines the Padding rectangle, which containing Top, Bottom, Left, Right Unit values.</p>
 */
public class Padding
{
	/**
	 * Top padding</p>
	 */
	private Unit top;
	
	/**
	 * Bottom padding</p>
	 */
	private Unit bottom;
	
	/**
	 * Right padding</p>
	 */
	private Unit right;
	
	/**
	 * Left padding</p>
	 */
	private Unit left;
	
	public Unit getTop()
	{
		return this.top;
	}

	public void setTop(Unit value)
	{
		this.top = value;
	}

	public Unit getBottom()
	{
		return this.bottom;
	}

	public void setBottom(Unit value)
	{
		this.bottom = value;
	}

	public Unit getRight()
	{
		return this.right;
	}

	public void setRight(Unit value)
	{
		this.right = value;
	}

	
	public Unit getLeft()
	{
		return this.left;
	}

	public void setLeft(Unit value)
	{
		this.left = value;
	}

	int getStateHash()
	{
		// Same multiply-and-add chain as the other parameter classes, taking top, bottom, right
		// and left in that order.
		return ((((((1251186371 * -1521134295 + this.getTop().hashCode()) * -1521134295 + this.getBottom().hashCode()) * -1521134295 + this.getRight().hashCode()) * -1521134295 + this.getLeft().hashCode())));
	}

	/**
	 * Gives the same image resolution to each of the four side Units.
	 */
	void applyResolution(float imageResolution)
	{
		this.getTop().updateResolution(imageResolution);
		this.getBottom().updateResolution(imageResolution);
		this.getRight().updateResolution(imageResolution);
		this.getLeft().updateResolution(imageResolution);
	}

	@Override
	public String toString() {
		// Prints in top, right, bottom, left order, which differs from the field and hash order.
		return StringUtils.format("{0}; {1}; {2}; {3};",
				new Object[]{getTop(),
				getRight(),
				getBottom(),
				getLeft()});
	}
}
