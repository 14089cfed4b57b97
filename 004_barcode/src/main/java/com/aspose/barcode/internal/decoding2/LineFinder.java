/*
 * Finds inked bands in a bitmap and cuts a band into candidate symbol rectangles. scanColumns
 * walks indices from begin toward end, using isBlankColumn as the ink test, and returns a (first,
 * last) index pair for each inked stretch. findSegments cuts the full image height between
 * selected runs into rectangles for template matching.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.threshold.Histogram;
import com.aspose.barcode.internal.threshold.LineRun;
import com.aspose.barcode.internal.threshold.Point3D;
import com.aspose.barcode.internal.threshold.Region;

/**
 * Segments rows belonging to a MICR scan line.
 *
 */
public class LineFinder
{
	public static ObjectList<IntRect> findSegments(Point3D[] corners, ObjectList<LineRun> runs, ByteBitmap image, AbortCheck abortCheck)
	{
		abortCheck.shouldAbort(true);

		Region bounds = com.aspose.barcode.internal.threshold.Histogram.boundsOf(corners);
		Region box = bounds;
		ObjectList<IntRect> segments = new ObjectList<IntRect>();

		int height;
		float top = 1.0f * box.getLeft() / (height = (box.getTop() - box.getLeft()));
		int mark = -1;
		for (int i = 0; i < runs.size(); i++)
		{
			abortCheck.shouldAbort(true);
			// A run is a cut point when offset/height is under top + 0.1. For getLeft 10 and
			// getTop 60, height is 50 and top is 0.2, so offset 12 (0.24) qualifies and offset 20
			// (0.4) does not.
			if ((1.0f * runs.getItem(i).offset / height) - top < 0.1f)
			{
				if (mark > -1)
				{
					// The rectangle spans from the previous cut run's start to this run's end; the
					// first cut point only sets mark.
					IntRect rect = new IntRect(runs.getItem(mark).start, 0, runs.getItem(i).end - runs.getItem(mark).start, image.height - 1);

					if (rect.getWidth() > 2)
					{
						segments.addItem(rect);
					}
				}
				mark = i;
			}
		}

		return segments;
	}

	public static ObjectList<Pair2<Integer, Integer>> scanColumns(ByteBitmap image, int begin, int end, AbortCheck abortCheck)
	{
		if (begin == end)
			return new ObjectList<Pair2<Integer, Integer>>();

		int sign = (end > begin ? 1 : -1);
		ObjectList<Pair2<Integer, Integer>> results = new ObjectList<Pair2<Integer, Integer>>();
		int i = begin;
		while (i * sign < end * sign)
		{
			abortCheck.shouldAbort(true);
			int offset = -1;

			boolean found = false;
			int count = 0;
			while (i * sign < (end - 1) * sign)
			{
				i += sign;
				if (isBlankColumn(image, 0x80, i))
					break;
				count++;

				if (count == 5)
				{
					// Five non-blank steps in a row confirm a band, and offset is the index where
					// the walk started, just before them. Shorter stretches are skipped.
					offset = i - sign * count;
					found = true;
					break;
				}
			}

			if (found)
			{
				while (i * sign <= end * sign)
				{
					i += sign;
					if (isBlankColumn(image, 0x80, i) || i == end)
					{
						results.add(new Pair2(offset, i - sign));
						break;
					}
				}
			}
		}

		return results;
	}

	public static boolean isBlankColumn(ByteBitmap image, int i, int x)
	{
		if (x < 0 || image.height <= x)
			return true;

		int count = 0;
		for (int y = 0; y < image.width; y++)
		{
			if ((image.getPixel(y, x) & 0xFF) < i)
				count++;
		}

		// Blank means under 5% of pixels are darker than i. With width 200, 9 dark pixels is blank
		// and 10 is not; out-of-range indices also count as blank, which ends bands at the edges.
		return (float) count / image.width < 0.05;
	}
}
