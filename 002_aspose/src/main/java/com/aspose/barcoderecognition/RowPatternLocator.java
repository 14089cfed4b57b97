package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

// Detects the PDF417 start/end guard patterns on horizontal rows of a
// source image, returning their corner coordinates as a DetectionResult.
class RowPatternLocator
{
	/**
	 * Widths are relative: edgePattern totals 17 units and dataPattern 18. patternError compares
	 * proportions, so only these ratios matter.
	 */
	private static int[] edgePattern = { 8, 1, 1, 1, 1, 1, 1, 3 };
	private static int[] dataPattern = { 7, 1, 1, 3, 1, 1, 1, 2, 1 };

	private static int rowStep = 5;
	/**
	 * 8-bit fixed point: fixedPointOne is 256, matchThreshold is 107 and maxVariance is 204.
	 */
	private static int fixedPointShift = 8;
	private static int fixedPointOne = 1 << fixedPointShift;
	private static int matchThreshold = (int)(fixedPointOne * 0.42);
	private static int maxVariance = (int)(fixedPointOne * 0.8);

	private static int maxGapRows = 25;

	private ImageSource image;

	private Rectangle2 scanBuffer;

	RowPatternLocator(ImageSource image, Rectangle2 rect){
		scanBuffer = new Rectangle2();
		this.image= image;
		rect.copyTo(scanBuffer);
	}

	DetectionResult detect()
	{
		Point2[] primaryPoints = findPatterns(0, edgePattern);
		// The data pattern search starts at the run that holds the edge pattern's top-right x, so
		// it is only looked for to the right of it.
		Point2[] secondaryPoints = findPatterns(primaryPoints[1] == null ? 0 : primaryPoints[1].getX(), dataPattern);

		ArrayList2<Point2[]> result =new ArrayList2<Point2[]>();
		result.add(primaryPoints);
		result.add(secondaryPoints);

		return new DetectionResult(primaryPoints, secondaryPoints);
	}

	// Scan the buffered region every rowStep rows until a pattern is found,
	// then slide down row-by-row until the pattern is lost (or too many gap
	// rows are crossed). Returns four corner points; they stay null when no
	// row matched.
	private Point2[] findPatterns(int offset, int[] pattern)
	{
		Point2[] pg=(Point2[])MemoryStream.unbox(
			MemoryStream.createInstance(TypeHelper.getType(Point2.class), 4));

		int atSurRow = 0;
		int surRow;
		// Coarse pass: only every fifth row is tried until the first match.
		for (surRow = scanBuffer.getTop(); surRow <= scanBuffer.getBottom(); surRow += rowStep)
		{
			LineScanner ls=new LineScanner(
				scanBuffer.getLeft(),
				surRow,
				scanBuffer.getRight(),
				surRow,
				image,
				null);

			int threshold = ls.computeThreshold();
			// When the leftmost pixel is not dark, a zero-width run is put first, so each index
			// keeps the same colour on every row.
			int[] counts = IntArrayUtils.toIntArray(
				ls.getRunLengths(threshold),
				(image.getPixel(scanBuffer.getLeft(), surRow) & 255) < threshold);

			Pair<Integer, Integer> match = findBestMatch(counts, offset, pattern);
			if (match.getFirst() >= 0)
			{
				// x is measured from the buffer's left edge and y from its top.
				pg[0] = new Point2(match.getFirst(), surRow - scanBuffer.getTop()); //top left
				pg[1] = new Point2(match.getSecond(), surRow - scanBuffer.getTop()); //top right
				atSurRow = surRow + 1;
				break;
			}
		}

		int i = 0;
		Pair<Integer, Integer> bestMatch = new Pair<Integer, Integer>(-1, -1);
		for (surRow = atSurRow; surRow < scanBuffer.getBottom(); surRow++)
		{
			LineScanner ls=new LineScanner(
				scanBuffer.getLeft(),
				surRow,
				scanBuffer.getRight(),
				surRow,
				image,
				null);

			int threshold = ls.computeThreshold();
			int[] counts = IntArrayUtils.toIntArray(
				ls.getRunLengths(threshold),
				(image.getPixel(scanBuffer.getLeft(), surRow) & 255) < threshold);

			Pair<Integer, Integer> match = findBestMatch(counts, offset, pattern);
			if (match.getFirst() >= 0)
			{
				bestMatch = match;
				// From here atSurRow holds the last matching row relative to the buffer top.
				atSurRow = surRow - scanBuffer.getTop();
				// i counts consecutive misses; the 27th miss in a row ends the pass.
				i = 0;
			}
			else
			{
				if (bestMatch.getFirst() >= 0)
				{
					pg[2] = new Point2(bestMatch.getFirst(), surRow - scanBuffer.getTop()); //bottom left
					pg[3] = new Point2(bestMatch.getSecond(), surRow - scanBuffer.getTop()); //bottom right
				}

				if (i > maxGapRows)
				{
					break;
				}
				else
				{
					i++;
				}
			}
		}

		if (bestMatch.getFirst() >= 0)
		{
			pg[2] = new Point2(bestMatch.getFirst(), atSurRow);
			pg[3] = new Point2(bestMatch.getSecond(), atSurRow);
		}

		return pg;
	}

