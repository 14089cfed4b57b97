/*
 * Decides whether a shape looks like a barcode. Edges of its node graph are clustered by
 * direction, and the strongest cluster's angle becomes the shape's angle. The image is then
 * sampled inside the computed corners and zero pixels are counted per column to find bars. Results
 * are written into the Shape before returning.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;

class ShapeDetector
{
	/**
	 * Makes one segment per neighbor-list entry of each node. Lengths under 0.1, or NaN, are
	 * dropped, and non-PointNode nodes throw on the cast.
	 */
	public static ArrayList2<EdgeSegment> collectDistances(NodeGraph pixels)
	{
		ArrayList2<EdgeSegment> distances = new ArrayList2<EdgeSegment>();
		for (int i = 0; i < pixels.getCount(); i++)
		{
			GraphNode node = pixels.getNode(i);
			for (int j = 0; j < node.getNeighbors().size(); j++)
			{
				GraphNode neighbor = node.getNeighbors().getItem(j);
				EdgeSegment edge = new EdgeSegment(((PointNode)node).getPoint(), ((PointNode)neighbor).getPoint());
				if (!(0.1 <= edge.length))
				{
					continue;
				}
				distances.addItem(edge);
			}
		}
		return distances;
	}
	
	public static Candidate findBestGroup(Shape primitive, double[] length)
	{
		Iterable<EdgeSegment> distances = ShapeDetector.collectDistances(primitive.group);
		//aggregate groups of lines with similar rotation angles
		int diameter = Math.max(primitive.bounds.getWidth(), primitive.bounds.getHeight());
		double eps = java.lang.Math.PI / 6;
		// The tolerance widens to PI/4 when the wider side is under 30.
		if (diameter < 30)
		{
			eps = java.lang.Math.PI / 4;
		}
		ArrayList2<Candidate> groups = new ArrayList2<Candidate>();
		
		double sum = 0;
		for (EdgeSegment segment : distances)
		{
			sum += segment.length;
			boolean found = false;
			// Greedy clustering: a segment joins the first group that fitAngle accepts, which
			// updates that group. Otherwise it starts a new group, so the order of segments
			// matters.
			for (Candidate candidate : groups)
			{
				double[] angle = new double[] {0}, mag = new double[] {0};
				if (GeometryUtil.fitAngle(segment.getCosine(), segment.length, candidate.angle, candidate.score, eps, angle, mag) == false)
				{
					continue;
				}
				candidate.angle = angle[0];
				candidate.score = mag[0];
				candidate.points.addItem(segment);
				
				found = true;
				break;
			}
			if (found)
			{
				continue;
			}
			Candidate group = new Candidate();
			group.angle = segment.getCosine();
			group.score = segment.length;
			group.points.addItem(segment);
			groups.addItem(group);
		}
		
		Candidate selected = null;
		length[0] = sum;
		if (0 >= groups.size())
		{
			return null;
		}
		selected = groups.getItem(0);
		for (int index = 1; index < groups.size(); index++)
		{
			Candidate candidate = groups.getItem(index);
			if (selected.score < candidate.score)
			{
				selected = candidate;
			}
		}
		return selected;
	}
	
	public static boolean validateShape(Shape primitive, BitMatrix2 image)
	{
		double[] magnitude = new double[] {0};
		Candidate selected = findBestGroup(primitive, magnitude);
		double sum = magnitude[0];
		if (null == selected)
		{
			return false;
		}
		// The chosen group needs at least 37.5% of total length; a score of 30 out of 100 fails.
		if (selected.score < 0.375 * sum)
		{
			return false;
		}
		
		primitive.angle = selected.angle;
		BarcodeGeometry.computeCorners(primitive, primitive.angle, image.getWidth(), image.getHeight());
		
		//test fill ratio of the shape's bounding region
		double area = primitive.width * primitive.height;
		
		// Only areas above 1000 are tested; 150 pixels in an area of 2000 gives 0.075 and fails.
		if (1000 < area && primitive.pixelCount/area < 0.1)
		{
			return false;
		}
		
		//scan the shape's bounding region
		RotatedRect sample = ImageSampler.sample(primitive, image);
		
		//calculate vertical distribution to detect linear barcodes
		int[] scan = new int[sample.getWidth()];
		
		int count = 0;
		int area2 = sample.getWidth() * sample.getHeight();
		int width = sample.getWidth();
		int height = sample.getHeight();
		
		byte[] pixels = sample.getPixels();
		
		for (int row = 0; row < height; row++)
		{
			for (int col = 0; col < width; col++)
			{
				int id = row * width + col;
				if (pixels[id] == 0)
				{
					scan[col]++;
				}
			}
		}
		// The column becomes 255 if more than half its rows are zero, else 0. With height 10, 6
		// zeros give 255 and 5 give 0.
		for (int column = 0; column < width; column++)
		{
			count += scan[column];
			if ((float)scan[column]/height <= 0.5)
			{
				scan[column] = 0;
			}
			else
			{
				scan[column] = 255;
			}
		}
		
		// border counts runs of 0 columns and nonZeroCount counts 0 columns; for 255,0,0,255,0
		// they are 2 and 3.
		boolean previous = false;
		int border = 0, nonZeroCount = 0;
		for (int column = 0; column < scan.length; column++)
		{
			if (scan[column] == 0)
			{
				nonZeroCount++;
			}
			if (previous && scan[column] == 255)
			{
				previous = false;
				continue;
			}
			if (previous == false && scan[column] == 0)
			{
				previous = true;
				border++;
				continue;
			}
		}
		// With no 0 columns both are set to 1, so stripCount is never 0.
		if (0 == nonZeroCount)
		{
			nonZeroCount = 1;
			border = 1;
		}
		
		primitive.stripCount = border;
		primitive.whiteRatio = (double)count / area2;
		
		primitive.scoreRatio = selected.score / sum;
		
		if (primitive.width < primitive.height && border < 5 )
		{
			primitive.angle = GeometryUtil.tangentAngle(primitive.angle);
			BarcodeGeometry.computeCorners(primitive, primitive.angle, image.getWidth(), image.getHeight());
		}
		
		if (area2 <= count * 2)
		{
			return true;
		}
		
		// With 30 columns, 11 columns at 0 pass and 10 fail.
		if (0.75 * sum < selected.score && scan.length < nonZeroCount * 3)
		{
			return true;
		}
		
		// Long thin shapes also pass: a width of 100 needs a height below 20.
		if (0.75 * sum < selected.score && primitive.height < primitive.width / 5.0 && 70 < primitive.width)
		{
			return true;
		}
		//a partly filled region with a dominant direction is marked as type 1
		if (primitive.whiteRatio < 0.75 && 0.15 <= primitive.whiteRatio && 0.5 <= primitive.scoreRatio)
		{
			primitive.type = 1;
			return true;
		}
		
		return false;
	}
}
