package com.aspose.barcode.internal.drawing;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Mutable float rectangle stored as origin plus size, unlike IntRect, which stores edges.
 */
public class RectFloat
{
	public float left;
	public float top;
	public float width;
	public float height;

	///<Summary>
	///Gets or sets the left-most coordinate of this <see cref="RectFloat"/>.
	///</summary>
	public float getLeft()
	{
		return left;
	}
	public void setLeft(float value)
	{
		left = value;
	}

	///<Summary>
	///Gets or sets the top-most coordinate of this <see cref="RectFloat"/>.
	///</summary>
	public float getTop()
	{
		return top;
	}
	public void setTop(float value)
	{
		top = value;
	}

	///<Summary>
	///Gets or sets the width of this <see cref="RectFloat"/>.
	///</summary>
	public float getWidth()
	{
		return width;
	}
	public void setWidth(float value)
	{
		width = value;
	}

	///<Summary>
	///Gets or sets the height of this <see cref="RectFloat"/>.
	///</summary>
	public float getHeight()
	{
		return height;
	}
	public void setHeight( float value)
	{
		height = value;
	}

    ///<Summary>
    ///Gets the x-coordinate of the <see cref="RectFloat.Origin"/> of this <see cref="RectFloat"/>.
    ///</summary>
    public float getX()
    {
        return getLeft();
    }

    ///<Summary>
    ///Gets the y-coordinate of the <see cref="RectFloat.Origin"/> of this <see cref="RectFloat"/>.
    ///</summary>
    public float getY()
    {
        return getTop();
    }

    ///<Summary>
    ///Gets the y-coordinate that is the sum of <see cref="RectFloat.Y"/> and <see cref="RectFloat.Height"/>
    ///property values of this <see cref="RectFloat"/>.
    ///</summary>
    public float getBottom()
    {
        return getTop() + getHeight();
    }

    ///<Summary>
    ///Gets the x-coordinate that is the sum of <see cref="RectFloat.X"/> and <see cref="RectFloat.Width"/>
    ///property values of this <see cref="RectFloat"/>.
    ///</summary>
    public float getRight()
    {
        return getLeft() + getWidth();
    }


    ///<Summary>
	///Initializes a new instance of the <see cref="RectFloat"/> class.
	///</summary>
	public RectFloat()
	{
		this(0, 0, 0, 0);
	}

	public RectFloat(Rect rect)
    {
        this(rect.left, rect.top, rect.width(), rect.height());
    }

	public RectFloat(RectF rect)
	{
		this(rect.left, rect.top, rect.width(), rect.height());
	}

	///<Summary>
	///Initializes a new instance of the <see cref="RectFloat"/> class.
	///</summary>
	///<param name="left">See <see cref="Left"/></param>
	///<param name="top">See <see cref="Top"/></param>
	///<param name="width">See <see cref="Width"/></param>
	///<param name="height">See <see cref="Height"/></param>
    public RectFloat(float left, float top, float width, float height)
    {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
    }

	///<Summary>
	///Initializes a new instance of the <see cref="RectFloat"/> class.
	///</summary>
	///<param name="origin">See <see cref="RectFloat.Origin"/></param>
	///<param name="size">See <see cref="RectFloat.RectFloat.Size"/></param>
    public RectFloat(PointFloat origin, SizeFloat size)
    {
        // Reads width and height straight from the SizeFloat fields.
        this(origin.getX(), origin.getY(), size.width, size.height);
    }

