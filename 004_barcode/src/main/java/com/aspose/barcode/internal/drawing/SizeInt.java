package com.aspose.barcode.internal.drawing;

import android.util.Size;

/**
 * Mutable integer width and height with value equality.
 */
public class SizeInt
{
	public int width, height;

	///<Summary>
	///Gets or sets the width of this <see cref="SizeInt"/>.
	///</summary>
	public int getWidth()
	{
		return width;
	}
	public void setWidth(int value)
	{
		width = value;
	}

	///<Summary>
	///Gets or sets the height of this <see cref="SizeInt"/>.
	///</summary>
	public int getHeight()
	{
		return height;
	}
	public void setHeight(int value)
	{
		height = value;
	}

	///<Summary>
	///Initializes a new instance of the <see cref="SizeInt"/> class with zero
	///<see cref="SizeInt.width"/> and <see cref="SizeInt.height"/>.
	///</summary>
	public SizeInt()
	{
		this(0, 0);
	}

	///<Summary>
	///Initializes a new instance of the <see cref="SizeInt"/> class with initial
	///<see cref="SizeInt.width"/> and <see cref="SizeInt.height"/>.
	///</summary>
	///<param name="width">Initial <see cref="SizeInt.width"/>.</param>
	///<param name="height">Initial <see cref="SizeInt.height"/>.</param>
	public SizeInt(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	///<Summary>
	///Creates a <see cref="SizeInt"/> with the width and height of
	///a <see cref="Size"/>.
	///</summary>
	///<param name="size">A <see cref="Size"/>.</param>
	///<returns>A <see cref="SizeInt"/> created from the size's width and height.</returns>
	public static SizeInt fromSize(Size size)
	{
		return new SizeInt(size.getWidth(), size.getHeight());
	}

	///<Summary>
	///Determines whether the specified <see cref="SizeInt"/> coordinates are equal.
	///</summary>
	///<param name="first">A <see cref="SizeInt"/> to compare.</param>
	///<param name="second">A <see cref="SizeInt"/> to compare.</param>
	///<returns><b>true</b> if the <paramref name="first">first</paramref> and <paramref name="second">second</paramref> coordinates are equal; otherwise, <b>false</b>.</returns>
	public static boolean areEqual(SizeInt first, SizeInt second)
	{
		// Uses equals, so a null first argument throws and a null second argument gives false.
		return first.equals(second);
	}

	/**
	 * The reference is final but the fields are public, so the zero size can still be changed.
	 */
	public static final SizeInt EMPTY = new SizeInt(0,0);

	///<Summary>
	///Specifies whether this <see cref="SizeInt"/> contains the
	///same coordinates as the specified <see cref="SizeInt"/>.
	///</summary>
	///<param name="sz2">The <see cref="SizeInt"/> to test.</param>
	///<returns>This method returns <b>true</b> if <paramref name="sz2"/> has
	///the same coordinates as this <see cref="SizeInt"/>.</returns>
	public final boolean sameAs(SizeInt sz2)
	{
		return (sz2.getWidth() == this.getWidth() && sz2.getHeight() == this.getHeight());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SizeInt))
			return false;
		else
			return sameAs((SizeInt)obj);
	}

	@Override
	public int hashCode()
	{
		return 31 * width + height;
	}

	///<Summary>
	///Copies data to the specified <see cref="SizeInt"/>.
	///</summary>
	///<param name="target">The target <see cref="SizeInt"/>.</param>
	public void copyTo(SizeInt target)
	{
		target.setWidth(getWidth());
		target.setHeight(getHeight());
	}

	///<Summary>
	///Returns a shallow copy of this <see cref="SizeInt"/>.
	///</summary>
	///<returns>A shallow copy of this <see cref="SizeInt"/>.</returns>
	public SizeInt copy()
	{
		// The copy is independent, since the class holds only primitive fields.
		return new SizeInt(getWidth(), getHeight() );
	}
}
