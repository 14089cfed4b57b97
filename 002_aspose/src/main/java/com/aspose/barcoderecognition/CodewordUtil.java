/*
 * Scans image rows for start and stop guard run patterns and records each matched span as a
 * DetectedRow with its module width and threshold. It then clusters those rows into Pdf417Detector
 * groups and merges groups that lie close together in the same orientation. For each group, it
 * refines the corners, reads the codewords, corrects them with the block size chosen by the row
 * indicator, and decompacts them to text. Non-empty text becomes a BarcodeResult carrying the
 * group's corner points and an angle. A failure in one group is caught so that later groups still
 * decode, and results are appended to the caller's list.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.collections.Map2;
import com.aspose.barcode.internal.ms.System.IntConverter;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.SingleHelper;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuffer;

// PDF417 decoding entry point: scans source rows for start/end pattern
// pairs, groups consistent segments into Pdf417Detector objects, applies
// Reed-Solomon error correction, and converts codewords to barcode results.
class CodewordUtil
{
	/**
	 * Error-correction codeword counts indexed by row indicator: indicator k gives 2^(k+1), so 0
	 * gives 2 and 8 gives 512; correctErrors passes any indicator outside 0..8 through
	 * uncorrected.
	 */
	final static int[] eccBlockSizes = { 2, 4, 8, 16, 32, 64, 128, 256, 512 };

	/**
	 * Match descriptors handed to PatternMatcher.match: row 0 serves scoreStartPattern, row 1
	 * serves findEndPattern and row 3 serves findAltEndPattern.
	 */
	static int[][] startPatterns =
		{
			new int[] { 8, 17, 9393, 9393, 9393, 9394, 0 },
			new int[] { 9, 18, 9394, 9394, 9393, 9394, 0 },
			new int[] { 8, 17, 0, DigitPatternDecoder.getTables()[0].getCode(), 9393, 9394, 0 },
			new int[] { 7, 17, 0, DigitPatternDecoder.getTables()[0].getCode(), 9393, 9394, 0 }
		};

	// Top-level entry: wraps decodeRows in a try/catch so a scanning failure
	// does not propagate; whatever was found so far stays in stack[0].
	public static BarcodeResultList decode(ImageSource src, BarcodeResultList[] stack)
	{
		try
		{
			// decodeRows adds to the list held in stack[0] rather than replacing it, so anything
			// found before an exception is still returned below.
			decodeRows(src, stack[0]);
		}
		catch (RuntimeException re)
		{
		}

		return stack[0];
	}

	/**
	 * Every offset of each row's run-length list is tested for a start pattern and, after a hit,
	 * for a stop pattern; the pixel span from the first start run to the last stop run becomes a
	 * DetectedRow. Rows with fewer than 23 runs are skipped.
	 */
	private static void decodeRows(ImageSource src, BarcodeResultList stack)
	{
		int imageHeight = src.getImage().getHeight();
		int imageWidth = src.getImage().getWidth();
		int scanStep = 2;
		int detectCount = 0;
		int emptyRowCounter = 0;
		ArrayList2<DetectedRow> detectedRows = new ArrayList2<DetectedRow>();
		for (int i = 0; i < imageHeight; i += scanStep)
		{
			LineScanner ls=new LineScanner(0, i, imageWidth - 1, i, src, null);
			int threshold = ls.computeThreshold();
			IntList counts = ls.getRunLengths(threshold);
			if (counts.size() < 23)
			{
				continue;
			}

			// The bound keeps the 8 runs read by scoreStartPattern from j inside the list.
			for (int j = 0; j < counts.size() - 9; j++)
			{
				float startPatternLen = measureStartPattern(counts, j);
				if (startPatternLen <= 0)
				{
					continue;
				}

				// The first hit switches sampling from every second row to every row; each later
				// hit raises the counter, and the seventh one after that resets the step to 2
				// until the next hit sets it back to 1.
				if (detectCount == 0)
				{
					detectCount = 1;
					scanStep = 1;
				}
				else
				{
					emptyRowCounter++;
					if (emptyRowCounter > 6)
					{
						detectCount = 0;
						emptyRowCounter = 0;
						scanStep = 2;

					}
				}

				int endIndex = locateEndPattern(counts, j, startPatternLen);
				if (endIndex > 0)
				{
					// c adds the run widths before j to get the start x; for example, runs {4, 8,
					// 1, ...} with j = 1 give x = 4. Adding the runs through endIndex then yields
					// one pixel past the stop pattern, hence c - 1 below.
					int c = 0;
					for (int e = 0; e < j; e++)
					{
						c += counts.get(e);
					}

					Point2 startPoint = new Point2(c, i);
					for (int e = j; e <= endIndex; e++)
					{
						c += counts.get(e);
					}

					Point2 endPoint = new Point2(c - 1, i);
					detectedRows.add(new DetectedRow(startPoint.copy(), endPoint.copy(), startPatternLen, threshold));
					// Together with the loop's j++, the next candidate starts two runs past
					// endIndex.
					j = endIndex + 1;
				}
			}
		}

		if (detectedRows.size() > 1)
		{
			ArrayList2<Pdf417Detector> rowGroups = groupCandidates(detectedRows, src);
			if (rowGroups != null && rowGroups.size() > 0)
			{
				for (int i =0 ; i < rowGroups.size(); i++)
				{
					// refineCorners must run before decodeSegment reads the group's region; the
					// catch lets remaining groups decode after one fails.
					rowGroups.get(i).refineCorners(src);
					try
					{
						decodeSegment(rowGroups.get(i), src, stack);
					}
					catch (RuntimeException re)
					{
					}
				}
			}
		}
	}
	
	/**
	 * A null or empty codeword list, or an exception from error correction, ends the segment with
	 * no result. Each decompacted value is cast to one char, so the text has exactly
	 * textBytes.size() characters before normalization.
	 */
	private static void decodeSegment(Pdf417Detector candidate, ImageSource src, BarcodeResultList stack)
	{
		IntList symbolValue2 = candidate.decodeRow(src);
		if(symbolValue2 == null || symbolValue2.size() <= 0)
		{
			return;
		}
		
		Pdf417CompactionDecoder compaction = new Pdf417CompactionDecoder();
		IntList correctedRow;
		
		try
		{
			correctedRow = correctErrors(symbolValue2, candidate.getRowIndicator());
		}
		catch(RuntimeException re)
		{
			return;
		}
		
		IntList textBytes = compaction.decode(correctedRow);
		
		if (textBytes != null && textBytes.size() > 0)
		{
			TextBuffer textBuffer = new TextBuffer();
			for (int i = 0; i < textBytes.size(); i++)
			{
				textBuffer.append((char)(textBytes.get(i)).intValue());
			}

			BarcodeResult result = new BarcodeResult(Strings.normalize(textBuffer.toString()), 17179869184L);
			result.getPoints().addAll(MemoryStream.unbox(candidate.getRegion().getPoints()));
			result.setAngle(computeRotation(result.getPoints()));
			result.setCodewords(textBytes.toArray(new Integer[0]));

			// The reader takes the macro PDF417 file ID from minY, the segment ID from minX and the
			// segments count from maxX.
			result.minY = compaction.getEciExtra();
			result.minX = compaction.getEciMode();
			result.maxX = compaction.getSegmentCount();
			stack.add(result);
		}
	}
	
	/**
	 * When the corners are not axis-aligned, this builds a right triangle from corner 0, corner 3
	 * and the point (x0, y3), then gets the angle at corner 3 by the law of cosines. For example,
	 * (0,0) and (10,10) give a 45-degree angle and return 45, while (0,0) and (0,10) give 0/0,
	 * which is NaN, so it returns 0.
	 */
	private static float computeRotation(PointList zone)
	{
		float r = computeAxisAngle(zone);
		if (r >= 0)
		{
			return r;
		}

		Point2 p1 = zone.get(0).copy();
		Point2 p2 = zone.get(3).copy();
		Point2 right = new Point2(p1.getX(), p2.getY());

		float a = (float)Math.sqrt((p1.getX() - p2.getX()) * (p1.getX() - p2.getX()) + (p1.getY() - p2.getY()) * (p1.getY() - p2.getY()));
		float b = (float)Math.sqrt((p1.getX() - right.getX()) * (p1.getX() - right.getX()) + (p1.getY() - right.getY()) * (p1.getY() - right.getY()));
		float c = (float)Math.sqrt((p2.getX() - right.getX()) * (p2.getX() - right.getX()) + (p2.getY() - right.getY()) * (p2.getY() - right.getY()));

		float angle = (float)((float)Math.acos((b * b - c * c - a * a) / (-2 * c *a)) * 180 / 3.141592653589793);
		return SingleHelper.isNaN(angle)? 0f : 90f - angle;
	}
  	
	/**
	 * Returns 0 or 90 only for an axis-aligned rectangle (points 0 and 1 share a y, 2 and 3 share
	 * a y, 0 and 3 share an x, 1 and 2 share an x). It gives 0 when |y0 - y3| is smaller than |x0
	 * - x1|, so corners (0,0),(100,0),(100,20),(0,20) give 0. Otherwise it returns -1, which tells
	 * computeRotation to use the triangle.
	 */
	private static float computeAxisAngle(PointList zone)
	{
		if(zone.get(0).getY() == zone.get(1).getY()
				&& zone.get(2).getY() == zone.get(3).getY()
				&& zone.get(0).getX() == zone.get(3).getX()
				&& zone.get(1).getX() == zone.get(2).getX())
		{
			if(Math.abs(zone.get(0).getY() - zone.get(3).getY())
					<Math.abs(zone.get(0).getX() - zone.get(1).getX()))
			{
				return 0;
			}

			return 90;
		}
		else
		{
			return -1;
		}
	}

	// Applies Reed-Solomon error correction over the prime field used by
	// PDF417, using the error-correction codeword count selected by
	// rowIndicator. Returns the input unchanged for out-of-range indicators.
	private static IntList correctErrors(IntList symbolValues, int rowIndicator)
	{
		if (rowIndicator < 0 || rowIndicator >= eccBlockSizes.length)
		{
			return symbolValues;
		}
		PrimeField field = new PrimeField(929, 3);
		ReedSolomonDecoder decoder = new AltReedSolomonDecoder(field);
		int[] data = new int[symbolValues.size()];
		for (int i = 0; i < symbolValues.size(); i++)
		{
			data[i] = symbolValues.get(i);
		}

		// The decoder gets the whole list including the check codewords, for example 8 of them at
		// indicator 2; only the first symbolValues.size() entries are copied back, so the output
		// length always equals the input length.
		int[] correctedData = decoder.decode(data, eccBlockSizes[rowIndicator]);

		IntList correctedRow = new IntList();
		for (int i = 0; i < symbolValues.size(); i++)
		{
			correctedRow.add(correctedData[i]);
		}

		return correctedRow;
	}

	// Greedily clusters detected rows into Pdf417Detector groups: each row is
	// added to the first existing group that can extend to it, otherwise it
	// starts a new group. Groups are then merged where possible.
	private static ArrayList2<Pdf417Detector> groupCandidates(ArrayList2<DetectedRow> segments, ImageSource src)
	{
		ArrayList2<Pdf417Detector> candidates = new ArrayList2<Pdf417Detector>();

		for (int i = 0; i < segments.size(); i++)
		{
			boolean found = false;
			for (int j = 0; j < candidates.size(); j++)
			{
				// The inner loop stops at the first group that accepts the row, so a row joins at
				// most one group and the order of groups decides which one.
				found = candidates.get(j).tryExtend(segments.get(i), src);
				if (found)
				{
					break;
				}
			}

			if (!found)
			{
				candidates.add(new Pdf417Detector(segments.get(i)));
			}
		}

		// mergeGroups edits this same list in place, so the list returned is the merged one.
		mergeGroups(new ArrayList2[]{candidates}, src);
		return candidates;
	}

	/**
	 * When group j merges into group i, j is removed and decremented so that the group shifted
	 * into slot j is tested next; group i stays in place and can absorb several later groups.
	 */
	private static void mergeGroups(ArrayList2<Pdf417Detector>[] candidates, ImageSource src)
	{
		for (int i = 0; i < candidates[0].size(); i++)
		{
			for (int j = i + 1; j < candidates[0].size(); j++)
			{
				if (areMergeable(candidates[0].get(i), candidates[0].get(j), src))
				{
					Pdf417Detector mergedCandidate = mergeSegments(candidates[0].get(i), candidates[0].get(j));
					candidates[0].set(i, mergedCandidate);
					candidates[0].removeAt(j);
					j--;
				}
			}
		}
	}

	// Two candidates are mergeable when they share an orientation and the gap
	// between them is within three widths of both, or within five widths of
	// both with a single run on the line across the gap.
	private static boolean areMergeable(Pdf417Detector left, Pdf417Detector rightSegment, ImageSource src)
	{
		// True when the span from topRight to bottomLeft is larger in x than in y; groups with
		// differing results are never merged.
		boolean isVertically1 = Math.abs(left.getRegion().topRight.getX() - left.getRegion().bottomLeft.getX()) >
			Math.abs(left.getRegion().topRight.getY() - left.getRegion().bottomLeft.getY());

		boolean isVertically2 = Math.abs(rightSegment.getRegion().topRight.getX() - rightSegment.getRegion().bottomLeft.getX()) >
			Math.abs(rightSegment.getRegion().topRight.getY() - rightSegment.getRegion().bottomLeft.getY());

		if (isVertically1 != isVertically2)
		{
			return false;
		}

		int range1x = left.getRegion().topRight.getX() - left.getRegion().topLeft.getX() + 1;
		int range1y = isVertically1 ? (left.getRegion().topRight.getY() - left.getRegion().topLeft.getY() + 1) : -1;
		int range2x = rightSegment.getRegion().topRight.getX() - rightSegment.getRegion().topLeft.getX() + 1;
		int range2y = isVertically2 ? (rightSegment.getRegion().topRight.getY() - rightSegment.getRegion().topLeft.getY() + 1) : -1;

		final int defaultLimit = 3;
		final int alternativeLimit = 5;

		// The gap is the larger of the x and y distances from left's bottom-right corner to
		// rightSegment's top-left corner. For example, widths 10 and 12 with a gap of 35 fail the
		// 3x test (30) but pass the 5x test (50 and 60), so the line across the gap is scanned.
		int gap = Math.max(Math.abs(rightSegment.getRegion().topLeft.getX() - left.getRegion().bottomRight.getX()),
		                         Math.abs(rightSegment.getRegion().topLeft.getY() - left.getRegion().bottomRight.getY()));
		if (gap <= left.getWidth() * defaultLimit && gap <= rightSegment.getWidth() * defaultLimit)
		{
			return true;
		}
		else
		{
			if (gap <= left.getWidth() * alternativeLimit && gap <= rightSegment.getWidth() * alternativeLimit)
			{
				LineScanner ls = new LineScanner(left.getRegion().topRight.getX() + 1, left.getRegion().topRight.getY(), rightSegment.getRegion().topLeft.getX() + 1,
					rightSegment.getRegion().topLeft.getY(), src, null);
				int t = src.getThreshold();
				IntList firstRow = ls.getRunLengths(t);

				// A single run means the line across the gap shows no light/dark change at src's
				// threshold.
				if (firstRow.size() == 1)
				{
					return true;
				}
			}

			return false;
		}
	}

	/**
	 * Only the bottom corners' y values come from rightSegment; the x values and top corners stay
	 * as they are, and left itself is modified and returned.
	 */
	private static Pdf417Detector mergeSegments(Pdf417Detector left, Pdf417Detector rightSegment)
	{
		left.getRegion().bottomRight.setY(rightSegment.getRegion().bottomRight.getY());
		left.getRegion().bottomLeft.setY(rightSegment.getRegion().bottomLeft.getY());
		return left;
	}

	private static float measureStartPattern(IntList inputRow, int startPos)
	{
		return scoreStartPattern(inputRow, startPos);
	}

	private static int locateEndPattern(IntList symbolValue1, int patternStartIndex, float startPatternLen)
	{
		return findEndPattern(symbolValue1, patternStartIndex, startPatternLen);
	}

	static float leftIndicatorScore(IntList inputRow, int startPos)
	{
		return scoreStartPattern(inputRow, startPos);
	}

	/**
	 * The index of the stop pattern's last run, searched from 8 runs after patternStartIndex, or
	 * -1.
	 */
	static int rightIndicatorScore(IntList inputRow, int patternStartIndex, float startPatternLen)
	{
		return findEndPattern(inputRow, patternStartIndex, startPatternLen);
	}

	/**
	 * Returns an estimated module width, the sum of the 8 runs from startPos divided by 17. For
	 * example, runs 16,2,2,2,2,2,2,6 sum to 34 and give 2.0. It returns -1 when the matcher does
	 * not report code 9393, or when the run before startPos is not wider than half the first run
	 * (16/2 = 8 here). For startPos 0 or 1 there is no preceding-run check.
	 */
	static float scoreStartPattern(IntList inputRow, int startPos)
	{
		Map2<Integer, Integer> mapping = new Map2<Integer, Integer>();
		mapping.put(Integer.valueOf(IntConverter.parse("81111113")), Integer.valueOf(9393));

		int code = PatternMatcher.match(inputRow, mapping, startPos, startPatterns[0]).valueAt(0);

		if (code != 9393)
		{
			return -1;
		}

		int leftPreviousBarWidth = Integer.MAX_VALUE;
		if (startPos > 1)
		{
			leftPreviousBarWidth = inputRow.get(startPos - 1);
		}

		int sum = 0;
		for (int i = 0; i < 8; i++)
		{
			sum += inputRow.get(startPos + i);
		}

		if (leftPreviousBarWidth > inputRow.get(startPos) / 2)
		{
			return (float)sum / (float)17;
		}

		return -1;
	}

	/**
	 * Tries each offset from 8 runs past the start and takes offsetIndex + 8 as the stop pattern's
	 * last run. A match within 2 runs of the list's end is accepted directly; otherwise the run
	 * after it must be wider than the match's first run, or the search moves on.
	 */
	static int findEndPattern(IntList symbolValue1, int patternStartIndex, float startPatternLen)
	{
		Map2<Integer, Integer> mapping = new Map2<Integer, Integer>();
		mapping.put(Integer.valueOf(IntConverter.parse("711311121")), Integer.valueOf(9394));

		for (int offsetIndex = patternStartIndex + 8; offsetIndex < symbolValue1.size(); offsetIndex++)
		{
			int end = PatternMatcher.match(symbolValue1, mapping, offsetIndex, startPatterns[1]).valueAt(1);

			if (end == 9394)
			{
				int endPatternIndex = offsetIndex + 8;
				if (endPatternIndex >= symbolValue1.size() - 2)
				{
					return endPatternIndex;
				}

				if (symbolValue1.get(endPatternIndex + 1) > symbolValue1.get(offsetIndex))
				{
					return endPatternIndex;
				}
			}
		}
		return -1;
	}

	/**
	 * The search and acceptance rules match findEndPattern, but this one uses the shorter mapping
	 * and startPatterns[3].
	 */
	static int findAltEndPattern(IntList symbolValue1, int patternStartIndex, float startPatternLen)
	{
		Map2<Integer, Integer> mapping = new Map2<Integer, Integer>();
		mapping.put(Integer.valueOf(IntConverter.parse("7113111")), Integer.valueOf(9394));

		for (int offsetIndex = patternStartIndex + 8; offsetIndex < symbolValue1.size(); offsetIndex++)
		{
			int end = PatternMatcher.match(symbolValue1, mapping, offsetIndex, startPatterns[3]).valueAt(1);

			if (end == 9394)
			{
				int endPatternIndex = offsetIndex + 8;
				if (endPatternIndex >= symbolValue1.size() - 2)
				{
					return endPatternIndex;
				}

				if (symbolValue1.get(endPatternIndex + 1) > symbolValue1.get(offsetIndex))
				{
					return endPatternIndex;
				}
			}
		}
		return -1;
	}
}
