/*
 * Holds a float rectangle as a mutable value (x, y, width, height), with derived right and bottom
 * edges, containment and overlap tests, and conversions to and from integer rectangles and
 * java.awt.geom shapes. Every copy path (clone, copy, Clone, cloneValue) ends in duplicate, which
 * fills a fresh instance through copyTo, so a copy never shares state with its source. Region
 * turns one of these into an Area through toRectangle2D.
 */
package com.aspose.barcode.internal.render;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.bitmap.SizeF;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;

import com.aspose.barcode.internal.ms.System.FloatFormatter;
import com.aspose.barcode.internal.ms.System.ObjectExtensions;
import com.aspose.barcode.internal.ms.lang.Struct;

import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

public class RectangleF extends Struct {
	private float x;
	private float y;
	private float width;
	private float height;
	/**
	 * Shared default with every field at zero; isEmpty reports true for it because width and
	 * height are 0.
	 */
	public static RectangleF EMPTY = new RectangleF();

	/**
	 * Package-private bridge used by Region.toArea to build a java.awt.geom.Area from this
	 * rectangle.
	 */
	Rectangle2D.Float toRectangle2D() {
		return new Rectangle2D.Float(getX(), getY(), getWidth(), getHeight());
	}

	public static RectangleF fromRectangleInt(RectangleInt paramRectangle) {
		return new RectangleF(paramRectangle.getX(), paramRectangle.getY(), paramRectangle.getWidth(), paramRectangle.getHeight());
	}

	public RectangleF() {
	}

	public RectangleF(PointF paramPointF, SizeF paramSizeF) {
		this.x = paramPointF.getX();
		this.y = paramPointF.getY();
		this.width = paramSizeF.getWidth();
		this.height = paramSizeF.getHeight();
	}

	public RectangleF(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4) {
		this.x = paramFloat1;
		this.y = paramFloat2;
		this.width = paramFloat3;
		this.height = paramFloat4;
	}

	/**
	 * Narrows the shape's double coordinates to float; Region uses this to wrap the bounds of its
	 * Area.
	 */
	public RectangleF(RectangularShape paramRectangularShape) {
		this.x = (float) paramRectangularShape.getX();
		this.y = (float) paramRectangularShape.getY();
		this.width = (float) paramRectangularShape.getWidth();
		this.height = (float) paramRectangularShape.getHeight();
	}

	/**
	 * Example: y=3 and height=4 give a bottom edge of 7; getRight works the same way with x and
	 * width.
	 */
	public float getBottom() {
		return getY() + getHeight();
	}

	public float getHeight() {
		return this.height;
	}

	public void setHeight(float paramFloat) {
		this.height = paramFloat;
	}

	/**
	 * A zero or negative width or height counts as empty, whatever the position.
	 */
	public boolean isEmpty() {
		return (this.width <= 0.0F) || (this.height <= 0.0F);
	}

	public float getLeft() {
		return getX();
	}

	public float getRight() {
		return getX() + getWidth();
	}

	public float getTop() {
		return getY();
	}

	public float getWidth() {
		return this.width;
	}

	public void setWidth(float paramFloat) {
		this.width = paramFloat;
	}

	public float getX() {
		return this.x;
	}

	public void setX(float paramFloat) {
		this.x = paramFloat;
	}

	public float getY() {
		return this.y;
	}

	public void setY(float paramFloat) {
		this.y = paramFloat;
	}

	/**
	 * Edges are compared inclusively, so a rectangle contains itself and any rectangle that
	 * touches its borders from inside.
	 */
	public boolean contains(RectangleF paramRectangleF) {
		return (getX() <= paramRectangleF.getX()) && (paramRectangleF.getRight() <= getRight()) && (getY() <= paramRectangleF.getY()) && (paramRectangleF.getBottom() <= getBottom());
	}

	public int hashCode() {
		// Sums the four fields and truncates toward zero: 1.5, 2.5, 3 and 4 give 11.
		return (int) (this.x + this.y + this.width + this.height);
	}

	/**
	 * Uses non-strict comparisons, so rectangles that only touch along an edge, such as one with
	 * right 5 and another with left 5, count as intersecting.
	 */
	public boolean intersectsWith(RectangleF paramRectangleF) {
		return !(getLeft() > paramRectangleF.getRight()) && !(getRight() < paramRectangleF.getLeft()) && !(getTop() > paramRectangleF.getBottom()) && !(getBottom() < paramRectangleF.getTop());
	}

	private static String formatFloat(float paramFloat) {
		return FloatFormatter.format(paramFloat);
	}

	@Override
	public String toString() {
		return "{X=" + formatFloat(this.x) + ",Y=" + formatFloat(this.y) + ",Width=" + formatFloat(this.width) + ",Height=" + formatFloat(this.height) + "}";
	}

	/**
	 * Writes into an existing instance, so callers can reuse a target instead of allocating a new
	 * one.
	 */
	public void copyTo(RectangleF paramRectangleF) {
		paramRectangleF.x = this.x;
		paramRectangleF.y = this.y;
		paramRectangleF.width = this.width;
		paramRectangleF.height = this.height;
	}

	public RectangleF duplicate() {
		RectangleF localRectangleF = new RectangleF();
		copyTo(localRectangleF);
		return localRectangleF;
	}

	@Override
	public Object clone() {
		return duplicate();
	}

	public RectangleF copy() {
		return duplicate();
	}

	public RectangleF Clone() {
		return duplicate();
	}

	/**
	 * Rounds each value to the nearest integer.
	 */
	public Rectangle toRectangle() {
		return Rectangle.fromBounds(this);
	}

	public static RectangleF fromRectangle(Rectangle rect) {
		return new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	private boolean equalsValue(RectangleF paramRectangleF) {
		// Exact float equality on all four fields; no tolerance is applied.
		return (paramRectangleF.x == this.x) && (paramRectangleF.y == this.y) && (paramRectangleF.width == this.width) && (paramRectangleF.height == this.height);
	}

	@Override
	public boolean equals(Object paramObject) {
		if (ObjectExtensions.referenceEquals(null, paramObject)) {
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, paramObject)) {
			return true;
		}
		if (!(paramObject instanceof RectangleF)) {
			return false;
		}
		return equalsValue((RectangleF) paramObject);
	}

	@Override
	public Object cloneValue() {
		return duplicate();
	}
}
