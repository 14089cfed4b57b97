/*
 * Finds rectangular symbol regions in an image by their start and end patterns. detectCandidates
 * steps down the image and uses findRowPattern to locate a start pattern that lines up over
 * several rows. It extends that upward to the top of the border and downward along the left edge,
 * then finds the matching end pattern on the right. A region is kept when decodeRowWidths can read
 * widths between the two patterns; regions with negative or empty bounds are then dropped, and
 * regions whose left edges line up are merged.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;

class Pdf417Detector2
{

	ArrayList2<DetectedRegion> detectCandidates(PixelGrid image)
	{
		ArrayList2<DetectedRegion> candidates = new ArrayList2<DetectedRegion>();
		int height = image.getHeight();
		int y = 0;

		// Rows are probed every 8 pixels; after a region is accepted the scan resumes 10 rows
		// below its bottom, 2 plus the step of 8.
		while (y < height)
		{
			// Look for the start of the top border
			Point2 leftIndex = findRowPattern(y, true, 1, image).copy();
			if (leftIndex.getX() >= 0 && leftIndex.getY() >= 0)
			{
				int startRow = leftIndex.getY();
				// Verify that the top border ends just above left start index
				if (startRow > 0)
				{
					Point2 index2 = findRowPattern(startRow - 1, true, 1, image).copy();
					if (index2.getX() >= 0 && index2.getY() >= 0)
					{
						// The column above the start index is split into runs, and the last run,
						// the one that reaches startRow, sets how far up the top border begins.
						IntList runs = image.getRunsInRect(leftIndex.getX(), 0, leftIndex.getX(), leftIndex.getY());
						int top = startRow - runs.get(runs.size() - 1);

						// Find top border pattern
						index2 = findRowPattern(top, true, 1, image).copy();
						// If no pattern shows on the computed top row, the row below it is tried
						// instead.
						if (index2.getX() < 0 || index2.getY() < 0)
						{
							top++;
							findRowPattern(top, true, 1, image).copyTo(index2);
						}
						if (index2.getX() >= 0 && index2.getY() >= 0)
						{
							startRow = top;
						}
					}
				}

				// Find top border pattern again
				findRowPattern(startRow, true, 3, image).copyTo(leftIndex);

				// Process only if top border found
				if (leftIndex.getX() >= 0 && leftIndex.getY() >= 0)
				{
					// Find left bottom pattern index
					IntList runs1 = image.getRunsTo(leftIndex.copy(), leftIndex.getX(), height - 1);
					// The bottom edge is the farther end of the first vertical run, taken down the
					// left column and down the column to its right.
					IntList runs2 = image.getRunsInRect(leftIndex.getX() + 1, leftIndex.getY(), leftIndex.getX() + 1, height - 1);
					Point2 leftBottom = new Point2(
						leftIndex.getX(),
						Math.max(
							leftIndex.getY() + runs1.get(0),
							leftIndex.getY() + runs2.get(0)
						)
					);

					// Find right top pattern index
					Point2 rightIndex = findRowPattern(leftIndex.getY(), false, 3, image).copy();

					// Find right bottom pattern index
					Point2 rightIndex2 = new Point2(rightIndex.getX(), leftBottom.getY());

					// A region is made only when its bottom lies below the current scan row, and
					// it also needs at least two decoded widths.
					if (rightIndex2.getY() > y)
					{
						int[] actualRow = decodeRowWidths(leftIndex.copy(), rightIndex.copy(), image);
						if (actualRow != null && actualRow.length >= 2)
						{
							// Create candidate object and add it to temporary list
							Rectangle2 rect = new Rectangle2(
								leftIndex.getX(), leftIndex.getY(),
								rightIndex.getX() - leftIndex.getX(), rightIndex2.getY() - rightIndex.getY()
							);
							DetectedRegion zone = new DetectedRegion(rect.copy(), actualRow);
							candidates.add(zone);

							y = rightIndex2.getY() + 2;
						}
					}
				}
			}

			// Try the next row
			y += 8;
		}

		removeInvalid(candidates);
		mergeOverlapping(candidates);

		return candidates;
	}

	private Point2 findRowPattern(int row, boolean leftToRight, int count, PixelGrid image)
	{
		// Get patterns
		IntListList patterns = new IntListList();
		for (int i = 0; i < count; i++)
		{
			// count rows spaced two pixels apart are sampled, and each needs at least 21 runs or
			// the search fails.
			int r = row + i * 2;
			if (r < image.getHeight())
			{
				IntList runs = image.getRunsInRect(0, r, image.getWidth() - 1, r);
				if (runs.size() >= 21)
				{
					IntList pattern = mergeNarrowRuns(runs, new Point2(0, r), image);
					patterns.addItem(pattern);
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
		}
		if (patterns.size() < count)
		{
			return new Point2(-1, -1);
		}

		// Check start indexes
		IntList startIndexList = new IntList();
		for (int i = 0; i < count; i++)
		{
			int startIndex = leftToRight
				? new PatternMatcher().findStartIndex(patterns.get(i), row + i * 2, image)
				: new PatternMatcher().findEndIndex(patterns.get(i), row + i * 2, image);
			if (startIndex >= 0)
			{
				startIndexList.maxAtMost(startIndex);
			}
		}
		if (startIndexList.size() < count)
		{
			return new Point2(-1, -1);
		}
		// All indexes must lie within 2 pixels of each other; the result is their integer mean, so
		// 40, 41, 42 give 41.
		for (int i = 0; i < startIndexList.size(); i++)
		{
			for (int j = i + 1; j < startIndexList.size(); j++)
			{
				if (Math.abs(startIndexList.get(i) - startIndexList.get(j)) > 2)
				{
					return new Point2(-1, -1);
				}
			}
		}

		return new Point2(startIndexList.sum() / count, row);
	}

	private int[] decodeRowWidths(Point2 indexLeft, Point2 indexRight, PixelGrid image)
	{
		IntList runs = image.getRunsBetween(indexLeft.copy(), indexRight.copy());
		if (runs.size() < 21)
		{
			return null;
		}

		// Merge wide pixels
		IntList pattern = mergeNarrowRuns(runs, indexLeft.copy(), image);

		PatternMatcher matcher = new PatternMatcher();
		return matcher.getSizePattern(pattern);
	}

	private IntList mergeNarrowRuns(IntList runs, Point2 startPoint, PixelGrid image)
	{
		IntList pattern = runs.copy2();
		for (int i = 0; i < pattern.size(); i++)
		{
			// A 1-pixel run whose pixel is an edge pixel is folded into the previous run, or into
			// the next run when it is the first, and i-- rechecks the shifted entry.
			if (pattern.get(i) == 1)
			{
				Point2 p = new Point2(
					(i == 0) ? startPoint.getX() : pattern.sumRange(0, i) + startPoint.getX(),
					startPoint.getY()
				);
				if (isEdgePixel(p, image))
				{
					if (i == 0)
					{
						pattern.set(i + 1, pattern.get(i + 1) + pattern.get(i));
					}
					else
					{
						pattern.set(i - 1, pattern.get(i - 1) + pattern.get(i));
					}
					pattern.remove(i);
					i--;
				}
			}
		}
		return pattern;
	}

	private static boolean isEdgePixel(Point2 p, PixelGrid image)
	{
		// Dark means below 128, and rows outside the image count as dark; a pixel is an edge pixel
		// when it differs from the pixel above while the pixels above and below match.
		boolean self = (image.getAt2(p.copy()) & 0xFF) < 128;
		boolean top = (p.getY() > 0) ? (image.get2(p.getX(), p.getY() - 1) & 0xFF) < 128 : true;
		boolean bottom = (p.getY() < image.getHeight() - 1) ? (image.get2(p.getX(), p.getY() + 1) & 0xFF) < 128 : true;
		return self != top && top == bottom;
	}

	private static void mergeOverlapping(ArrayList2<DetectedRegion> candidates)
	{
		for (int i = 0; i < candidates.size(); i++)
		{
			DetectedRegion c = candidates.get(i);
			for (int j = i + 1; j < candidates.size(); j++)
			{
				DetectedRegion c1 = candidates.get(j);
				// Regions whose left x values are within 2 pixels are merged: the top becomes the
				// smaller y, and the height grows by the other region's height plus the gap
				// between them.
				boolean lc = Math.abs(c.bounds.getX() - c1.bounds.getX()) <= 2;
				boolean rc = Math.abs(c.bounds.getX() - c1.bounds.getX()) <= 2;
				if (lc && rc)
				{
					// Merge candidates
					int dist = Math.abs(c1.bounds.getY() - (c.bounds.getY() + c.bounds.getHeight()));
					c.bounds.setY(Math.min(c.bounds.getY(), c1.bounds.getY()));
					c.bounds.setHeight(c.bounds.getHeight() + (c1.bounds.getHeight() + dist));

					// Remove merged candidate from list
					candidates.remove(j);
					j--;
				}
			}
		}
	}

	private static void removeInvalid(ArrayList2<DetectedRegion> regions)
	{
		for (int i = 0; i < regions.size(); i++)
		{
			DetectedRegion region = regions.get(i);
			if (region.bounds.getX() < 0 || region.bounds.getY() < 0 ||
				region.bounds.getWidth() <= 0 || region.bounds.getHeight() <= 0)
			{
				// i-- keeps the loop on the element that moved into the removed slot.
				regions.remove(i);
				i--;
			}
		}
	}

}
