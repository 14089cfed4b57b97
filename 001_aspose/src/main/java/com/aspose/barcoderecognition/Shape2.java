/*
 * Candidate barcode region that extends CandidateRect with its pixel list, outline graph and
 * bounds. It also holds the measures ShapeAnalyzer writes into it: angle, segmentCount, fillRatio,
 * confidence and kind.
 */
package com.aspose.barcoderecognition;
import com.aspose.barcode.internal.render.RectangleInt;
import com.aspose.barcode.internal.bitmap.Point;

class Shape2 extends CandidateRect implements Comparable
{
	public com.aspose.barcode.internal.collections.ObjectList<Point> points;

	public NodeGraph outline;

	public com.aspose.barcode.internal.render.RectangleInt bounds;

	public int foreground;

	public int segmentCount;

	public boolean verified;

	public Point center;

	public double fillRatio;

	public double confidence;

	public int kind;

	public PointClamper extra;

	public double score;

	public Shape2()
	{
		points = new com.aspose.barcode.internal.collections.ObjectList<Point>();

		outline = null;
		bounds = new com.aspose.barcode.internal.render.RectangleInt();
		foreground = 0;
		// Starts at 1, the same count analysis falls back to when it finds no light column.
		segmentCount = 1;
		verified = false;
		center = new Point(0, 0);

		fillRatio = 0;
		confidence = 0;
	}

	/**
	 * Orders by score with lower scores first; an argument that is not a Shape2 throws
	 * ClassCastException.
	 */
	public int compareTo(Object obj)
	{
		if (score < ((Shape2)obj).score)
		{
			return -1;
		}
		else if (score > ((Shape2)obj).score)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
}
