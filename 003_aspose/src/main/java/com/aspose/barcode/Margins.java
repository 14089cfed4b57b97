package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Int32Extensions;
import com.aspose.barcode.internal.ms.System.MulticastDelegate;
import com.aspose.barcode.internal.ms.System.StringExtensions;

/// <summary>
/// Class which represents margins.
/// </summary>
public class Margins
{
	/// <summary>
	/// The left margin.
	/// </summary>
	private int left;

	/// <summary>
	/// The right margin.
	/// </summary>
	private int right;

	/// <summary>
	/// The top margin.
	/// </summary>
	private int top;

	/// <summary>
	/// The bottom margin.
	/// </summary>
	private int bottom;

	/**
	 * Goes through setAll, which writes the fields directly and raises no change notification.
	 */
	public void set(int margin)
	{
		setAll(margin, margin, margin, margin);
	}

	/**
	 * The argument order is left, right, top, bottom, not clockwise.
	 */
	public void set(int left, int right, int top, int bottom)
	{
		setAll(left, right, top, bottom);
	}

	private void setAll(int left, int right, int top, int bottom)
	{
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}

	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof Margins)) return false;
		Margins margins = (Margins)obj;
		return margins.left == left &&
				margins.right == right &&
				margins.top == top &&
				margins.bottom == bottom;
	}

	/**
	 * Left is XORed with right rotated left 13 bits, top rotated 26 and bottom rotated 7, all
	 * within 32 bits. For example, left 1, right 0, top 0, bottom 1 gives 1 ^ 128 = 129. Equal
	 * margins hash equally because equals compares the same four fields.
	 */
	public int hashCode()
	{
		long x = (long)left;
		long y = (long)right;
		long z = (long)top;
		long w = (long)bottom;
		return (int)( (x&0xFFFFFFFFL) ^ (((y<<13)&0xFFFFFFFFL) | ((y&0xFFFFFFFFL)>>19)) ^
				(((z<<26)&0xFFFFFFFFL) | ((z&0xFFFFFFFFL)>>6)) ^ (((w<<7)&0xFFFFFFFFL) | ((w&0xFFFFFFFFL)>>25)));
	}

	public String toString()
	{
		return StringExtensions.concat(
				new String[]{ "[Margins Left=", Int32Extensions.toString(getLeft()), " Right=", Int32Extensions.toString(getRight()), " Top=", Int32Extensions.toString(getTop()), " Bottom=", Int32Extensions.toString(getBottom()), "]" });
	}

	/// <summary>
	/// Gets or sets the bottom margin.
	/// </summary>
	public int getBottom()
	{
		return bottom;
	}
	/// <summary>
	/// Gets or sets the bottom margin.
	/// </summary>
	public void setBottom(int value)
	{
		// The check runs before the assignment, so a rejected value leaves the old margin in
		// place.
		if (value < 0) throw new com.aspose.barcode.internal.Exceptions.Exception("bottom should not be less than 0");
		bottom = value;
		notifyChanged(3, value);
	}

	/// <summary>
	/// Gets or sets the left margin.
	/// </summary>
	public int getLeft()
	{
		return left;
	}
	/// <summary>
	/// Gets or sets the left margin.
	/// </summary>
	public void setLeft(int value)
	{
		if (value < 0) throw new com.aspose.barcode.internal.Exceptions.Exception("left should not be less than 0");
		left = value;
		notifyChanged(0, value);
	}

	/// <summary>
	/// Gets or sets the right margin.
	/// </summary>
	public int getRight()
	{
		return right;
	}
	/// <summary>
	/// Gets or sets the right margin.
	/// </summary>
	public void setRight(int value)
	{
		if (value < 0) throw new com.aspose.barcode.internal.Exceptions.Exception("right should not be less than 0");
		right = value;
		notifyChanged(1, value);
	}

	/// <summary>
	/// Gets or sets the top margin.
	/// </summary>
	public int getTop()
	{
		return top;
	}
	/// <summary>
	/// Gets or sets the top margin.
	/// </summary>
	public void setTop(int value)
	{
		if (value < 0) throw new com.aspose.barcode.internal.Exceptions.Exception("top should not be less than 0");
		top = value;
		notifyChanged(2, value);
	}

	/// <summary>
	/// Change handler.
	/// </summary>
	private MarginChangedHandler changeHandler;
	public abstract class MarginChangedHandler extends MulticastDelegate
	{
		public abstract void onChanged(Object sender, MarginChangeArgs args);
	}

	/// <summary>
	/// Notifies listener that value has been changed.
	/// </summary>
	private void notifyChanged(int what, float newValue)
	{
		// The code is 0 for left, 1 for right, 2 for top and 3 for bottom, as the setters pass it.
		// The int value widens to float here.
		MarginChangeArgs args = new MarginChangeArgs(what, newValue);
		// With no handler set, the change is not reported to anyone.
		if (changeHandler != null)
		{
			changeHandler.onChanged(this, args);
		}


	}
}
