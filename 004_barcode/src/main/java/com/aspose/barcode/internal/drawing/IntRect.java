package com.aspose.barcode.internal.drawing;

import android.graphics.Rect;

import com.aspose.barcode.internal.core.MathUtil;

/**
 * Mutable integer rectangle backed by an Android Rect, stored as edges; width and height are
 * derived from them.
 */
public class IntRect
{
	public Rect rect;

	///<Summary>
	///Gets or sets the left-most coordinate of this <see cref="IntRect"/>.
	///</summary>
	///<value>The left-most coordinate of this <see cref="IntRect"/>.</value>
	public int getLeft()
	{
		return rect.left;
	}
	public void setLeft(int value)
	{
		rect.left = value;
	}

	///<Summary>
	///Gets or sets the top-most coordinate of this <see cref="IntRect"/>.
	///</summary>
	///<value>The top-most coordinate of this <see cref="IntRect"/>.</value>
	public int getTop()
	{
		return rect.top;
	}
	public void setTop(int value)
	{
		rect.top = value;
	}

	public int width()
	{
		return getWidth();
	}

	public int height()
	{
		return getHeight();
	}

	///<Summary>
	///Gets or sets the width of this <see cref="IntRect"/>.
	///</summary>
	///<value>The width of this <see cref="IntRect"/>.</value>
	public int getWidth()
	{
		// Width is right minus left, so it can be negative when the edges are reversed.
		return rect.width();
	}
	public void setWidth(int value)
	{
		// Moves only the right edge and keeps left, e.g. left 10 with width 5 gives right 15.
		rect.right = rect.left + value;
	}

	///<Summary>
	///Gets or sets the height of this <see cref="IntRect"/>.
	///</summary>
	///<value>The height of this <see cref="IntRect"/>.</value>
	public int getHeight()
	{
		return rect.height();
	}
	public void setHeight(int value)
	{
		rect.bottom = rect.top + value;
	}

	///<Summary>
	///Gets or sets the origin of this <see cref="IntRect"/>.
	///</summary>
	///<value>The origin of this <see cref="IntRect"/>.</value>
	public PointInt getOrigin()
	{
		return new PointInt(getLeft(), getTop());
	}
	/**
	 * Moves left and top without touching right and bottom, so width and height change.
	 */
	public void setOrigin(PointInt value)
	{
		rect.left = value.getX();
		rect.top = value.getY();
	}

	///<Summary>
	///Gets x-coordinate of the <see cref="Location"/> of this <see cref="IntRect"/>.
	///</summary>
	///<value>The x-coordinate of the <see cref="Location"/> of this <see cref="IntRect"/>.</value>
	public int getX()
	{
		return rect.left;
	}

	///<Summary>
	///Gets y-coordinate of the <see cref="Location"/> of this <see cref="IntRect"/>.
	///</summary>
	///<value>The y-coordinate of the <see cref="Location"/> of this <see cref="IntRect"/>.</value>
	public int getY()
	{
		return rect.top;
	}

	///<Summary>
	///Gets the y-coordinate that is the sum of the <see cref="Y"/> and <see cref="Height"/> property values
	///of this <see cref="IntRect"/>.
	///</summary>
	///<value>The y-coordinate that is the sum of the <see cref="Y"/> and <see cref="Height"/> property values
	///of this <see cref="IntRect"/>.</value>
	public int getBottom()
	{
		return getTop() + getHeight();
	}

	///<Summary>
	///Gets the x-coordinate that is the sum of <see cref="X"/> and <see cref="Width"/> property values
	///of this <see cref="IntRect"/>.
	///</summary>
	///<value>The x-coordinate that is the sum of <see cref="X"/> and <see cref="Width"/> property values
	///of this <see cref="IntRect"/>.</value>
	public int getRight()
	{
		return getLeft() + getWidth();
	}

