/*
 * Plain holder of one region's layout: direction sums, module size, bounding box, four edge lines,
 * four corners and two side lengths, all as public fields with no methods.
 */
package com.aspose.barcoderecognition;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;

class ScanLayout
{
	public float angle = 0.0f;
	public float moduleSize = 0.0f;
	public float minValue = 0.0f;
	/**
	 * The four direction sums less the smallest one, and the index of the largest (peak).
	 */
	public float[] normalized = new float[4];
	public int peak = 0;
	public float maxValue = 0.0f;
	public float restSum = 0.0f;
	public float matchCount = 0.0f;
	public float matchRatio = 0.0f;
	/**
	 * Unlike the corner points, the box and the four edge lines start as null, so code reading
	 * them must check that they were assigned.
	 */
	public BoundingBox bounds; 
	public Line lineTop, lineBottom, lineLeft, lineRight;
	public com.aspose.barcode.internal.bitmap.Point2 topLeft = new com.aspose.barcode.internal.bitmap.Point2(); 
	public com.aspose.barcode.internal.bitmap.Point2 topRight = new com.aspose.barcode.internal.bitmap.Point2(); 
	public com.aspose.barcode.internal.bitmap.Point2 bottomLeft = new com.aspose.barcode.internal.bitmap.Point2(); 
	public com.aspose.barcode.internal.bitmap.Point2 bottomRight = new com.aspose.barcode.internal.bitmap.Point2(); 
	/**
	 * Both side lengths start at zero, the default for an unassigned double field.
	 */
	public double sideA;
	public double sideB;
	public com.aspose.barcode.internal.bitmap.Rectangle2 rect = new com.aspose.barcode.internal.bitmap.Rectangle2(); 
}
