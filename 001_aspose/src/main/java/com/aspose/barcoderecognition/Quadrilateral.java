package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.lang.ObjectCast;

class Quadrilateral
{
	public Point cornerA = new Point();
	public Point cornerB = new Point();
	public Point cornerC = new Point();
	public Point cornerD = new Point();

	/**
	 * Gets true if every corner of the quad is valid.
	 *
	 * @return true if quad is properly initialized.
	 */
	public boolean isValid()
	{
		// True only when all four corners pass; the no-argument constructor leaves each corner as
		// a new Point().
		return cornerA.isValid() && cornerB.isValid() && cornerC.isValid() && cornerD.isValid();
	}

	/**
	 * Creates quad with default corner points
	 */
	public Quadrilateral()
	{
	}

	/**
	 * Copies quad
	 */
	public Quadrilateral(Quadrilateral qd)
	{
		this(qd.cornerA.copy(), qd.cornerB.copy(), qd.cornerC.copy(), qd.cornerD.copy());
	}

	/**
	 * Creates quad from corner point coordinates
	 *
	 * @param cornerA First corner.
	 * @param cornerB Second corner.
	 * @param cornerC Third corner.
	 * @param cornerD Fourth corner.
	 */
	public Quadrilateral(Point cornerA, Point cornerB, Point cornerC, Point cornerD)
	{
		cornerA.copyTo(this.cornerA);
		cornerB.copyTo(this.cornerB);
		cornerC.copyTo(this.cornerC);
		cornerD.copyTo(this.cornerD);
	}

	/**
	 * Gets corners of quad in array
	 *
	 * @return Array of quad corners.
	 */
	public Point[] getCorners()
	{
		// The Point Class is looked up once and kept in a static field.
		Class pointType = pointClass;
		if (pointType == null)
		{
			pointType = new Point[0].getClass().getComponentType();
			pointClass = pointType;
		}
		Point[] corners = (Point[]) ArrayWrapper.toJavaArray(ArrayWrapper.createInstance(ObjectCast.toType(pointType), 4));
		// The array order is A, B, D, C, not field order: corners[2] is cornerD and corners[3] is
		// cornerC.
		this.cornerA.copyTo(corners[0]);
		this.cornerB.copyTo(corners[1]);
		this.cornerD.copyTo(corners[2]);
		this.cornerC.copyTo(corners[3]);
		return corners;
	}

	static Class pointClass;
}
