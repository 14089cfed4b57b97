/*
 * Rebuilds candidate module patterns from one scanned row of run widths for a SymbolDecoder and
 * scores each against the raw row. decode hands the row to decodeRow, which filters by read type
 * and mode, sets the static leadingSkip through estimateStart and trims that many runs from each
 * end. Mode 1 then goes to ShiftedRowDecoder. Otherwise mode 0 widths are doubled, a module scale
 * is found, and start, data and stop symbols are rebuilt as module counts. computeMatchScore then
 * weights every rebuilt list. leadingSkip and reversed are static fields written inside decodeRow
 * and read later by trimEnds, decodeSymbols and computeMatchScore, so estimateStart must run
 * before them.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StaticUtils;
import java.util.Iterator;

class BarcodeLineDecoder
{
	/**
	 * Set by decodeRow for read types 16 and 32; when true, decodeSymbols adds a second set of
	 * results.
	 */
	private static boolean reversed;
	/**
	 * Runs dropped from each end of the row; written by decodeRow from estimateStart and read by
	 * trimEnds and computeMatchScore.
	 */
	private static int leadingSkip = 1;
	
	public static ResultList decode(IntegerWeightedList candidates, 
                                    int mode, 
                                    SymbolDecoder decoder)
	{
		return decodeCandidates(candidates, mode, decoder);
	}
	
	/**
	 * Returns null when nothing is rebuilt; otherwise each rebuilt list gets its computeMatchScore
	 * percentage against the original widths as its weight.
	 */
	private static ResultList decodeCandidates(IntegerWeightedList candidates, 
                                               int mode, 
                                               SymbolDecoder decoder)
	{
		ResultList results = decodeRow(candidates.getValues(), mode, decoder);
		if (results == null || results.size() == 0)
		{
			return null;
		}
		
		for (IntegerWeightedList result : results)
		{
			result.setWeight(computeMatchScore(candidates.getValues(), result.getValues()));
		}
		
		return results;
	}
	
	/**
	 * Returns null unless every read-type bit lies inside the constant mask, the row has at least
	 * 3 runs, and the mode fits the decoder kind: TableDecoder and FormatDecoder2 need mode 1, and
	 * other OneDimensionalReader decoders need mode 0 or 1.
	 */
	private static ResultList decodeRow(IntList widths, 
                                        int mode, 
                                        SymbolDecoder decoder)
	{
		if ((0x1800000ffe3ffL & decoder.getReadType()) != decoder.getReadType())
		{
			return null;
		}
		
		reversed = decoder.getReadType() == 16L || decoder.getReadType() == 32L;
		boolean extensionDecoder = decoder instanceof TableDecoder;
		boolean oneDimensional = (decoder instanceof OneDimensionalReader) && !(decoder instanceof TableDecoder);
		boolean extendedFormatDecoder = decoder instanceof FormatDecoder2;
		
		if (widths == null || widths.size() < 3)
		{
			return null;
		}
		
		if ((extendedFormatDecoder || extensionDecoder) && mode != 1)
		{
			return null;
		}
		
		if (oneDimensional && mode != 1 && mode != 0)
		{
			return null;
		}
		
		// Must run before trimEnds, which reads the leadingSkip written here.
		leadingSkip = estimateStart(widths, decoder);
		IntList trimmedWidths = trimEnds(widths);
		if (trimmedWidths == null || trimmedWidths.size() < 3)
		{
			return null;
		}
		
		if (mode == 1)
		{
			return new ShiftedRowDecoder().create(trimmedWidths, decoder);
		}
		
		if (mode == 0)
		{
			// Doubles every width before the scale search, e.g. [3,5,2] becomes [6,10,4], which
			// also doubles the scale that is found.
			for (int i = 0; i < trimmedWidths.size(); i++)
			{
				trimmedWidths.set(i, trimmedWidths.get(i) * 2);
			}
		}
		
		int scale = findBestScale(trimmedWidths, decoder);
		if (scale == -1)
		{
			return null;
		}
		
		// A best scale of 1 or 2 is rejected too, so only scales 3 to 10 reach decodeSymbols.
		if (scale < 3)
		{
			return null;
		}
		
		return decodeSymbols(trimmedWidths, (OneDimensionalReader)decoder, scale);
	}
	
	/**
	 * Copies runs from index leadingSkip up to size - leadingSkip, e.g. 10 runs with leadingSkip 1
	 * keep indexes 1 to 8; a leadingSkip of half the size or more gives an empty list.
	 */
	private static IntList trimEnds(IntList widths)
	{
		if (widths == null || widths.size() < 3)
		{
			return null;
		}
		
		IntList trimmed = new IntList();
		for (int i = leadingSkip; i < widths.size() - leadingSkip; i++)
		{
			trimmed.add(widths.get(i));
		}
		return trimmed;
	}
	
	/**
	 * Tries each start-table pattern at scales 1 to 10 and scores the sum of |pattern[i]·scale −
	 * width[i]| over the leading widths; the lowest score wins and ties keep the earliest. E.g.
	 * pattern [1,1,2] against widths [3,3,7] scores 1 at scale 3. An empty start table or a best
	 * score above 10 gives -1.
	 */
	private static int findBestScale(IntList widths, SymbolDecoder decoder)
	{
		SymbolDecoder.PatternTable table = decoder.getStartTable();
		if (table.size() == 0)
		{
			return -1;
		}
		
		IntList startValues = widths.subList(0, decoder.getSymbolCount() - 1);
		int bestScore = Integer.MAX_VALUE;
		int bestScale = -1;
		Iterator<SymbolDecoder.Entry> tableIterator = table.iterator();
		while (tableIterator.hasNext())
		{
			IntList pattern = tableIterator.next().pattern;
			for (int scale = 1; scale <= 10; scale++)
			{
				IntList scaledPattern = pattern.copy2();
				int scaleScore = 0;
				for (int i = 0; i < scaledPattern.size(); i++)
				{
					scaleScore += StaticUtils.abs(scaledPattern.get(i) * scale - startValues.get(i));
				}
				
				if (scaleScore < bestScore)
				{
					bestScore = scaleScore;
					bestScale = scale;
				}
			}
		}
		
		if (bestScore > 10)
		{
			bestScale = -1;
		}
		return bestScale;
	}
	
	/**
	 * Rounds each width to a multiple of scale, converts to module counts capped at
	 * getCheckIndex(), and keeps the distinct results that table.matches. patternType 0 selects
	 * getStartTable, 1 getEndTable, 2 getMiddleTable, and any other value an empty new table.
	 * Returns null when nothing matches.
	 */
	private static IntListList buildPatterns(IntList widths, 
                                             SymbolDecoder decoder, 
                                             int scale, 
                                             int patternType)
	{
		if (widths.size() < 3)
		{
			return null;
		}
		
		if (decoder.getEndTable().size() == 0 || decoder.getStartTable().size() == 0 || decoder.getMiddleTable().size() == 0)
		{
			return null;
		}
		
		IntListList patterns = new IntListList();
		patterns.add(new IntList());
		for (int i = 0; i < widths.size(); i++)
		{
			int value = widths.get(i);
			// A width below one module counts as one module.
			if (value < scale)
			{
				value = scale;
			}
			
			int remainder = value % scale;
			// With even scale 4, width 10 has remainder 2 and forks every pattern into a 12 branch
			// and an 8 branch. With odd scale 5, remainder 2 equals 5/2 but falls to the rounding
			// below, which rounds down because 2 < 2.5.
			if (remainder == scale / 2 && scale % 2 != 1)
			{
				// a width exactly between two module multiples yields both roundings
				int rightValue = value + remainder;
				int leftValue = value - remainder;
				IntListList mergedPatterns = new IntListList();
				Iterator<IntList> patternIterator = patterns.iterator();
				while (patternIterator.hasNext())
				{
					mergedPatterns.add(patternIterator.next().copy2());
				}
				
				patternIterator = patterns.iterator();
				while (patternIterator.hasNext())
				{
					patternIterator.next().add(rightValue);
				}
				
				patternIterator = mergedPatterns.iterator();
				while (patternIterator.hasNext())
				{
					patternIterator.next().add(leftValue);
				}
				
				// The down-rounded copies follow the up-rounded originals, so k tied widths give
				// 2^k patterns.
				patterns.addAll(mergedPatterns);
			}
			else
			{
				if (remainder != 0)
				{
					if (remainder > ((float)scale) / 2.0F)
					{
						value += scale - remainder;
					}
					
					if (remainder < ((float)scale) / 2.0F)
					{
						value -= remainder;
					}
				}
				
				Iterator<IntList> patternIterator = patterns.iterator();
				while (patternIterator.hasNext())
				{
					patternIterator.next().add(Integer.valueOf(value));
				}
			}
		}
		
		IntListList scaledPatterns = scaleDown(patterns, scale);
		for (int i = 0; i < scaledPatterns.size(); i++)
		{
			for (int j = 0; j < scaledPatterns.get(i).size(); j++)
			{
				// Counts above getCheckIndex() are capped to it.
				if (scaledPatterns.get(i).get(j) > decoder.getCheckIndex())
				{
					scaledPatterns.get(i).set(j, decoder.getCheckIndex());
				}
			}
		}
		
		SymbolDecoder.PatternTable table = new SymbolDecoder.PatternTable();
		switch (patternType)
		{
			case 0:
				table = decoder.getStartTable();
				break;
			case 1:
				table = decoder.getEndTable();
				break;
			case 2:
				table = decoder.getMiddleTable();
				break;
			default:
				break;
		}
		
		boolean anyMatch = false;
		IntListList matchedPatterns = new IntListList();
		Iterator<IntList> scaleIterator = scaledPatterns.iterator();
		while (scaleIterator.hasNext())
		{
			IntList pattern = scaleIterator.next();
			// containsList keeps each distinct module sequence once.
			if (table.matches(pattern) && !matchedPatterns.containsList(pattern))
			{
				matchedPatterns.add(pattern);
				anyMatch = true;
			}
		}
		
		if (anyMatch)
		{
			return matchedPatterns;
		}
		
		// no exact match: try correcting a single element by the difference in module sum
		scaleIterator = scaledPatterns.iterator();
		while (scaleIterator.hasNext())
		{
			IntList pattern = scaleIterator.next();
			int patternSum = pattern.sum();
			// The first table entry's module sum is the expected total, and only a difference of
			// exactly ±1 is corrected; e.g. [1,2,1,3] (sum 7) against a total of 8 tries +1 on
			// each element in turn.
			int sumDiff = table.get(0).pattern.sum() - patternSum;
			if (sumDiff != 0 && StaticUtils.abs(sumDiff) <= 1)
			{
				int maxPattern = decoder.getCheckIndex();
				
				for (int i = 0; i < pattern.size(); i++)
				{
					IntList patternCopy;
					// The first pass skips changes that would push a count above the cap or below
					// 1, elements whose width was an exact multiple of scale, and widths of one
					// module or less, so only rounded elements are adjusted.
					if (sumDiff == 1 && pattern.get(i) == maxPattern)
					{
						continue;
					}
					
					if (sumDiff == -1 && pattern.get(i) == 1)
					{
						continue;
					}
					
					if (pattern.get(i) * scale == widths.get(i))
					{
						continue;
					}
					
					if (widths.get(i) <= scale)
					{
						continue;
					}
					
					patternCopy = pattern.copy2();
					patternCopy.set(i, patternCopy.get(i) + sumDiff);
					if (table.matches(patternCopy))
					{
						if (!matchedPatterns.containsList(patternCopy))
						{
							matchedPatterns.add(patternCopy);
						}
						
						anyMatch = true;
					}
				}
				
				// anyMatch is shared by all patterns, so once any pattern is corrected in the
				// first pass, later patterns get no unconstrained retry.
				if (!anyMatch)
				{
					// The retry adjusts every element, without the first pass's conditions.
					for (int i = 0; i < pattern.size(); i++)
					{
						IntList patternCopy = pattern.copy2();
						patternCopy.set(i, patternCopy.get(i) + sumDiff);
						if (table.matches(patternCopy))
						{
							if (!matchedPatterns.containsList(patternCopy))
							{
								matchedPatterns.add(patternCopy);
							}
						}
					}
				}
			}
		}
		
		if (matchedPatterns.size() != 0)
		{
			return matchedPatterns;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Decodes the leading slice as start symbol, fixed slices of getEndIndex widths as data
	 * symbols tagged with positions 1, 2, …, and the trailing slice as stop symbol, then combines
	 * all data alternatives. Only the first start and stop alternatives are used, and any
	 * unmatched data slice fails the whole row.
	 */
	private static ResultList decodeSymbols(IntList widths, 
                                            OneDimensionalReader decoder, 
                                            int scale)
	{
		if (widths.size() < 3)
		{
			return null;
		}
		
		if (decoder.getEndTable().size() == 0 || decoder.getStartTable().size() == 0 || decoder.getMiddleTable().size() == 0)
		{
			return null;
		}
		
		IntListList startPatterns = buildPatterns(widths.subList(0, decoder.getSymbolCount() - 1), decoder, scale, 0);
		if (startPatterns == null || startPatterns.size() == 0)
		{
			return null;
		}
		
		IntList startPattern = startPatterns.get(0);
		PositionedPatternList middlePatterns = new PositionedPatternList();
		int rowCount = 1;
		// Steps by getEndIndex from getSymbolCount and runs while more than getStartIndex() + 1
		// widths remain from i.
		for (int i = decoder.getSymbolCount(); i < widths.size() - 1 - decoder.getStartIndex(); i += decoder.getEndIndex())
		{
			int prevCount = middlePatterns.size();
			IntListList patterns = buildPatterns(widths.subList(i, i + decoder.getEndIndex() - 1), decoder, scale, 1);
			if (patterns == null || patterns.size() == 0)
			{
				return null;
			}
			
			Iterator<IntList> patternIterator = patterns.iterator();
			while (patternIterator.hasNext())
			{
				middlePatterns.add(new PositionedPattern(rowCount, patternIterator.next()));
			}
			
			if (prevCount == middlePatterns.size())
			{
				return null;
			}
			
			rowCount++;
		}
		
		if (middlePatterns.size() == 0)
		{
			return null;
		}
		
		// limit the number of combinations
		long totalSize = 1L;
		int minPosition = middlePatterns.minPosition();
		int maxPosition = middlePatterns.maxPosition();
		// After each position, the product of per-position alternative counts must stay between 1
		// and 1024, and the total alternatives must not exceed 1024; e.g. counts 2, 2, 4 give 16
		// combinations.
		for (int i = minPosition; i <= maxPosition; i++)
		{
			totalSize *= (long)middlePatterns.forPosition(i).size();
			if (totalSize > 0L && totalSize <= 1024L && middlePatterns.size() <= 1024)
			{
				continue;
			}
			
			return null;
		}
		
		IntListList stopPatterns = buildPatterns(widths.subList(widths.size() - decoder.getStartIndex(), widths.size() - 1), decoder, scale, 2);
		if (stopPatterns == null || stopPatterns.size() == 0)
		{
			return null;
		}
		
		IntList stopPattern = stopPatterns.get(0);
		ResultList results = new ResultList();
		minPosition = middlePatterns.minPosition();
		maxPosition = middlePatterns.maxPosition();
		// Builds a Cartesian product in position order: the first position seeds one result per
		// alternative, and a lone alternative is appended to every result. n alternatives turn r
		// results into r·n, e.g. 2 results and 3 alternatives give 6.
		for (int i = minPosition; i <= maxPosition; i++)
		{
			PositionedPatternList positionedPatterns = middlePatterns.forPosition(i);
			if (i == minPosition)
			{
				for (PositionedPattern pattern : positionedPatterns)
				{
					results.add(new IntegerWeightedList(pattern.pattern));
				}
				
				continue;
			}
			
			if (positionedPatterns.size() == 1)
			{
				Iterator<IntegerWeightedList> resultIterator = results.iterator();
				while (resultIterator.hasNext())
				{
					resultIterator.next().addValues(positionedPatterns.get(0).pattern.toArray(new Integer[0]));
				}
				
				continue;
			}
			
			ResultList newResults = new ResultList();
			for (int j = 0; j < positionedPatterns.size(); j++)
			{
				PositionedPattern pattern = positionedPatterns.get(j);
				Iterable<IntegerWeightedList> data = results.copy();
				for (IntegerWeightedList result : data)
				{
					result.addValues(pattern.pattern.toArray(new Integer[0]));
				}
				
				for (IntegerWeightedList result : data)
				{
					newResults.add(result);
				}
			}
			
			results = newResults;
		}
		
		for (IntegerWeightedList result : results)
		{
			// Inserting start values at index 0 from last to first keeps their order in front of
			// the data.
			for (int i = startPattern.size() - 1; i >= 0; i--)
			{
				result.insertValue(0, startPattern.get(i));
			}
			
			result.addValues(stopPattern.toArray(new Integer[0]));
		}
		
		for (IntegerWeightedList result : results)
		{
			// Each result is framed by the value 100 at both ends; computeMatchScore starts its
			// pattern slice at index 1, past the leading 100.
			result.insertValue(0, 100);
			result.addValue(100);
		}
		
		if (reversed)
		{
			// results.copy() is taken before startPattern.max() is inserted getStartIndex() + 1
			// places from the end of each original, and the copies are appended afterwards,
			// doubling the result count.
			ResultList reversedResults = results.copy();
			for (IntegerWeightedList result : results)
			{
				result.getValues().insert(result.getValues().size() - decoder.getStartIndex() - 1, startPattern.max());
			}
			
			results.addAll(reversedResults);
		}
		
		return results;
	}
	
	/**
	 * Only read types 2097152 and 4194304 get a computed skip; others use 1. Averages a short
	 * slice around the centre, then walks from the centre towards index 1 and returns i + 1 for
	 * the first width more than 3 times that average; e.g. average 2 and width 8 at i = 3 give 4.
	 * No such width, or any RuntimeException, gives 1.
	 */
	private static int estimateStart(IntList widths, SymbolDecoder decoder)
	{
		boolean relaxedDecoder = decoder.getReadType() == 2097152L || decoder.getReadType() == 4194304L;
		if (!relaxedDecoder)
		{
			return 1;
		}
		int centerIndex = widths.size() / 2;
		try
		{
			IntList centerSlice = widths.subList(centerIndex - 3 + 1, centerIndex + 3 - 1);
			float sliceAverage = (float)centerSlice.sum() / centerSlice.size();
			for (int i = centerIndex; i > 0; i--)
			{
				if ((float)widths.get(i) / sliceAverage > 3.0F)
				{
					return i + 1;
				}
			}
			
			return 1;
		}
		catch (RuntimeException e14)
		{
			return 1;
		}
	}
	
	/**
	 * Integer-divides every value of a copy2() of each list by scale; buildPatterns passes only
	 * multiples of scale, so no remainder is lost.
	 */
	private static IntListList scaleDown(IntListList patterns, int scale)
	{
		IntListList scaledPatterns = new IntListList();
		for (int i = 0; i < patterns.size(); i++)
		{
			IntList pattern = patterns.get(i).copy2();
			for (int j = 0; j < pattern.size(); j++)
			{
				pattern.set(j, pattern.get(j) / scale);
			}
			
			scaledPatterns.add(pattern);
		}
		
		return scaledPatterns;
	}
	
	/**
	 * Drops leadingSkip widths from each end of the raw row and the outer values of the pattern,
	 * and truncates the longer list to the shorter. It then scales the pattern by sumA / sumB and
	 * returns 100·(1 − Σ|a − b·ratio| / sumA). E.g. A [3,4,1] and B [1,2,1] give ratio 2,
	 * differences 1, 0, 1 and score 75. A proportional fit scores 100, and large differences can
	 * fall below 0.
	 */
	private static float computeMatchScore(IntList widths, IntList pattern)
	{
		IntList trimmedA = widths.subList(leadingSkip, widths.size() - leadingSkip - 1);
		IntList trimmedB = pattern.subList(1, pattern.size() - 2);
		if (trimmedA.size() != trimmedB.size())
		{
			int commonSize = StaticUtils.min(trimmedA.size(), trimmedB.size());
			if (trimmedA.size() > commonSize)
			{
				trimmedA.removeItems(commonSize, trimmedA.size() - commonSize);
			}
			
			if (trimmedB.size() > commonSize)
			{
				trimmedB.removeItems(commonSize, trimmedB.size() - commonSize);
			}
		}
		
		int sumA = trimmedA.sum();
		float scaleRatio = (float)sumA / trimmedB.sum().intValue();
		FloatList diffs = new FloatList();
		int compareSize = StaticUtils.min(trimmedA.size(), trimmedB.size());
		for (int i = 0; i < compareSize; i++)
		{
			// The square root of the square is the absolute difference.
			diffs.add((float)StaticUtils.sqrt((float)StaticUtils
					.pow(trimmedA.get(i).intValue() - trimmedB.get(i).intValue() * scaleRatio, 2.0)));
		}
		
		float percentage = 1.0F - diffs.sum() / sumA;
		return percentage * 100.0F;
	}
}
