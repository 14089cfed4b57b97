package com.aspose.barcode.internal.geometry4;

import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.math.CloneableBase;

/**
 * Struct with two short values
 * 
 */
public class ShortPoint extends CloneableBase<ShortPoint>
{
	public short x;

	public short y;

	public ShortPoint()
	{
	}

	public ShortPoint(short x, short y)
	{
		this();
		this.x = x;
		this.y = y;
	}

	/**
	 * Static factory method for ShortPoint
	 * 
	 * @param x short
	 * @param y short
	 * @return ShortPoint
	 */
	public static ShortPoint create(int x, int y)
	{
		// Values outside the short range are truncated to their low 16 bits, so 40000 becomes
		// -25536.
		return new ShortPoint((short) x, (short) y);
	}

	/**
	 * Cast point to ShortPoint
	 * 
	 * @param point source point
	 * @return ShortPoint from parameters
	 */
	public static ShortPoint fromPoint(PointInt point)
	{
		// The coordinates are narrowed to short with the same 16-bit truncation as create.
		return new ShortPoint((short) point.getX(), (short) point.getY());
	}

	/**
	 * Converts to integer point
	 * 
	 * @return Point object
	 */
	public PointInt toPoint()
	{
		return new PointInt(this.x, this.y);
	}

	/**
	 * Converts to point of float values
	 * 
	 * @return point with float coordinates
	 */
	public PointFloat toSize()
	{
		return new PointFloat((float) this.x, (float) this.y);
	}

	@Override
	public void CloneTo(ShortPoint obj)
	{
		obj.x = this.x;
		obj.y = this.y;
	}

	@Override
	public ShortPoint Clone()
	{
		return new ShortPoint(this.x, this.y);
	}
	
    @Override
    public Object clone()
    {
        return Clone();
    }

	@Override
	public boolean equals(Object that)
	{
		if (ObjectUtil.referenceEquals(null, that))
		{
			return false;
		}

		if (ObjectUtil.referenceEquals(this, that))
		{
			return true;
		}

		if (!(that instanceof ShortPoint))
		{
			return false;
		}

		return this.sameAs((ShortPoint) that);
	}

	@Override
	public int hashCode()
	{
		return (this.x << 16) | (this.y & 0xFFFF);
	}

	public int hashBits()
	{
		// Swapping x and y gives the same value, and any point with x equal to y gives 0.
		return this.x ^ this.y;
	}

	public final boolean sameAs(ShortPoint other)
	{
		return other.x == this.x && other.y == this.y;
	}
}