	///<Summary>
	///Initializes a new instance of the <see cref="IntRect"/> class.
	///</summary>
	public IntRect()
	{
		rect = new Rect();
	}

	public IntRect(Rect rect)
	{
		this.rect = rect;
	}

	///<Summary>
	///Initializes a new instance of the <see cref="IntRect"/> class.
	///</summary>
	///<param name="left">The left-most coordinate of the rectangle</param>
	///<param name="top">The top-most coordinate of the rectangle</param>
	///<param name="width">The width of the rectangle</param>
	///<param name="height">The height of the rectangle</param>
	public IntRect(int left, int top, int width, int height)
	{
		// Integer.MAX_VALUE as width or height keeps the corresponding edge unbounded.
        int r, b;

        if (width == Integer.MAX_VALUE)
        	r = Integer.MAX_VALUE;
        else
        	r = left + width;
        if (height == Integer.MAX_VALUE)
        	b = Integer.MAX_VALUE;
        else
        	b = top + height;

        rect = new Rect(left, top, r, b);
    }

	///<Summary>
	///Initializes a new instance of the <see cref="IntRect"/> class from the specified
	///<see cref="PointInt"/> and <see cref="SizeInt"/>.
	///</summary>
	///<param name="origin">Top-left <see cref="PointInt"/> of the <see cref="IntRect"/></param>
	///<param name="size">Size <see cref="SizeInt"/> of the <see cref="IntRect"/></param>
	public IntRect(PointInt origin, SizeInt size)
	{
        rect = new Rect(origin.getX(), origin.getY(), origin.getX() + size.getWidth(), origin.getY() + size.getHeight());
	}

	///<Summary>
	///Creates a <see cref="IntRect"/> structure with truncated coordinates.
	///</summary>
	///<param name="rect">The <see cref="RectFloat"/> structure</param>
	///<returns>The converted <see cref="IntRect"/></returns>
	public static IntRect fromRectF(RectFloat rect)
	{
		// Each value is cast to int, which truncates toward zero, e.g. 2.7 becomes 2 and -2.7
		// becomes -2.
		return new IntRect((int) rect.getLeft(), (int) rect.getTop(), (int) rect.getWidth(), (int) rect.getHeight());
	}

	public Rect toRect()
	{
		return new Rect(rect);
	}

	///<Summary>
	///Wraps the specified <see cref="Rect"/> in an <see cref="IntRect"/>.
	///</summary>
	///<param name="rect">The <see cref="Rect"/> structure</param>
	///<returns>A <see cref="IntRect"/> structure backed by <paramref name="rect"/></returns>
	public static IntRect wrap(Rect rect)
	{
		return new IntRect(rect);
	}

	///<Summary>
	///Determines whether the specified <see cref="IntRect"/> coordinates are equal.
	///</summary>
	///<param name="first">A <see cref="IntRect"/> to compare.</param>
	///<param name="second">A <see cref="IntRect"/> to compare.</param>
	///<returns><b>true</b> if the <paramref name="first">first</paramref> and <paramref name="second">second</paramref> coordinates are equal; otherwise, <b>false</b>.</returns>
	public static boolean areEqual(IntRect first, IntRect second)
	{
		return first.rect.equals(second.rect);
	}

	/**
	 * Shared and mutable, and handed back by intersection, so changing a result taken from there
	 * corrupts EMPTY.
	 */
	public static IntRect EMPTY = new IntRect();

	///<Summary>
	///Creates a <see cref="IntRect"/> by intersection this <see cref="IntRect"/>
	///with the specified one.
	///</summary>
	///<param name="v1">Fisrt <see cref="IntRect"/>.</param>
	///<param name="v2">Second <see cref="IntRect"/>.</param>
	public static IntRect intersection(IntRect v1, IntRect v2)
	{
		// Rectangles that only touch at an edge still pass this test and give a zero-width or
		// zero-height result rather than EMPTY.
		if (!v1.overlaps(v2.copy()))
            return IntRect.EMPTY;

        return IntRect.fromEdges(Math.max(v1.getX(), v2.getX()), Math.max(v1.getY(), v2.getY()), Math.min(v1.getRight(), v2.getRight()), Math.min(v1.getBottom(), v2.getBottom()));
	}