	///<Summary>
	///Creates a <see cref="RectFloat"/> structure from a <see cref="IntRect"/> structure with floating-point coordinates.
	///</summary>
	///<param name="rect">The rectangle from which to create the new value of <see cref="RectFloat"/>.</param>
	///<returns>A <see cref="RectFloat"/> with the location and size of <paramref name="rect"/>.</returns>
	public static RectFloat fromIntRect(IntRect rect)
	{
		return new RectFloat(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
	}

	///<Summary>
	///Returns the intersection of the two specified <see cref="RectFloat"/> values,
	///or <see cref="RectFloat.EMPTY"/> if they do not overlap.
	///</summary>
	public static RectFloat intersect(RectFloat v1, RectFloat v2)
	{
        // A rectangle touching the other only along an edge still passes this test and gives a
        // zero-area result.
        if (!v1.overlaps(v2.copy()))
        {
        	RectFloat empty = RectFloat.EMPTY;
            return empty;
        }

        return RectFloat.fromEdges(Math.max(v1.getX(), v2.getX()), Math.max(v1.getY(), v2.getY()), Math.min(v1.getRight(), v2.getRight()), Math.min(v1.getBottom(), v2.getBottom()));
	}

	/**
	 * Shared and mutable, and returned directly by intersect, so callers must not modify a result
	 * taken from there.
	 */
	public static RectFloat EMPTY = new RectFloat();

	///<Summary>
	///Creates a <see cref="RectFloat"/> structure from the four specified edges of a rectangle.
	///</summary>
	///<param name="left">The X-coordinate of the upper-left corner of the rectangle.</param>
	///<param name="top">The Y-coordinate of the upper-left corner of the rectangle.</param>
	///<param name="right">The X-coordinate of the lower-right corner of the rectangle.</param>
	///<param name="bottom">The Y-coordinate of the lower-right corner of the rectangle.</param>
	///<returns>A RectFloat that has the specified coordinates.</returns>
	public static RectFloat fromEdges(float left, float top, float right, float bottom)
	{
		return new RectFloat(left, top, right - left, bottom - top);
	}

	///<Summary>
	///Creates a copy of this <see cref="RectFloat"/>.
	///</summary>
	///<returns>A <see cref="RectFloat"/> with a copy of the values in this <see cref="RectFloat"/>.</returns>
	public RectFloat copy()
	{
        return new RectFloat(left, top, width, height);
	}

	///<Summary>
	///Copies data to the specified <see cref="RectFloat"/>.
	///</summary>
	///<param name="target">The target <see cref="RectFloat"/>.</param>
	public void copyTo(RectFloat target)
	{
		target.left = left;
		target.top = top;
		target.width = width;
		target.height = height;
	}

	///<Summary>
	///Indicates whether this <see cref="RectFloat"/> intersects with another <see cref="RectFloat"/>,
	///except if they don't overlap but share one edge. That is, their intersection is not empty.
	///</summary>
	///<param name="other">The other rectangle to check.</param>
	///<returns><b>true</b> if the intersection is not empty.</returns>
	public boolean strictlyIntersects(RectFloat other)
	{
		return this.getX() < other.getRight()
				&& other.getX() < this.getRight()
				&& this.getY() < other.getBottom()
				&& other.getY() < this.getBottom();
	}

	///<Summary>
	///Indicates whether this <see cref="RectFloat"/> overlaps with another <see cref="RectFloat"/>,
	///touching edges included.
	///</summary>
	///<param name="other">The other rectangle to check.</param>
	///<returns><b>true</b> if the rectangles overlap or touch.</returns>
	public boolean overlaps(RectFloat other)
	{
		return this.getX() <= other.getRight()
				&& other.getX() <= this.getRight()
				&& this.getY() <= other.getBottom()
				&& other.getY() <= this.getBottom();
	}

	///<Summary>
	///Replaces this <see cref="RectFloat"/> with its intersection with the specified one;
	///it becomes empty if they do not overlap.
	///</summary>
	///<param name="other">The other rectangle to check.</param>
	public void intersectWith(RectFloat other)
	{
		// Copies the result into this object's own fields, so EMPTY itself is never changed.
		intersect(this.copy(), other.copy()).copyTo(this);
	}

	///<Summary>
	///Replaces this <see cref="RectFloat"/> with the smallest rectangle that covers it and the specified one.
	///</summary>
	///<param name="other">The other rectangle.</param>
	public void unionWith(RectFloat other)
	{
		fromEdges(Math.min(this.getX(), other.getX()), Math.min(this.getY(), other.getY()), Math.max(this.getRight(), other.getRight()), Math.max(this.getBottom(), other.getBottom())).copyTo(this);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof RectFloat)) {
            return false;
        }
        RectFloat rect = (RectFloat) obj;
        // The == comparison on floats means NaN fields never compare equal. hashCode is not
        // overridden.
        return (this.left == rect.left
                && this.top == rect.top
                && this.width == rect.width
                && this.height == rect.height);
	}

    public RectF toRectF() {
	    // Converts the origin and size to RectF's edge form.
	    return new RectF(left, top, left + width, top + height);
    }
}
