/*
 * Static helpers that turn decoded candidates into code arrays, edit those arrays around guard
 * codes, and summarise a run of candidates for a ReaderResult. fillResult ties the summary helpers
 * together: getBounds spans the first to the last candidate, getAngle reads that box, and the
 * averages and minimum fill the size fields. The class holds no state, and each summary helper
 * returns 0 or null on an empty list instead of failing.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.Sampler;
import com.aspose.barcode.internal.imaging.BinaryImage;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

class BarcodeUtils
{
	/**
	 * Both arrays must be non-null; elements are compared with Objects.equals, so two null entries
	 * at the same index count as equal.
	 */
	public static boolean equalsArray(Integer[] a1, Integer[] a2)
	{
		if (a1.length != a2.length)
			return false;

		for (int i = 0; i < a1.length; i++)
		{
			if (!Objects.equals(a1[i], a2[i]))
				return false;
		}

		return true;
	}

	public static Integer[] toIntegerArray(List<DecodeCandidate> cands)
	{
		Integer[] result = new Integer[cands.size()];
		for (int i = 0; i < cands.size(); i++)
		{
			// Keeps list order, so index i of the array matches candidate i.
			result[i] = cands.get(i).code;
		}
		return result;
	}

	public static boolean containsExcluded(Integer[] codes, KeyedMap<Integer, Integer> startGuards, KeyedMap<Integer, Integer> endGuards)
	{
		// Only interior codes are tested, because the first and last positions are where guard
		// codes belong; arrays shorter than three have no interior. A null map is skipped.
		if (codes.length < 3)
			return false;

		for (int i = 1; i < codes.length - 1; i++)
		{
			if (null != startGuards && startGuards.containsKey(codes[i]))
				return true;

			if (null != endGuards && endGuards.containsKey(codes[i]))
				return true;
		}

		return false;
	}

	public static Integer[] removeExcluded(Integer[] codes, KeyedMap<Integer, Integer> startGuards, KeyedMap<Integer, Integer> endGuards)
	{
		// Short arrays have no interior codes, so an unchanged copy is returned.
		if (codes.length < 3)
			return Arrays.copyOf(codes, codes.length);

		List<Integer> result = new ArrayList<Integer>();
		result.add(codes[0]);

		for (int i = 1; i < codes.length - 1; i++)
		{
			if (null != startGuards && startGuards.containsKey(codes[i]))
				continue;

			if (null != endGuards && endGuards.containsKey(codes[i]))
				continue;

			result.add(codes[i]);
		}

		// The first and last codes are always kept. Example: [S, 1, S, 2, E] with S a start guard
		// gives [S, 1, 2, E].
		result.add(codes[codes.length - 1]);

		return result.toArray(new Integer[0]);
	}

	public static Integer[] buildArray(List<DecodeCandidate> bars, boolean codeFound, int extra)
	{
		// The extra code goes at the end when codeFound is true and at the front otherwise.
		// Example: codes [4, 7] with extra 9 give [4, 7, 9] or [9, 4, 7].
		Integer[] result = new Integer[bars.size() + 1];

		if (codeFound)
		{
			for (int i = 0; i < bars.size(); i++)
				result[i] = bars.get(i).code;

			result[result.length - 1] = extra;
		}
		else
		{
			for (int i = 0; i < bars.size(); i++)
				result[i + 1] = bars.get(i).code;

			result[0] = extra;
		}

		return result;
	}

	public static Quad getBounds(List<DecodeCandidate> bars)
	{
		if (bars.size() <= 0)
			return null;

		// The box runs from the start of the first candidate to the end of the last one, so the
		// list must be in scan order.
		return GeometryUtils.buildQuad(bars.get(0).start, bars.get(bars.size() - 1).end);
	}

	public static double getAngle(Quad box)
	{
		if (null == box)
			return 0.0;

		// The point 100 pixels to the right of topLeft gives a horizontal reference ray for
		// measuring the top edge.
		Point extra = new Point(box.topLeft.getX() + 100, box.topLeft.getY());

		boolean o1 = Geometry.isClockwise(box.topLeft, extra, box.topRight);
		double winAngle = Geometry.angle(box.topLeft, extra, box.topRight);

		// 5 degrees
		if (0.08726646259971647 < winAngle && !o1)
			winAngle = 2.0 * Math.PI - winAngle;

		// Angles at or below the threshold are returned unchanged in either turning direction.
		// Larger ones that are not clockwise are mirrored, which puts the result in the range 0 to
		// 2π.
		return winAngle;
	}

	public static float averageCenter(List<DecodeCandidate> bars)
	{
		double result = 0.0;
		if (bars.size() <= 0)
			return 0.0f;

		for (int i = 0; i < bars.size(); i++)
		{
			// Averages the quality field.
			result += bars.get(i).quality;
		}

		result /= bars.size();

		return (float)result;
	}

	public static float averagePointCount(List<DecodeCandidate> bars)
	{
		double result = 0.0;
		if (bars.size() <= 0)
			return 0.0f;

		for (int i = 0; i < bars.size(); i++)
		{
			result += bars.get(i).points.size();
		}

		result /= bars.size();

		return (float)result;
	}

	public static float averageWidth(List<DecodeCandidate> bars)
	{
		double result = 0.0;
		if (bars.size() <= 0)
			return 0.0f;

		for (int i = 0; i < bars.size(); i++)
		{
			result += bars.get(i).width;
		}

		result /= bars.size();

		return (float)result;
	}

	public static float minWidth(List<DecodeCandidate> bars)
	{
		if (bars.size() <= 0)
			return 0.0f;

		// Returns the smallest quality value in the list.
		float result = bars.get(0).quality;

		for (int i = 0; i < bars.size(); i++)
		{
			result = MathUtils.min(bars.get(i).quality, result);
		}

		return result;
	}

	public static void fillResult(ReaderResult result, List<DecodeCandidate> bars)
	{
		result.bounds = getBounds(bars);
		result.score = getAngle(result.bounds);
		// Each result field receives the helper named on its line, so width holds the average
		// quality, height holds the minimum quality and threshold holds the average width.
		result.width = averageCenter(bars);
		result.height = minWidth(bars);
		result.threshold = averageWidth(bars);
	}

	public static Pair<Double, Double> computeHistogramRange(Quad box, BinaryImage image)
	{
		int[] histogram = Sampler.histogram(image, box);
		double extremeLow = Sampler.lowExtreme(histogram);
		// The high extreme is found relative to the low one, so the two calls must run in this
		// order.
		double extremeHigh = Sampler.highExtreme(histogram, extremeLow);
		return new Pair<Double, Double>(extremeLow, extremeHigh);
	}
}
