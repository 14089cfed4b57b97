/*
 * Data for one detected shape: pixels, points, bounds and a score. ShapeDetector.validateShape
 * fills in stripCount, whiteRatio, scoreRatio and type.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.collections.ArrayList2;

class Shape extends CandidateRect implements Comparable
{
	public int pixelCount;
	
	public ArrayList2<Point2> points = new ArrayList2<Point2>();
	
	public NodeGraph group;
	
	public Rectangle2 bounds = new Rectangle2();
	
	public int stripCount = 1;
	
	public boolean flagged;
	
	public Point2 center = new Point2(0, 0);
	
	public double whiteRatio;
	
	public double scoreRatio;
	
	public int type;
	
	public PointClamper details;
	
	public double score;

	/**
	 * Sorts by ascending score, and equal scores compare as 0. A non-Shape argument throws
	 * ClassCastException.
	 */
	@Override
	public int compareTo(Object other)
	{
		if(score < ((Shape)other).score)
		{
			return -1;
		}
		else if(score > ((Shape)other).score)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
}
