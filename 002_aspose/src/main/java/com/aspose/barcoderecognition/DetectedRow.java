package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

// A PDF417 segment located on a single image row: the (start, end) points,
// detected module size, the row's scan threshold, and length normalized by
// module size.
class DetectedRow
{
	private Point2 startPoint;
	private Point2 endPoint;
	private final float moduleSize;
	private final double normalizedLength;
	private final int rowIndex;

	double getNormalizedLength()
	{
		return normalizedLength;
	}

	int getRowIndex()
	{
		return rowIndex;
	}

	float getModuleSize()
	{
		return moduleSize;
	}

	Point2 getEndPoint()
	{
		return endPoint;
	}

	Point2 getStartPoint()
	{
		return startPoint;
	}

	float getBarWidth()
	{
		return getModuleSize();
	}

	int getCenterY()
	{
		return getRowIndex();
	}

	double getWidth()
	{
		return getNormalizedLength();
	}

	DetectedRow(Point2 start, Point2 end, float size, int index)
	{
		startPoint = new Point2();
		endPoint = new Point2();
		start.copyTo(startPoint);
		end.copyTo(endPoint);
		moduleSize = size;
		rowIndex = index;
		// Length in modules: the end-point distance divided by moduleSize. The division is
		// floating point, so a zero moduleSize gives infinity or NaN rather than an exception.
		this.normalizedLength = ModuleSampler.distance(start.copy(), end.copy())/ moduleSize;
	}
}
