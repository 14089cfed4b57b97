/*
 * Holds the two corner arrays from RowPatternLocator.detect: the edge-pattern scan and the
 * data-pattern scan that starts at its top-right x. The setters store the arrays by reference.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

class DetectionResult
{
	private Point2[] primaryPoints;

	private Point2[] secondaryPoints;

	public Point2[] getPrimaryPoints()
	{
		return primaryPoints;
	}

	public void setPrimaryPoints(Point2[] value)
	{
		primaryPoints = value;
	}

	public Point2[] getSecondaryPoints()
	{
		return secondaryPoints;
	}
	public void setSecondaryPoints(Point2[] value)
	{
		secondaryPoints = value;
	}
	public DetectionResult(Point2[] primary, Point2[] secondary)
	{
		setPrimaryPoints(primary);
		setSecondaryPoints(secondary);
	}
}
