package com.aspose.barcode.internal.layout2;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

public class LayoutUtils
{
	
	/**
	 Length of the symbol-character rotation cycle: 52.
	 */
	public final static int CYCLE_LENGTH = 52;
	
	/**
	 Constructs two cluster-index lists describing the left and right rotation cycles.
	 
	 @param startIndex  Starting cluster index
	 @param count  Number of symbols in each cycle
	 @returns  {@code LeftCycle, RightCycle}
	 */
	public static Pair<List<Integer>, List<Integer>> buildCycles(int startIndex, int count)
	{
		// Left list steps downward from startIndex and right list upward, both wrapping within
		// 1..52; startIndex itself is never included. Example: startIndex 2, count 3 gives left
		// {1, 52, 51} and right {3, 4, 5}.
		ArrayList<Integer> leftClusters = new ArrayList<Integer>();
		ArrayList<Integer> rightClusters = new ArrayList<Integer>();
		int current = startIndex;
		for (int i = 0; i < count; i++)
		{
			current -= 1;
			if (current < 1)
			{
				current = CYCLE_LENGTH;
			}
			leftClusters.add(current);
		}
		current = startIndex;
		for (int i = 0; i < count; i++)
		{
			current += 1;
			if (current > CYCLE_LENGTH)
			{
				current = 1;
			}
			rightClusters.add(current);
		}
		
		return new Pair<List<Integer>, List<Integer>>(leftClusters, rightClusters);
	}
	
	/**
	 Filters the candidate list to keep only candidates compatible with the specified layout.
	 
	 @param candidates  Candidate symbols
	 @param layout  Layout to match
	 @returns  Candidate list compatible with the layout
	 */
	public static List<Candidate> filterByLayout(List<Candidate> candidates, SymbolLayout layout)
	{
		// Keeps the input order; a candidate passes only if its symbol type equals
		// layout.stackedRows and its cluster is a key of indexMap.
		ArrayList<Candidate> filtered = new ArrayList<Candidate>();
		for (int i = 0; i < candidates.size(); i++)
		{
			Candidate cand = candidates.get(i);
			SymbolInfo sym = cand.symbol;
			if (sym.type == layout.stackedRows)
			{
				if (layout.indexMap.containsKey(sym.cluster))
				{
					filtered.add(cand);
				}
			}
		}
		return filtered;
	}
	
	/**
	 Applies the layout to the start index of each candidate symbol of the layout's type.
	 
	 @param candidates  Candidate symbols
	 @param layout  Layout to apply
	 */
	public static void applyOffsets(List<Candidate> candidates, SymbolLayout layout)
	{
		// Mutates candidates in place; candidates of another type keep their startIndex unchanged.
		for (int i = 0; i < candidates.size(); i++)
		{
			Candidate cand = candidates.get(i);
			SymbolInfo sym = cand.symbol;
			if (sym.type == layout.stackedRows)
			{
				cand.startIndex = layout.clusterOf(sym.cluster, cand.startIndex);
			}
		}
	}
	
	/**
	 Selects the most suitable layout for the detected symbol type.
	 
	 @param candidates  Candidate symbols
	 @param layouts  Left, central and right layouts
	 @returns  Most suitable layout with its score, or null
	 */
	public static Pair<SymbolLayout, Integer> selectLayout(List<Candidate> candidates, SymbolLayout2 layouts)
	{
		if (candidates.size() <= 0)
		{
			return null;
		}
		List<SymbolLayout> layoutList;
		// Only the first candidate's type picks the layout family, so a mixed list is scored
		// against that one family.
		int symType = candidates.get(0).symbol.type;
		// symbol type: 2 = right, 3 = left, 4 = central
		switch (symType)
		{
			case 2: layoutList = layouts.right; break;
			case 3: layoutList = layouts.left; break;
			case 4: layoutList = layouts.central; break;
			default: return null;
		}
		return computeBestCandidate(candidates, layoutList);
	}
	
	public static Pair<SymbolLayout, Integer> computeBestCandidate(List<Candidate> candidates, List<SymbolLayout> layouts)
	{
		// Each score starts at the layout's count; every distinct cluster that fits lowers it by
		// one and every miss raises it by one, so lower is better.
		Pair[] candidateResults = new Pair[layouts.size()];
		for (int i = 0; i < candidateResults.length; i++)
		{
			candidateResults[i] = new Pair<SymbolLayout, Integer>(layouts.get(i), layouts.get(i).count);
		}
		Dictionary<Integer, Integer> clusterSet = new Dictionary<Integer, Integer>();
		// Duplicate clusters are counted once, so repeated detections of the same cluster do not
		// outweigh others.
		for (int i = 0; i < candidates.size(); i++)
		{
			Candidate cand = candidates.get(i);
			// indexes - distinct list
			if (!clusterSet.containsKey(cand.symbol.cluster))
			{
				clusterSet.add(cand.symbol.cluster, cand.symbol.cluster);
				// layout scoring
				for (int j = 0; j < candidateResults.length; j++)
				{
					Pair candResult = candidateResults[j];
					SymbolLayout layout = (SymbolLayout)candResult.first;
					if (layout.indexMap.containsKey(cand.symbol.cluster) && layout.stackedRows == cand.symbol.type)
					{
						candResult.second = (Integer)candResult.second - 1;
					}
					else
					{
						candResult.second = (Integer)candResult.second + 1;
					}
				}
			}
		}
		// Strict less-than keeps the earliest layout on ties; an empty layout list makes this
		// index out of range.
		Pair minCandidate = candidateResults[0];
		for (int j = 0; j < candidateResults.length; j++)
		{
			if ((Integer)candidateResults[j].second < (Integer)minCandidate.second)
			{
				minCandidate = candidateResults[j];
			}
		}
		return minCandidate;
	}
}
