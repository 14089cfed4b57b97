/*
 * A ByteMatrix that also carries four corner points and a rotation angle. Each instance owns its
 * four IntPoint objects: setters call copyTo on the argument with the held point as target, so the
 * field objects are never replaced. The copy constructor and copy() build fresh points before
 * copying, so a copy never shares corner objects with its source.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.render.IntPoint;

class Quadrilateral2 extends ByteMatrix
{
	protected IntPoint topLeft;
	protected IntPoint topRight;
	protected IntPoint bottomRight;
	protected IntPoint bottomLeft;
	protected double rotation;

	public Quadrilateral2(final int n, final int n2) {
		super(n, n2);
		this.topLeft = new IntPoint(0, 0);
		this.topRight = new IntPoint(0, 0);
		this.bottomRight = new IntPoint(0, 0);
		this.bottomLeft = new IntPoint(0, 0);
	}

	public Quadrilateral2(final Quadrilateral2 quadrilateral2) {
		super(quadrilateral2);
		this.topLeft = new IntPoint(0, 0);
		this.topRight = new IntPoint(0, 0);
		this.bottomRight = new IntPoint(0, 0);
		this.bottomLeft = new IntPoint(0, 0);
		quadrilateral2.topLeft.copyTo(this.topLeft);
		quadrilateral2.topRight.copyTo(this.topRight);
		quadrilateral2.bottomRight.copyTo(this.bottomRight);
		quadrilateral2.bottomLeft.copyTo(this.bottomLeft);
		this.rotation = quadrilateral2.rotation;
	}

	public Object copy() {
		return new Quadrilateral2(this);
	}

	/**
	 * The getters return the held point itself, not a copy, so changing the returned point changes
	 * this quadrilateral.
	 */
	public IntPoint getTopLeft() {
		return this.topLeft;
	}

	/**
	 * Only the state of the held point is updated, so references handed out earlier by the getter
	 * stay attached to this object.
	 */
	public void setTopLeft(final IntPoint point) {
		point.copyTo(this.topLeft);
	}

	public IntPoint getTopRight() {
		return this.topRight;
	}

	public void setTopRight(final IntPoint point) {
		point.copyTo(this.topRight);
	}

	public IntPoint getBottomRight() {
		return this.bottomRight;
	}

	public void setBottomRight(final IntPoint point) {
		point.copyTo(this.bottomRight);
	}

	public IntPoint getBottomLeft() {
		return this.bottomLeft;
	}

	public void setBottomLeft(final IntPoint point) {
		point.copyTo(this.bottomLeft);
	}

	public double getRotation() {
		return this.rotation;
	}

	public void setRotation(final double rotation) {
		this.rotation = rotation;
	}
}
