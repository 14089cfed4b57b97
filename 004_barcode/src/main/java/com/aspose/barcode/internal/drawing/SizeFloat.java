package com.aspose.barcode.internal.drawing;

import android.util.SizeF;

/**
 * Mutable float width and height; equals is not overridden, so two instances compare by identity.
 */
public class SizeFloat
{
	public float width, height;

	///<Summary>
	///Gets or sets the width of this <see cref="SizeFloat"/>.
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
	///Gets or sets the height of this <see cref="SizeFloat"/>.
	///</summary>
	public float getHeight()
	{
		return height;
	}
	public void setHeight( float value )
	{
		height = value;
	}

	///<Summary>
	///Initializes a new instance of the <see cref="SizeFloat"/> class with zero
	///<see cref="SizeFloat.width"/> and <see cref="SizeFloat.height"/>.
	///</summary>
	public SizeFloat()
	{
		this(0, 0);
	}

	///<Summary>
	///Initializes a new instance of the <see cref="SizeFloat"/> class with initial
	///<see cref="SizeFloat.width"/> and <see cref="SizeFloat.height"/>.
	///</summary>
	///<param name="width">Initial <see cref="SizeFloat.width"/>.</param>
	///<param name="height">Initial <see cref="SizeFloat.height"/>.</param>
	public SizeFloat(float width, float height)
	{
		this.width = width;
		this.height = height;
	}

	///<Summary>
	///Converts a <see cref="SizeFloat"/> structure to a <see cref="SizeF"/> structure.
	///</summary>
	///<param name="size">Size to convert.</param>
	///<returns>A <see cref="SizeF"/> structure with the same width and height.</returns>
	public static SizeF toSizeF(SizeFloat size)
	{
		return new SizeF(size.width, size.height);
	}

	///<Summary>
	///Copies data to the specified <see cref="SizeFloat"/>.
	///</summary>
	///<param name="target">The target <see cref="SizeFloat"/>.</param>
	public void copyTo(SizeFloat target)
	{
		target.setWidth(getWidth());
		target.setHeight(getHeight());
	}

	///<Summary>
	///Returns a shallow copy of this <see cref="SizeFloat"/>.
	///</summary>
	///<returns>A shallow copy of this <see cref="SizeFloat"/>.</returns>
	public SizeFloat copy()
	{
		return new SizeFloat(getWidth(), getHeight());
	}

	public SizeF asSizeF()
	{
		return new SizeF(width, height);
	}

	public SizeInt toSize()
	{
		// Casts truncate toward zero: 3.9 becomes 3.
		int width = (int)getWidth();
		int height = (int)getHeight();
		return new SizeInt(width, height);
	}
}
