/*
 * Builds the deduplicated left, right and central layout specs of a list of symbol versions for
 * one standard. The constructor runs buildAll, which gets up to three specs per version from
 * buildLayers and hands each to mergeLayer. Specs that sameLayout finds equal fold into the first
 * one: its columns become their sorted union and its ratio the larger value.
 */
package com.aspose.barcode.internal.micropdf;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.composite.CompositeTables;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.tables.SymbolVersion;
import com.aspose.barcode.internal.tables.TestVectors;
import com.aspose.barcode.internal.tables.VersionEntry;
import com.aspose.barcode.internal.tuples.Triple;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.Iterator;

/// Descriptors of known layouts
class LayoutSet
{

	//instance members


	public ElementList<SymbolVersion> sourceBlocks = null;

	/**
	 * mergeLayer adds to these three lists only specs that no existing entry matches under
	 * sameLayout.
	 */
	public ElementList<LayoutSpec> leftLayouts = new ElementList<LayoutSpec>();
	public ElementList<LayoutSpec> rightLayouts = new ElementList<LayoutSpec>();
	public ElementList<LayoutSpec> centralLayouts = new ElementList<LayoutSpec>();


	private Standard standard;

	public LayoutSet(Standard s, ElementList<SymbolVersion> source)
	{
		standard = s;
		sourceBlocks = source;

		buildAll(standard, sourceBlocks);
	}

	/**
	 * buildLayers always creates the left and right specs, so only the central check can skip;
	 * versions without central indicators add nothing to centralLayouts.
	 */
	protected void buildAll(Standard s, ElementList<SymbolVersion> source)
	{
		for (int i = 0; i < source.size(); i++)
		{
			SymbolVersion curr = source.item(i);

			Triple<LayoutSpec, LayoutSpec, LayoutSpec> lays = LayoutSet.buildLayers(s, curr);

			if (null != lays.first)
			{
				LayoutSet.mergeLayer(leftLayouts, lays.first);
			}

			if (null != lays.second)
			{
				LayoutSet.mergeLayer(rightLayouts, lays.second);
			}

			if (null != lays.third)
			{
				LayoutSet.mergeLayer(centralLayouts, lays.third);
			}
		}
	}

	protected static Triple<LayoutSpec, LayoutSpec, LayoutSpec> buildLayers(Standard s, SymbolVersion layout)
	{
		Triple<LayoutSpec, LayoutSpec, LayoutSpec> result = null;

		// Base values
		int[] lTab = layout.leftIndicators();

		// Each left indicator is taken modulo 3, then times 3; for example 7 gives 7 % 3 = 1, so
		// 3. The same rTab goes to all three specs.
		int[] rTab = new int[lTab.length];

		for (int i = 0; i < lTab.length; i++)
		{
			rTab[i] = (lTab[i] % 3) * 3; // Values 0, 3 or 6
		}


		// Indicators are shifted up by one before use, for example {0, 5} becomes {1, 6}; the
		// right and central tables get the same shift.
		int[] lSign = LayoutSet.shiftValues(lTab, 1);

		// Ratio stays 0.0 when the standard's version table has no entry with these columns and
		// rows.
		double ratio = LayoutSet.lookupRatio(s, layout.columns, layout.rows, 0.0);

		LayoutSpec lLeft = new LayoutSpec(s, 3, rTab, lSign, layout.columns, ratio);
		LayoutSpec lRight = new LayoutSpec(s, 4, rTab, LayoutSet.shiftValues(layout.rightIndicators(), 1), layout.columns, ratio);
		LayoutSpec lCentral = null;

		int[] cTab = layout.centralIndicators();

		if (0 < cTab.length)
		{

			lCentral = new LayoutSpec(s, 2, rTab, LayoutSet.shiftValues(cTab, 1), layout.columns, ratio);
		}

		// Left and right must agree on row count and match the version's rows, and a central spec,
		// if present, must match too; otherwise ArgumentException propagates out of the LayoutSet
		// constructor.
		if (
			 (lLeft.rowCount == lRight.rowCount) &&
			 (lLeft.rowCount == layout.rows)
			)
		{

			if (null != lCentral)
			{
				if (lLeft.rowCount != lCentral.rowCount)
				{
					throw new ArgumentException("lLeft.Rows != lCentral.Rows");
				}
			}
		}
		else
		{
			throw new ArgumentException("lLeft.Rows != lRight.Rows");
		}

		result = new Triple<LayoutSpec, LayoutSpec, LayoutSpec>(lLeft, lRight, lCentral);

		return result;
	}