	// Returns the (start, end) coordinates of the first window whose bar widths
	// match `pattern` within the variance/error thresholds, or (-1, -1).
	// Windows slide two counters at a time.
	private Pair<Integer, Integer> findBestMatch(int[] counts, int offset, int[] pattern)
	{
		if (counts.length < pattern.length)
		{
			return new Pair<Integer, Integer>(-1, -1);
		}

		int startIndex=IntArrayUtils.findBarIndex(counts, offset);
		if (startIndex + pattern.length > counts.length)
		{
			return new Pair<Integer, Integer>(-1, -1);
		}

		int[] countWindow = new int[pattern.length];

		for (int i = 0; i < pattern.length; i++)
		{
			countWindow[i] = counts[i + startIndex];
		}

		int found = startIndex + countWindow.length;
		while (found <= counts.length)
		{
			int score = patternError(countWindow, pattern);
			if (score < matchThreshold)
			{
				int leftIndex = 0;
				// The runs before found end just past the window, and subtracting its width gives
				// the start. For example, a total of 25 with width 17 gives (8, 25).
				for (int p = 0; p < found; p++)
				{
					leftIndex += counts[p];
				}
				int wl = 0;
				for (int t = 0; t < countWindow.length; t++)
				{
					wl += countWindow[t];
				}

				Integer rightIndex = leftIndex - wl;

				return new Pair<Integer, Integer>(rightIndex, leftIndex);
			}

			// Shifting by two keeps the window starting on the same colour.
			for (int k = 2; k < countWindow.length; k++)
			{
				countWindow[k - 2] = countWindow[k];
			}

			// slide window
			if (found + 1 < counts.length)
			{
				countWindow[countWindow.length - 2] = counts[found];
				countWindow[countWindow.length - 1] = counts[found + 1];
				found += 2;
			}
			else
			{
				found += 2;
			}
		}

		return new Pair<Integer, Integer>(-1, -1);
	}

	// Fixed-point error score between a candidate bar window and a pattern.
	// Returns Integer.MAX_VALUE if any element's scaled deviation exceeds the
	// allowed variance, otherwise the total error divided by the window's width.
	private int patternError(int[] counts, int[] pattern)
	{
		int inWidth = 0;
		int patternWidth = 0;

		for (int x = 0; x < pattern.length; x++)
		{
			inWidth += counts[x];
			patternWidth += pattern[x];
		}

		if (inWidth < patternWidth)
		{
			return Integer.MAX_VALUE;
		}

		// Example: runs at twice edgePattern's widths give inWidth 34, scaledUnit 512 and maxError
		// 408. Every error is 0, so the score is 0.
		int scaledUnit = (inWidth << fixedPointShift)/patternWidth;
		int maxError = (maxVariance * scaledUnit) >> fixedPointShift;

		int totalError = 0;
		for (int x = 0; x < pattern.length; x++)
		{
			int scaledCount = counts[x] << fixedPointShift;
			int scaledPattern = pattern[x] * scaledUnit;
			int err = Math.abs(scaledCount - scaledPattern);
			if (err > maxError)
			{
				return Integer.MAX_VALUE;
			}

			totalError += err;
		}

		// Mean error per pixel, in units of 1/256.
		return totalError / inWidth;
	}
}
