/*
 * Holds a quadrangle as four float corners, widened from integer Corners or points, or copied from
 * another CellCorners; Corners(CellCorners) rounds back. Each field starts as its own PointFloat,
 * so the copying constructors write into those points rather than keeping the caller's.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;

/**
 * Corners are indexed clockwise from top-left, 0 to 3, matching Corners.
 */
public class CellCorners
{
	public PointFloat topLeft = new PointFloat();

	public PointFloat topRight = new PointFloat();

	public PointFloat bottomRight = new PointFloat();

	public PointFloat bottomLeft = new PointFloat();

	public CellCorners()
	{
	}

	/**
	 * Integer corners are widened to floats exactly; Corners(CellCorners) rounds them back with
	 * +0.5.
	 */
	public CellCorners(Corners quadrangle)
	{
		this.topLeft = new PointFloat(quadrangle.topLeft.getX(), quadrangle.topLeft.getY());
		this.topRight = new PointFloat(quadrangle.topRight.getX(), quadrangle.topRight.getY());
		this.bottomRight = new PointFloat(quadrangle.bottomRight.getX(), quadrangle.bottomRight.getY());
		this.bottomLeft = new PointFloat(quadrangle.bottomLeft.getX(), quadrangle.bottomLeft.getY());
	}

	/**
	 * Copies values into this object's own points, so later edits to other do not reach this copy.
	 */
	public CellCorners(CellCorners other)
	{
		other.topLeft.copyTo(this.topLeft);
		other.topRight.copyTo(this.topRight);
		other.bottomRight.copyTo(this.bottomRight);
		other.bottomLeft.copyTo(this.bottomLeft);
	}

	/**
	 * Integer points get new PointFloat objects here, while the float overload below copies into
	 * the default ones; either way no caller point is kept.
	 */
	public CellCorners(PointInt topLeft, PointInt topRight, PointInt bottomRight, PointInt bottomLeft)
	{
		this.topLeft = new PointFloat(topLeft.getX(), topLeft.getY());
		this.topRight = new PointFloat(topRight.getX(), topRight.getY());
		this.bottomRight = new PointFloat(bottomRight.getX(), bottomRight.getY());
		this.bottomLeft = new PointFloat(bottomLeft.getX(), bottomLeft.getY());
	}

	public CellCorners(PointFloat topLeft, PointFloat topRight, PointFloat bottomRight, PointFloat bottomLeft)
	{
		topLeft.copyTo(this.topLeft);
		topRight.copyTo(this.topRight);
		bottomRight.copyTo(this.bottomRight);
		bottomLeft.copyTo(this.bottomLeft);
	}

    /**
     * Returns the live field, so changing the returned point changes this quadrangle; an index
     * outside 0..3 gets a new (0, 0) point tied to nothing.
     */
    public final PointFloat getCorner(int index)
    {
        switch (index)
        {
            case 0:
                return topLeft;
            case 1:
                return topRight;
            case 2:
                return bottomRight;
            case 3:
            	return bottomLeft;
        }
        return new PointFloat(0, 0);
    }

    /**
     * Copies point into the indexed corner; an index outside 0..3 is ignored without error.
     */
    public final void copyCorner(int index, PointFloat point)
    {
        switch (index)
        {
            case 0:
                point.copyTo(topLeft);
                break;
            case 1:
            	point.copyTo(topRight);
            	break;
            case 2:
            	point.copyTo(bottomRight);
            	break;
            case 3:
            	point.copyTo(bottomLeft);
            	break;
        }
    }

    public final int cornerCount()
    {
        return 4;
    }

}
