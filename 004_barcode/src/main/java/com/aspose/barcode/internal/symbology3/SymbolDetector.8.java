package com.aspose.barcode.internal.symbology3;

import java.util.Comparator;

/**
 * Holds the size constants and helpers used to build and order row pattern tables for this
 * symbology.
 */
public class SymbolDetector
{
	/**
	 * SIZE_MEDIUM is the length of every width array built in populate8; SIZE_SMALL is the value
	 * passed as the second RowPattern argument for each of those entries.
	 */
	public static final int SIZE_SMALL = 6;
	public static final int SIZE_MEDIUM = 8;
	public static final int SIZE_LARGE = 10;

	/**
	 * Orders Dimensions ascending by row count, then by data count, so a sort puts the smallest
	 * row count first and breaks ties with the smaller data count.
	 */
	public static class EntryComparator implements Comparator
	{
		public EntryComparator()
		{
		}

		/**
		 * Returns -1, 0 or 1 and does not subtract the values, so large or negative counts cannot
		 * overflow the result. Entries equal in both rows and data count compare as 0, and their
		 * relative order after sorting depends on the sort used.
		 */
		public int compareEntries(Dimensions p1, Dimensions p2)
		{
			// Row count is the primary key; data count is compared only when the row counts match.
			int result = p1.getRows() > p2.getRows() ? 1 : (p1.getRows() == p2.getRows() ? 0 : -1);
			if (result == 0)
			{
				result = p1.getDataCount() > p2.getDataCount() ? 1 : (p1.getDataCount() == p2.getDataCount() ? 0 : -1);
			}

			return result;
		}

		/**
		 * Raw Comparator entry point. Both arguments must be Dimensions, or the casts below throw
		 * ClassCastException; a null argument fails when its getters are called.
		 */
		@Override
		public int compare(Object x, Object y)
		{
			Dimensions dimensions1 = (Dimensions)x;
			Dimensions dimensions2 = (Dimensions)y;
			int dif = compareEntries(dimensions1, dimensions2);
			return dif;
		}
	}

	/**
	 * Fills a RowPatternList with fixed width patterns. The table must be assigned before
	 * populate8 is called, because it is dereferenced without a null check. The sink field is not
	 * touched here.
	 */
	public static class PatternLoader
	{
		@SuppressWarnings("rawtypes")
		public RowPatternList sink = null;
		@SuppressWarnings("rawtypes")
		public RowPatternList table = null;

