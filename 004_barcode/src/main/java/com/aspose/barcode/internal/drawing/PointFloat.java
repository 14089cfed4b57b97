package com.aspose.barcode.internal.drawing;

import android.graphics.PointF;

/**
 * Mutable float point backed by an Android PointF.
 */
public class PointFloat
{
	public PointF point;

	///<Summary>
	///Gets the x-coordinate of this <see cref="PointFloat"/>.
	///</summary>
	///<value>The x-coordinate of this <see cref="PointFloat"/>.</value>
	public float getX()
	{
		return point.x;
	}
	public void setX(float value)
	{
		point.x = value;
	}

	///<Summary>
	///Gets the y-coordinate of this <see cref="PointFloat"/>.
	///</summary>
	///<value>The y-coordinate of this <see cref="PointFloat"/>.</value>
	public float getY()
	{
		return point.y;
	}
	public void setY(float value)
	{
		point.y = value;
	}

	///<Summary>
	///Initializes a new instance of the <see cref="PointFloat"/> class at (0, 0).
	///</summary>
	public PointFloat()
	{
		this(0f, 0f);
	}

	///<Summary>
	///Initializes a new instance of the <see cref="PointFloat"/> class.
	///</summary>
	///<param>The x-coordinate of the point.</param>
	///<param>The y-coordinate of the point.</param>
	public PointFloat(float x, float y)
	{
		point = new PointF(x, y);
	}

	///<Summary>
	///Performs an implicit conversion from <see cref="PointInt"/> objects to <see cref="PointFloat"/> objects.
	///</summary>
	///<param name="p">The <see cref="PointInt"/> to convert.</param>
	///<returns>The converted <see cref="PointFloat"/>.</returns>
	public static PointFloat fromPoint(PointInt p)
	{
		return new PointFloat(p.getX(), p.getY());
	}

	///<Summary>
	///Determines whether the specified <see cref="PointFloat"/> coordinates are equal.
	///</summary>
	///<param name="first">A <see cref="PointFloat"/> to compare.</param>
	///<param name="second">A <see cref="PointFloat"/> to compare.</param>
	///<returns><b>true</b> if the <paramref name="first">first</paramref> and <paramref name="second">second</paramref> coordinates are equal; otherwise, <b>false</b>.</returns>
	public static boolean areEqual(PointFloat first, PointFloat second)
	{
		// Calls equals on the first argument, so a null first argument throws.
		return first.equals(second);
	}

	///<Summary>
	///Returns a value indicating whether the specified object is a <see cref="PointFloat"/> with the same coordinates.
	///</summary>
	///<param name="obj">The object to test.</param>
	///<returns><b>true</b> if <paramref name="obj"/> is a <see cref="PointFloat"/> and has the same coordinates as this <see cref="PointFloat"/>; otherwise, <b>false</b>.</returns>
	@Override
	public boolean equals(Object obj)
	{
		// A null argument fails the instanceof test and yields false. Coordinates compare with ==,
		// so NaN never matches.
		if (!(obj instanceof PointFloat))
			return false;
		else
		{
			PointFloat pf = (PointFloat)obj;
			return (this.getX() == pf.getX() && this.getY() == pf.getY());
		}
	}

	/**
	 * Shared and mutable: a change to EMPTY affects every user.
	 */
	public static PointFloat EMPTY = new PointFloat();

	///<Summary>
	///Copies data to the specified <see cref="PointFloat"/>.
	///</summary>
	///<param name="target">The target <see cref="PointFloat"/>.</param>
	public void copyTo(PointFloat target)
	{
		target.setX(getX());
		target.setY(getY());
	}
	///<Summary>
	///Returns a shallow copy of this <see cref="PointFloat"/>.
	///</summary>
	///<returns>A shallow copy of this <see cref="PointFloat"/>.</returns>
	public PointFloat Clone()
	{
		return copy();
	}

	public PointFloat copy()
	{
		PointFloat copy = new PointFloat();
		copyTo(copy);
		return copy;
	}

	///<Summary>
	///Translates this <see cref="PointFloat"/> by the specified amount.
	///</summary>
	///<param name="offsetX">The amount to offset the x-coordinate.</param>
	///<param name="offsetY">The amount to offset the y-coordinate.</param>
	public void offset(int offsetX, int offsetY)
	{
		point.x += (float)offsetX;
		point.y += (float)offsetY;
	}

	/**
	 * Hands out the backing PointF itself rather than a copy.
	 */
	public PointF getPointF(){
		return point;
	}

	///<Summary>
	///Gets a value indicating whether this <see cref="PointFloat"/> is empty.
	///</summary>
	///<returns>
	///<b>true</b> if both <see cref="PointFloat.getX"/> and <see cref="PointFloat.getY"/> are 0; otherwise, <b>false</b>.
	///</returns>
	public boolean isZero()
	{
		return getX() == 0 && getY() == 0;
	}
}
