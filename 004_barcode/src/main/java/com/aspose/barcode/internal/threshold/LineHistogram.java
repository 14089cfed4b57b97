package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.geometry4.ShortPoint;

/**
 * Grey-level histograms sampled along lines laid across a quadrangle.
 */
public class LineHistogram
{
	/**
	 * Lays lineLength lines from the first segment to the second, at evenly spaced positions along
	 * both, and returns lineLength evenly spaced points on each line.
	 */
	public static ShortPoint[] sampleLine(LineSegment2 first, LineSegment2 second, int lineLength)
	{
		ShortPoint[] points = new ShortPoint[lineLength * lineLength];
		int count = 0;
		for (int i = 0; i < lineLength; i++)
		{
			double t = (i + 0.5) / lineLength;
			double x0 = first.from.getX() + t * (first.to.getX() - first.from.getX());
			double y0 = first.from.getY() + t * (first.to.getY() - first.from.getY());
			double x1 = second.from.getX() + t * (second.to.getX() - second.from.getX());
			double y1 = second.from.getY() + t * (second.to.getY() - second.from.getY());
			for (int j = 0; j < lineLength; j++)
			{
				double s = (j + 0.5) / lineLength;
				points[count++] = ShortPoint.create((int) Math.round(x0 + s * (x1 - x0)), (int) Math.round(y0 + s * (y1 - y0)));
			}
		}
		return points;
	}

	/**
	 * Adds the grey level of each point that lies inside the image to the 256-bin histogram.
	 */
	public static void accumulate(ShortPoint[] line, ByteBitmap image, int[] histogram)
	{
		for (ShortPoint point : line)
		{
			if (point.x >= 0 && point.y >= 0 && point.x < image.width && point.y < image.height)
			{
				histogram[image.getPixel(point) & 0xff]++;
			}
		}
	}
}
