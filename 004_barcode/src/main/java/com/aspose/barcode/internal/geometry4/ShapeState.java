package com.aspose.barcode.internal.geometry4;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.spatial.Located;

/**
 * State of a shape within frame including it's rotation.
 */
public class ShapeState implements Located
{
	public PointInt topLeft = new PointInt();
	public PointInt topRight = new PointInt();
	public PointInt bottomLeft = new PointInt();
	public PointInt bottomRight = new PointInt();
	public PointInt center = new PointInt();
	public int rotation = 0;
	/** Extreme points of a traced region and its pixel count, as RegionTracer.computeBounds sets them. */
	public PointInt leftmost = new PointInt();
	public PointInt rightmost = new PointInt();
	public PointInt topmost = new PointInt();
	public PointInt bottommost = new PointInt();
	public int pixelCount = 0;

	/**
	 * Gets the top left X.
	 *
	 */
	public int getTopLeftX() {
		return topLeft.getX();
	}

	public void setTopLeftX(int value) {
		// The value is cast to short before it is stored, so values above 32767 wrap around.
		topLeft.setX((short)value);
	}

	public int getTopLeftY() {
		return topLeft.getY();
	}

	public void setTopLeftY(int value) {
		topLeft.setY((short)value);
	}

	@Override
	public boolean equals(Object o) {
		ShapeState other;
		// The type is checked before the cast, so a non-ShapeState or null argument
		// returns false.
		if(!(o instanceof ShapeState))
			return false;
		other = (ShapeState)o;
		// The points are compared with equals, so two states with equal coordinates in separate
		// PointInt objects are equal.
		return this.topLeft.equals(other.topLeft) && this.topRight.equals(other.topRight) &&
				this.bottomLeft.equals(other.bottomLeft) && this.bottomRight.equals(other.bottomRight) && this.center.equals(other.center) &&
				this.rotation == other.rotation && this.getTopLeftX() == other.getTopLeftX() && this.getTopLeftY() == other.getTopLeftY();
	}

	@Override
	public PointInt getPoint() { return topLeft; }

	@Override
	public int hashCode() {
		// The hash combines every field in a fixed order; any change to equals should keep the
		// same fields here.
		return (((((((100224469 + topLeft.hashCode()) * -1521134295 + topRight.hashCode()) * -1521134295 +
				bottomLeft.hashCode()) * -1521134295 + bottomRight.hashCode()) * -1521134295 +
				center.hashCode()) * -1521134295 + Int32Helper.identity(rotation)) * -1521134295 +
				Int32Helper.identity(getTopLeftX())) * -1521134295 + Int32Helper.identity(getTopLeftY());
	}

}
