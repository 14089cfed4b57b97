package com.aspose.barcoderecognition;
import com.aspose.barcode.internal.bitmap.Point2;

import com.aspose.barcode.internal.collections.ArrayList2;

/**
 * The bounding box.
 */
class BoundingBox
{
	/**
	 * The extremely top point.
	 */
	public com.aspose.barcode.internal.bitmap.Point2 top = new com.aspose.barcode.internal.bitmap.Point2();

	/**
	 * The extremely bottom point.
	 */
	public com.aspose.barcode.internal.bitmap.Point2 bottom = new com.aspose.barcode.internal.bitmap.Point2();

	/**
	 * The extremely left point.
	 */
	public com.aspose.barcode.internal.bitmap.Point2 left = new com.aspose.barcode.internal.bitmap.Point2();

	/**
	 * The extremely right point.
	 */
	public com.aspose.barcode.internal.bitmap.Point2 right = new com.aspose.barcode.internal.bitmap.Point2();

	/**
	 * Adjusts the bounds of the bounding box according to the specified points.
	 *
	 * @param points   The points for which the bounding box is to be adjusted.
	 */
	protected void adjustBounds(ArrayList2<com.aspose.barcode.internal.bitmap.Point2> points)
	{
		// An empty list returns at once, leaving the four points as constructed. Otherwise all
		// four start at the first point, so every comparison begins from a real point.
		if (points.size() < 1)
		{
			return;
		}

		//initialize bounds from the first point
		points.getItem(0).copyTo(this.top);
		points.getItem(0).copyTo(this.bottom);
		points.getItem(0).copyTo(this.left);
		points.getItem(0).copyTo(this.right);

		//adjust the bounds for every point
		for (com.aspose.barcode.internal.bitmap.Point2 point : points)
		{
			// Strict comparisons keep the earliest point holding an extreme value when several
			// tie. The first point is visited again with no effect.
			if (point.getY() < this.top.getY())
			{
				point.copyTo(this.top);
			}
			if (this.bottom.getY() < point.getY())
			{
				point.copyTo(this.bottom);
			}
			if (point.getX() < this.left.getX())
			{
				point.copyTo(this.left);
			}
			if (this.right.getX() < point.getX())
			{
				point.copyTo(this.right);
			}
		}
	}

	/**
	 * Initializes a new instance of the BoundingBox class that is bounded by the specified points.
	 *
	 * @param points   The points.
	 */
	public BoundingBox(ArrayList2<com.aspose.barcode.internal.bitmap.Point2> points)
	{
		adjustBounds(points);
	}

	/**
	 * Initializes a new instance of the BoundingBox class that is bounded by the specified scan context.
	 *
	 * @param context   The scan context.
	 */
	public BoundingBox(RegionState context)
	{
		// context and its points list must be non-null.
		adjustBounds(context.points);
	}
}
