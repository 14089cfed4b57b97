/*
 * Turns a row of measured widths into candidate width sequences by matching successive slices of
 * the row against a decoder's pattern tables. create matches the leading slice against the start
 * table. It then walks fixed-size symbol slices, recording the best-fitting patterns under each
 * slice's position number, and matches what remains against the middle table. Finally it expands
 * the per-position alternatives into complete sequences. collectPatterns does the matching for
 * every slice, with its type argument choosing the table. Flags that create derives from the
 * decoder's read type at the start of each call steer the walk and decide which guard values are
 * inserted.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcoderecognition.SymbolDecoder.Entry;

class PatternRowDecoder implements DecoderFactory
{
	/**
	 * Per instance, and rewritten on every create call; collectPatterns checks the decoder type
	 * itself rather than reading isExtended.
	 */
	private boolean isExtended;	
	/**
	 * True for four read types. Each symbol slice then holds twice getEndIndex() elements, and its
	 * even and odd positions are matched separately.
	 */
	private boolean interleaved;	
	/**
	 * Set for three read types. The walk then skips one extra element after the leading slice and
	 * after each symbol, and a 1 is placed before the first symbol and after every symbol.
	 */
	private boolean hasCenterGuard;	
	/**
	 * Set for two read types. Each result is then returned in two variants, the second with an
	 * extra value near its end.
	 */
	private boolean hasTrailingGuard;
	/**
	 * Set for one read type and treated exactly like hasCenterGuard throughout.
	 */
	private boolean hasSingleGuard;

	/**
	 * Returns null if any table is empty, the decoder is of another kind, a slice matches nothing,
	 * the combination count passes 1024, or the end slice fails its checks. Otherwise each result
	 * is one full sequence bounded by a 100 at both ends.
	 */
	@Override
	public ResultList create(IntList list, SymbolDecoder decoder)
	{
		//check if tables are valid
		if (0 == decoder.getEndTable().size() 
			|| 0 == decoder.getStartTable().size()
			|| 0 == decoder.getMiddleTable().size())
			return null;
		
		//line only decoder
		if (!((decoder instanceof FormatDecoder2) || (decoder instanceof OneDimensionalReader)))
		{
			return null;
		}
		
		//bars and spaces of a symbol are matched separately
		interleaved = decoder.getReadType() == 0x20000L || decoder.getReadType() == 0x80000L || decoder.getReadType() == 0x200000L
				|| decoder.getReadType() == 0x400000L;
				
		hasCenterGuard = decoder.getReadType() == 4L
				|| decoder.getReadType() == 8L
				|| decoder.getReadType() == 2L;
	
		hasTrailingGuard = decoder.getReadType() == 16L || decoder.getReadType() == 32L;
	
		hasSingleGuard = decoder.getReadType() == 1L;
		isExtended = decoder instanceof TableDecoder;
		
		// Example: with getEndIndex() 6, a symbol slice holds 6 elements, or 12 when interleaved.
		int rowRange = (interleaved)? (decoder.getEndIndex() * 2) : decoder.getEndIndex();

		//part of the row including first characters
		IntList outList = list.subList(0, decoder.getSymbolCount() - 1);		
		// Only the first matching start pattern (intList1) is used; it is later prepended to every
		// result.
		IntListList listList = PatternRowDecoder.collectPatterns(outList, decoder, 0);

		if (listList == null || listList.size() == 0)
		{
			return null;
		}
		
		IntList intList1 = listList.getItem(0);
		
		PositionedPatternList ppArr = new PositionedPatternList();
		
		// The walk begins right after the leading slice, one element later when a guard is
		// present.
		int offset = decoder.getSymbolCount();
		if (hasCenterGuard || hasSingleGuard)
        {
            offset += 1;
		}
		//number of symbols after which the extended decoder switches tables
		int seqChangeCounter = 0;
		// An extended decoder accepts six read types: five switch tables after six symbols and one
		// after four. Any other read type yields null.
		if (isExtended)
		{
			long readType = decoder.getReadType();
			if (readType == 512L || readType == 8192L || readType == 140737488355328L
					|| readType == 281474976710656L || readType == 32768L)
			{
				seqChangeCounter = 6;
			}
			else if (readType == 256L)
			{
                seqChangeCounter = 4;
			}
			else
			{
                return null;
			}
		}
		
		// symbolsAmount numbers the symbol slices from 1 and tags their candidates. loopCounter
		// counts the slices taken since the walk began or since the table switch.
		int symbolsAmount = 1;
		// A slice is taken only while at least middleStartIdx elements remain after it. Example:
		// getStartIndex() 7 gives middleStartIdx (7+1)/2 = 4.
		int middleStartIdx = (decoder.getStartIndex()+1)/2;
		boolean isStart = true;
		int loopCounter = 0;
		while (offset < list.size() - rowRange - middleStartIdx + 1)
		{			
			// Compared after the slice is processed; a slice that adds no candidate aborts the
			// whole decode.
			int ppCountBefore = ppArr.size();	
			IntList patternsList = list.subList(offset, offset + rowRange - 1);
			
			if(interleaved)
			{		
				IntList oddPatternsList = new IntList();
				IntList evenPatternsList = new IntList();
				for (int i = 0; i < patternsList.size(); i++)
				{
                    // Example: slice [a,b,c,d] splits into even [a,c] and odd [b,d].
                    if (i % 2 == 0)
					{
						evenPatternsList.addItem(patternsList.getItem(i));
					}
					else
					{
						oddPatternsList.addItem(patternsList.getItem(i));
					}
                }

				// The three-argument form passes initial as false, so a TableDecoder is matched
				// against table C here.
				IntListList evenLists = collectPatterns(evenPatternsList, decoder, 1);

				//patterns should be recognized for each symbol
				if (evenLists == null || evenLists.size() == 0)
                    return null;

                IntListList oddLists = collectPatterns(oddPatternsList, decoder, 1);

				//patterns should be recognized for each symbol
                if (oddLists == null || oddLists.size() == 0)
					return null;

				// Every even alternative is paired with every odd alternative. Merging them
				// alternately restores the original element order.
				IntListList mergedPatterns = new IntListList();

				for (int i = 0; i < evenLists.size(); i++)
				for (int k = 0; k < oddLists.size(); k++)
                {
                    IntList mergedList = new IntList();

					// Example: even alternative [1,3] and odd alternative [2,4] merge into
					// [1,2,3,4]. Two even and three odd alternatives yield six merged patterns for
					// this position.
					for (int j = 0; j < patternsList.size() / 2; j++)
                    {
                        mergedList.addItem(evenLists.getItem(i).getItem(j));
                        mergedList.addItem(oddLists.getItem(k).getItem(j));
                    }

                    mergedPatterns.addItem(mergedList);
                }

				for(IntList l : mergedPatterns)
				{
					PositionedPattern pp = new PositionedPattern(symbolsAmount, l);
                    ppArr.addItem(pp);

                }

			}
			else
			{
				
				// At the first switch the walk skips getCodeWordLength() elements without
				// matching, and later slices use table C. At the second switch the walk ends. The
				// continue skips the position increment and the guard step, so the next slice
				// reuses the same position number.
				if (isExtended && loopCounter == seqChangeCounter)
				{
					if (isStart)
					{
						offset += ((TableDecoder)decoder).getCodeWordLength();
						loopCounter = 0;
						isStart = false;
						continue;
					}
					else
					{
					break;
					}
				}
				else
				{
					// For a TableDecoder, isStart selects table B before the switch and table C
					// after it; other decoders use the end table.
					IntListList patternsLists = collectPatterns(patternsList, decoder, 1, isStart);
						
					if (patternsLists == null || patternsLists.size() == 0)
						return null;

					for(IntList l : patternsLists)
					{
						PositionedPattern pp = new PositionedPattern(symbolsAmount, l);
                        ppArr.addItem(pp);
                    }

				}	
			}
		
			symbolsAmount += 1;
			
			if (ppCountBefore == ppArr.size())
			{
				return null;
			}
			
			offset += rowRange;
			loopCounter += 1;
			
			if (hasCenterGuard || hasSingleGuard)
			{
				offset += 1;
			}
		}

		if (ppArr.size() == 0)
        {
            return null;
        }
		//limit the number of combinations built below
		long possibleCount = 1;
		// The product of the per-position candidate counts equals the number of sequences built
		// below. Example: counts 1, 2 and 2 give 4. A position with no candidates makes the
		// product 0, which also aborts, as does a product above 1024 or more than 1024 candidates
		// in all.
		long maxPatterns = 1024L;
		int minPos = ppArr.minPosition();
		int maxPos = ppArr.maxPosition();
		for (int i=minPos; i<=maxPos; i++)
		{
			PositionedPatternList li = ppArr.filterByPosition(i);
			possibleCount *= (long)li.size();
			
			if (possibleCount <= 0 || possibleCount > maxPatterns || ppArr.size() > 1024)
				return null;
		}
		
		final int LastGoodIndex = list.size() - 1;
		int startEndIndex = offset + decoder.getStartIndex() - 1;

		// The end slice runs from offset to startEndIndex, cut back to the row's last element.
		int endOffset = Math.min(LastGoodIndex, startEndIndex);
		
		boolean code128;
		
		code128 = decoder.getReadType() == 256
				|| decoder.getReadType() == 512
				|| decoder.getReadType() == 8192
				|| decoder.getReadType() == 16384
				|| decoder.getReadType() == 131072
				|| decoder.getReadType() == 32768
				|| decoder.getReadType() == 140737488355328L
				|| decoder.getReadType() == 281474976710656L
				;

		// For the eight read types listed, the end slice must either reach the row's last element
		// or stop exactly 14 or 32 elements before it.
		if (LastGoodIndex != startEndIndex && code128)
		{
			if (!(startEndIndex+14 == LastGoodIndex || startEndIndex+32 == LastGoodIndex))
				return null;
		}
		
		IntList endPatternList = list.subList(offset, endOffset);
		
		if(endPatternList.size() < middleStartIdx)
		{
			return null;
		}
			
		// Only the first accepted pattern (intList2) is later appended to every result.
		IntListList patternLists = collectPatterns(endPatternList, decoder, 2);
		
		if (patternLists == null || patternLists.size() == 0)
		{
			return null;
		}
		
		IntList intList2 = patternLists.getItem(0);
		
		ResultList resList = new ResultList();
		
		int mini = ppArr.minPosition();
		int maxi = ppArr.maxPosition();
		
		for (int i = mini; i <= maxi; i++)
		{
			PositionedPatternList ppList = ppArr.filterByPosition(i);
			
			// The lowest position seeds one weighted list per candidate.
			if (i == mini)
			{
				for(PositionedPattern pp : ppList)
				{
					IntegerWeightedList wList = new IntegerWeightedList(pp.pattern);
					resList.addItem(wList);
				}
				
				if (this.hasCenterGuard || this.hasSingleGuard)	
				{
					for(IntegerWeightedList wList : resList)
					{
						wList.add(1);
					}
				}		
				
			}
			else
			{
				// A single candidate is appended to each existing result in place.
				if (ppList.size() == 1)
				{
					for(IntegerWeightedList ll: resList)
					{
						PositionedPattern pp = ppList.getItem(0);
						ll.addAll(pp.pattern.toArray(new Integer[0]));
					}	
					
					if (this.hasCenterGuard || this.hasSingleGuard)	
					{
						for(IntegerWeightedList wList : resList)
						{
							wList.add(1);
						}
					}	
					
				}
				else
				{
					//every alternative pattern multiplies the results built so far
					ResultList cleanResList = new ResultList();
					for (int k=0;k<ppList.size();k++)
					{
						PositionedPattern pp = ppList.getItem(k);
						// Each alternative extends its own copy of the results, so n results and k
						// alternatives give n×k results.
						ResultList tempList = resList.copy();
						
						for(IntegerWeightedList ll: tempList)
						{
							ll.addAll(pp.pattern.toArray(new Integer[0]));
						}

						if (hasCenterGuard || hasSingleGuard)
						{
							for(IntegerWeightedList ll: tempList)
							{
								ll.add(1);
							}
						}
						
						for(IntegerWeightedList ll: tempList)
						{ 
							cleanResList.addItem(ll);
						}
					}
					resList = cleanResList;
				}
			}
			// This adds the first pattern of table A after position seqChangeCounter, which is
			// where the non-interleaved walk skipped getCodeWordLength() elements.
			if (isExtended && i == seqChangeCounter)
			{
				for(IntegerWeightedList j : resList)
				{
					j.addAll(((TableDecoder)decoder).getTableA().getItem(0).pattern.toArray(new Integer[0]));
				}
			}
		}
		
		// Together with the 1 added after each symbol, this leaves a 1 before, between and after
		// all symbols.
		if (this.hasCenterGuard || this.hasSingleGuard)	
		{
			for (int i = 0; i < resList.size(); i++)
			{
				IntegerWeightedList l= resList.getItem(i);
				l.insertAt(0, 1);
			}
		}
		
		for (IntegerWeightedList l : resList)
		{

			// Inserting from the last element backwards at index 0 keeps the start pattern in its
			// own order.
			for (int i = intList1.size() - 1; i>=0; i--)
			{
				l.insertAt(0, intList1.getItem(i));
			}
			
			l.addAll(intList2.toArray(new Integer[0]));
		}
		
		for (IntegerWeightedList l : resList)
		{
			// Each finished sequence is bounded by a 100 at both ends.
			l.insertAt(0, 100);
			l.add(100);
		}

		if (this.hasTrailingGuard)
		{
			// The copy is taken before the insertion, so each result appears twice: once
			// unchanged, and once with the smallest start-pattern value inserted before its final
			// two elements.
			ResultList reversedClonelist = resList.copy();
			
			for (IntegerWeightedList l: resList)
			{
				int insertTo = l.getValues().size() - 1 - 1;	
				l.getValues().insertItem(insertTo, intList1.min());
			}	
			
			resList.addRange(reversedClonelist);
		}
		
		return resList;
	}
	
	/**
	 * Passes initial as false, so a TableDecoder in case 1 uses table C.
	 */
	private static IntListList collectPatterns(IntList outList, SymbolDecoder decoder, int patternType)
	{
		return collectPatterns(outList, decoder, patternType, false);
	}	
	/**
	 * Returns every distinct table pattern within 0.01 of the smallest summed distance, a
	 * one-element list when a single pattern passes, or null when none passes. Case 0 reads the
	 * start table and case 2 the middle table. Case 1 reads table B or C by initial for a
	 * TableDecoder, or else the end table. patternType must be 0, 1 or 2 so that the list has a
	 * first pattern.
	 */
	private static IntListList collectPatterns(IntList outList, SymbolDecoder decoder, int patternType, boolean initial)
    {
    	IntListList listList = new IntListList();
    	
    	switch (patternType)
    	{
            case 0:
                for (Entry en : decoder.getStartTable())
                {
                    IntList pattern = null;
                    pattern = en.pattern.copy2();
                    listList.addItem(pattern);
                }
                break;
            case (1): //we should take pattern depending on priority
            	if (decoder instanceof TableDecoder)
            	{	
            		TableDecoder td = (TableDecoder)decoder;
            		if(initial)
            		{
            			for(Entry en : td.getTableB())
                        {
                            IntList pattern;
                            pattern = en.pattern.copy2();
                            listList.addItem(pattern);
                        }	
            		}
            		else
            		{
            			for(Entry en : td.getTableC())
                        {
                            IntList pattern;
                            pattern = en.pattern.copy2();
                            listList.addItem(pattern);
                        }
            		}	
            	}
            	else
            	{            		
            		for (Entry en : decoder.getEndTable())
                    {
                        IntList pattern;
                        pattern = en.pattern.copy2();
                        listList.addItem(pattern);
                    }
            	}	
            	break;
            case (2):
            	for (Entry en : decoder.getMiddleTable())
                {
                    IntList pattern;
                    pattern = en.pattern.copy2();
                    listList.addItem(pattern);
                }
				break;
    	}

		//scale the row to the module size of the patterns
		float patternToRowRelation = (float)listList.getItem(0).size() / outList.size();
		float outListSum = outList.sum().intValue();
		float patternSum = listList.getItem(0).sum().intValue();
		float dimension = (outListSum/patternSum)*patternToRowRelation;
		float[] transformedList = new float[outList.size()];

		for (int ji = 0; ji < outList.size(); ji++)
		{
			transformedList[ji] = (float)outList.getItem(ji) / dimension;
		}

		float tolerance = listList.getItem(0).sum().intValue() / (float)3 / patternToRowRelation;		

		ArrayList2<PatternCandidate> list = new ArrayList2();

		for(IntList ll: listList)
		{
			float stdDev = 0;
			boolean match = true;
			// Each table pattern is read at every index of the scaled row, so patterns must be at
			// least as long as the slice. Example: [2,1,1,2] against [1,2,1,2] sums 1+1+0+0 = 2,
			// which is not above 2, so it is kept with distance 2.
			for (int j = 0; j < transformedList.length; j++)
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
			IntListList l = new IntListList();
			l.addItem(list.getItem(0).pattern);
			return l;
		}

		//keep every distinct pattern with the smallest distance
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
			// With distances 0 and 2, only the 0-distance pattern remains. Equal patterns from
			// different table entries are kept once.
			if (Math.abs(list.getItem(j).distance - minimal) <= 0.01 && !listList2.containsList(list.getItem(j).pattern))
			{
				listList2.addItem(list.getItem(j).pattern);
			}
		}

		return listList2;	
	}

}
