package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.internal.collections.ObjectList;

import java.util.Comparator;

public class SymbolDetector
{
	public static final int MAX_COLUMNS = 21;
	public static final int SIZE_SMALL = 6;
	public static final int SIZE_MEDIUM = 8;
	public static final int SIZE_LARGE = 10;
	public static final int SYMBOL_COUNT_E = 17;
	public static final TableHolder TABLE_SET = new TableHolder();
	public static final BlockSpecTable ELEMENT_TABLE = new BlockSpecTable();
	public static final BlockInfoTable PATTERN_RULES = new BlockInfoTable();
	public static final PatternLoader DEFAULT = new PatternLoader();
	
	// Orders entries by their primary key, then by their secondary key.
	public static class EntryComparator implements Comparator 
	{
		/**
		 * Returns 1, 0 or -1. Primary keys decide first; secondary keys are compared only when the
		 * primary keys are equal, so (1, 14) sorts before (2, 8).
		 */
		public int compareEntries(Dimensions first, Dimensions second)
		{
			int result;
			if (first.primaryKey() > second.primaryKey())
				result = 1;
			else if (first.primaryKey() == second.primaryKey())
				result = 0;
			else
				result = -1;
			if (result == 0)
			{
				if (first.secondaryKey() > second.secondaryKey())
					result = 1;
				else if (first.secondaryKey() == second.secondaryKey())
					result = 0;
				else
					result = -1;
			}
			return result;
		}
		
		@Override
		public int compare(Object first, Object second)
		{
			// The casts make any non-Dimensions argument throw ClassCastException, so only lists
			// of Dimensions can be sorted with this comparator.
			return this.compareEntries((Dimensions) first, (Dimensions) second);
		}
	}
	
	public static class BlockSpecTable
	{
		public ObjectList<Dimensions> entries = null;
		
		public BlockSpecTable()
		{
			this.fill();
		}
		
		/**
		 * Replaces any existing list instead of appending, so a second call leaves exactly the
		 * same 34 entries. Rows run in ascending (primaryKey, secondaryKey) order, which matches
		 * EntryComparator.
		 */
		public final void fill()
		{
			ObjectList created;
			ObjectList list = created = new ObjectList<>();
			this.entries = created;
			// The first entry goes in through the local alias. It is the same list object as
			// this.entries, so the order is unchanged.
			list.add(new Dimensions(1, 11, 7));
			this.entries.add(new Dimensions(1, 14, 7));
			this.entries.add(new Dimensions(1, 17, 7));
			this.entries.add(new Dimensions(1, 20, 8));
			this.entries.add(new Dimensions(1, 24, 8));
			this.entries.add(new Dimensions(1, 28, 8));
			this.entries.add(new Dimensions(2, 8, 8));
			this.entries.add(new Dimensions(2, 11, 9));
			this.entries.add(new Dimensions(2, 14, 9));
			this.entries.add(new Dimensions(2, 17, 10));
			this.entries.add(new Dimensions(2, 20, 11));
			this.entries.add(new Dimensions(2, 23, 13));
			this.entries.add(new Dimensions(2, 26, 15));
			// Groups 3 and 4 repeat the same ten secondary keys with the same third values, so an
			// edit to one group usually needs the same edit in the other.
			this.entries.add(new Dimensions(3, 6, 12));
			this.entries.add(new Dimensions(3, 8, 14));
			this.entries.add(new Dimensions(3, 10, 16));
			this.entries.add(new Dimensions(3, 12, 18));
			this.entries.add(new Dimensions(3, 15, 21));
			this.entries.add(new Dimensions(3, 20, 26));
			this.entries.add(new Dimensions(3, 26, 32));
			this.entries.add(new Dimensions(3, 32, 38));
			this.entries.add(new Dimensions(3, 38, 44));
			this.entries.add(new Dimensions(3, 44, 50));
			// Group 4 has one extra row, (4, 4, 8), which has no partner in group 3.
			this.entries.add(new Dimensions(4, 4, 8));
			this.entries.add(new Dimensions(4, 6, 12));
			this.entries.add(new Dimensions(4, 8, 14));
			this.entries.add(new Dimensions(4, 10, 16));
			this.entries.add(new Dimensions(4, 12, 18));
			this.entries.add(new Dimensions(4, 15, 21));
			this.entries.add(new Dimensions(4, 20, 26));
			this.entries.add(new Dimensions(4, 26, 32));
			this.entries.add(new Dimensions(4, 32, 38));
			this.entries.add(new Dimensions(4, 38, 44));
			this.entries.add(new Dimensions(4, 44, 50));
		}
	}
	
	public static class BlockInfoTable
	{
		public ObjectList<SymbolGeometry> entries = null;
		
		public BlockInfoTable()
		{
			this.fill();
		}
		
