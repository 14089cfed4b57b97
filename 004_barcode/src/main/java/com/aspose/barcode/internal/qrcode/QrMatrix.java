package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.core.MathUtil;

/**
 * Holds modules in a coordinate system centred on 0, running from minX..maxX and minY..maxY; the
 * backing array is fixed at 151 by 151, so size must not exceed 151.
 */
public class QrMatrix
{
	public int[][] modules = new int[151][151];
	public int width;
	public int height;
	public boolean compact;
	public int minX;
	public int maxX;
	public int minY;
	public int maxY;
	/**
	Gets the minimum horizontal coordinate.
	Returns:
	The minimum horizontal coordinate.
	*/
	public int getMinX()
	{
		return minX;
	}
	/**
	Gets the maximum horizontal coordinate.
	Returns:
	The maximum horizontal coordinate.
	*/
	public int getMaxX()
	{
		return maxX;
	}
	/**
	Gets the minimum vertical coordinate.
	Returns:
	The minimum vertical coordinate.
	*/
	public int getMinY()
	{
		return minY;
	}
	/**
	Gets the maximum vertical coordinate.
	Returns:
	The maximum vertical coordinate.
	*/
	public int getMaxY()
	{
		return maxY;
	}
	/**
	Gets the module value for a specified location.
	 The value is -1 for an unset module, 0 or 1 for a placed bit and 2 or 3 for a reference grid module.
	Parameters:
	X-Axis:
	X-coordinate.
	Y-Axis:
	Y-coordinate.
	Returns:
	The value of the module.
	*/
	public int getModule(int x, int  y)
	{
		// Shifts signed coordinates to array indices; for size 15, minX is -7, so x = -7 maps to
		// index 0.
		return this.modules[x + MathUtil.abs(this.minX)][y + MathUtil.abs(this.minY)];
	}
	/**
	 Places a series of bits into the matrix, spiralling outwards from the core two modules at a time.

	 @param bits A series of bits to be placed in the matrix.
	*/
	public void placeDataBits(BitBuffer bits)
	{
		// The core half-width is 6, or 4 when compact; data layers start just outside it and
		// spiral outward two modules at a time.
		int offset = 6;
		if (this.compact)
			offset = 4;
		int corner = -offset;
		int layerY = corner - 3;
		int layerX = corner - 1;
		// Each pass fills one ring of two-module-wide bands on four sides, reading bits from the
		// tail of the buffer, and stops once the layer passes minY.
		while (layerY >= this.minY)
		{
			// Flip & flop 2x2 blocks around the reference grid lines
			int nextY = layerY + 1;
			int outerY;
			int innerY;
			int lastY;
			// Rows and columns at multiples of 16 hold reference grid lines, so band coordinates
			// are moved by one to step over them.
			if (nextY % 16 == 0)
			{
				innerY = layerY - 1;
				outerY = layerY;
				lastY = innerY;
			}
			else
			{
				outerY = nextY;
				lastY = layerY;
				innerY = layerY;
			}
			if (innerY % 16 == 0)
			{
				innerY -= 1;
				lastY -= 1;
			}
			// First side
			int absX = MathUtil.abs(layerX);
			int endX = absX + 2;
			int innerX = layerX - 1;
			int innerXRemainder = innerX % 16;
			if (innerXRemainder == 0 || (layerX - 2) % 16 == 0)
				endX = absX + 3;
			for (int destX = layerX; destX <= endX; destX += 1)
			{
				// In non-compact symbols grid-line positions are skipped without consuming a bit;
				// compact symbols have no grid, so every position is written.
				if (destX % 16 != 0 || this.compact)
				{
					this.setModule(destX, outerY, bits.readTailBits(1));
					this.setModule(destX, innerY, bits.readTailBits(1));
				}
			}
			// Second side
			int endY = MathUtil.abs(innerY);
			int secondX = absX + 2;
			int firstX = absX + 1;
			if (firstX % 16 == 0)
			{
				firstX = absX + 2;
				secondX = absX + 3;
			}
			if (secondX % 16 == 0)
				secondX += 1;
			for (int destY = outerY + 1; destY <= endY; destY += 1)
			{
				if (destY % 16 != 0 || this.compact)
				{
					this.setModule(firstX, destY, bits.readTailBits(1));
					this.setModule(secondX, destY, bits.readTailBits(1));
				}
			}
			// Third side
			int secondY = MathUtil.abs(layerY);
			int firstY = MathUtil.abs(nextY);
			if (firstY % 16 == 0)
			{
				firstY += 1;
				secondY += 1;
				layerY -= 1;
			}
			if (secondY % 16 == 0)
			{
				secondY += 1;
				layerY -= 1;
			}
			for (int destX = firstX - 1; destX >= endX * -1; destX -= 1)
			{
				if (destX % 16 != 0 || this.compact)
				{
					this.setModule(destX, firstY, bits.readTailBits(1));
					this.setModule(destX, secondY, bits.readTailBits(1));
				}
			}
			// Fourth side
			int farX = layerX - 2;
			// Stepping over a grid column also shifts layerX, so the next ring stays two modules
			// outside the band just written.
			if (innerXRemainder == 0)
			{
				innerX = layerX - 2;
				farX = layerX - 3;
				layerX -= 1;
			}
			if (farX % 16 == 0)
			{
				farX -= 1;
				layerX -= 1;
			}
			for (int destY = firstY - 1; destY >= lastY; destY -= 1)
			{
				if (destY % 16 != 0 || this.compact)
				{
					this.setModule(innerX, destY, bits.readTailBits(1));
					this.setModule(farX, destY, bits.readTailBits(1));
				}
			}
			layerY -= 2;
			layerX -= 2;
		}
	}
	/**
	 Places a series of bits representing the format around the core of the matrix.

	 @param bits A series of bits representing the format.
	*/
	public void placeFormatBits(BitBuffer bits)
	{
		int offset = 6;
		// The format bits are split into four equal sides around the core, so the buffer length is
		// expected to be a multiple of 4.
		int halfBits = bits.length() / 4;
		if (this.compact)
			offset = 4;
		int edge = -offset;
		int near = edge - 1;
		int start = edge + 1;
		// Reference grid modules (2 and 3) are skipped
		int position = start;
		for (int i = 0; i < halfBits; ++i)
		{
			// A reference grid module in the path moves the write position one step further, so
			// the grid value is not overwritten.
			if (this.getModule(position + i, near) == 2 || this.getModule(position + i, near) == 3)
			{
				++position;
			}
			this.setModule(position + i, near, bits.readBits(1) == 0 ? 0 : 1);
		}
		int far = offset + 1;
		position = start;
		for (int i = 0; i < halfBits; ++i)
		{
			if (this.getModule(far, position + i) == 2 || this.getModule(far, position + i) == 3)
			{
				++position;
			}
			this.setModule(far, position + i, bits.readBits(1) == 0 ? 0 : 1);
		}
		edge += 2;
		if (this.compact)
			position = start;
		else
			position = edge;
		// The third and fourth sides are written in reverse order so the bit sequence continues
		// around the core.
		for (int i = halfBits - 1; i >= 0; --i)
		{
			if (this.getModule(position + i, far) == 2 || this.getModule(position + i, far) == 3)
			{
				--position;
			}
			this.setModule(position + i, far, bits.readBits(1) == 0 ? 0 : 1);
		}
		if (!this.compact)
			start = edge;
		for (int i = halfBits - 1; i >= 0; --i)
		{
			if (this.getModule(near, start + i) == 2 || this.getModule(near, start + i) == 3)
			{
				--start;
			}
			this.setModule(near, start + i, bits.readBits(1) == 0 ? 0 : 1);
		}
	}
	public final void setModule(int x, int y, int value)
	{
		this.modules[x + MathUtil.abs(this.minX)][y + MathUtil.abs(this.minY)] = value;
	}
	public final void drawFinderPattern()
	{
		int size = 6;
		if (this.compact)
			size = 4;
		size *= -1;
		// Concentric square rings alternate by Chebyshev distance: distance 0 is 1, distance 1 is
		// 0, and so on out to the core edge.
		for (int x = size; x <= size * -1; x += 1)
		{
			for (int y = size; y <= size * -1; y += 1)
			{
				int v = MathUtil.abs(x);
				if (MathUtil.abs(y) > v)
					v = MathUtil.abs(y);
				setModule(x, y, ((v + 1) % 2 == 0) ? 0 : 1);
			}
		}
	}
	public final void drawTimingPatterns()
	{
		for (int x = this.minX; x <= this.maxX; x += 1)
		{
			for (int y = this.minY; y <= this.maxY; y += 1)
			{
				// Grid modules alternate 2 and 3 by parity of x + y, which keeps them distinct
				// from data values 0 and 1.
				if (x % 16 == 0 || y % 16 == 0)
				{
					this.setModule(x, y, ((x + y + 1) % 2 == 0) ? 2 : 3);
				}
			}
		}
	}
	public final void drawFormatModules()
	{
		int offset = 6;
		if (this.compact)
			offset = 4;
		int size = offset * -1;
		int before = size - 1;
		setModule(before, offset, 0);
		int after = offset + 1;
		setModule(before, after, 0);
		setModule(size, after, 0);
		setModule(after, after, 0);
		setModule(after, offset, 1);
		setModule(offset, after, 0);
		setModule(after, size, 1);
		setModule(after, before, 1);
		setModule(offset, before, 0);
		setModule(size, before, 1);
		setModule(before, before, 1);
		setModule(before, size, 1);
	}
	/**
	 Initializes a new instance of the QrMatrix class with a specified size and structure.

	 @param size The required size of the matrix.
	 @param compact Specifies whether the symbol is required to be compact.
	*/
	public QrMatrix(int size, boolean compact)
	{
		this.height = size;
		this.width = size;
		this.compact = compact;
		// Size is expected to be odd; for size 15 the range is -7..7.
		this.minY = (size - 1) / 2 * -1;
		this.minX = (size - 1) / 2 * -1;
		this.maxY = (size - 1) / 2;
		this.maxX = (size - 1) / 2;
		for (int y = 0; y < this.height; y += 1)
		{
			for (int x = 0; x < this.width; x += 1)
			{
				// Every module starts unset (-1) before the fixed patterns are drawn; the timing
				// grid is drawn last so it overrides earlier modules where they overlap.
				this.modules[y][x] = -1;
			}
		}
		this.drawFinderPattern();
		this.drawFormatModules();
		if (!this.compact)
			this.drawTimingPatterns();
	}
}