	public final boolean overlaps(IntRect rect)
	{
		// Inclusive comparisons: rectangles that share an edge count as overlapping.
		return (getX() <= rect.getRight() && getRight() >= rect.getX() && getY() <= rect.getBottom() && getBottom() >= rect.getY());
	}

	public static boolean sameBounds(IntRect first, IntRect second)
	{
		return PointInt.areEqual(first.getOrigin(), second.getOrigin()) && SizeInt.areEqual(first.getSize(), second.getSize());
	}

	public static IntRect fromEdges(int left, int top, int right, int bottom)
	{
		// Turns edges into a size: (1,2,5,7) gives width 4 and height 5.
		return new IntRect(left, top, right - left, bottom - top);
	}

    /**
     * Gives the smallest rectangle that covers both inputs, including any gap between them.
     */
    public static IntRect union(IntRect left, IntRect right){
        return fromEdges(Math.min(left.getX(), right.getX()),
                Math.min(left.getY(), right.getY()),
                Math.max(left.getRight(), right.getRight()) ,
                Math.max(left.getBottom(), right.getBottom()));
    }

	public static IntRect fromRectFRounded(RectFloat rectFloat)
	{
		int x = (int)MathUtil.round(rectFloat.getLeft());
		int y = (int)MathUtil.round(rectFloat.getTop());
		int w = (int)MathUtil.round(rectFloat.getWidth());
		int h = (int)MathUtil.round(rectFloat.getHeight());
		return new IntRect(x, y, w, h);
	}

	public Rect getRawRect()
	{
		return rect;
	}

	///<Summary>
	///Returns a shallow copy of this <see cref="IntRect"/>.
	///</summary>
	///<returns>A shallow copy of this <see cref="IntRect"/>.</returns>
	public IntRect copy()
	{
		// Rebuilds from width and height, so a width of Integer.MAX_VALUE again makes the right
		// edge unbounded.
		return new IntRect(getLeft(), getTop(), getWidth(), getHeight());
	}

	public Rect getRect()
	{
		return rect;
	}

	///<Summary>
	///Copies data to the specified <see cref="IntRect"/>.
	///</summary>
	///<param name="target">The target <see cref="IntRect"/>.</param>
	public void copyTo(IntRect target )
	{
		// Gives the target its own copy of the Rect, so the two do not share edges afterwards.
		target.rect = new Rect(rect);
	}

	///<Summary>
	///Tests whether the specified pair of coordinates is contained in this <see cref="IntRect"/>.
	///</summary>
	///<param name="x">The x-coordinate of the pair to test.</param>
	///<param name="y">The y-coordinate of the pair to test.</param>
	///<returns><b>true</b> if the specified pair is contained in this <see cref="IntRect"/>; otherwise, <b>false</b>.</returns>
	public boolean contains(int x, int y)
	{
		// Left and top are inclusive, right and bottom exclusive: (0,0,10,10) contains x=0 but not
		// x=10.
		return (x >= this.getX() && x < this.getRight() && y >= this.getY() && y < this.getBottom());
	}

	///<Summary>
	///Tests whether the specified <see cref="PointInt"/> is contained in this <see cref="IntRect"/>.
	///</summary>
	///<param name="pt">The <see cref="PointInt"/> to test.</param>
	///<returns><b>true</b> if the specified <see cref="PointInt"/> is contained in this <see cref="IntRect"/>; otherwise, <b>false</b>.</returns>
	public boolean containsPoint(PointInt point)
	{
		return contains(point.getX(), point.getY());
	}

