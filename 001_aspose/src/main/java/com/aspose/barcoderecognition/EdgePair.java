package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

/**
 * Two neighbouring element locations of a shape: the direction between them and how much it
 * counts (1 for two distinct points, 0 when they coincide and give no direction).
 */
class EdgePair
{
	final Point2 first;
	final Point2 second;
	double weight;

	EdgePair(Point2 first, Point2 second)
	{
		this.first = first;
		this.second = second;
		this.weight = first.getX() == second.getX() && first.getY() == second.getY() ? 0 : 1;
	}

	/**
	 * Direction from the first point to the second in radians, folded into [0, PI).
	 */
	double getAngle()
	{
		double angle = Math.atan2(second.getY() - first.getY(), second.getX() - first.getX());
		if (angle < 0)
		{
			angle += Math.PI;
		}
		return angle >= Math.PI ? angle - Math.PI : angle;
	}
}
