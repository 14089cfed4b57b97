/*
 * Re-quantizes a line of run lengths into module counts that a decoder's pattern tables accept,
 * then scores each result against the input. scanSequence checks the decoder's type and kind and
 * trims startOffset runs from both ends. Mode 1 goes to RotatedRowDecoder; otherwise it finds a
 * module scale and decodes the left guard, the symbols and the right guard. The static fields
 * altMode and startOffset are set during each scan and read later by decodeGuarded and
 * computeMatchScore. A result's score therefore depends on state from the same scan.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.MathUtil;

class LinearScanner
{
	/**
	 * Set by every scanSequence call for type ids 0x10 and 0x20; when true, decodeGuarded also
	 * emits variants with one extra element.
	 */
	private static boolean altMode;
	/**
	 * Runs dropped from each end of the line; computeMatchScore uses it again to line the input up
	 * with a result.
	 */
	private static int startOffset = 1;
	
	public static ScanLineList scan(IntSequence seq, int mode, CharacterSetDecoder decoder)
	{
		return scanWithSeeds(seq, mode, decoder);
	}
	
	private static ScanLineList scanWithSeeds(IntSequence seq, int mode, CharacterSetDecoder decoder)
	{
		// A null or empty result becomes null; each frame's scale field is then overwritten with
		// its match score against the untrimmed input.
		ScanLineList result = scanSequence(seq.getValues(), mode, decoder);

		if(result == null || result.size() == 0)
			return null;
		
		for(IntSequence frame : result)
			frame.setScale(computeMatchScore(seq.getValues(), frame.getValues()));

		return result;
	}
	
	private static ScanLineList scanSequence(IntList values, int mode, CharacterSetDecoder decoder)
	{
		// Decoders whose type id has any bit outside this mask are not handled.
		if((0x1800000FFE3FFL & decoder.getTypeId()) != decoder.getTypeId())
			return null;

		altMode = (decoder.getTypeId() == 0x10 || decoder.getTypeId() == 0x20);
		boolean tableMode = decoder instanceof TableDecoder;

		boolean barMode = decoder instanceof GuardedFormat && !(decoder instanceof TableDecoder);
		boolean hasRun = decoder instanceof RunPatternDecoder;

		// Run-pattern and table decoders need mode 1, and other guarded decoders accept modes 0
		// and 1. Any other mode passes only for decoders in neither group.
		if(values == null || values.size() < 3 || ((hasRun || tableMode) && mode != 1) || (barMode && mode != 1 && mode != 0))
			return null;

		startOffset = computeStartOffset(values, decoder);

		IntList trimmed = trimEnds(values);

		if(trimmed == null || trimmed.size() < 3)
			return null;

		if(mode == 1)
			return new RotatedRowDecoder().decode(trimmed, decoder);
		// Mode 0 doubles each run before the scale search, so a run of 3 becomes 6.
		if(mode == 0)
		{
			for(int i = 0; i < trimmed.size(); ++i) 
				trimmed.setItem(i, trimmed.getItem(i) * 2);
		}

		int scale = findBestScale(trimmed, decoder);

		// The -1 of a failed search, and any scale below 3, give null.
		if(scale == -1)
			return null;
		else if (scale < 3)
			return null;

		return decodeGuarded(trimmed, (GuardedFormat)decoder, scale);
	}

	private static IntList trimEnds(IntList values)
	{
		if(values == null || values.size() < 3)
			return null;

		IntList result = new IntList();

		for(int i = startOffset; i < values.size() - startOffset; i++) 
			result.addItem(values.getItem(i));

		return result;
	}

	/**
	 * Tries each set A pattern at scales 1 to 10 against the first getSpaceWidth runs and sums the
	 * absolute differences. The scale with the smallest sum wins, and ties keep the earlier one.
	 * For pattern 1,1,1 and runs 4,3,5, scale 4 gives 0+1+1=2. A best sum above 10 yields -1.
	 */
	private static int findBestScale(IntList sequence, CharacterSetDecoder decoder)
	{
		int bestScale = -1;

		CharacterSetDecoder.PatternList allPatterns = decoder.getPatternSetA();

		if(allPatterns.size() == 0)
			return -1;

		IntList firstSeq = sequence.subList2(0, decoder.getSpaceWidth() - 1);
		int bestOffset = Integer.MAX_VALUE;

		for(CharacterSetDecoder.PatternEntry pat : allPatterns)
		{
			IntList pattern = pat.pattern;

			for(int scale = 1; scale <= 10; ++scale)
			{
				IntList scaledPattern = pattern.copy2();
				int offset = 0;

				for(int i = 0; i < scaledPattern.size(); ++i)
					offset += MathUtil.abs((scaledPattern.getItem(i) * scale - firstSeq.getItem(i)));

				if(offset < bestOffset)
				{
					bestOffset = offset;
					bestScale = scale;
				}
			}
		}

		if(bestOffset > 10)
			bestScale = - 1;

		return bestScale;
	}

	/**
	 * Rounds each run to a multiple of scale, then divides into module counts capped at
	 * getCheckSymbols. It returns the distinct counts found in the pattern set chosen by side (0
	 * A, 1 C, 2 B). Runs shorter than scale count as one module.
	 */
	private static IntListSet buildCandidates(IntList sequence, CharacterSetDecoder decoder, 
			int scale, int side)
	{
		if(sequence.size() < 3)
			return null;

		if(decoder.getPatternSetC().size() == 0 || decoder.getPatternSetA().size() == 0 || decoder.getPatternSetB().size() == 0)
			return null;

		IntListSet result = new IntListSet();

		IntList sx = new IntList();
		result.addItem(sx);

		for(int i = 0; i < sequence.size(); ++i)
		{
			int val = sequence.getItem(i);
			int mod;

			if(val < scale)
				val = scale;

			mod = val % scale;

			// a remainder of exactly half a module is ambiguous: keep both roundings
			if(mod == scale / 2 && scale % 2 != 1)
			{
				// Only for even scales: with scale 4 and run 6, mod is 2, so every list so far is
				// duplicated; the originals get 8 and the copies get 4.
				int val1 = val + mod;
				int val2 = val - mod;

				IntListSet clone = new IntListSet();

				for(IntList list : result)
					clone.addItem(list.copy2());
				
				for(IntList list : result)
					list.addItem(val1);
				
				for(IntList list : clone)
					list.addItem(val2);
				
				result.addRange(clone);
			}
			else
			{
				// Otherwise rounds to the nearest multiple: with scale 4, run 7 becomes 8 and run
				// 5 becomes 4. With scale 3 and run 4, mod 1 is below 1.5, so the run becomes 3.
				if(mod != 0)
				{
					if(mod > scale / 2.0f) 
						val += scale - mod;
					if(mod < scale / 2.0f) 
						val -= mod;
				}
				
				for(IntList list : result)
					list.addItem(val);
				
			}
		}

		IntListSet divided = divideAll(result, scale);

		for(int i = 0; i < divided.size(); ++i) 
			for(int k = 0; k < divided.getItem(i).size(); ++k)
				if(divided.getItem(i).getItem(k) > decoder.getCheckSymbols())
					divided.getItem(i).setItem(k, decoder.getCheckSymbols());

		CharacterSetDecoder.PatternList pattern = new CharacterSetDecoder.PatternList();

		switch(side)
		{
		case 0: pattern = decoder.getPatternSetA(); break;
		case 1: pattern = decoder.getPatternSetC(); break;
		case 2: pattern = decoder.getPatternSetB(); break;
		}

		boolean match = false;
		IntListSet patternSetB = new IntListSet();

		for(IntList list : divided)
		{
			if(pattern.containsRun(list) && !patternSetB.containsList(list))
			{
				patternSetB.addItem(list);
				match = true;
			}
		}

		if(match) 
			return patternSetB;

		// no exact match: try correcting a single element by the module-sum difference
		int delta = 1;
		
		for(IntList list : divided)
		{
			// The gap between the module sum of the set's first pattern and this candidate; only a
			// gap of exactly one is corrected.
			int realDelta = pattern.getItem(0).pattern.sum() - list.sum();

			if(realDelta != 0 && MathUtil.abs(realDelta) <= 1)
			{
				int lastValue = decoder.getCheckSymbols();

				for(int i = 0; i < list.size(); ++i)
				{
					// Skips elements at the cap when adding, at 1 when removing, elements whose
					// rounding was exact, and runs no longer than one module. Every other element
					// is tried with realDelta added.
					if(realDelta == delta && list.getItem(i) == lastValue)
						continue;
					if(realDelta == -delta && list.getItem(i) == 1)
						continue;

					if(list.getItem(i) * scale == sequence.getItem(i))
						continue;

					if(sequence.getItem(i) <= scale)
						continue;

					IntList pSetB = list.copy2();
					
					pSetB.setItem(i, pSetB.getItem(i) + realDelta);
					
					if(pattern.containsRun(pSetB))
					{
						if(!patternSetB.containsList(pSetB))
							patternSetB.addItem(pSetB);
						match = true;
					}
				}
				
				// If no edit has matched yet, every element is tried without those skips.
				if(!match)
				{
					for(int i = 0; i < list.size(); ++i)
					{
						IntList modList = list.copy2();
						
						modList.setItem(i, modList.getItem(i) + realDelta);

						if(pattern.containsRun(modList) && !patternSetB.containsList(modList))
							patternSetB.addItem(modList);
					}
				}
			}
		}

		// Returns null rather than an empty set.
		if(patternSetB.size() == 0) patternSetB = null;

		return patternSetB;
	}

	/**
	 * Splits the scaled runs into a left guard of getSpaceWidth runs, symbols of getSymbolCount
	 * runs each, and a right guard of getBarWidth runs, resolving each section through
	 * buildCandidates. Any section without a candidate aborts with null. Each guard uses only its
	 * first candidate, while every symbol candidate is kept under its 1-based symbol number j.
	 */
	private static ScanLineList decodeGuarded(IntList sequence, GuardedFormat decoder, int scale)
	{
		if(sequence.size() < 3)
			return null;

		if(decoder.getPatternSetC().size() == 0 || decoder.getPatternSetA().size() == 0 || decoder.getPatternSetB().size() == 0)
			return null;

		IntListSet r = buildCandidates(sequence.subList2(0, decoder.getSpaceWidth() - 1), decoder, scale, 0);

		if(r == null || r.size() == 0)
			return null;

		IntList leftGuard = r.getItem(0);

		PositionList positionSetC = new PositionList();
		int j = 1;

		for(int pos = decoder.getSpaceWidth(); pos < sequence.size() - 1 - decoder.getBarWidth(); 
			pos += decoder.getSymbolCount())
		{
			int num = positionSetC.size();

			IntListSet qq = buildCandidates(sequence.subList2(pos, pos + decoder.getSymbolCount() - 1), 
					decoder, scale, 1);

			if(qq == null || qq.size() == 0)
				return null;

			for(IntList q : qq)
				positionSetC.addItem(new IndexedGroupEntry(j, q));

			if(num == positionSetC.size())
				return null;

			++j;
		}
		
		if(positionSetC.size() == 0)
			return null;

		// give up when the number of symbol combinations grows too large
		long product = 1;

		// Multiplies the candidate counts of each symbol number. Symbols with 2, 4 and 8
		// candidates give 64. Above 1024, on overflow to a non-positive value, or past 1024
		// entries in all, the scan ends.
		int min = positionSetC.minValue();
		int max = positionSetC.maxValue();

		for(int i = min; i <= max; ++i)
		{
			product *= positionSetC.filterByValue(i).size();
			if(product <= 0 || product > 1024) 
				return null;
			else if(positionSetC.size() > 1024)
				return null;
		}

		
		IntListSet r2 = buildCandidates(sequence.subList2(sequence.size() - decoder.getBarWidth(),
								sequence.size() - 1), decoder, scale, 2);

		if(r2 == null || r2.size() == 0)
			return null;

		IntList rightGuard = r2.getItem(0);		

		ScanLineList positionList2 = new ScanLineList();

		min = positionSetC.minValue();
		max = positionSetC.maxValue();

		// Builds the cross product. The first symbol seeds one sequence per candidate, and a lone
		// candidate is appended to all sequences. With several candidates, each gets its own copy
		// of every sequence so far, so 2 then 3 candidates give 6 sequences.
		for(int i = min; i <= max; ++i)
		{
			PositionList sub = positionSetC.filterByValue(i);

			if(i == min)
			{
				for(IndexedGroupEntry sub1 : sub) 
				{
					
					positionList2.addItem(new IntSequence(sub1.values));
				}
			}
			else
			{
				if(sub.size() == 1)
				{
					for(IntSequence listItem : positionList2)
						listItem.addAll(sub.getItem(0).values.toArray(new Integer[0]));
				}
				else
				{
					ScanLineList allPositionList2 = new ScanLineList();

					for(int al = 0; al < sub.size(); ++al)
					{
						int var = al;

						IndexedGroupEntry q = sub.getItem(var);

						ScanLineList all = positionList2.copy();

						for(IntSequence seq : all)
							seq.addAll(q.values.toArray(new Integer[0]));

						for(IntSequence s : all)
							allPositionList2.addItem(s);

					}

					positionList2 = allPositionList2;
				}
			}
		}

		// Wraps each combination in the guard module counts; the outer elements added next are the
		// ones computeMatchScore leaves out by starting at index 1.
		for(IntSequence listItem : positionList2)
		{
			for(int l = leftGuard.size() - 1; l >= 0; --l)
				listItem.insertValue(0, leftGuard.getItem(l));

			listItem.addAll(rightGuard.toArray(new Integer[0]));
		}
		
		for(IntSequence listItem : positionList2)
		{
				listItem.insertValue(0, 100);
				listItem.addValue(100);
		}

		if(altMode)
		{
			// Doubles the list. Each current sequence gets the left guard's minimum inserted
			// before the right guard and last element, and the unchanged copies follow.
			ScanLineList original = positionList2.copy();

			for(IntSequence listItem : positionList2)
				listItem.getValues().insertItem(listItem.getValues().size() - decoder.getBarWidth() - 1, 
					leftGuard.min());
			
			positionList2.addRange(original);
		}

		return positionList2;
	}

	/**
	 * For type ids 0x200000 and 0x400000, walks from the middle run down to index 1. It returns
	 * one past the first run more than three times the average of the runs around the middle. If
	 * middle runs average 2, a run of 7 at index 4 gives 5. When nothing is found, the sublist
	 * throws, or for any other type, the offset is 1.
	 */
	private static int computeStartOffset(IntList sequence, CharacterSetDecoder decoder)
	{
		boolean supportSwap = (decoder.getTypeId() == (0x200000) || decoder.getTypeId() == (0x400000));

		if(!supportSwap)
			return 1;

		int minSize = 3;
		int midIdx = sequence.size() / 2;

		try
		{
			IntList tempList = sequence.subList2(midIdx - minSize + 1, midIdx + minSize - 1);
			float avg = tempList.sum() / (float)tempList.size();

			for(int i = midIdx; i > 0; --i)
				if(sequence.getItem(i) / avg > 3.0f)
					return i + 1;
		}
		catch(RuntimeException e)
		{
			return 1;
		}

		return 1;
	}

	/**
	 * Integer division; its only caller passes values already rounded to multiples of the divider.
	 */
	private static IntListSet divideAll(IntListSet list, int divider)
	{
		IntListSet result = new IntListSet();

		for(int i = 0; i < list.size(); ++i)
		{
			IntList s = list.getItem(i).copy2();

			for(int j = 0; j < s.size(); ++j)
				s.setItem(j, s.getItem(j) / divider);
			
			result.addItem(s);
		}

		return result;
	}

	/**
	 * Scales the result's modules to the input by the ratio of their sums and sums the per-element
	 * absolute differences. It returns 100 minus that error as a percentage of the input sum.
	 * Input 4,8 against modules 1,2 gives ratio 4, error 0 and score 100.
	 */
	private static float computeMatchScore(IntList quality, IntList sequence)
	{
		float avgScale = 0;
		float value;
		IntList qualityTemp = quality.subList2(startOffset, quality.size() - startOffset - 1);
		IntList sequenceTemp = sequence.subList2(1, sequence.size() - 2);

		// Both lists are cut to the shorter length before the ratio is taken.
		if(qualityTemp.size() != sequenceTemp.size())
		{
			int len = MathUtil.min(qualityTemp.size(), sequenceTemp.size());

			if(qualityTemp.size() > len)
				qualityTemp.removeRange(len, qualityTemp.size() - len);
			if(sequenceTemp.size() > len)
				sequenceTemp.removeRange(len, sequenceTemp.size() - len);
		}

		avgScale = qualityTemp.sum() / (float)sequenceTemp.sum().intValue();

		FloatStatistics floatStatistics = new FloatStatistics();

		int l = MathUtil.min(qualityTemp.size(), sequenceTemp.size());

		for(int i = 0; i < l; ++i)
			floatStatistics.addItem((float)MathUtil.sqrt((float)MathUtil.pow(qualityTemp.getItem(i) - sequenceTemp.getItem(i) * avgScale, 2)));

		value = floatStatistics.sum();

		return (1.0f - (value / qualityTemp.sum())) * 100.0f;
	}
}
