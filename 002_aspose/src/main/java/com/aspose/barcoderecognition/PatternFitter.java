/*
 * Picks the pattern from a list that best fits a row of measured widths. The row is rescaled using
 * the first pattern's length and element sum. Each pattern's absolute differences from the scaled
 * row are summed until they pass a tolerance, and patterns that stay within it become candidates.
 * The result is the first distinct pattern with the smallest distance, or null when none fits.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;

class PatternFitter
{
	public static IntList matchPattern(IntList row, IntListList patternList)
	{		
		// Example: row [2,4,2,4] against a first pattern [1,2,1,2] gives relation 1, dimension
		// (12/6)*1 = 2, scaled row [1,2,1,2] and tolerance 6/3/1 = 2.
		float patternToRowRelation = (float)patternList.getItem(0).size() / row.size();
		float outListSum = row.sum().intValue();
		float patternSum = patternList.getItem(0).sum().intValue();
		float dimension = (outListSum/patternSum)*patternToRowRelation;
		float[] transformedList = new float[row.size()];

		for (int ji = 0; ji < row.size(); ji++)
		{
			transformedList[ji] = (float)row.getItem(ji) / dimension;
		}

		float tolerance = patternList.getItem(0).sum().intValue() / (float)3 / patternToRowRelation;		

		ArrayList2<PatternCandidate> list = new ArrayList2();

		for(IntList ll: patternList)
		{
			float stdDev = 0;			
			boolean match = true;
			// The sum covers only the indices shared by the row and the pattern, so a shorter
			// pattern is compared on fewer elements.
			for (int j = 0; j < transformedList.length && j < ll.size() && j < transformedList.length; j++)
			{
				stdDev += Math.abs((float)ll.getItem(j) - transformedList[j]);
				if(stdDev > tolerance)
				{
					match = false;
					break;
				}
			}

			if (match)
			{
				PatternCandidate cand = new PatternCandidate(ll, stdDev);
				list.addItem(cand);
			}
		}

		if (list.size() == 0)
		{
			return null;
		}

		if (list.size() == 1)
		{			
			return list.getItem(0).pattern;
		}

		float minimal = Float.MAX_VALUE;
		for (int j = 0; j < list.size(); j++)
		{
			if (list.getItem(j).distance < minimal)
			{
				minimal = list.getItem(j).distance;
			}
		}
		IntListList listList2 = new IntListList();
		for (int j = 0; j < list.size(); j++)
		{
			if (Math.abs(list.getItem(j).distance - minimal) <= 0.01 && !listList2.containsList(list.getItem(j).pattern))
			{
				listList2.addItem(list.getItem(j).pattern);
			}
		}

		// Ties within 0.01 keep their list order, so the earliest tied pattern wins.
		return listList2.getItem(0);
	}
}