	/**
	 * Returns width over columns for the first entry in the standard's version table whose rows
	 * and columns both match, for example 40 over 4 gives 10.0; any other standard, or no match,
	 * returns defaultValue.
	 */
	protected static double lookupRatio(Standard standard, int columns, int rows, double defaultValue)
	{
		double result = defaultValue;

		if (Standard.ISO_24728_Main == standard)
		{

			for (Iterator it2 = TestVectors.getVersionTable().valuesIterator(); it2.hasNext();)
			{
				VersionEntry ve = (VersionEntry)it2.next();

				if (
						(rows == ve.getRows()) &&
						(columns == ve.getColumns())
					)
				{
					return (((double)ve.getWidth()) / ((double)ve.getColumns()));
				}
			}
		}

		if (Standard.ISO_24723_Composite == standard)
		{

			for (Iterator it2 = CompositeTables.getVersionTable().valuesIterator(); it2.hasNext();)
			{
				CompositeTables.Entry ve = (CompositeTables.Entry)it2.next();

				if (
						(rows == ve.getRows()) &&
						(columns == ve.getColumns())
					)
				{
					return (((double)ve.getWidth()) / ((double)ve.getColumns()));
				}
			}
		}

		return result;
	}

	/// Merge layer into layers list. If layer is similar to one of layers in list then it
	/// is merged with it. If not, then new layer is added as exclusive one
	protected static void mergeLayer(ElementList<LayoutSpec> known, LayoutSpec layer)
	{
		// For every known layer test that it is different from given one
		for (int i = 0; i < known.size(); i++)
		{
			// Only the first matching entry absorbs the new spec; that entry is changed in place
			// and the new spec is discarded.
			if (
					LayoutSet.sameLayout(known.item(i), layer)
				)
			{

				// Do not add it.
				// Only merge columns and ratio into the known one
				known.item(i).columns = LayoutSet.unionValues(known.item(i).columns, layer.columns);

				known.item(i).ratio = MathUtils.max(known.item(i).ratio, layer.ratio);

				return;
			}
		}


		known.addItem(layer);

	}

	protected static int[] shiftValues(int[] src, int shift)
	{
		int[] result = new int[src.length];

		for (int i = 0; i < src.length; i++)
		{
			result[i] = src[i] + shift;
		}


		return result;
	}

	/// Forms sorted list of all values present in any of specified lists without repeating
	/// common values.
	protected static int[] unionValues(int[] a, int[] b)
	{
		// Duplicates are skipped by a linear indexOf before sorting, for example {3, 1} and {1, 2}
		// collect as 3, 1, 2 and are then sorted.
		int[] result;

		ElementList<Integer> unified = new ElementList<Integer>();

		for (int i = 0; i < a.length; i++)
		{
			if (unified.indexOf(a[i]) < 0)
			{
				unified.addItem(a[i]);
			}
		}

		for (int i = 0; i < b.length; i++)
		{
			if (unified.indexOf(b[i]) < 0)
			{
				unified.addItem(b[i]);
			}
		}

		unified.sortItems();

		result = LayoutSet.toIntArray(unified);

		return result;
	}

	public static int[] toIntArray(ElementList<Integer> collection)
	{
		int[] result = new int[collection.size()];

		for (int i = 0; i < collection.size(); i++)
		{
			result[i] = collection.get(i).intValue();
		}


		return result;
	}

	/**
	 * Compares standard, mode, row count, and the codes and clusters arrays element by element.
	 * Columns and ratio are ignored, which lets mergeLayer fold specs that differ only in those.
	 */
	protected static boolean sameLayout(LayoutSpec a, LayoutSpec b)
	{
		boolean result = false;

		if (a.standard != b.standard)
		{
			return result;
		}

		if (a.mode != b.mode)
		{
			return result;
		}

		if (a.rowCount != b.rowCount)
		{
			return result;
		}

		if (a.codes.length != b.codes.length)
		{
			return result;
		}

		if (a.clusters.length != b.clusters.length)
		{
			return result;
		}

		for (int i = 0; i < a.codes.length; i++)
		{
			if (a.codes[i] != b.codes[i])
			{
				return result;
			}
		}


		for (int i = 0; i < a.clusters.length; i++)
		{
			if (a.clusters[i] != b.clusters[i])
			{
				return result;
			}
		}

		result = true;

		return result;
	}
}
