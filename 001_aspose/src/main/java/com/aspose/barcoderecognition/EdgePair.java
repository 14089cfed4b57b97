package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

/**
 * The engine's EdgeSegment under the names ShapeAnalyzer uses: weight is the segment's length,
 * getAngle its direction (getCosine).
 */
class EdgePair extends EdgeSegment
{
	double weight;

	EdgePair(Point2 p, Point2 q)
	{
		super(p, q);
		weight = length;
	}

	double getAngle()
	{
		return getCosine();
	}
}