	///<Summary>
	///Tests whether the specified <see cref="IntRect"/> is contained in this <see cref="IntRect"/>.
	///</summary>
	///<param name="pt">The <see cref="IntRect"/> to test.</param>
	///<returns><b>true</b> if the specified <see cref="IntRect"/> is contained in this <see cref="IntRect"/>; otherwise, <b>false</b>.</returns>
	public boolean containsRect(IntRect rect)
	{
		// True exactly when intersecting with this leaves rect unchanged.
		return areEqual(rect, IntRect.intersection(this.copy(), rect.copy()));
	}

	/**
	 * After this call the result has been copied, so EMPTY is never aliased here.
	 */
	public void intersectWith(IntRect other)
	{
		IntRect result = IntRect.intersection(other.copy(), this.copy()).copy();
		this.setLeft(result.getLeft());
		this.setTop(result.getTop());
		this.setWidth(result.getWidth());
		this.setHeight(result.getHeight());
	}

	///<Summary>
	///Inflates this <see cref="IntRect"/> by the specified amounts.
	///</summary>
	///<param name="inflateX">The amount to inflate this <see cref="IntRect"/> horizontally.</param>
	///<param name="inflateY">The amount to inflate this <see cref="IntRect"/> vertically.</param>
	public void inflateBy(int inflateX, int inflateY)
	{
		this.inflate(new SizeInt(inflateX, inflateY));
	}

	///<Summary>
	///Inflates this <see cref="IntRect"/> by the specified size.
	///</summary>
	///<param name="size">The <see cref="SizeInt"/> amount to inflate this <see cref="IntRect"/>.</param>
	public void inflate(SizeInt size)
	{
        // Shifts all four edges by the amount, then the width and height calls below grow the
        // right and bottom edges. For example, (10,10,20,20) inflated by 2 becomes (8,8,22,22).
        rect.left -= size.getWidth();
		rect.top -= size.getHeight();
		rect.right -= size.getWidth();
		rect.bottom -= size.getHeight();

		setWidth(getWidth() + 2 * size.getWidth());
		setHeight(getHeight() + 2 * size.getHeight());

	}

	///<Summary>
	///Tests whether the specified <see cref="IntRect"/> strictly intersects this <see cref="IntRect"/>.
	///</summary>
	///<param name="rect">The rectangle to test.</param>
	///<returns><b>true</b> if the two rectangles share an area; otherwise, <b>false</b>.</returns>
	public boolean intersects(IntRect rect)
	{
		// Strict comparisons: rectangles that only share an edge do not intersect.
		return rect.getX() < this.getRight() &&
				this.getX() < rect.getRight() &&
				rect.getY() < this.getBottom() &&
				this.getY() < rect.getBottom();
	}
	///<Summary>
	///Sets the size of this <see cref="IntRect"/> to the specified value.
	///</summary>
	///<param name="size">The new size.</param>
	public void setSize(SizeInt size)
	{
		setWidth(size.getWidth());
		setHeight(size.getHeight());
	}

	///<Summary>
	///Adjusts the location of this <see cref="IntRect"/> by the specified amount.
	///</summary>
	///<param name="x">The amount to offset the x-coordinate.</param>
	///<param name="y">The amount to offset the y-coordinate.</param>
	public void offset(int x, int y)
	{
		// Moves all four edges, so the size stays the same.
		rect.left += x;
		rect.top += y;
		rect.right += x;
		rect.bottom += y;
	}

	public SizeInt getSize(){
		return new SizeInt(getWidth(), getHeight());
	}

	///<Summary>
	///Gets a value indicating whether this <see cref="IntRect"/> is empty.
	///</summary>
	///<returns>
	///<b>true</b> if left, top, width and height are all 0; otherwise,
	///<b>false</b>.
	///</returns>
	public boolean isEmpty()
	{
		// True only for the all-zero rectangle at the origin; a zero-size rectangle anywhere else
		// is not empty.
		return getLeft() == 0 && getTop() == 0 && getWidth() == 0 && getHeight() == 0;
	}
}
