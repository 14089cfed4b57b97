/*
 * Candidate rectangle that also holds the contour shapes forming it, together with a rotated grid,
 * an integer scale, an origin and a ranking score.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;

class ContourGroup extends CandidateRect {
	public ArrayList2<Shape> getContours() {
		return contours;
	}

	protected ArrayList2<Shape> contours = new ArrayList2<Shape>();

	public RotatedRect grid = new RotatedRect(1, 1);

	public int scale = 1;

	public double originX;
	public double originY;

	/**
	 * The key RegionDetector orders its regions by.
	 */
	public double score;
}
