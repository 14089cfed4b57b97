package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.MemoryStream;

// Helpers for converting IntList row data to primitive int arrays and for
// bar-index / mode lookups used by the PDF417 detection pipeline.
class IntArrayUtils
{
	// Returns the index of the run that contains `position`; an odd index is
	// moved forward when the distance to the run end is below the width of
	// that run and the one before it, otherwise backward.
	static int findBarIndex(int[] counts, int position)
	{
		int i = 0;
		int offset = counts[i];
		while (i < counts.length && offset <= position && i + 1 < counts.length)
		{
			i++;
			offset += counts[i];
		}

		if (i % 2 != 0)
		{
			if (Math.abs(offset - position) < counts[i] + counts[i - 1])
			{
				i++;
			}
			else
			{
				i--;
			}
		}

		return i;
	}

	/**
	 * With ignoreFirst false, a zero goes at index 0 and every run moves up one. For example, 4,2
	 * becomes 0,4,2.
	 */
	static int[] toIntArray(IntList input, boolean ignoreFirst)
	{
		int size = input.size();
		if (!ignoreFirst)
		{
			size++;
		}

		int[] array = new int[size];
		for (int i = 0; i < input.size(); i++)
		{
			int index = i;
			if (!ignoreFirst)
			{
				index++;
			}

			array[index] = input.get(i);
		}

		return array;
	}

	static int[] toIntArray(IntList input)
	{
		int[] array = new int[input.size()];
		for (int i = 0; i < input.size(); i++)
		{
			array[i] = input.get(i);
		}

		return array;
	}

	/**
	 * Returns the first candidate with the most frequent score. Ties go to the smallest score,
	 * because scores are sorted ascending and only a strictly larger count replaces best. Returns
	 * null when the list is empty.
	 */
	static CodewordCandidate findMostCommon(ArrayList2<CodewordCandidate> results)
	{
		if(results.size() == 0)
		{
			return null;
		}

		Integer[] data =new Integer[results.size()];
		for (int i = 0; i < results.size(); i++)
		{
			data[i] = results.get(i).getScore();
		}

		MemoryStream.sort(data);

		int bestCount = -1;
		int best = -1;
		int temp = data[0];
		int count = 1;
		for (int x = 1; x < data.length; x++)
		{
			if (data[x].intValue() != temp)
			{
				if (bestCount < count)
				{
					best = temp;
					bestCount = count;
				}

				temp = data[x];
				count = 0;
			}

			count++;
		}

		if (bestCount < count)
		{
			best = temp;
		}

		for (CodewordCandidate entry : results)
		{
			if (entry.getScore() == best)
			{
				return entry;
			}
		}
		return null;
	}
}