		/**
		 * Adds the eight-element width patterns with ids 200 to 299 to the table.
		 */
		public final void populate8()
		{
			// A new array is allocated before each add, so no two entries share one array. Reusing
			// a single array would let later writes change entries already in the table if
			// RowPattern keeps the reference.
			int[] v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 1;
			v [4]= 3;
			v [5]= 1;
			v [6]= 5;
			v [7]= 3;
			// Pattern ids must stay unique and in step with the position of their width sets,
			// because the id is the only value here that tells the entries apart.
			table.add(new RowPattern(200, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 2;
			v [2]= 1;
			v [3]= 2;
			v [4]= 2;
			v [5]= 2;
			v [6]= 5;
			v [7]= 2;
			table.add(new RowPattern(201, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 6;
			v [1]= 1;
			v [2]= 2;
			v [3]= 1;
			v [4]= 3;
			v [5]= 2;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(202, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 1;
			v [4]= 3;
			v [5]= 2;
			v [6]= 5;
			v [7]= 2;
			table.add(new RowPattern(203, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 2;
			v [2]= 1;
			v [3]= 2;
			v [4]= 2;
			v [5]= 3;
			v [6]= 5;
			v [7]= 1;
			table.add(new RowPattern(204, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 1;
			v [4]= 3;
			v [5]= 3;
			v [6]= 5;
			v [7]= 1;
			table.add(new RowPattern(205, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 5;
			v [1]= 2;
			v [2]= 1;
			v [3]= 2;
			v [4]= 3;
			v [5]= 1;
			v [6]= 1;
			v [7]= 2;
			table.add(new RowPattern(206, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 2;
			v [2]= 1;
			v [3]= 2;
			v [4]= 3;
			v [5]= 1;
			v [6]= 6;
			v [7]= 1;
			table.add(new RowPattern(207, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 5;
			v [1]= 1;
			v [2]= 2;
			v [3]= 1;
			v [4]= 4;
			v [5]= 1;
			v [6]= 1;
			v [7]= 2;
			table.add(new RowPattern(208, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 5;
			v [1]= 2;
			v [2]= 1;
			v [3]= 2;
			v [4]= 3;
			v [5]= 2;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(209, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 1;
			v [4]= 4;
			v [5]= 1;
			v [6]= 6;
			v [7]= 1;
			table.add(new RowPattern(210, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 5;
			v [1]= 1;
			v [2]= 2;
			v [3]= 1;
			v [4]= 4;
			v [5]= 2;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(211, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 4;
			v [1]= 2;
			v [2]= 1;
			v [3]= 2;
			v [4]= 4;
			v [5]= 1;
			v [6]= 1;
			v [7]= 2;
			table.add(new RowPattern(212, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 4;
			v [1]= 1;
			v [2]= 2;
			v [3]= 1;
			v [4]= 5;
			v [5]= 1;
			v [6]= 1;
			v [7]= 2;
			table.add(new RowPattern(213, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 4;
			v [1]= 2;
			v [2]= 1;
			v [3]= 2;
			v [4]= 4;
			v [5]= 2;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(214, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 4;
			v [1]= 1;
			v [2]= 2;
			v [3]= 1;
			v [4]= 5;
			v [5]= 2;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(215, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 3;
			v [1]= 2;
			v [2]= 1;
			v [3]= 2;
			v [4]= 5;
			v [5]= 1;
			v [6]= 1;
			v [7]= 2;
			table.add(new RowPattern(216, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 3;
			v [1]= 1;
			v [2]= 2;
			v [3]= 1;
			v [4]= 6;
			v [5]= 1;
			v [6]= 1;
			v [7]= 2;
			table.add(new RowPattern(217, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 3;
			v [1]= 2;
			v [2]= 1;
			v [3]= 2;
			v [4]= 5;
			v [5]= 2;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(218, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 3;
			v [1]= 1;
			v [2]= 2;
			v [3]= 1;
			v [4]= 6;
			v [5]= 2;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(219, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 2;
			v [2]= 1;
			v [3]= 2;
			v [4]= 6;
			v [5]= 1;
			v [6]= 1;
			v [7]= 2;
			table.add(new RowPattern(220, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 2;
			v [2]= 1;
			v [3]= 2;
			v [4]= 6;
			v [5]= 2;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(221, SIZE_SMALL, v));

			// From id 293 onward the second width is 3, while all earlier entries use 1 or 2
			// there.
			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 1;
			v [5]= 1;
			v [6]= 3;
			v [7]= 6;
			table.add(new RowPattern(222, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 1;
			v [5]= 1;
			v [6]= 4;
			v [7]= 4;
			table.add(new RowPattern(223, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 3;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 1;
			v [5]= 1;
			v [6]= 5;
			v [7]= 2;
			table.add(new RowPattern(224, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 1;
			v [5]= 2;
			v [6]= 3;
			v [7]= 5;
			table.add(new RowPattern(225, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 1;
			v [5]= 2;
			v [6]= 4;
			v [7]= 3;
			table.add(new RowPattern(226, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 3;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 1;
			v [5]= 2;
			v [6]= 5;
			v [7]= 1;
			table.add(new RowPattern(227, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 1;
			v [5]= 3;
			v [6]= 3;
			v [7]= 4;
			table.add(new RowPattern(228, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 1;
			v [5]= 3;
			v [6]= 4;
			v [7]= 2;
			table.add(new RowPattern(229, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 1;
			v [5]= 4;
			v [6]= 3;
			v [7]= 3;
			table.add(new RowPattern(230, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 1;
			v [5]= 4;
			v [6]= 4;
			v [7]= 1;
			table.add(new RowPattern(231, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 1;
			v [5]= 5;
			v [6]= 3;
			v [7]= 2;
			table.add(new RowPattern(232, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 1;
			v [5]= 6;
			v [6]= 3;
			v [7]= 1;
			table.add(new RowPattern(233, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 2;
			v [2]= 1;
			v [3]= 3;
			v [4]= 1;
			v [5]= 1;
			v [6]= 4;
			v [7]= 4;
			table.add(new RowPattern(234, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 2;
			v [2]= 1;
			v [3]= 3;
			v [4]= 1;
			v [5]= 1;
			v [6]= 5;
			v [7]= 2;
			table.add(new RowPattern(235, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 2;
			v [5]= 1;
			v [6]= 4;
			v [7]= 4;
			table.add(new RowPattern(236, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 2;
			v [2]= 1;
			v [3]= 3;
			v [4]= 1;
			v [5]= 2;
			v [6]= 4;
			v [7]= 3;
			table.add(new RowPattern(237, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 2;
			v [2]= 1;
			v [3]= 3;
			v [4]= 1;
			v [5]= 2;
			v [6]= 5;
			v [7]= 1;
			table.add(new RowPattern(238, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 2;
			v [5]= 2;
			v [6]= 4;
			v [7]= 3;
			table.add(new RowPattern(239, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 2;
			v [5]= 2;
			v [6]= 5;
			v [7]= 1;
			table.add(new RowPattern(240, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 2;
			v [5]= 3;
			v [6]= 4;
			v [7]= 2;
			table.add(new RowPattern(241, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 2;
			v [2]= 1;
			v [3]= 3;
			v [4]= 1;
			v [5]= 4;
			v [6]= 4;
			v [7]= 1;
			table.add(new RowPattern(242, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 2;
			v [5]= 4;
			v [6]= 4;
			v [7]= 1;
			table.add(new RowPattern(243, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 6;
			v [1]= 2;
			v [2]= 1;
			v [3]= 3;
			v [4]= 2;
			v [5]= 1;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(244, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 2;
			v [2]= 1;
			v [3]= 3;
			v [4]= 2;
			v [5]= 1;
			v [6]= 5;
			v [7]= 2;
			table.add(new RowPattern(245, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 6;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 3;
			v [5]= 1;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(246, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 3;
			v [5]= 1;
			v [6]= 5;
			v [7]= 2;
			table.add(new RowPattern(247, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 2;
			v [2]= 1;
			v [3]= 3;
			v [4]= 2;
			v [5]= 2;
			v [6]= 5;
			v [7]= 1;
			table.add(new RowPattern(248, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 3;
			v [5]= 2;
			v [6]= 5;
			v [7]= 1;
			table.add(new RowPattern(249, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 5;
			v [1]= 2;
			v [2]= 1;
			v [3]= 3;
			v [4]= 3;
			v [5]= 1;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(250, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 5;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 4;
			v [5]= 1;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(251, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 4;
			v [1]= 2;
			v [2]= 1;
			v [3]= 3;
			v [4]= 4;
			v [5]= 1;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(252, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 4;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 5;
			v [5]= 1;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(253, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 3;
			v [1]= 2;
			v [2]= 1;
			v [3]= 3;
			v [4]= 5;
			v [5]= 1;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(254, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 3;
			v [1]= 1;
			v [2]= 2;
			v [3]= 2;
			v [4]= 6;
			v [5]= 1;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(255, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 2;
			v [2]= 1;
			v [3]= 3;
			v [4]= 6;
			v [5]= 1;
			v [6]= 1;
			v [7]= 1;
			table.add(new RowPattern(256, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 3;
			v [4]= 1;
			v [5]= 1;
			v [6]= 3;
			v [7]= 5;
			table.add(new RowPattern(257, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 1;
			v [2]= 2;
			v [3]= 3;
			v [4]= 1;
			v [5]= 1;
			v [6]= 4;
			v [7]= 3;
			table.add(new RowPattern(258, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 3;
			v [1]= 1;
			v [2]= 2;
			v [3]= 3;
			v [4]= 1;
			v [5]= 1;
			v [6]= 5;
			v [7]= 1;
			table.add(new RowPattern(259, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 3;
			v [4]= 1;
			v [5]= 2;
			v [6]= 3;
			v [7]= 4;
			table.add(new RowPattern(260, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 1;
			v [2]= 2;
			v [3]= 3;
			v [4]= 1;
			v [5]= 2;
			v [6]= 4;
			v [7]= 2;
			table.add(new RowPattern(261, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 3;
			v [4]= 1;
			v [5]= 3;
			v [6]= 3;
			v [7]= 3;
			table.add(new RowPattern(262, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 1;
			v [2]= 2;
			v [3]= 3;
			v [4]= 1;
			v [5]= 3;
			v [6]= 4;
			v [7]= 1;
			table.add(new RowPattern(263, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 3;
			v [4]= 1;
			v [5]= 4;
			v [6]= 3;
			v [7]= 2;
			table.add(new RowPattern(264, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 3;
			v [4]= 1;
			v [5]= 5;
			v [6]= 3;
			v [7]= 1;
			table.add(new RowPattern(265, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 2;
			v [2]= 1;
			v [3]= 4;
			v [4]= 1;
			v [5]= 1;
			v [6]= 4;
			v [7]= 3;
			table.add(new RowPattern(266, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 2;
			v [2]= 1;
			v [3]= 4;
			v [4]= 1;
			v [5]= 1;
			v [6]= 5;
			v [7]= 1;
			table.add(new RowPattern(267, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 3;
			v [4]= 2;
			v [5]= 1;
			v [6]= 4;
			v [7]= 3;
			table.add(new RowPattern(268, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 2;
			v [2]= 1;
			v [3]= 4;
			v [4]= 1;
			v [5]= 2;
			v [6]= 4;
			v [7]= 2;
			table.add(new RowPattern(269, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 3;
			v [4]= 2;
			v [5]= 2;
			v [6]= 4;
			v [7]= 2;
			table.add(new RowPattern(270, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 2;
			v [2]= 1;
			v [3]= 4;
			v [4]= 1;
			v [5]= 3;
			v [6]= 4;
			v [7]= 1;
			table.add(new RowPattern(271, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 3;
			v [4]= 2;
			v [5]= 3;
			v [6]= 4;
			v [7]= 1;
			table.add(new RowPattern(272, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 2;
			v [2]= 1;
			v [3]= 4;
			v [4]= 2;
			v [5]= 1;
			v [6]= 5;
			v [7]= 1;
			table.add(new RowPattern(273, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 3;
			v [4]= 3;
			v [5]= 1;
			v [6]= 5;
			v [7]= 1;
			table.add(new RowPattern(274, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 4;
			v [4]= 1;
			v [5]= 1;
			v [6]= 3;
			v [7]= 4;
			table.add(new RowPattern(275, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 1;
			v [2]= 2;
			v [3]= 4;
			v [4]= 1;
			v [5]= 1;
			v [6]= 4;
			v [7]= 2;
			table.add(new RowPattern(276, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 4;
			v [4]= 1;
			v [5]= 2;
			v [6]= 3;
			v [7]= 3;
			table.add(new RowPattern(277, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 1;
			v [2]= 2;
			v [3]= 4;
			v [4]= 1;
			v [5]= 2;
			v [6]= 4;
			v [7]= 1;
			table.add(new RowPattern(278, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 4;
			v [4]= 1;
			v [5]= 3;
			v [6]= 3;
			v [7]= 2;
			table.add(new RowPattern(279, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 4;
			v [4]= 1;
			v [5]= 4;
			v [6]= 3;
			v [7]= 1;
			table.add(new RowPattern(280, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 2;
			v [2]= 1;
			v [3]= 5;
			v [4]= 1;
			v [5]= 1;
			v [6]= 4;
			v [7]= 2;
			table.add(new RowPattern(281, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 4;
			v [4]= 2;
			v [5]= 1;
			v [6]= 4;
			v [7]= 2;
			table.add(new RowPattern(282, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 2;
			v [2]= 1;
			v [3]= 5;
			v [4]= 1;
			v [5]= 2;
			v [6]= 4;
			v [7]= 1;
			table.add(new RowPattern(283, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 4;
			v [4]= 2;
			v [5]= 2;
			v [6]= 4;
			v [7]= 1;
			table.add(new RowPattern(284, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 5;
			v [4]= 1;
			v [5]= 1;
			v [6]= 3;
			v [7]= 3;
			table.add(new RowPattern(285, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 1;
			v [2]= 2;
			v [3]= 5;
			v [4]= 1;
			v [5]= 1;
			v [6]= 4;
			v [7]= 1;
			table.add(new RowPattern(286, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 5;
			v [4]= 1;
			v [5]= 2;
			v [6]= 3;
			v [7]= 2;
			table.add(new RowPattern(287, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 5;
			v [4]= 1;
			v [5]= 3;
			v [6]= 3;
			v [7]= 1;
			table.add(new RowPattern(288, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 2;
			v [2]= 1;
			v [3]= 6;
			v [4]= 1;
			v [5]= 1;
			v [6]= 4;
			v [7]= 1;
			table.add(new RowPattern(289, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 5;
			v [4]= 2;
			v [5]= 1;
			v [6]= 4;
			v [7]= 1;
			table.add(new RowPattern(290, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 6;
			v [4]= 1;
			v [5]= 1;
			v [6]= 3;
			v [7]= 2;
			table.add(new RowPattern(291, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 6;
			v [4]= 1;
			v [5]= 2;
			v [6]= 3;
			v [7]= 1;
			table.add(new RowPattern(292, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 3;
			v [2]= 1;
			v [3]= 1;
			v [4]= 1;
			v [5]= 1;
			v [6]= 4;
			v [7]= 5;
			table.add(new RowPattern(293, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 3;
			v [2]= 1;
			v [3]= 1;
			v [4]= 1;
			v [5]= 1;
			v [6]= 5;
			v [7]= 3;
			table.add(new RowPattern(294, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 3;
			v [1]= 3;
			v [2]= 1;
			v [3]= 1;
			v [4]= 1;
			v [5]= 1;
			v [6]= 6;
			v [7]= 1;
			table.add(new RowPattern(295, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 3;
			v [2]= 1;
			v [3]= 1;
			v [4]= 1;
			v [5]= 2;
			v [6]= 4;
			v [7]= 4;
			table.add(new RowPattern(296, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 3;
			v [2]= 1;
			v [3]= 1;
			v [4]= 1;
			v [5]= 2;
			v [6]= 5;
			v [7]= 2;
			table.add(new RowPattern(297, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 3;
			v [2]= 1;
			v [3]= 1;
			v [4]= 1;
			v [5]= 3;
			v [6]= 4;
			v [7]= 3;
			table.add(new RowPattern(298, SIZE_SMALL, v));

			v = new int[SIZE_MEDIUM];
			v [0]= 2;
			v [1]= 3;
			v [2]= 1;
			v [3]= 1;
			v [4]= 1;
			v [5]= 3;
			v [6]= 5;
			v [7]= 1;
			table.add(new RowPattern(299, SIZE_SMALL, v));
		}
	}
}
