package com.aspose.barcode.internal.drawing;

import android.graphics.Point;
import android.graphics.PointF;

import com.aspose.barcode.internal.core.MathUtil;

/**
 * Mutable integer point backed by an Android Point, which the getters and setters read and write
 * directly.
 */
public class PointInt
{
	public Point point;

	///<Summary>
	///Gets the x-coordinate of this <see cref="PointInt"/>.
	///</summary>
	public int getX()
	{
		return point.x;
	}
	public void setX(int value)
	{
		point.x = value;
	}

	///<Summary>
	///Gets the y-coordinate of this <see cref="PointInt"/>.
	///</summary>
	public int getY()
	{
		return point.y;
	}
	public void setY(int value)
	{
		point.y = value;
	}

	///<Summary>
	///Initializes a new instance of the <see cref="PointInt"/> class at (0, 0).
	///</summary>
	public PointInt()
	{
		this(0, 0);
	}

	///<Summary>
	///Initializes a new instance of the <see cref="PointInt"/> class wrapping the specified point.
	///</summary>
	///<param name="point">The wrapped point.</param>
	public PointInt(Point point)
	{
		// Wraps the given Point without copying it, so later changes to either object show up in
		// the other.
		this.point = point;
	}

	///<Summary>
	///Initializes a new instance of the <see cref="PointInt"/> class.
	///</summary>
	///<param name="x">The x-coordinate of the point.</param>
	///<param name="y">The y-coordinate of the point.</param>
	public PointInt(int x, int y)
	{
		this.point = new Point(x, y);
	}

	///<Summary>
	///Performs an implicit conversion from <see cref="PointInt"/>
	///to <see cref="Point" />.
	///</summary>
	///<param name="p">The point to convert.</param>
	///<returns>The converted <see cref="Point"/>.</returns>
	public static Point toPoint(PointInt p)
	{
		return new Point(p.getX(), p.getY());
	}

	///<Summary>
	///Compares two <see cref="PointInt"/> objects. The result specifies whether the
	///<see cref="PointInt.X" /> and <see cref="PointInt.Y" /> values of two <see cref="PointInt" /> objects are equal.
	///</summary>
	///<param name="left">A <see cref="PointInt"/> to compare.</param>
	///<param name="right">The <see cref="PointInt"/> to compare to the other <see cref="PointInt"/>.</param>
	///<returns><b>true</b> if the <see cref="PointInt.X"/> and <see cref="PointInt.Y" /> values of the left and right
	///points are equal; otherwise, <c>false</c>.</returns>
	public static boolean equal(PointInt left, PointInt right)
	{
		// Compares coordinates only; either argument being null throws.
		return left.getX() == right.getX() && left.getY() == right.getY();
	}

	///<Summary>
	///Determines whether the <see cref="PointInt.X"/> and <see cref="PointInt.Y" /> values of the specified points are not equal.
	///</summary>
	///<param name="left">A <see cref="PointInt"/> to compare.</param>
	///<param name="right">A <see cref="PointInt"/> to compare.</param>
	///<returns><b>true</b> if <paramref>left</paramref> and <paramref>right</paramref> differ; otherwise, <c>false</c>.</returns>
	public static boolean notEqual(PointInt left, PointInt right)
	{
		return left.getX() != right.getX() || left.getY() != right.getY();
	}

	///<Summary>
	///Returns a new <see cref="PointFloat"/> object with the coordinates of the specified <see cref="PointInt"/>.
	///</summary>
	///<returns>A <see cref="PointFloat"/> object with X and Y coordinates equal to the X and Y of <paramref name="p"/>.</returns>
	public static PointFloat toFloatPoint(PointInt p)
	{
		return new PointFloat(p.getX(), p.getY());
	}

	///<Summary>
	///Determines whether the specified <see cref="PointInt.X"/> and <see cref="PointInt.Y" /> values are equal.
	///</summary>
	///<param name="first">A <see cref="PointInt"/> to compare.</param>
	///<param name="second">A <see cref="PointInt"/> to compare.</param>
	///<returns>
	///<c>true</c> if the <paramref name="first" /> and <paramref name="second" /> values are equal; otherwise, <c>false</c>.
	///</returns>
	public static boolean areEqual(PointInt first, PointInt second)
	{
		// Uses equals, so a null second argument gives false while a null first argument throws.
		return first.equals(second);
	}

