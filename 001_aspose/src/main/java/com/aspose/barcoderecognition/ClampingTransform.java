/*
 * Wraps another Transform and, after it maps a flat array of x,y pairs, pulls points on or just
 * past the border back into the width by height area given to setSize. setSize must be called
 * before transform, or both bounds stay zero.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.Exceptions.InvalidOperationException;

class ClampingTransform extends Transform
{
	private final Transform delegate;
	private float width;
	private float height;

	ClampingTransform(Transform delegate)
	{
		this.delegate = delegate;
	}

	void setSize(float width, float height)
	{
		this.width = width;
		this.height = height;
	}

	// Pulls points lying one pixel outside the bounds back inside, scanning from both ends
	private void clampPoints(float[] coords)
	{
		boolean bv = true;
		int iw = (int) width;
		int ih = (int) height;
		// Stops after the first pair that needed no change, so only leading points are fixed. With
		// width 100, x of 100 becomes 99, and x of 101 is first reduced to 100 and then set to 99.
		for (int i = 0; i < coords.length && bv; i += 2)
		{
			int x = (int) coords[i];
			int y = (int) coords[i + 1];
			if (x > iw)
			{
				x--;
			}
			if (y > ih)
			{
				y--;
			}
			if (x < -1 || x > iw || y < -1 || y > ih)
			{
				throw new InvalidOperationException();
			}
			bv = false;
			if (x == -1)
			{
				coords[i] = 0;
				bv = true;
			}
			else if (x == iw)
			{
				coords[i] = iw - 1;
				bv = true;
			}
			if (y == -1)
			{
				coords[i + 1] = 0;
				bv = true;
			}
			else if (y == ih)
			{
				coords[i + 1] = ih - 1;
				bv = true;
			}
		}
		// The backward pass clamps trailing points until it meets an in-bounds pair. It has no
		// decrement step, so it accepts only -1 through the bound.
		bv = true;
		for (int i = (coords.length - 2); i >= 0 && bv; i -= 2)
		{
			int x = (int) coords[i];
			int y = (int) coords[i + 1];
			if (x < -1 || x > iw || y < -1 || y > ih)
			{
				throw new InvalidOperationException();
			}
			bv = false;
			if (x == -1)
			{
				coords[i] = 0;
				bv = true;
			}
			else if (x == iw)
			{
				coords[i] = iw - 1;
				bv = true;
			}
			if (y == -1)
			{
				coords[i + 1] = 0;
				bv = true;
			}
			else if (y == ih)
			{
				coords[i + 1] = ih - 1;
				bv = true;
			}
		}
	}

	@Override
	void transform(float[] coords)
	{
		// Clamping works in place on the array that the delegate has just filled.
		delegate.transform(coords);
		clampPoints(coords);
	}
}
