package com.aspose.barcode.internal.micropdf;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/// Selection of most probable layout
class LayoutSelector
{


	/**
	 * The number of positions in the cycle. Values wrap between 1 and this bound.
	 */
	protected static final int CYCLE_LENGTH = 52;

	/// Builds a descending and an ascending cyclic sequence of values from 1 to CYCLE_LENGTH
	///
	/// <param name="prefix">Value next to which both sequences start</param>
	/// <param name="count">Count of items in each list</param>
	static Pair<List<Integer>, List<Integer>> cyclicSequences_ListInt(int prefix, int count)
	{
		Pair<List<Integer>, List<Integer>> result = null;

		List<Integer> aSeq = new ArrayList<Integer>();
		List<Integer> bSeq = new ArrayList<Integer>();

		int val = prefix;

		for (int i = 0; i < count; i++)
		{
			val--;

			if (val < 1)
			{
				val = CYCLE_LENGTH;
			}

			aSeq.add(val);
		}

		val = prefix;

		for (int i = 0; i < count; i++)
		{
			val++;

			if (val > CYCLE_LENGTH)
			{
				val = 1;
			}

			bSeq.add(val);
		}

		result = new Pair<List<Integer>, List<Integer>>(aSeq, bSeq);

		return result;
	}


	/// Select all items that are marked as belonging to specified layer and have corresponding code in column
	/// 
	/// <param name="items">Items describing symbols in image</param>
	/// <param name="layout">Detected layout that must be in matching part of data</param>
	/// <returns>Items that can be instances of layer represented by "layout" parameter.</returns>
	static List<ScanItem> filterByLayer(List<ScanItem> items, LayoutSpec layout)
	{
		List<ScanItem> result = new ArrayList<ScanItem>();

		for (int i = 0, n = items.size(); i < n; i++)
		{
			ScanItem tt = items.get(i);

			if (tt.segment.mode != layout.mode)
			{
				continue;
			}

			if (!layout.codeSet.hasKey(tt.segment.value))
			{

				continue;
			}

			result.add(tt);

		}


		return result;
	}

	/// Recompute offsets of items according to specified layout. Only items of the layout's mode
	/// are updated.
	/// 
	/// <param name="items">Collection of items to be adjusted.</param>
	/// <param name="layout">Layout template used for adjustment.</param>
	static void applyOffsets(List<ScanItem> items, LayoutSpec layout)
	{
		for (int i = 0, n = items.size(); i < n; i++)
		{
			ScanItem tt = items.get(i);

			if (tt.segment.mode != layout.mode)
			{
				continue;
			}

			tt.offset = layout.adjustOffset(tt.segment.value, tt.offset);
		}
	}

	/// Detects which layer best matches with given list of items
	public static Pair<LayoutSpec, Integer> chooseLayer(List<ScanItem> items, LayoutSet predef)
	{
		Pair<LayoutSpec, Integer> result = null;

		if (items.size() <= 0)
		{

			return null;
		}

		ElementList<LayoutSpec> layouts = null;
		switch (items.get(0).segment.mode)
		{
			case 3: // Left
				layouts = predef.leftLayouts;
				break;
			case 4: // Right
				layouts = predef.rightLayouts;
				break;
			case 2: // Central
				layouts = predef.centralLayouts;
				break;
			case 1: // SideLeftRight
			case 0: // None
			default:
				return null;

		}

		result = LayoutSelector.findBest(items, layouts);

		return result;
	}

	/// Find most probable layout in list
	public static Pair<LayoutSpec, Integer> findBest(List<ScanItem> items, List<LayoutSpec> layouts)
	{
		Pair<LayoutSpec, Integer> result = null;

		Pair<LayoutSpec, Integer>[] badness = new Pair[layouts.size()];

		for (int i = 0; i < badness.length; i++)
		{
			badness[i] = new Pair<LayoutSpec, Integer>(layouts.get(i), layouts.get(i).rowCount);

		}


		KeyedMap<Integer, Integer> visitedCodeValues = new KeyedMap<Integer, Integer>();

		for (int i = 0, n = items.size(); i < n; i++)
		{
			ScanItem tt = items.get(i);

			if (visitedCodeValues.hasKey(tt.segment.value))
			{
				continue;
			}

			visitedCodeValues.addEntry(tt.segment.value, tt.segment.value);

			for (int j = 0; j < badness.length; j++)
			{

				Pair<LayoutSpec, Integer> bd = badness[j];

				if (
					 (bd.first.codeSet.hasKey(tt.segment.value)) &&
					 (bd.first.mode == tt.segment.mode)
					)
				{
					bd.second--;
				}
				else
				{
					bd.second++;
				}
			}
		}


		Pair<LayoutSpec, Integer> min = badness[0];

		for (int i = 0; i < badness.length; i++)
		{
			if ((badness[i].second) < (min.second))
			{
				min = badness[i];
			}
		}

		result = min;

		return result;
	}

}
