/*
 * Base for decoders that turn a PatternRange's run-width pattern into BarcodeResults. Subclasses
 * supply decodeCandidate, the start and pattern matchers, measureModule and the read-type mask
 * requiredFlags. Rebuilt candidate patterns and their weights travel in two parallel lists filled
 * through one-element array out parameters.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;

/**
 * Decodes the raw pattern first. When enabled is set, it also decodes candidates rebuilt by
 * BarcodeLineDecoder.
 */
abstract class PatternDecoder
{
	/**
	 * Java defaults this to false; decode then skips collectCandidates and uses empty candidate
	 * lists.
	 */
	boolean enabled;
	
	// The name the ITF-14 and ITF-6 post-processors use for decode.
	BarcodeResultList readResults(PatternRange range, SymbolDecoder symbolDecoder)
	{
		return decode(range, symbolDecoder);
	}

	/**
	 * Returns an empty list, never null, when the pattern has fewer runs than getRowCount().
	 * Results with empty text are dropped, and results are not deduplicated here, so the raw pass
	 * and a candidate can yield the same text.
	 */
	BarcodeResultList decode(PatternRange range, SymbolDecoder symbolDecoder)
	{
		BarcodeResultList results = new BarcodeResultList();
		
		IntList origPattern = range.getPattern(range.size2());
		if (origPattern.size() < symbolDecoder.getRowCount())
		{
			return results;
		}
		
		IntListList allPatterns = null;
		ArrayList2<Float> allWeights = null;
		if (enabled)
		{
			// One-element arrays serve as out parameters; collectCandidates replaces both entries,
			// so the null starting values never reach the loop.
			IntListList[] core = { allPatterns };
			ArrayList2[] allWeights1 = { allWeights };
			collectCandidates(range, 
                                symbolDecoder, 
                                origPattern, 
                                core,
                                allWeights1);
			allPatterns = core[0];
			allWeights = allWeights1[0];
			
		}
		else
		{
			allPatterns = new IntListList();
			allWeights = new ArrayList2<Float>();
		}
		
		BarcodeResult result = decodeCandidate(range, 
                                                  symbolDecoder, 
                                                  origPattern, 
                                                  0.0f);
		if (result != null && result.getText().length() > 0)
		{
			results.add(result);
		}
		
		// allWeights.get(i) belongs to allPatterns.get(i), because collectCandidates appends both
		// in the same order.
		for (int i = 0; i < allPatterns.size(); i++)
		{
			result = decodeCandidate(range, 
                                        symbolDecoder, 
                                        allPatterns.get(i), 
                                        allWeights.get(i).floatValue());
			if (result != null && result.getText().length() > 0)
			{
				results.add(result);
			}
		}
		
		return results;
	}
	
	/**
	 * Installs fresh empty lists first, so early returns still give decode non-null lists. Only
	 * FinderPattern ranges whose read type fits within requiredFlags() get candidates.
	 */
	void collectCandidates(PatternRange range, 
	                       SymbolDecoder symbolDecoder, 
	                       IntList origPattern, 
	                       IntListList[] allPatternsOut, 
	                       ArrayList2<Float>[] allWeightsOut)
	{
		allPatternsOut[0] = new IntListList();
		allWeightsOut[0] = new ArrayList2<Float>();
		
		if (!(range instanceof FinderPattern))
		{
			return;
		}
		
		if ((requiredFlags() & symbolDecoder.getReadType()) != symbolDecoder.getReadType())
		{
			return;
		}
		
		ResultList oneDResults = new ResultList();
		// A RuntimeException from either pass is swallowed; results already added, such as those
		// of the mode 0 pass, are kept.
		try
		{
			ResultList forward = BarcodeLineDecoder.decode(new IntegerWeightedList(origPattern), 
                                                                0, 
                                                                symbolDecoder);
			if (forward != null)
			{
				oneDResults.addAll(forward);
			}
			
			ResultList backward = BarcodeLineDecoder.decode(new IntegerWeightedList(origPattern), 
                                                                 1, 
                                                                 symbolDecoder);
			if (backward != null)
			{
				oneDResults.addAll(backward);
			}
			
		}
		catch (RuntimeException e7)
		{
		}
		
		// drop duplicate candidates
		for (int i = 1; i < oneDResults.size(); i++)
		{
			for (int j = 0; j < i; j++)
			{
				// A later candidate is removed when its values containsAll an earlier one's; i is
				// stepped back so the element shifted into slot i is checked too.
				if (oneDResults.get(i).getValues().containsAll(oneDResults.get(j).getValues()))
				{
					oneDResults.removeAt(i);
					i--;
					break;
				}
			}
		}
		
		for (IntegerWeightedList item : oneDResults)
		{
			allPatternsOut[0].add(item.getValues());
		}
		
		for (IntegerWeightedList item : oneDResults)
		{
			allWeightsOut[0].add(Float.valueOf(item.getWeight()));
		}
	}
	
