package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

/**
 * A line through two points (the engine's Line) under the name the region and layout code uses.
 */
class Segment extends Line
{
	Segment(Point2 p1, Point2 p2)
	{
		super(p1, p2);
	}

	/** The same line as a Segment. */
	Segment(Line line)
	{
		super(line.getAngle(), line.getDistance(), line.getCosine());
	}
}
