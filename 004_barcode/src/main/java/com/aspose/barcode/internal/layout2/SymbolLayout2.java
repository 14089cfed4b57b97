/*
 * Builds and merges symbol layouts for one barcode standard. The constructor creates three empty
 * lists and hands each symbol geometry to buildLayouts. buildLayouts derives a left, a central and
 * an optional right SymbolLayout from the geometry's cluster index arrays and a ratio found by
 * lookupRatio. mergeLayout then folds each new layout into its list: a layout that sameLayout
 * finds equal has its stack counts unioned and its score raised to the larger, and any other
 * layout is appended. The lists must exist before collectLayouts runs, because merging writes into
 * them.
 */
package com.aspose.barcode.internal.layout2;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.composite2.RssTables;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.symbology3.Dimensions;
import com.aspose.barcode.internal.symbology3.Pdf417Tables;
import com.aspose.barcode.internal.symbology3.SymbolGeometry;
import com.aspose.barcode.internal.tuples.Triple;

import java.util.Iterator;

public class SymbolLayout2
{
	
	public Standard mode;
	public ObjectList<SymbolGeometry> sourceSymbols = null;
	public ObjectList<SymbolLayout> left;
	public ObjectList<SymbolLayout> central;
	public ObjectList<SymbolLayout> right;
	
	/**
	 Creates a collection of symbol layouts for the specified symbol set.
	 
	 @param mode  barcode standard
	 @param symbols2  Symbol geometry list
	 */
	public SymbolLayout2(Standard mode, ObjectList<SymbolGeometry> symbols2)
	{
		left = new ObjectList<SymbolLayout>();
		central = new ObjectList<SymbolLayout>();
		right = new ObjectList<SymbolLayout>();
		this.mode = mode;
		this.sourceSymbols = symbols2;
		collectLayouts(mode, symbols2);
	}
	
	public static Triple<SymbolLayout, SymbolLayout, SymbolLayout> buildLayouts(Standard mode, SymbolGeometry symbol)
	{
		// Left
		int[] indexes = symbol.getCluster0Indices();
		// One offset is computed per left-cluster index and reused unchanged for the central and
		// right layouts. Index 7 gives 3 * (7 % 3) = 3 and index 9 gives 0, so for non-negative
		// indices the offset is always 0, 3 or 6.
		int[] offsets0 = new int[indexes.length];
		// offset for each index: 3 * (index mod 3)
		for (int i = 0; i < indexes.length; i++)
		{
			offsets0[i] = 3 * (indexes[i] % 3);
		}
		// The same ratio feeds all three layouts; 0.0 is used when no table entry matches.
		double coefficient6 = lookupRatio(mode, symbol.rows, symbol.columns, 0.0);
		// Type codes 3, 4 and 2 mark the left, central and right layouts, the values
		// LayoutUtils.selectLayout switches on. addOffset raises each index by one, so {0, 5}
		// becomes {1, 6}.
		SymbolLayout left = new SymbolLayout(mode, 3, offsets0, addOffset(indexes, 1), symbol.rows, coefficient6);
		indexes = symbol.getCluster1Indices();
		// Central
		SymbolLayout central = new SymbolLayout(mode, 4, offsets0, addOffset(indexes, 1), symbol.rows, coefficient6);
		// Right; may be absent
		indexes = symbol.getCluster2Indices();
		SymbolLayout right = null;
		if (indexes.length > 0)
		{
			right = new SymbolLayout(mode, 2, offsets0, addOffset(indexes, 1), symbol.rows, coefficient6);
		}
		int count = left.count;
		// Layouts are returned only when the left and central counts both equal symbol.columns
		// and, if a right layout exists, its count matches too; any mismatch throws
		// ArgumentException.
		if (count == central.count && count == symbol.columns)
		{
			if ((right != null) && (count != right.count))
			{
				throw new ArgumentException("lLeft.Rows != lCentral.Rows");
			}
			return new Triple<SymbolLayout, SymbolLayout, SymbolLayout>(left, central, right);
		}
		throw new ArgumentException("lLeft.Rows != lRight.Rows");
	}
	
	public static double lookupRatio(Standard mode, int rows, int columns, double defval)
	{
		double ratio = defval;
		if (Standard.ISO_24728_Main == mode)
		{
			Iterator it = Pdf417Tables.getElements().iterator();
			while (it.hasNext())
			{
				Dimensions dim = (Dimensions) it.next();
				// Picks the first table entry with matching size (rows counts data columns here, as
				// in the composite table below); ratio is ECC count per data column.
				if ((columns == dim.getRows()) && (rows == dim.getColumns()))
				{
					// Dividing the double ratio keeps the fraction: 9 over 4 gives 2.25, not 2.
					ratio = dim.getEccCount();
					ratio /= dim.getColumns();
					break;
				}
			}
		}
		// This is a separate check, not an else-if. mode equals at most one standard, so at most
		// one loop runs, and a null mode returns defval.
		if (Standard.ISO_24723_Composite == mode)
		{
			Iterator it = RssTables.getLayouts().iterator();
			while (it.hasNext())
			{
				RssTables.TableEntry layout = (RssTables.TableEntry) it.next();
				if ((columns == layout.getRows()) && (rows == layout.getColumns()))
				{
					ratio = layout.getCodewords();
					ratio /= layout.getColumns();
					break;
				}
			}
		}
		return ratio;
	}
	
