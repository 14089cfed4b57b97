package com.aspose.barcoderecognition;

import java.util.ArrayList;
import java.util.List;

/**
 * Run widths of a sampled scan line. The runs alternate bar, space, bar, ... starting with a bar:
 * a line that starts on a space gets a first bar run of width 0, so bars sit at even indices.
 */
class RunUtil
{
	/**
	 * Runs of a line sampled as dark (true) and light (false) pixels.
	 */
	static int[] toRunLengths(boolean[] dark)
	{
		return toRunLengths(dark, dark.length > 0 && dark[0]);
	}

	/**
	 * Runs of a binarized line; firstIsBlack tells whether its first pixel is a bar.
	 */
	static int[] toRunLengths(boolean[] pixels, boolean firstIsBlack)
	{
		List<Integer> runs = new ArrayList<Integer>();
		if (!firstIsBlack)
		{
			runs.add(0);
		}
		int i = 0;
		while (i < pixels.length)
		{
			int k = i;
			while (k < pixels.length && pixels[k] == pixels[i])
			{
				k++;
			}
			runs.add(k - i);
			i = k;
		}
		int[] result = new int[runs.size()];
		for (int j = 0; j < result.length; j++)
		{
			result[j] = runs.get(j);
		}
		return result;
	}

	/**
	 * Index of the run that holds pixel x, moved back to the bar that opens its bar/space pair;
	 * the last bar when x lies past the line.
	 */
	static int findRunIndex(int[] runs, int x)
	{
		int end = 0;
		for (int i = 0; i < runs.length; i++)
		{
			end += runs[i];
			if (x < end)
			{
				return i - (i % 2);
			}
		}
		return runs.length == 0 ? 0 : (runs.length - 1) - ((runs.length - 1) % 2);
	}

	/**
	 * The bar run where a search from pixel startPos begins.
	 */
	static int findStart(int[] runs, int startPos)
	{
		return findRunIndex(runs, startPos);
	}

	/**
	 * The codeword read most often in a bucket (the first of equal counts), or null for an empty
	 * bucket.
	 */
	static <T> T selectCodeword(List<T> bucket)
	{
		T best = null;
		int bestCount = 0;
		for (int i = 0; i < bucket.size(); i++)
		{
			T item = bucket.get(i);
			if (item == null)
			{
				continue;
			}
			int count = 0;
			for (int k = 0; k < bucket.size(); k++)
			{
				if (item.equals(bucket.get(k)))
				{
					count++;
				}
			}
			if (count > bestCount)
			{
				best = item;
				bestCount = count;
			}
		}
		return best;
	}
}
