package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.drawing.PointInt;

/**
 * 001's name for the start and stop guard corners GuardFinder finds (002's DetectionResult, whose
 * points are Point2): each PointInt becomes a Point2 with the same coordinates, a missing one stays null.
 */
class GuardPatterns extends DetectionResult
{
	GuardPatterns(PointInt[] startGuard, PointInt[] stopGuard)
	{
		super(toPoints(startGuard), toPoints(stopGuard));
	}

	private static Point2[] toPoints(PointInt[] points)
	{
		Point2[] result = new Point2[points.length];
		for (int i = 0; i < points.length; i++)
		{
			if (points[i] != null)
			{
				result[i] = new Point2(points[i].getX(), points[i].getY());
			}
		}
		return result;
	}
}