	/**
	 * Called once with the raw pattern and weight 0, then once per rebuilt candidate with its
	 * computeMatchScore weight; decode ignores a null result or empty text.
	 */
	abstract BarcodeResult decodeCandidate(PatternRange range, 
	SymbolDecoder symbolDecoder, 
	IntList origPattern, 
	float weight);
	
	/**
	 * Bit mask that the decoder's read type must fit inside for collectCandidates to run
	 * BarcodeLineDecoder.
	 */
	protected abstract long requiredFlags();
	
	/**
	 * Scans forward from candidate while curIndex + getSymbolCount() stays below the pattern size,
	 * and returns the first index where matchStart succeeds with tolerance 0, or -1. The start
	 * pattern and flags it reports are discarded.
	 */
	protected int findStart(IntList origPattern, int candidate, SymbolDecoder symbolDecoder)
	{
		
		for (int curIndex = candidate; curIndex + symbolDecoder.getSymbolCount() < origPattern.size(); curIndex++)
		{
			IntList startPattern = null;
			char startFlags = 0;
			IntList[] startPattern2 = { startPattern };
			char[] startFlags2 = { startFlags };
			boolean isStart = matchStart(origPattern, 
                                            curIndex, 
                                            symbolDecoder, 
                                            0, 
                                            startPattern2, 
                                            startFlags2);
			startPattern = startPattern2[0];
			startFlags = startFlags2[0];
			if (isStart)
			{
				
				return curIndex;
			}
		}
		
		return -1;
	}
	
	abstract boolean matchStart(IntList origPattern, 
	int candidate, 
	SymbolDecoder symbolDecoder, 
	int tolerance, 
	IntList[] startPattern, 
	char[] startFlags);
	
	abstract float measureModule(IntList origPattern, 
	int startNdx, 
	int startFlags, 
	IntList pattern, 
	SymbolDecoder symbolDecoder);
	
	boolean matchBefore(IntList origPattern, 
	int candidate, 
	int tolerance, 
	SymbolDecoder symbolDecoder)
	{
		return matchPattern(origPattern, 
                               candidate, 
                               tolerance, 
                               candidate - 1, 
                               symbolDecoder, 
                               0);
	}
	
	boolean matchAfter(IntList origPattern, 
	int candidate, 
	int tolerance, 
	SymbolDecoder symbolDecoder)
	{
		return matchPattern(origPattern, 
                               candidate, 
                               tolerance, 
                               tolerance + 1, 
                               symbolDecoder, 
                               5);
	}
	
	abstract boolean matchPattern(IntList origPattern, 
	int candidate, 
	int tolerance, 
	int startNdx, 
	SymbolDecoder symbolDecoder, 
	int patternType);

	/**
	 * A decoder of the runs of row from start against the module patterns of table (see
	 * PatternMatcher.match).
	 */
	static ModuleRowDecoder decodePattern(IntList row, com.aspose.barcode.internal.collections.Dictionary<Integer, Integer> table, int start, int[] spec)
	{
		return ModuleRowDecoder.create(row, table, start, spec);
	}
}
