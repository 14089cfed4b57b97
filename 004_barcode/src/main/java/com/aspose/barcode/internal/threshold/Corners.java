/*
 * Holds a quadrangle as four integer corners, built by copying points, converting Android Points
 * or rounding a float CellCorners, and turned back into CellCorners by toPolygon. getCorner and
 * copyCorner use index 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, and getBounds
 * derives the enclosing rectangle through BoundingBox. Two Corners are equal only when all four
 * corners match in the same order.
 */
package com.aspose.barcode.internal.threshold;

import android.graphics.Point;

import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.math.NumberUtil;

public class Corners {

    public PointInt topLeft = new PointInt();

    public PointInt topRight = new PointInt();

    public PointInt bottomRight = new PointInt();

    public PointInt bottomLeft = new PointInt();

    public Corners()
    {
    }

    /**
     * Halves round upward, also below zero: -2.5 gives floor(-2.0) = -2 and -2.6 gives floor(-2.1)
     * = -3.
     */
    public Corners(CellCorners corners)
    {
        // Adding 0.5 and taking the floor rounds coordinates to the nearest integer,
        // for example 2.6 becomes 3.
        this.topLeft = new PointInt((int)Math.floor( corners.topLeft.getX() + 0.5f), (int)Math.floor( corners.topLeft.getY() + 0.5f));
        this.topRight = new PointInt((int)Math.floor( corners.topRight.getX() + 0.5f), (int)Math.floor( corners.topRight.getY() + 0.5f));
        this.bottomRight = new PointInt((int)Math.floor( corners.bottomRight.getX() + 0.5f), (int)Math.floor( corners.bottomRight.getY() + 0.5f));
        this.bottomLeft = new PointInt((int)Math.floor( corners.bottomLeft.getX() + 0.5f), (int)Math.floor( corners.bottomLeft.getY() + 0.5f));
    }

    /**
     * Copies values into this object's own fields, so the new quadrangle shares no PointInt with
     * q.
     */
    public Corners(Corners q)
    {
        q.topLeft.copyTo(this.topLeft);
        q.topRight.copyTo(this.topRight);
        q.bottomRight.copyTo(this.bottomRight);
        q.bottomLeft.copyTo(this.bottomLeft);
    }

    public Corners(PointInt topLeft, PointInt topRight, PointInt bottomRight, PointInt bottomLeft)
    {
        topLeft.copyTo(this.topLeft);
        topRight.copyTo(this.topRight);
        bottomRight.copyTo(this.bottomRight);
        bottomLeft.copyTo(this.bottomLeft);
    }

    /**
     * Unlike the PointInt overload, this replaces the default fields with new PointInt objects
     * built from the Android points.
     */
    public Corners(Point topLeft, Point topRight,
			Point bottomRight, Point bottomLeft) {
		this.topLeft = new PointInt(topLeft);
		this.topRight = new PointInt(topRight);
		this.bottomRight = new PointInt(bottomRight);
		this.bottomLeft = new PointInt(bottomLeft);
	}

	/**
	 * Returns the live field, so edits to the result change this quadrangle; indices outside 0..3
	 * get a fresh point linked to nothing.
	 */
	public final PointInt getCorner(int index)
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
        return new PointInt();
    }

    /**
     * An index outside 0..3 leaves every corner unchanged.
     */
    public final void copyCorner(int index, PointInt point)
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
	
	public final IntRect boundingRect() {
		return getBounds();
	}

	/**
	 * Builds a new BoundingBox on each call; boundingRect returns the same result under another
	 * name.
	 */
	public final IntRect getBounds() {
		BoundingBox box = new BoundingBox(this);
		return box.getBounds();
    }
	
	/**
	 * The same points listed from another starting corner are not equal, since corners are
	 * compared by position.
	 */
	@Override
    public boolean equals(Object o)
    {
    	Corners q = null;
        return ((q = NumberUtil.cast(o, Corners.class)) != null && 
        		PointInt.equal(this.topLeft, q.topLeft) &&
        		PointInt.equal(this.topRight, q.topRight) &&
        		PointInt.equal(this.bottomRight, q.bottomRight) &&
        		PointInt.equal(this.bottomLeft, q.bottomLeft));
    }
	
	/**
	 * Mixes the corner hashes in the order equals compares them, so equal quadrangles hash alike
	 * as long as PointInt hashing agrees with PointInt.equal.
	 */
	@Override
	public int hashCode() {
		int hash = 877680018 + topLeft.hashCode();
		hash = hash * -1521134295 + topRight.hashCode();
		hash = hash * -1521134295 + bottomRight.hashCode();
		hash = hash * -1521134295 + bottomLeft.hashCode();
		return hash;
	}

	public final CellCorners toPolygon() {
		return new CellCorners(this);
	}
}