	public static void mergeLayout(ObjectList<SymbolLayout> baseLayouts, SymbolLayout newLayout)
	{
		// This is a linear scan. Because a match is merged in place, a list built only through
		// this method never holds two layouts that sameLayout treats as equal.
		for (int j = 0; j < baseLayouts.size(); j++)
		{
			if (sameLayout(baseLayouts.getItem(j), newLayout))
			{
				baseLayouts.getItem(j).stackCounts = SymbolLayout2.unionOf(baseLayouts.getItem(j).stackCounts, newLayout.stackCounts);
				// sameLayout compares neither stackCounts nor score, which is why both are merged
				// here rather than kept apart.
				baseLayouts.getItem(j).score = MathUtil.max(baseLayouts.getItem(j).score, newLayout.score);
				return;
			}
		}
		baseLayouts.addItem(newLayout);
	}
	
	public static int[] unionOf(int[] aClusters, int[] bClusters)
	{
		ObjectList<Integer> resultList = new ObjectList<Integer>();
		// indexOf makes de-duplication quadratic in the input sizes. For example, {3, 1, 3} and
		// {2, 1} give 1, 2 and 3 once each before sorting.
		for (int i = 0; i < aClusters.length; i++)
		{
			if (resultList.indexOf(aClusters[i]) >= 0)
			{
				continue;
			}
			resultList.addItem(aClusters[i]);
		}
		for (int i = 0; i < bClusters.length; i++)
		{
			if (resultList.indexOf(bClusters[i]) >= 0)
			{
				continue;
			}
			resultList.addItem(bClusters[i]);
		}
		resultList.sortItems();
		return toIntArray(resultList);
	}
	
	public static int[] toIntArray(ObjectList<Integer> resultList)
	{
		int[] result = new int[resultList.size()];
		for (int i = 0; i < resultList.size(); i++)
		{
			// Unboxing a null element would throw NullPointerException.
			result[i] = resultList.get(i);
		}
		return result;
	}
	
	public static boolean sameLayout(SymbolLayout newLayout, SymbolLayout baseLayout)
	{
		// Cheap scalar and length checks run first, so the element loops only see arrays of equal
		// length. The test is symmetric, so argument order does not matter.
		if (newLayout.mode != baseLayout.mode)
		{
			return false;
		}
		if (newLayout.stackedRows != baseLayout.stackedRows)
		{
			return false;
		}
		if (newLayout.count != baseLayout.count)
		{
			return false;
		}
		if (newLayout.rnaIndexes.length != baseLayout.rnaIndexes.length)
		{
			return false;
		}
		if (newLayout.clusters.length != baseLayout.clusters.length)
		{
			return false;
		}
		for (int m = 0; m < newLayout.rnaIndexes.length; m++)
		{
			if (newLayout.rnaIndexes[m] != baseLayout.rnaIndexes[m])
			{
				return false;
			}
		}
		for (int m = 0; m < newLayout.clusters.length; m++)
		{
			if (newLayout.clusters[m] != baseLayout.clusters[m])
			{
				return false;
			}
		}
		return true;
	}
	
	public static int[] addOffset(int[] indexes, int delta)
	{
		// A new array is returned and the input is left unmodified.
		int[] shiftedIndexes = new int[indexes.length];
		for (int i = 0; i < indexes.length; i++)
		{
			shiftedIndexes[i] = indexes[i] + delta;
		}
		return shiftedIndexes;
	}
	
	public void collectLayouts(Standard mode, ObjectList<SymbolGeometry> symbols2)
	{
		for (int i = 0; i < symbols2.size(); i++)
		{
			SymbolGeometry symbol = symbols2.getItem(i);
			Triple<SymbolLayout, SymbolLayout, SymbolLayout> built = buildLayouts(mode, symbol);
			// buildLayouts always creates left and central, so only third can be null here.
			// Geometries are merged in list order, so the first one producing a layout fixes that
			// layout's position in its list.
			if (built.first != null)
			{
				mergeLayout(this.left, built.first);
			}
			if (built.second != null)
			{
				mergeLayout(central, built.second);
			}
			if (built.third != null)
			{
				mergeLayout(right, built.third);
			}
		}
	}
}
