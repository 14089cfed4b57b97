/*
 * Mutable per-region record of public fields with no methods; its points list is what the
 * BoundingBox(RegionState) constructor scans to find the topmost, bottommost, leftmost and
 * rightmost points.
 */
package com.aspose.barcoderecognition;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;

import com.aspose.barcode.internal.collections.ArrayList2;

class RegionState
{
	/**
	 * If this list is empty, a BoundingBox built from this state keeps its four default points.
	 */
	public ArrayList2<com.aspose.barcode.internal.bitmap.Point2> points = 
		new ArrayList2<com.aspose.barcode.internal.bitmap.Point2>();
	public com.aspose.barcode.internal.bitmap.Rectangle2 region = new com.aspose.barcode.internal.bitmap.Rectangle2();
	public float[] edgeValues = new float[4];
	public float angle = 0.0f;
	public float offset = 0.0f;
	public float[] secondEdgeValues = new float[4];
	public float score = 0.0f;
	public int state = 0;
	public int count = 1;
	public int step = 1;
	public ScanLayout layout = new ScanLayout();
	public boolean found = false;
	public boolean valid = false;
}
