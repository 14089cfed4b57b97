package com.aspose.barcoderecognition;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;

class ScanLayout
{
	public float angle = 0.0f;
	public float centerX = 0.0f;
	public float centerY = 0.0f;
	public float[] coefficients = new float[4];
	public int type = 0;
	public float minX = 0.0f;
	public float minY = 0.0f;
	public float maxX = 0.0f;
	public float maxY = 0.0f;
	/**
	 * bounds and the four lines start null, while the corner points and matrix exist from
	 * construction, so check the lines before use.
	 */
	public BoundingBox bounds; 
	public Line topLine, bottomLine, leftLine, rightLine;
	public com.aspose.barcode.internal.bitmap.Point2 topLeft = new com.aspose.barcode.internal.bitmap.Point2(); 
	public com.aspose.barcode.internal.bitmap.Point2 topRight = new com.aspose.barcode.internal.bitmap.Point2(); 
	public com.aspose.barcode.internal.bitmap.Point2 bottomLeft = new com.aspose.barcode.internal.bitmap.Point2(); 
	public com.aspose.barcode.internal.bitmap.Point2 bottomRight = new com.aspose.barcode.internal.bitmap.Point2(); 
	public double width;
	public double height;
	public com.aspose.barcode.internal.bitmap.Rectangle2 matrix = new com.aspose.barcode.internal.bitmap.Rectangle2(); 
}