	///<Summary>
	///Returns a new <see cref="PointInt"/> object with the rounded coordinates of the specified point.
	///</summary>
	///<param name="p">The <see cref="PointFloat"/> object to take the coordinates of.</param>
	///<returns>A <see cref="PointInt"/> object with X and Y coordinates rounded from those of the <see cref="p"/> parameter.</returns>
	public static PointInt fromFloatPoint(PointFloat p)
	{
		// Rounds each coordinate using MathUtil.round, then narrows it to int.
		int x = (int)MathUtil.round(p.getX());
		int y = (int)MathUtil.round(p.getY());
		return new PointInt(x, y);
	}

	///<Summary>
	///Performs an explicit conversion from <see cref="PointF"/> objects to <see cref="Point"/> objects.
	///</summary>
	///<param name="point">The point to convert.</param>
	///<returns>The converted <see cref="Point"/>.</returns>
	public static Point fromPointF(PointF point)
	{
		int x = (int)MathUtil.round(point.x);
		int y = (int)MathUtil.round(point.y);
		return new Point(x, y);
	}

	/**
	 * Shared and mutable: code that changes EMPTY changes it for every caller.
	 */
	public static PointInt EMPTY = new PointInt();

	///<Summary>
	///Copies data to the specified <see cref="PointInt"/>.
	///</summary>
	///<param name="target">The target <see cref="PointInt"/>.</param>
	public void copyTo(PointInt target)
	{
		target.setX(getX());
		target.setY(getY());
	}

	///<Summary>
	///Returns a shallow copy of this <see cref="PointInt"/>.
	///</summary>
	///<returns>A shallow copy of this <see cref="PointInt"/>.</returns>
	public PointInt copy()
	{
		// The copy gets its own new Point, unlike the wrapping constructor.
		PointInt copy = new PointInt();
		copyTo(copy);
		return copy;
	}

	public PointInt Clone()
	{
		return copy();
	}

	public PointFloat toPointFloat()
	{
		return asFloatPoint();
	}

	public static PointFloat toPointFloat(PointInt p)
	{
		return toFloatPoint(p);
	}

	public static boolean areNotEqual(PointInt left, PointInt right)
	{
		return notEqual(left, right);
	}

	///<Summary>
	///Translates this <see cref="PointInt"/> by the specified amount.
	///</summary>
	///<param name="offsetX">The amount to offset the x-coordinate.</param>
	///<param name="offsetY">The amount to offset the y-coordinate.</param>
	public void offset(int offsetX, int offsetY)
	{
		point.x += offsetX;
		point.y += offsetY;
	}

	///<Summary>
	///Translates this <see cref="PointInt"/> by the specified amount.
	///</summary>
	///<param name="p">The amount to offset this point</param>
	public void offsetBy(PointInt p)
	{
		offset(p.getX(), p.getY());
	}

	public void offset(PointInt p)
	{
		offsetBy(p);
	}

    /**
     * Hands out the backing Point itself, so changes made to it move this PointInt too.
     */
    public Point getPoint(){
	    return point;
    }

	///<Summary>
	///Gets a value indicating whether this <see cref="PointInt"/> is empty.
	///</summary>
	///<returns>
	///<c>true</c> if both coordinates are zero; otherwise, <c>false</c>.
	///</returns>
	public boolean isZero()
	{
		return getX() == 0 && getY() == 0;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof PointInt))
			return false;
		else
			return sameAs((PointInt)obj);
	}

	@Override
	public int hashCode()
	{
		// XOR of the coordinates, so (1,2) and (2,1) share the hash code 3.
		return getX() ^getY();
	}

	public PointFloat asFloatPoint()
	{
		return PointFloat.fromPoint(this);
	}

	public final boolean sameAs(PointInt obj)
	{
		return obj.getX() == getX() && obj.getY() == getY();
	}
}
