package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.PointInt;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan lines laid across a quadrangle, and the grey-level histogram of the pixels under them.
 */
public class LineScanner
{
	/**
	 * Returns count lines, each from a point of the first side to the point at the same fraction
	 * of the second side; the fractions are the centres of count equal parts.
	 */
	public static List<LineSegment2> averageAndSubdivide(LineSegment2 first, LineSegment2 second, int count)
	{
		List<LineSegment2> lines = new ArrayList<LineSegment2>(Math.max(count, 0));
		for (int i = 0; i < count; i++)
		{
			double t = (i + 0.5) / count;
			lines.add(new LineSegment2(pointAt(first, t), pointAt(second, t)));
		}
		return lines;
	}

	/**
	 * Adds the grey level of every pixel along each line that lies inside the image to the
	 * 256-bin histogram.
	 */
	public static void accumulateHistogram(List<LineSegment2> lines, ByteBitmap image, int[] histogram)
	{
		for (LineSegment2 line : lines)
		{
			int dx = line.to.getX() - line.from.getX();
			int dy = line.to.getY() - line.from.getY();
			int steps = Math.max(Math.abs(dx), Math.abs(dy));
			for (int i = 0; i <= steps; i++)
			{
				int x = steps == 0 ? line.from.getX() : line.from.getX() + (int) Math.round((double) dx * i / steps);
				int y = steps == 0 ? line.from.getY() : line.from.getY() + (int) Math.round((double) dy * i / steps);
				if (x >= 0 && y >= 0 && x < image.width && y < image.height)
				{
					histogram[image.getPixel(x, y) & 0xff]++;
				}
			}
		}
	}

	private static PointInt pointAt(LineSegment2 side, double t)
	{
		return new PointInt((int) Math.round(side.from.getX() + t * (side.to.getX() - side.from.getX())),
				(int) Math.round(side.from.getY() + t * (side.to.getY() - side.from.getY())));
	}
}