		/**
		 * Replaces the list on each call. Its 34 rows line up one-to-one, in the same order and
		 * with the same first two values, with ELEMENT_TABLE. Adding or removing a row in one
		 * table needs the same change in the other.
		 */
		public final void fill()
		{
			ObjectList created;
			ObjectList list = created = new ObjectList<>();
			this.entries = created;
			list.add(new SymbolGeometry(1, 11, 1, 11, 9, 19));
			this.entries.add(new SymbolGeometry(1, 14, 8, 21, 8, 21));
			this.entries.add(new SymbolGeometry(1, 17, 36, 52, 36, 52));
			this.entries.add(new SymbolGeometry(1, 20, 19, 38, 19, 38));
			this.entries.add(new SymbolGeometry(1, 24, 9, 32, 17, 40));
			this.entries.add(new SymbolGeometry(1, 28, 25, 52, 33, 8));
			this.entries.add(new SymbolGeometry(2, 8, 1, 8, 1, 8));
			this.entries.add(new SymbolGeometry(2, 11, 1, 11, 9, 19));
			this.entries.add(new SymbolGeometry(2, 14, 8, 21, 8, 21));
			this.entries.add(new SymbolGeometry(2, 17, 36, 52, 36, 52));
			this.entries.add(new SymbolGeometry(2, 20, 19, 38, 19, 38));
			this.entries.add(new SymbolGeometry(2, 23, 9, 31, 17, 39));
			this.entries.add(new SymbolGeometry(2, 26, 27, 52, 35, 8));
			// From here on the rows carry eight values instead of six, one more pair per row, for
			// primary keys 3 and 4.
			this.entries.add(new SymbolGeometry(3, 6, 1, 6, 1, 6, 1, 6));
			this.entries.add(new SymbolGeometry(3, 8, 7, 14, 7, 14, 7, 14));
			this.entries.add(new SymbolGeometry(3, 10, 15, 24, 15, 24, 15, 24));
			this.entries.add(new SymbolGeometry(3, 12, 25, 36, 25, 36, 25, 36));
			this.entries.add(new SymbolGeometry(3, 15, 37, 51, 37, 51, 37, 51));
			this.entries.add(new SymbolGeometry(3, 20, 1, 20, 33, 52, 17, 36));
			this.entries.add(new SymbolGeometry(3, 26, 1, 26, 17, 42, 9, 34));
			this.entries.add(new SymbolGeometry(3, 32, 21, 52, 37, 16, 29, 8));
			this.entries.add(new SymbolGeometry(3, 38, 15, 52, 47, 32, 31, 16));
			this.entries.add(new SymbolGeometry(3, 44, 1, 44, 49, 40, 25, 16));
			// This is the only row whose first pair does not start at 1 or continue on from the
			// row before.
			this.entries.add(new SymbolGeometry(4, 4, 47, 50, 43, 46, 19, 22));
			this.entries.add(new SymbolGeometry(4, 6, 1, 6, 1, 6, 1, 6));
			this.entries.add(new SymbolGeometry(4, 8, 7, 14, 7, 14, 7, 14));
			this.entries.add(new SymbolGeometry(4, 10, 15, 24, 15, 24, 15, 24));
			this.entries.add(new SymbolGeometry(4, 12, 25, 36, 25, 36, 25, 36));
			this.entries.add(new SymbolGeometry(4, 15, 37, 51, 37, 51, 37, 51));
			this.entries.add(new SymbolGeometry(4, 20, 1, 20, 33, 52, 17, 36));
			this.entries.add(new SymbolGeometry(4, 26, 1, 26, 17, 42, 9, 34));
			this.entries.add(new SymbolGeometry(4, 32, 21, 52, 37, 16, 29, 8));
			this.entries.add(new SymbolGeometry(4, 38, 15, 52, 47, 32, 31, 16));
			this.entries.add(new SymbolGeometry(4, 44, 1, 44, 49, 40, 25, 16));
		}
	}
	
	public static class PatternLoader
	{
		public RowPatternList primaryPatterns = null;
		public RowPatternList secondaryPatterns = null;
		public RowPatternList tertiaryPatterns = null;
		
		/**
		 * Order matters: each list is built only by its own step. A field read before its build
		 * step has run is still null.
		 */
		public PatternLoader()
		{
			this.buildPrimaryPatterns();
			this.buildSecondaryPatterns();
			this.buildTertiaryPatterns();
		}
		
		/**
		 * Creates a new list, then lets the ten load steps append to it in sequence. The final
		 * order of the patterns follows the order of these calls.
		 */
		public final void buildPrimaryPatterns()
		{
			this.primaryPatterns = new RowPatternList();
			this.loadPrimaryPartOne();
			this.loadPrimaryPartTwo();
			this.loadPrimaryPartThree();
			this.loadPrimaryPartFour();
			this.loadPrimaryPartFive();
			this.loadPrimaryPartSix();
			this.loadPrimaryPartSeven();
			this.loadPrimaryPartEight();
			this.loadPrimaryPartNine();
			this.loadPrimaryPartTen();
		}
	}
}
