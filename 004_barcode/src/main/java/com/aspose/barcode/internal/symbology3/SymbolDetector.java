/*
 * Holds lookup data that is built once, when the class is first initialized. There are two tables
 * of 34 small-integer entries that share the same leading pair in the same order, and three lists
 * of eight-element bar and space width patterns, one each for clusters 0, 3 and 6. PatternLoader's
 * constructor runs one build step per cluster. Each step creates a fresh list, points the shared
 * alias fields at it, and calls fill steps that append literal rows through those aliases. It then
 * calls completeCluster, which adds every codeword from 0 to 928 the list still lacks, with widths
 * from BarcodeTables; EntryComparator orders Dimensions entries by two keys.
 */
package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcoderecognition.BarcodeTables;

import java.util.Comparator;

/**
 * The four static tables are created top to bottom during class initialization, so the first use
 * that initializes the class fills both size tables and runs all three PatternLoader builds,
 * including 1729 BarcodeTables.getWidths calls (700 + 500 + 529). Reading the int constants alone
 * does not trigger this, since they are compile-time constants. An exception thrown during that
 * work surfaces as ExceptionInInitializerError, and every later use of the class then fails with
 * NoClassDefFoundError.
 */
public class SymbolDetector
{
	public static final int MAX_COLUMNS = 21;
	/**
	 * SIZE_SMALL is passed as the cluster number for codewords 200 to 299 in addPatterns200To299.
	 * Its value 6 matches the literal 6 used by the other tertiary fill steps and by
	 * completeCluster(tertiaryPatterns, 2, 6), so changing it would move only those 100 rows to a
	 * different cluster number while the rest of the tertiary list stayed at 6.
	 */
	public static final int SIZE_SMALL = 6;
	/**
	 * SIZE_MEDIUM sets the length of each width array built in addPatterns200To299. That method
	 * writes indices 0 to 7, so a value below 8 would throw ArrayIndexOutOfBoundsException during
	 * class initialization, and a larger value would leave trailing zero widths at the end of
	 * every one of those rows.
	 */
	public static final int SIZE_MEDIUM = 8;
	public static final int SIZE_LARGE = 10;
	public static final int SYMBOL_COUNT_E = 17;
	public static final TableHolder TABLE_SET = new TableHolder();
	/**
	 * Holds 34 Dimensions rows. PATTERN_RULES lists the same leading pairs in the same order, so
	 * position i in ELEMENT_TABLE.entries and position i in getGeometries() refer to the same
	 * pair. Adding, removing or reordering a row in one fill breaks that match unless the other
	 * fill changes the same way.
	 */
	public static final BlockSpecTable ELEMENT_TABLE = new BlockSpecTable();
	public static final BlockInfoTable PATTERN_RULES = new BlockInfoTable();
	/**
	 * Built last of the four statics. Its constructor runs the three cluster builds, so after
	 * class initialization DEFAULT.primaryPatterns, secondaryPatterns and tertiaryPatterns each
	 * hold 929 rows, one per codeword. This holds because the literal ranges inside each list do
	 * not overlap and completeCluster appends the rest.
	 */
	public static final PatternLoader DEFAULT = new PatternLoader();

	/**
	 * Returns PATTERN_RULES.entries itself, not a copy, so a caller that adds, removes or sorts
	 * through the result changes the list every later caller sees. If PATTERN_RULES.fill() runs
	 * again, the field is rebound to a new list, and references obtained earlier keep pointing at
	 * the old one.
	 */
	public static ObjectList<SymbolGeometry> getGeometries()
	{
		return PATTERN_RULES.entries;
	}
	
	// Orders entries by their primary key, then by their secondary key.
	public static class EntryComparator implements Comparator 
	{
		/**
		 * Returns only -1, 0 or 1. With primary keys 3 and 3 and secondary keys 10 and 12, the
		 * first test yields 0, so the secondary comparison runs and gives -1. With primary keys 4
		 * and 3 the result is 1 at once, and the secondary keys are not consulted for the answer.
		 */
		public int compareEntries(Dimensions first, Dimensions second)
		{
			// Comparing with > and == instead of subtracting means no difference is ever computed,
			// so very large or very small key values cannot wrap around and flip the sign of the
			// result.
			int result;
			if (first.primaryKey() > second.primaryKey())
				result = 1;
			else if (first.primaryKey() == second.primaryKey())
				result = 0;
			else
				result = -1;
			// Only a tie on the primary key reaches the secondary comparison. A tie on both keys
			// returns 0, so such entries count as equal, and a stable sort keeps them in their
			// original relative order.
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
		
		/**
		 * The raw Comparator interface passes Object, so both arguments are cast. Any element that
		 * is not a Dimensions throws ClassCastException, and a null element throws
		 * NullPointerException when primaryKey() is called on it.
		 */
		@Override
		public int compare(Object first, Object second)
		{
			return this.compareEntries((Dimensions) first, (Dimensions) second);
		}
	}
	
	/**
	 * Entries are grouped by their first value, 1 to 4, with 6, 7, 10 and 11 rows, 34 in all.
	 * Within a group the second value only rises, so the literal order already runs by first
	 * value, then by second value.
	 */
	public static class BlockSpecTable
	{
		/**
		 * Null only until the constructor's fill() call, which the single constructor always makes
		 * before returning.
		 */
		public ObjectList<Dimensions> entries = null;
		
		/**
		 * fill() is final, so calling it from the constructor cannot reach a subclass override
		 * that would run against a half-built object.
		 */
		public BlockSpecTable()
		{
			this.fill();
		}
		
		/**
		 * Each call allocates a new list and rebinds entries to it before adding. Calling fill()
		 * again therefore yields exactly 34 rows rather than 68, while code still holding the
		 * previous entries list keeps seeing the old rows.
		 */
		public final void fill()
		{
			ObjectList created;
			// list, created and entries all name the one new list, so the first add through list
			// and the remaining adds through this.entries fill the same object.
			ObjectList list = created = new ObjectList<>();
			this.entries = created;
			// Group 1: the third value is 7 for second values 11, 14 and 17, and 8 for 20, 24 and
			// 28. No fixed offset links the second and third values in this group, so each row has
			// to be read as written.
			list.add(new Dimensions(1, 11, 7));
			this.entries.add(new Dimensions(1, 14, 7));
			this.entries.add(new Dimensions(1, 17, 7));
			this.entries.add(new Dimensions(1, 20, 8));
			this.entries.add(new Dimensions(1, 24, 8));
			this.entries.add(new Dimensions(1, 28, 8));
			// Group 2 starts at second value 8. Its third values climb 8, 9, 9, 10, 11, 13, 15 as
			// the second value goes from 8 to 26, again without a fixed offset.
			this.entries.add(new Dimensions(2, 8, 8));
			this.entries.add(new Dimensions(2, 11, 9));
			this.entries.add(new Dimensions(2, 14, 9));
			this.entries.add(new Dimensions(2, 17, 10));
			this.entries.add(new Dimensions(2, 20, 11));
			this.entries.add(new Dimensions(2, 23, 13));
			this.entries.add(new Dimensions(2, 26, 15));
			// In every group 3 row the third value is the second value plus 6. For example, (3,
			// 15, 21) gives 15 + 6 = 21, and (3, 44, 50) gives 44 + 6 = 50.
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
			// (4, 4, 8) is the only group 4 row off that offset, since 4 + 4 = 8. The ten rows
			// after it repeat group 3's rows value for value, apart from the leading 4.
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
			// Last of the 34 rows. BlockInfoTable.fill() ends on the same (4, 44) pair, so both
			// lists close at the same position.
			this.entries.add(new Dimensions(4, 44, 50));
		}
	}
	
	/**
	 * For each of the same 34 leading pairs as BlockSpecTable, in the same order, holds further
	 * (start, end) pairs: two for groups 1 and 2 and three for groups 3 and 4. Each pair covers
	 * exactly the row's second value, counting upward on a 1 to 52 cycle that wraps from 52 back
	 * to 1.
	 */
	public static class BlockInfoTable
	{
		public ObjectList<SymbolGeometry> entries = null;
		
		public BlockInfoTable()
		{
			this.fill();
		}
		
		/**
		 * Like BlockSpecTable.fill(), this rebinds entries to a fresh list on every call, so
		 * repeated calls never append a second set. The six-argument and eight-argument
		 * SymbolGeometry constructors are mixed in the one list, split by group.
		 */
		public final void fill()
		{
			ObjectList created;
			ObjectList list = created = new ObjectList<>();
			this.entries = created;
			// Span check: 1 to 11 holds 11 values and 9 to 19 holds 11, matching the second value
			// 11. The rows for second values 11, 14, 17 and 20 are identical in groups 1 and 2.
			list.add(new SymbolGeometry(1, 11, 1, 11, 9, 19));
			this.entries.add(new SymbolGeometry(1, 14, 8, 21, 8, 21));
			// 36 to 52 is exactly 17 values and ends on 52, the top of the cycle, so this row
			// needs no wrap.
			this.entries.add(new SymbolGeometry(1, 17, 36, 52, 36, 52));
			this.entries.add(new SymbolGeometry(1, 20, 19, 38, 19, 38));
			// Neither pair wraps: 9 to 32 and 17 to 40 each hold 24 values, the row's second
			// value.
			this.entries.add(new SymbolGeometry(1, 24, 9, 32, 17, 40));
			// This row wraps. 25 to 52 is 28 values, and 33 to 8 is 33 through 52 (20 values) plus
			// 1 through 8 (8 values), again 28, the row's second value.
			this.entries.add(new SymbolGeometry(1, 28, 25, 52, 33, 8));
			// Group 2 begins with a single span 1 to 8 repeated in both pairs. The next four rows
			// copy group 1's rows for the same second values.
			this.entries.add(new SymbolGeometry(2, 8, 1, 8, 1, 8));
			this.entries.add(new SymbolGeometry(2, 11, 1, 11, 9, 19));
			this.entries.add(new SymbolGeometry(2, 14, 8, 21, 8, 21));
			this.entries.add(new SymbolGeometry(2, 17, 36, 52, 36, 52));
			this.entries.add(new SymbolGeometry(2, 20, 19, 38, 19, 38));
			// (2, 23) sits one below (1, 24) in every end bound: 9 to 31 and 17 to 39 each span 23
			// values, against 9 to 32 and 17 to 40 for 24.
			this.entries.add(new SymbolGeometry(2, 23, 9, 31, 17, 39));
			// Wraps like (1, 28): 27 to 52 is 26 values, and 35 through 52 (18) plus 1 through 8
			// (8) is again 26.
			this.entries.add(new SymbolGeometry(2, 26, 27, 52, 35, 8));
			// From here each row has three pairs. For second values 6 to 15, all three pairs are
			// equal, and the ranges tile 1 to 51 without gap or overlap: 1-6, 7-14, 15-24, 25-36
			// and 37-51.
			this.entries.add(new SymbolGeometry(3, 6, 1, 6, 1, 6, 1, 6));
			this.entries.add(new SymbolGeometry(3, 8, 7, 14, 7, 14, 7, 14));
			this.entries.add(new SymbolGeometry(3, 10, 15, 24, 15, 24, 15, 24));
			this.entries.add(new SymbolGeometry(3, 12, 25, 36, 25, 36, 25, 36));
			this.entries.add(new SymbolGeometry(3, 15, 37, 51, 37, 51, 37, 51));
			// The three pairs start at different points: 1 to 20, 33 to 52 and 17 to 36 each hold
			// 20 values.
			this.entries.add(new SymbolGeometry(3, 20, 1, 20, 33, 52, 17, 36));
			// 1 to 26, 17 to 42 and 9 to 34 each hold 26 values, and none wraps.
			this.entries.add(new SymbolGeometry(3, 26, 1, 26, 17, 42, 9, 34));
			// Two of the three pairs wrap here. 21 to 52 is 32 values; 37 to 16 is 16 + 16 = 32;
			// and 29 to 8 is 24 + 8 = 32.
			this.entries.add(new SymbolGeometry(3, 32, 21, 52, 37, 16, 29, 8));
			// 15 to 52 is 38 values; 47 to 32 wraps to 6 + 32 = 38; and 31 to 16 wraps to 22 + 16
			// = 38.
			this.entries.add(new SymbolGeometry(3, 38, 15, 52, 47, 32, 31, 16));
			// 1 to 44 is 44 values; 49 to 40 is 4 + 40 = 44; and 25 to 16 is 28 + 16 = 44.
			this.entries.add(new SymbolGeometry(3, 44, 1, 44, 49, 40, 25, 16));
			// Group 4's first row spans 4 values in each pair (47-50, 43-46 and 19-22) with no
			// wrap. The ten rows after it repeat the group 3 rows for the same second values
			// unchanged.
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
	
	/**
	 * Owns the three finished cluster lists and the alias fields the fill steps write through.
	 * Every field is public and non-final, so outside code can rebind any alias, and a fill step
	 * then writes to whatever list that alias holds at the moment of the call.
	 */
	public static class PatternLoader
	{
		/**
		 * Result lists for clusters 0, 3 and 6, set by buildPrimaryPatterns,
		 * buildSecondaryPatterns and buildTertiaryPatterns. Each ends up with its literal rows
		 * first, in the order their steps ran, followed by completeCluster's additions in
		 * ascending codeword order.
		 */
		public RowPatternList primaryPatterns = null;
		public RowPatternList secondaryPatterns = null;
		public RowPatternList tertiaryPatterns = null;
		/**
		 * The lists the fill steps below append to (cluster 0, 3 and 6, and the one a step shared
		 * by two clusters fills); each build step points them at the list it builds.
		 */
		public RowPatternList clusterZero = null;
		/**
		 * Written by addPatterns100To199, addPatterns300To399, loadClusterPatterns and
		 * addControlPatterns. buildSecondaryPatterns points it at the cluster 3 list first; before
		 * that first build it is null, so calling those steps throws NullPointerException.
		 */
		public RowPatternList sink = null;
		/**
		 * Written by addPatterns200To299, populate and populatePatterns. buildTertiaryPatterns
		 * points it at the cluster 6 list before they run.
		 */
		public RowPatternList table = null;
		/**
		 * Written by both addPatterns600To699 (cluster 3 rows) and loadSmallPatterns (cluster 6
		 * rows), so it must point at sink for the first and at table for the second. After the
		 * constructor it is left equal to table, so a later direct call to addPatterns600To699
		 * would put cluster 3 rows into tertiaryPatterns.
		 */
		public RowPatternList patterns = null;
		
		/**
		 * Each build sets every alias it uses before its first write, so the three builds would
		 * yield the same lists in any order. The order here fixes only the aliases left behind:
		 * clusterZero at the primary list, sink at the secondary list, and table and patterns at
		 * the tertiary list.
		 */
		public PatternLoader()
		{
			this.buildPrimaryPatterns();
			this.buildSecondaryPatterns();
			this.buildTertiaryPatterns();
		}
		
		/**
		 * Builds the cluster 0 list from three literal steps and completeCluster. Every call
		 * starts a new list, so rebuilding replaces the primary rows rather than adding a second
		 * copy of them.
		 */
		public final void buildPrimaryPatterns()
		{
			this.primaryPatterns = new RowPatternList();
			// The load steps below add through clusterZero, not primaryPatterns, so this aliasing
			// must come first. Without it, they would write to null on first construction, or to
			// whatever list clusterZero held before.
			this.clusterZero = this.primaryPatterns;
			// The source holds the rows of codewords 200-299, 500-599 and 900-928 of this cluster
			// only; load steps one, two, four, five, seven, eight and nine are not in it, and
			// completeCluster adds those codewords.
			this.loadPrimaryPartThree();
			// The call order sets only the row order in the list: 200-299, then 500-599, then
			// 900-928.
			this.loadPrimaryPartSix();
			this.loadPrimaryPartTen();
			// Widths come from table cluster 0, and the new rows are tagged cluster 0. The 229
			// literal rows leave 700 codewords for it to append: 0-199, 300-499 and 600-899.
			this.completeCluster(this.primaryPatterns, 0, 0);
		}

		/**
		 * Adds the codewords that a cluster's fill steps leave out, with their widths from the
		 * PDF417 codeword table of the older reader (the table the encoder draws its bar
		 * patterns from), so that the cluster holds all 929 codewords.
		 */
		public final void completeCluster(RowPatternList list, int tableCluster, int cluster)
		{
			// Indexed by codeword, so every row's getIndex() must lie in 0 to 928. Any other value
			// throws ArrayIndexOutOfBoundsException before anything is appended.
			boolean[] present = new boolean[929];
			// Only marks presence. A codeword that occurs twice stays twice, and nothing is
			// removed or reordered. The loop ends before any append, so it sees only the rows
			// present on entry.
			for (int i = 0; i < list.size(); i++)
			{
				present[list.get(i).getIndex()] = true;
			}
			// Scans 0 to 928 upward, so appended rows come after the existing rows in ascending
			// codeword order. For the primary list that gives 200-299, 500-599, 900-928, then
			// 0-199, 300-499 and 600-899, so a row's position in the list is not its codeword.
			for (int codeword = 0; codeword < 929; codeword++)
			{
				if (!present[codeword])
				{
					// tableCluster picks the BarcodeTables row, and cluster tags the new
					// RowPattern. The builds pass (0, 0), (1, 3) and (2, 6), so the table index is
					// the cluster number divided by 3. Example: codeword 0 in the secondary list
					// becomes RowPattern(0, 3, BarcodeTables.getWidths(1, 0)).
					list.add(new RowPattern(codeword, cluster, BarcodeTables.getWidths(tableCluster, codeword)));
				}
			}
		}

        // Registers the eight-element width patterns for codewords 100 to 199.
        public final void addPatterns100To199() {
            // Writes through sink, so buildSecondaryPatterns must have set it. Each call appends
            // another 100 rows, and a second call would leave duplicates that completeCluster does
            // not remove. Codeword 100 reads 2+1+1+2+3+5+1+2 = 17 modules.
            this.sink.add(new RowPattern(100, 3, new int[] {2, 1, 1, 2, 3, 5, 1, 2}));
            this.sink.add(new RowPattern(101, 3, new int[] {2, 1, 1, 2, 3, 6, 1, 1}));
            this.sink.add(new RowPattern(102, 3, new int[] {1, 1, 1, 2, 4, 1, 1, 6}));
            this.sink.add(new RowPattern(103, 3, new int[] {2, 1, 1, 2, 4, 1, 2, 4}));
            this.sink.add(new RowPattern(104, 3, new int[] {3, 1, 1, 2, 4, 1, 3, 2}));
            this.sink.add(new RowPattern(105, 3, new int[] {1, 1, 1, 2, 4, 2, 1, 5}));
            this.sink.add(new RowPattern(106, 3, new int[] {2, 1, 1, 2, 4, 2, 2, 3}));
            this.sink.add(new RowPattern(107, 3, new int[] {3, 1, 1, 2, 4, 2, 3, 1}));
            this.sink.add(new RowPattern(108, 3, new int[] {1, 1, 1, 2, 4, 3, 1, 4}));
            this.sink.add(new RowPattern(109, 3, new int[] {2, 1, 1, 2, 4, 3, 2, 2}));
            this.sink.add(new RowPattern(110, 3, new int[] {1, 1, 1, 2, 4, 4, 1, 3}));
            this.sink.add(new RowPattern(111, 3, new int[] {2, 1, 1, 2, 4, 4, 2, 1}));
            this.sink.add(new RowPattern(112, 3, new int[] {1, 1, 1, 2, 4, 5, 1, 2}));
            this.sink.add(new RowPattern(113, 3, new int[] {1, 1, 1, 2, 5, 1, 2, 4}));
            this.sink.add(new RowPattern(114, 3, new int[] {2, 1, 1, 2, 5, 1, 3, 2}));
            this.sink.add(new RowPattern(115, 3, new int[] {1, 1, 1, 2, 5, 2, 2, 3}));
            this.sink.add(new RowPattern(116, 3, new int[] {2, 1, 1, 2, 5, 2, 3, 1}));
            this.sink.add(new RowPattern(117, 3, new int[] {1, 1, 1, 2, 5, 3, 2, 2}));
            this.sink.add(new RowPattern(118, 3, new int[] {1, 1, 1, 2, 5, 4, 2, 1}));
            this.sink.add(new RowPattern(119, 3, new int[] {1, 1, 1, 2, 6, 1, 3, 2}));
            this.sink.add(new RowPattern(120, 3, new int[] {1, 1, 1, 2, 6, 2, 3, 1}));
            // Codeword 121: 4+1+1+3+1+1+1+5 = 17. The bars at positions 0, 2, 4 and 6 are 4, 1, 1,
            // 1, and (4 - 1 + 1 - 1 + 9) mod 9 = 3, the cluster number these rows carry.
            this.sink.add(new RowPattern(121, 3, new int[] {4, 1, 1, 3, 1, 1, 1, 5}));
            this.sink.add(new RowPattern(122, 3, new int[] {5, 1, 1, 3, 1, 1, 2, 3}));
            this.sink.add(new RowPattern(123, 3, new int[] {6, 1, 1, 3, 1, 1, 3, 1}));
            this.sink.add(new RowPattern(124, 3, new int[] {4, 1, 1, 3, 1, 2, 1, 4}));
            this.sink.add(new RowPattern(125, 3, new int[] {5, 1, 1, 3, 1, 2, 2, 2}));
            this.sink.add(new RowPattern(126, 3, new int[] {4, 1, 1, 3, 1, 3, 1, 3}));
            this.sink.add(new RowPattern(127, 3, new int[] {5, 1, 1, 3, 1, 3, 2, 1}));
            this.sink.add(new RowPattern(128, 3, new int[] {4, 1, 1, 3, 1, 4, 1, 2}));
            this.sink.add(new RowPattern(129, 3, new int[] {4, 1, 1, 3, 1, 5, 1, 1}));
            this.sink.add(new RowPattern(130, 3, new int[] {3, 1, 1, 3, 2, 1, 1, 5}));
            this.sink.add(new RowPattern(131, 3, new int[] {4, 1, 1, 3, 2, 1, 2, 3}));
            this.sink.add(new RowPattern(132, 3, new int[] {5, 1, 1, 3, 2, 1, 3, 1}));
            this.sink.add(new RowPattern(133, 3, new int[] {3, 1, 1, 3, 2, 2, 1, 4}));
            this.sink.add(new RowPattern(134, 3, new int[] {4, 1, 1, 3, 2, 2, 2, 2}));
            this.sink.add(new RowPattern(135, 3, new int[] {3, 1, 1, 3, 2, 3, 1, 3}));
            this.sink.add(new RowPattern(136, 3, new int[] {4, 1, 1, 3, 2, 3, 2, 1}));
            this.sink.add(new RowPattern(137, 3, new int[] {3, 1, 1, 3, 2, 4, 1, 2}));
            this.sink.add(new RowPattern(138, 3, new int[] {3, 1, 1, 3, 2, 5, 1, 1}));
            // Codeword 139: 2+1+1+3+3+1+1+5 = 17. Its bars 2, 1, 3, 1 give (2 - 1 + 3 - 1 + 9) mod
            // 9 = 3.
            this.sink.add(new RowPattern(139, 3, new int[] {2, 1, 1, 3, 3, 1, 1, 5}));
            this.sink.add(new RowPattern(140, 3, new int[] {3, 1, 1, 3, 3, 1, 2, 3}));
            this.sink.add(new RowPattern(141, 3, new int[] {4, 1, 1, 3, 3, 1, 3, 1}));
            this.sink.add(new RowPattern(142, 3, new int[] {2, 1, 1, 3, 3, 2, 1, 4}));
            this.sink.add(new RowPattern(143, 3, new int[] {3, 1, 1, 3, 3, 2, 2, 2}));
            this.sink.add(new RowPattern(144, 3, new int[] {2, 1, 1, 3, 3, 3, 1, 3}));
            this.sink.add(new RowPattern(145, 3, new int[] {3, 1, 1, 3, 3, 3, 2, 1}));
            this.sink.add(new RowPattern(146, 3, new int[] {2, 1, 1, 3, 3, 4, 1, 2}));
            this.sink.add(new RowPattern(147, 3, new int[] {2, 1, 1, 3, 3, 5, 1, 1}));
            this.sink.add(new RowPattern(148, 3, new int[] {1, 1, 1, 3, 4, 1, 1, 5}));
            this.sink.add(new RowPattern(149, 3, new int[] {2, 1, 1, 3, 4, 1, 2, 3}));
            this.sink.add(new RowPattern(150, 3, new int[] {3, 1, 1, 3, 4, 1, 3, 1}));
            this.sink.add(new RowPattern(151, 3, new int[] {1, 1, 1, 3, 4, 2, 1, 4}));
            this.sink.add(new RowPattern(152, 3, new int[] {2, 1, 1, 3, 4, 2, 2, 2}));
            this.sink.add(new RowPattern(153, 3, new int[] {1, 1, 1, 3, 4, 3, 1, 3}));
            this.sink.add(new RowPattern(154, 3, new int[] {2, 1, 1, 3, 4, 3, 2, 1}));
            this.sink.add(new RowPattern(155, 3, new int[] {1, 1, 1, 3, 4, 4, 1, 2}));
            this.sink.add(new RowPattern(156, 3, new int[] {1, 1, 1, 3, 4, 5, 1, 1}));
            this.sink.add(new RowPattern(157, 3, new int[] {1, 1, 1, 3, 5, 1, 2, 3}));
            this.sink.add(new RowPattern(158, 3, new int[] {2, 1, 1, 3, 5, 1, 3, 1}));
            this.sink.add(new RowPattern(159, 3, new int[] {1, 1, 1, 3, 5, 2, 2, 2}));
            this.sink.add(new RowPattern(160, 3, new int[] {1, 1, 1, 3, 5, 3, 2, 1}));
            this.sink.add(new RowPattern(161, 3, new int[] {1, 1, 1, 3, 6, 1, 3, 1}));
            this.sink.add(new RowPattern(162, 3, new int[] {4, 1, 1, 4, 1, 1, 1, 4}));
            this.sink.add(new RowPattern(163, 3, new int[] {5, 1, 1, 4, 1, 1, 2, 2}));
            this.sink.add(new RowPattern(164, 3, new int[] {4, 1, 1, 4, 1, 2, 1, 3}));
            this.sink.add(new RowPattern(165, 3, new int[] {5, 1, 1, 4, 1, 2, 2, 1}));
            this.sink.add(new RowPattern(166, 3, new int[] {4, 1, 1, 4, 1, 3, 1, 2}));
            this.sink.add(new RowPattern(167, 3, new int[] {4, 1, 1, 4, 1, 4, 1, 1}));
            this.sink.add(new RowPattern(168, 3, new int[] {3, 1, 1, 4, 2, 1, 1, 4}));
            this.sink.add(new RowPattern(169, 3, new int[] {4, 1, 1, 4, 2, 1, 2, 2}));
            this.sink.add(new RowPattern(170, 3, new int[] {3, 1, 1, 4, 2, 2, 1, 3}));
            this.sink.add(new RowPattern(171, 3, new int[] {4, 1, 1, 4, 2, 2, 2, 1}));
            this.sink.add(new RowPattern(172, 3, new int[] {3, 1, 1, 4, 2, 3, 1, 2}));
            this.sink.add(new RowPattern(173, 3, new int[] {3, 1, 1, 4, 2, 4, 1, 1}));
            this.sink.add(new RowPattern(174, 3, new int[] {2, 1, 1, 4, 3, 1, 1, 4}));
            this.sink.add(new RowPattern(175, 3, new int[] {3, 1, 1, 4, 3, 1, 2, 2}));
            this.sink.add(new RowPattern(176, 3, new int[] {2, 1, 1, 4, 3, 2, 1, 3}));
            this.sink.add(new RowPattern(177, 3, new int[] {3, 1, 1, 4, 3, 2, 2, 1}));
            this.sink.add(new RowPattern(178, 3, new int[] {2, 1, 1, 4, 3, 3, 1, 2}));
            this.sink.add(new RowPattern(179, 3, new int[] {2, 1, 1, 4, 3, 4, 1, 1}));
            this.sink.add(new RowPattern(180, 3, new int[] {1, 1, 1, 4, 4, 1, 1, 4}));
            this.sink.add(new RowPattern(181, 3, new int[] {2, 1, 1, 4, 4, 1, 2, 2}));
            this.sink.add(new RowPattern(182, 3, new int[] {1, 1, 1, 4, 4, 2, 1, 3}));
            this.sink.add(new RowPattern(183, 3, new int[] {2, 1, 1, 4, 4, 2, 2, 1}));
            this.sink.add(new RowPattern(184, 3, new int[] {1, 1, 1, 4, 4, 3, 1, 2}));
            this.sink.add(new RowPattern(185, 3, new int[] {1, 1, 1, 4, 4, 4, 1, 1}));
            this.sink.add(new RowPattern(186, 3, new int[] {1, 1, 1, 4, 5, 1, 2, 2}));
            this.sink.add(new RowPattern(187, 3, new int[] {1, 1, 1, 4, 5, 2, 2, 1}));
            this.sink.add(new RowPattern(188, 3, new int[] {4, 1, 1, 5, 1, 1, 1, 3}));
            this.sink.add(new RowPattern(189, 3, new int[] {5, 1, 1, 5, 1, 1, 2, 1}));
            this.sink.add(new RowPattern(190, 3, new int[] {4, 1, 1, 5, 1, 2, 1, 2}));
            this.sink.add(new RowPattern(191, 3, new int[] {4, 1, 1, 5, 1, 3, 1, 1}));
            this.sink.add(new RowPattern(192, 3, new int[] {3, 1, 1, 5, 2, 1, 1, 3}));
            this.sink.add(new RowPattern(193, 3, new int[] {4, 1, 1, 5, 2, 1, 2, 1}));
            this.sink.add(new RowPattern(194, 3, new int[] {3, 1, 1, 5, 2, 2, 1, 2}));
            this.sink.add(new RowPattern(195, 3, new int[] {3, 1, 1, 5, 2, 3, 1, 1}));
            this.sink.add(new RowPattern(196, 3, new int[] {2, 1, 1, 5, 3, 1, 1, 3}));
            this.sink.add(new RowPattern(197, 3, new int[] {3, 1, 1, 5, 3, 1, 2, 1}));
            this.sink.add(new RowPattern(198, 3, new int[] {2, 1, 1, 5, 3, 2, 1, 2}));
            // Row 199 ends this step: 2+1+1+5+3+3+1+1 = 17, and bars 2, 1, 3, 1 give 3. In
            // buildSecondaryPatterns, addPatterns300To399 follows directly, so 300 comes next in
            // the list.
            this.sink.add(new RowPattern(199, 3, new int[] {2, 1, 1, 5, 3, 3, 1, 1}));
        }

        // Registers the width patterns of codes 200 to 299 in the first list
        public final void loadPrimaryPartThree() {
            // Adds through clusterZero, which buildPrimaryPatterns sets just before. Codeword 200
            // reads 1+1+2+1+2+3+1+6 = 17 modules, and its bars 1, 2, 2, 1 give (1 - 2 + 2 - 1 + 9)
            // mod 9 = 0, the cluster number passed.
            this.clusterZero.add(new RowPattern(200, 0, new int[] {1, 1, 2, 1, 2, 3, 1, 6}));
            this.clusterZero.add(new RowPattern(201, 0, new int[] {1, 2, 1, 2, 1, 4, 1, 5}));
            this.clusterZero.add(new RowPattern(202, 0, new int[] {2, 2, 1, 2, 1, 4, 2, 3}));
            this.clusterZero.add(new RowPattern(203, 0, new int[] {3, 2, 1, 2, 1, 4, 3, 1}));
            this.clusterZero.add(new RowPattern(204, 0, new int[] {1, 1, 2, 1, 2, 4, 1, 5}));
            this.clusterZero.add(new RowPattern(205, 0, new int[] {2, 1, 2, 1, 2, 4, 2, 3}));
            this.clusterZero.add(new RowPattern(206, 0, new int[] {1, 1, 2, 1, 2, 5, 1, 4}));
            this.clusterZero.add(new RowPattern(207, 0, new int[] {1, 2, 1, 2, 2, 1, 2, 6}));
            this.clusterZero.add(new RowPattern(208, 0, new int[] {2, 2, 1, 2, 2, 1, 3, 4}));
            this.clusterZero.add(new RowPattern(209, 0, new int[] {3, 2, 1, 2, 2, 1, 4, 2}));
            this.clusterZero.add(new RowPattern(210, 0, new int[] {1, 1, 2, 1, 3, 1, 2, 6}));
            this.clusterZero.add(new RowPattern(211, 0, new int[] {1, 2, 1, 2, 2, 2, 2, 5}));
            this.clusterZero.add(new RowPattern(212, 0, new int[] {2, 2, 1, 2, 2, 2, 3, 3}));
            this.clusterZero.add(new RowPattern(213, 0, new int[] {3, 2, 1, 2, 2, 2, 4, 1}));
            this.clusterZero.add(new RowPattern(214, 0, new int[] {1, 1, 2, 1, 3, 2, 2, 5}));
            this.clusterZero.add(new RowPattern(215, 0, new int[] {2, 1, 2, 1, 3, 2, 3, 3}));
            this.clusterZero.add(new RowPattern(216, 0, new int[] {3, 1, 2, 1, 3, 2, 4, 1}));
            this.clusterZero.add(new RowPattern(217, 0, new int[] {1, 1, 2, 1, 3, 3, 2, 4}));
            this.clusterZero.add(new RowPattern(218, 0, new int[] {1, 2, 1, 2, 2, 4, 2, 3}));
            this.clusterZero.add(new RowPattern(219, 0, new int[] {1, 1, 2, 1, 3, 4, 2, 3}));
            this.clusterZero.add(new RowPattern(220, 0, new int[] {1, 2, 1, 2, 3, 1, 3, 4}));
            this.clusterZero.add(new RowPattern(221, 0, new int[] {2, 2, 1, 2, 3, 1, 4, 2}));
            this.clusterZero.add(new RowPattern(222, 0, new int[] {1, 1, 2, 1, 4, 1, 3, 4}));
            this.clusterZero.add(new RowPattern(223, 0, new int[] {1, 2, 1, 2, 3, 2, 3, 3}));
            this.clusterZero.add(new RowPattern(224, 0, new int[] {2, 2, 1, 2, 3, 2, 4, 1}));
            this.clusterZero.add(new RowPattern(225, 0, new int[] {1, 1, 2, 1, 4, 2, 3, 3}));
            this.clusterZero.add(new RowPattern(226, 0, new int[] {2, 1, 2, 1, 4, 2, 4, 1}));
            this.clusterZero.add(new RowPattern(227, 0, new int[] {1, 1, 2, 1, 4, 3, 3, 2}));
            this.clusterZero.add(new RowPattern(228, 0, new int[] {1, 2, 1, 2, 4, 1, 4, 2}));
            this.clusterZero.add(new RowPattern(229, 0, new int[] {1, 1, 2, 1, 5, 1, 4, 2}));
            this.clusterZero.add(new RowPattern(230, 0, new int[] {1, 2, 1, 2, 4, 2, 4, 1}));
            this.clusterZero.add(new RowPattern(231, 0, new int[] {1, 1, 2, 1, 5, 2, 4, 1}));
            this.clusterZero.add(new RowPattern(232, 0, new int[] {3, 1, 2, 2, 1, 1, 2, 5}));
            this.clusterZero.add(new RowPattern(233, 0, new int[] {4, 1, 2, 2, 1, 1, 3, 3}));
            this.clusterZero.add(new RowPattern(234, 0, new int[] {5, 1, 2, 2, 1, 1, 4, 1}));
            this.clusterZero.add(new RowPattern(235, 0, new int[] {2, 1, 2, 2, 1, 2, 1, 6}));
            this.clusterZero.add(new RowPattern(236, 0, new int[] {3, 1, 2, 2, 1, 2, 2, 4}));
            this.clusterZero.add(new RowPattern(237, 0, new int[] {4, 1, 2, 2, 1, 2, 3, 2}));
            this.clusterZero.add(new RowPattern(238, 0, new int[] {2, 1, 2, 2, 1, 3, 1, 5}));
            this.clusterZero.add(new RowPattern(239, 0, new int[] {3, 1, 2, 2, 1, 3, 2, 3}));
            this.clusterZero.add(new RowPattern(240, 0, new int[] {4, 1, 2, 2, 1, 3, 3, 1}));
            this.clusterZero.add(new RowPattern(241, 0, new int[] {2, 1, 2, 2, 1, 4, 1, 4}));
            this.clusterZero.add(new RowPattern(242, 0, new int[] {3, 1, 2, 2, 1, 4, 2, 2}));
            this.clusterZero.add(new RowPattern(243, 0, new int[] {2, 1, 2, 2, 1, 5, 1, 3}));
            this.clusterZero.add(new RowPattern(244, 0, new int[] {2, 1, 2, 2, 1, 6, 1, 2}));
            // Codeword 245: 2+2+1+3+1+1+2+5 = 17. Its bars 2, 1, 1, 2 give (2 - 1 + 1 - 2 + 9) mod
            // 9 = 0.
            this.clusterZero.add(new RowPattern(245, 0, new int[] {2, 2, 1, 3, 1, 1, 2, 5}));
            this.clusterZero.add(new RowPattern(246, 0, new int[] {3, 2, 1, 3, 1, 1, 3, 3}));
            this.clusterZero.add(new RowPattern(247, 0, new int[] {4, 2, 1, 3, 1, 1, 4, 1}));
            this.clusterZero.add(new RowPattern(248, 0, new int[] {2, 1, 2, 2, 2, 1, 2, 5}));
            this.clusterZero.add(new RowPattern(249, 0, new int[] {2, 2, 1, 3, 1, 2, 2, 4}));
            this.clusterZero.add(new RowPattern(250, 0, new int[] {3, 2, 1, 3, 1, 2, 3, 2}));
            this.clusterZero.add(new RowPattern(251, 0, new int[] {1, 1, 2, 2, 2, 2, 1, 6}));
            this.clusterZero.add(new RowPattern(252, 0, new int[] {1, 2, 1, 3, 1, 3, 1, 5}));
            this.clusterZero.add(new RowPattern(253, 0, new int[] {3, 1, 2, 2, 2, 2, 3, 2}));
            this.clusterZero.add(new RowPattern(254, 0, new int[] {3, 2, 1, 3, 1, 3, 3, 1}));
            this.clusterZero.add(new RowPattern(255, 0, new int[] {1, 1, 2, 2, 2, 3, 1, 5}));
            this.clusterZero.add(new RowPattern(256, 0, new int[] {1, 2, 1, 3, 1, 4, 1, 4}));
            this.clusterZero.add(new RowPattern(257, 0, new int[] {2, 2, 1, 3, 1, 4, 2, 2}));
            this.clusterZero.add(new RowPattern(258, 0, new int[] {1, 1, 2, 2, 2, 4, 1, 4}));
            this.clusterZero.add(new RowPattern(259, 0, new int[] {2, 1, 2, 2, 2, 4, 2, 2}));
            this.clusterZero.add(new RowPattern(260, 0, new int[] {2, 2, 1, 3, 1, 5, 2, 1}));
            this.clusterZero.add(new RowPattern(261, 0, new int[] {1, 2, 1, 3, 1, 6, 1, 2}));
            this.clusterZero.add(new RowPattern(262, 0, new int[] {1, 2, 1, 3, 2, 1, 2, 5}));
            this.clusterZero.add(new RowPattern(263, 0, new int[] {2, 2, 1, 3, 2, 1, 3, 3}));
            this.clusterZero.add(new RowPattern(264, 0, new int[] {3, 2, 1, 3, 2, 1, 4, 1}));
            this.clusterZero.add(new RowPattern(265, 0, new int[] {1, 1, 2, 2, 3, 1, 2, 5}));
            this.clusterZero.add(new RowPattern(266, 0, new int[] {1, 2, 1, 3, 2, 2, 2, 4}));
            this.clusterZero.add(new RowPattern(267, 0, new int[] {2, 2, 1, 3, 2, 2, 3, 2}));
            this.clusterZero.add(new RowPattern(268, 0, new int[] {1, 1, 2, 2, 3, 2, 2, 4}));
            this.clusterZero.add(new RowPattern(269, 0, new int[] {2, 1, 2, 2, 3, 2, 3, 2}));
            this.clusterZero.add(new RowPattern(270, 0, new int[] {2, 2, 1, 3, 2, 3, 3, 1}));
            this.clusterZero.add(new RowPattern(271, 0, new int[] {1, 1, 2, 2, 3, 3, 2, 3}));
            this.clusterZero.add(new RowPattern(272, 0, new int[] {1, 2, 1, 3, 2, 4, 2, 2}));
            this.clusterZero.add(new RowPattern(273, 0, new int[] {1, 2, 1, 3, 2, 5, 2, 1}));
            this.clusterZero.add(new RowPattern(274, 0, new int[] {1, 2, 1, 3, 3, 1, 3, 3}));
            this.clusterZero.add(new RowPattern(275, 0, new int[] {2, 2, 1, 3, 3, 1, 4, 1}));
            this.clusterZero.add(new RowPattern(276, 0, new int[] {1, 1, 2, 2, 4, 1, 3, 3}));
            this.clusterZero.add(new RowPattern(277, 0, new int[] {1, 2, 1, 3, 3, 2, 3, 2}));
            this.clusterZero.add(new RowPattern(278, 0, new int[] {1, 1, 2, 2, 4, 2, 3, 2}));
            this.clusterZero.add(new RowPattern(279, 0, new int[] {1, 2, 1, 3, 3, 3, 3, 1}));
            this.clusterZero.add(new RowPattern(280, 0, new int[] {1, 1, 2, 2, 4, 3, 3, 1}));
            this.clusterZero.add(new RowPattern(281, 0, new int[] {1, 1, 2, 2, 5, 1, 4, 1}));
            this.clusterZero.add(new RowPattern(282, 0, new int[] {2, 1, 2, 3, 1, 1, 1, 6}));
            this.clusterZero.add(new RowPattern(283, 0, new int[] {3, 1, 2, 3, 1, 1, 2, 4}));
            this.clusterZero.add(new RowPattern(284, 0, new int[] {4, 1, 2, 3, 1, 1, 3, 2}));
            this.clusterZero.add(new RowPattern(285, 0, new int[] {2, 1, 2, 3, 1, 2, 1, 5}));
            this.clusterZero.add(new RowPattern(286, 0, new int[] {3, 1, 2, 3, 1, 2, 2, 3}));
            this.clusterZero.add(new RowPattern(287, 0, new int[] {4, 1, 2, 3, 1, 2, 3, 1}));
            this.clusterZero.add(new RowPattern(288, 0, new int[] {2, 1, 2, 3, 1, 3, 1, 4}));
            this.clusterZero.add(new RowPattern(289, 0, new int[] {3, 1, 2, 3, 1, 3, 2, 2}));
            this.clusterZero.add(new RowPattern(290, 0, new int[] {2, 1, 2, 3, 1, 4, 1, 3}));
            this.clusterZero.add(new RowPattern(291, 0, new int[] {3, 1, 2, 3, 1, 4, 2, 1}));
            this.clusterZero.add(new RowPattern(292, 0, new int[] {2, 1, 2, 3, 1, 5, 1, 2}));
            this.clusterZero.add(new RowPattern(293, 0, new int[] {2, 1, 2, 3, 1, 6, 1, 1}));
            this.clusterZero.add(new RowPattern(294, 0, new int[] {1, 2, 1, 4, 1, 1, 1, 6}));
            this.clusterZero.add(new RowPattern(295, 0, new int[] {2, 2, 1, 4, 1, 1, 2, 4}));
            this.clusterZero.add(new RowPattern(296, 0, new int[] {3, 2, 1, 4, 1, 1, 3, 2}));
            this.clusterZero.add(new RowPattern(297, 0, new int[] {1, 1, 2, 3, 2, 1, 1, 6}));
            this.clusterZero.add(new RowPattern(298, 0, new int[] {1, 2, 1, 4, 1, 2, 1, 5}));
            // Row 299 ends this step: 2+2+1+4+1+2+2+3 = 17, and bars 2, 1, 1, 2 give 0. The next
            // literal cluster 0 row is 500, and 300-499 come only from completeCluster.
            this.clusterZero.add(new RowPattern(299, 0, new int[] {2, 2, 1, 4, 1, 2, 2, 3}));
        }

        // Adds the eight-element width patterns numbered 500 to 599.
        public final void loadPrimaryPartSix() {
            // RowPattern is written with its full package name here, but that is this file's own
            // package, so it is the same class the other steps use unqualified. Codeword 500:
            // 5+1+3+2+1+1+3+1 = 17, and bars 5, 3, 1, 3 give (5 - 3 + 1 - 3 + 9) mod 9 = 0.
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(500, 0, new int[] { 5, 1, 3, 2, 1, 1, 3, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(501, 0, new int[] { 3, 1, 3, 2, 1, 2, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(502, 0, new int[] { 4, 1, 3, 2, 1, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(503, 0, new int[] { 3, 1, 3, 2, 1, 3, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(504, 0, new int[] { 4, 1, 3, 2, 1, 3, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(505, 0, new int[] { 3, 1, 3, 2, 1, 4, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(506, 0, new int[] { 3, 1, 3, 2, 1, 5, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(507, 0, new int[] { 2, 2, 2, 3, 1, 1, 1, 5 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(508, 0, new int[] { 3, 2, 2, 3, 1, 1, 2, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(509, 0, new int[] { 4, 2, 2, 3, 1, 1, 3, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(510, 0, new int[] { 2, 1, 3, 2, 2, 1, 1, 5 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(511, 0, new int[] { 2, 2, 2, 3, 1, 2, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(512, 0, new int[] { 4, 1, 3, 2, 2, 1, 3, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(513, 0, new int[] { 2, 1, 3, 2, 2, 2, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(514, 0, new int[] { 3, 1, 3, 2, 2, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(515, 0, new int[] { 3, 2, 2, 3, 1, 3, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(516, 0, new int[] { 2, 1, 3, 2, 2, 3, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(517, 0, new int[] { 2, 2, 2, 3, 1, 4, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(518, 0, new int[] { 2, 1, 3, 2, 2, 4, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(519, 0, new int[] { 2, 2, 2, 3, 1, 5, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(520, 0, new int[] { 2, 1, 3, 2, 2, 5, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(521, 0, new int[] { 1, 3, 1, 4, 1, 1, 1, 5 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(522, 0, new int[] { 2, 3, 1, 4, 1, 1, 2, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(523, 0, new int[] { 3, 3, 1, 4, 1, 1, 3, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(524, 0, new int[] { 1, 2, 2, 3, 2, 1, 1, 5 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(525, 0, new int[] { 1, 3, 1, 4, 1, 2, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(526, 0, new int[] { 2, 3, 1, 4, 1, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(527, 0, new int[] { 1, 1, 3, 2, 3, 1, 1, 5 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(528, 0, new int[] { 1, 2, 2, 3, 2, 2, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(529, 0, new int[] { 2, 2, 2, 3, 2, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(530, 0, new int[] { 2, 3, 1, 4, 1, 3, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(531, 0, new int[] { 1, 1, 3, 2, 3, 2, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(532, 0, new int[] { 2, 1, 3, 2, 3, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(533, 0, new int[] { 1, 3, 1, 4, 1, 4, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(534, 0, new int[] { 1, 1, 3, 2, 3, 3, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(535, 0, new int[] { 1, 2, 2, 3, 2, 4, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(536, 0, new int[] { 1, 3, 1, 4, 1, 5, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(537, 0, new int[] { 1, 2, 2, 3, 2, 5, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(538, 0, new int[] { 1, 3, 1, 4, 2, 1, 2, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(539, 0, new int[] { 2, 3, 1, 4, 2, 1, 3, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(540, 0, new int[] { 1, 2, 2, 3, 3, 1, 2, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(541, 0, new int[] { 1, 3, 1, 4, 2, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(542, 0, new int[] { 1, 1, 3, 2, 4, 1, 2, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(543, 0, new int[] { 1, 2, 2, 3, 3, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(544, 0, new int[] { 1, 3, 1, 4, 2, 3, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(545, 0, new int[] { 1, 1, 3, 2, 4, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(546, 0, new int[] { 1, 2, 2, 3, 3, 3, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(547, 0, new int[] { 1, 3, 1, 4, 3, 1, 3, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(548, 0, new int[] { 1, 1, 3, 2, 5, 1, 3, 1 }));
            // Codeword 549: 3+1+3+3+1+1+1+4 = 17. Its bars 3, 3, 1, 1 give (3 - 3 + 1 - 1 + 9) mod
            // 9 = 0.
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(549, 0, new int[] { 3, 1, 3, 3, 1, 1, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(550, 0, new int[] { 4, 1, 3, 3, 1, 1, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(551, 0, new int[] { 3, 1, 3, 3, 1, 2, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(552, 0, new int[] { 4, 1, 3, 3, 1, 2, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(553, 0, new int[] { 3, 1, 3, 3, 1, 3, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(554, 0, new int[] { 3, 1, 3, 3, 1, 4, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(555, 0, new int[] { 2, 2, 2, 4, 1, 1, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(556, 0, new int[] { 3, 2, 2, 4, 1, 1, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(557, 0, new int[] { 2, 1, 3, 3, 2, 1, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(558, 0, new int[] { 2, 2, 2, 4, 1, 2, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(559, 0, new int[] { 3, 2, 2, 4, 1, 2, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(560, 0, new int[] { 2, 1, 3, 3, 2, 2, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(561, 0, new int[] { 3, 1, 3, 3, 2, 2, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(562, 0, new int[] { 2, 1, 3, 3, 2, 3, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(563, 0, new int[] { 2, 2, 2, 4, 1, 4, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(564, 0, new int[] { 2, 1, 3, 3, 2, 4, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(565, 0, new int[] { 1, 3, 1, 5, 1, 1, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(566, 0, new int[] { 2, 3, 1, 5, 1, 1, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(567, 0, new int[] { 1, 2, 2, 4, 2, 1, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(568, 0, new int[] { 1, 3, 1, 5, 1, 2, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(569, 0, new int[] { 2, 3, 1, 5, 1, 2, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(570, 0, new int[] { 1, 1, 3, 3, 3, 1, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(571, 0, new int[] { 1, 2, 2, 4, 2, 2, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(572, 0, new int[] { 2, 2, 2, 4, 2, 2, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(573, 0, new int[] { 1, 1, 3, 3, 3, 2, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(574, 0, new int[] { 2, 1, 3, 3, 3, 2, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(575, 0, new int[] { 1, 3, 1, 5, 1, 4, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(576, 0, new int[] { 1, 1, 3, 3, 3, 3, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(577, 0, new int[] { 1, 2, 2, 4, 2, 4, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(578, 0, new int[] { 1, 1, 3, 3, 3, 4, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(579, 0, new int[] { 1, 2, 2, 4, 3, 1, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(580, 0, new int[] { 1, 1, 3, 3, 4, 1, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(581, 0, new int[] { 1, 1, 3, 3, 4, 2, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(582, 0, new int[] { 4, 1, 3, 4, 1, 1, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(583, 0, new int[] { 3, 1, 3, 4, 1, 3, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(584, 0, new int[] { 3, 2, 2, 5, 1, 1, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(585, 0, new int[] { 2, 2, 2, 5, 1, 2, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(586, 0, new int[] { 2, 2, 2, 5, 1, 3, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(587, 0, new int[] { 1, 3, 1, 6, 1, 1, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(588, 0, new int[] { 1, 2, 2, 5, 2, 1, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(589, 0, new int[] { 1, 1, 3, 4, 3, 1, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(590, 0, new int[] { 1, 3, 1, 6, 1, 3, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(591, 0, new int[] { 1, 2, 2, 5, 2, 3, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(592, 0, new int[] { 2, 4, 1, 1, 1, 1, 2, 5 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(593, 0, new int[] { 1, 4, 1, 1, 1, 2, 1, 6 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(594, 0, new int[] { 2, 4, 1, 1, 1, 2, 2, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(595, 0, new int[] { 1, 4, 1, 1, 1, 3, 1, 5 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(596, 0, new int[] { 2, 4, 1, 1, 1, 3, 2, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(597, 0, new int[] { 3, 4, 1, 1, 1, 3, 3, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(598, 0, new int[] { 1, 4, 1, 1, 1, 4, 1, 4 }));
            // Row 599 ends this step: 2+4+1+1+1+4+2+2 = 17, and bars 2, 1, 1, 2 give 0.
            // loadPrimaryPartTen picks up at 900, leaving 600-899 to completeCluster.
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(599, 0, new int[] { 2, 4, 1, 1, 1, 4, 2, 2 }));
        }

      // Registers the element width patterns for codes 300 to 399.
      public final void addPatterns300To399() {
         // A new array is created for every row rather than refilling one, so no two rows share an
         // array, even if RowPattern keeps the reference it is given. Codeword 300:
         // 3+2+1+2+2+4+1+2 = 17, and bars 3, 1, 2, 1 give (3 - 1 + 2 - 1 + 9) mod 9 = 3.
         int[] widths = new int[]{3, 2, 1, 2, 2, 4, 1, 2};
         // Adds through sink, so it must follow the sink assignment in buildSecondaryPatterns. It
         // runs after addPatterns100To199 there, so rows 100-199 precede these in the list.
         this.sink.add(new RowPattern(300, 3, widths));
         widths = new int[]{3, 1, 2, 1, 3, 4, 1, 2};
         this.sink.add(new RowPattern(301, 3, widths));
         widths = new int[]{3, 2, 1, 2, 2, 5, 1, 1};
         this.sink.add(new RowPattern(302, 3, widths));
         widths = new int[]{3, 1, 2, 1, 3, 5, 1, 1};
         this.sink.add(new RowPattern(303, 3, widths));
         widths = new int[]{2, 2, 1, 2, 3, 1, 1, 5};
         this.sink.add(new RowPattern(304, 3, widths));
         widths = new int[]{3, 2, 1, 2, 3, 1, 2, 3};
         this.sink.add(new RowPattern(305, 3, widths));
         widths = new int[]{4, 2, 1, 2, 3, 1, 3, 1};
         this.sink.add(new RowPattern(306, 3, widths));
         widths = new int[]{2, 1, 2, 1, 4, 1, 1, 5};
         this.sink.add(new RowPattern(307, 3, widths));
         widths = new int[]{2, 2, 1, 2, 3, 2, 1, 4};
         this.sink.add(new RowPattern(308, 3, widths));
         widths = new int[]{3, 2, 1, 2, 3, 2, 2, 2};
         this.sink.add(new RowPattern(309, 3, widths));
         widths = new int[]{2, 1, 2, 1, 4, 2, 1, 4};
         this.sink.add(new RowPattern(310, 3, widths));
         widths = new int[]{3, 1, 2, 1, 4, 2, 2, 2};
         this.sink.add(new RowPattern(311, 3, widths));
         widths = new int[]{3, 2, 1, 2, 3, 3, 2, 1};
         this.sink.add(new RowPattern(312, 3, widths));
         widths = new int[]{2, 1, 2, 1, 4, 3, 1, 3};
         this.sink.add(new RowPattern(313, 3, widths));
         widths = new int[]{2, 2, 1, 2, 3, 4, 1, 2};
         this.sink.add(new RowPattern(314, 3, widths));
         widths = new int[]{2, 1, 2, 1, 4, 4, 1, 2};
         this.sink.add(new RowPattern(315, 3, widths));
         widths = new int[]{2, 2, 1, 2, 3, 5, 1, 1};
         this.sink.add(new RowPattern(316, 3, widths));
         widths = new int[]{2, 1, 2, 1, 4, 5, 1, 1};
         this.sink.add(new RowPattern(317, 3, widths));
         widths = new int[]{1, 2, 1, 2, 4, 1, 1, 5};
         this.sink.add(new RowPattern(318, 3, widths));
         widths = new int[]{2, 2, 1, 2, 4, 1, 2, 3};
         this.sink.add(new RowPattern(319, 3, widths));
         widths = new int[]{3, 2, 1, 2, 4, 1, 3, 1};
         this.sink.add(new RowPattern(320, 3, widths));
         widths = new int[]{1, 1, 2, 1, 5, 1, 1, 5};
         this.sink.add(new RowPattern(321, 3, widths));
         widths = new int[]{1, 2, 1, 2, 4, 2, 1, 4};
         this.sink.add(new RowPattern(322, 3, widths));
         widths = new int[]{2, 2, 1, 2, 4, 2, 2, 2};
         this.sink.add(new RowPattern(323, 3, widths));
         widths = new int[]{1, 1, 2, 1, 5, 2, 1, 4};
         this.sink.add(new RowPattern(324, 3, widths));
         widths = new int[]{2, 1, 2, 1, 5, 2, 2, 2};
         this.sink.add(new RowPattern(325, 3, widths));
         widths = new int[]{2, 2, 1, 2, 4, 3, 2, 1};
         this.sink.add(new RowPattern(326, 3, widths));
         widths = new int[]{1, 1, 2, 1, 5, 3, 1, 3};
         this.sink.add(new RowPattern(327, 3, widths));
         widths = new int[]{1, 2, 1, 2, 4, 4, 1, 2};
         this.sink.add(new RowPattern(328, 3, widths));
         widths = new int[]{1, 1, 2, 1, 5, 4, 1, 2};
         this.sink.add(new RowPattern(329, 3, widths));
         widths = new int[]{1, 2, 1, 2, 4, 5, 1, 1};
         this.sink.add(new RowPattern(330, 3, widths));
         widths = new int[]{1, 2, 1, 2, 5, 1, 2, 3};
         this.sink.add(new RowPattern(331, 3, widths));
         widths = new int[]{2, 2, 1, 2, 5, 1, 3, 1};
         this.sink.add(new RowPattern(332, 3, widths));
         widths = new int[]{1, 1, 2, 1, 6, 1, 2, 3};
         this.sink.add(new RowPattern(333, 3, widths));
         widths = new int[]{1, 2, 1, 2, 5, 2, 2, 2};
         this.sink.add(new RowPattern(334, 3, widths));
         widths = new int[]{1, 1, 2, 1, 6, 2, 2, 2};
         this.sink.add(new RowPattern(335, 3, widths));
         widths = new int[]{1, 2, 1, 2, 5, 3, 2, 1};
         this.sink.add(new RowPattern(336, 3, widths));
         widths = new int[]{1, 1, 2, 1, 6, 3, 2, 1};
         this.sink.add(new RowPattern(337, 3, widths));
         widths = new int[]{1, 2, 1, 2, 6, 1, 3, 1};
         this.sink.add(new RowPattern(338, 3, widths));
         // Codeword 339: 5+1+2+2+1+1+1+4 = 17. Its bars 5, 2, 1, 1 give (5 - 2 + 1 - 1 + 9) mod 9
         // = 3.
         widths = new int[]{5, 1, 2, 2, 1, 1, 1, 4};
         this.sink.add(new RowPattern(339, 3, widths));
         widths = new int[]{6, 1, 2, 2, 1, 1, 2, 2};
         this.sink.add(new RowPattern(340, 3, widths));
         widths = new int[]{1, 1, 2, 2, 1, 1, 6, 3};
         this.sink.add(new RowPattern(341, 3, widths));
         widths = new int[]{5, 1, 2, 2, 1, 2, 1, 3};
         this.sink.add(new RowPattern(342, 3, widths));
         widths = new int[]{6, 1, 2, 2, 1, 2, 2, 1};
         this.sink.add(new RowPattern(343, 3, widths));
         widths = new int[]{1, 1, 2, 2, 1, 2, 6, 2};
         this.sink.add(new RowPattern(344, 3, widths));
         widths = new int[]{5, 1, 2, 2, 1, 3, 1, 2};
         this.sink.add(new RowPattern(345, 3, widths));
         widths = new int[]{1, 1, 2, 2, 1, 3, 6, 1};
         this.sink.add(new RowPattern(346, 3, widths));
         widths = new int[]{5, 1, 2, 2, 1, 4, 1, 1};
         this.sink.add(new RowPattern(347, 3, widths));
         widths = new int[]{4, 2, 1, 3, 1, 1, 1, 4};
         this.sink.add(new RowPattern(348, 3, widths));
         widths = new int[]{5, 2, 1, 3, 1, 1, 2, 2};
         this.sink.add(new RowPattern(349, 3, widths));
         widths = new int[]{4, 1, 2, 2, 2, 1, 1, 4};
         this.sink.add(new RowPattern(350, 3, widths));
         widths = new int[]{4, 2, 1, 3, 1, 2, 1, 3};
         this.sink.add(new RowPattern(351, 3, widths));
         widths = new int[]{5, 2, 1, 3, 1, 2, 2, 1};
         this.sink.add(new RowPattern(352, 3, widths));
         widths = new int[]{4, 1, 2, 2, 2, 2, 1, 3};
         this.sink.add(new RowPattern(353, 3, widths));
         widths = new int[]{5, 1, 2, 2, 2, 2, 2, 1};
         this.sink.add(new RowPattern(354, 3, widths));
         widths = new int[]{4, 1, 2, 2, 2, 3, 1, 2};
         this.sink.add(new RowPattern(355, 3, widths));
         widths = new int[]{4, 2, 1, 3, 1, 4, 1, 1};
         this.sink.add(new RowPattern(356, 3, widths));
         widths = new int[]{4, 1, 2, 2, 2, 4, 1, 1};
         this.sink.add(new RowPattern(357, 3, widths));
         widths = new int[]{3, 2, 1, 3, 2, 1, 1, 4};
         this.sink.add(new RowPattern(358, 3, widths));
         widths = new int[]{4, 2, 1, 3, 2, 1, 2, 2};
         this.sink.add(new RowPattern(359, 3, widths));
         widths = new int[]{3, 1, 2, 2, 3, 1, 1, 4};
         this.sink.add(new RowPattern(360, 3, widths));
         widths = new int[]{3, 2, 1, 3, 2, 2, 1, 3};
         this.sink.add(new RowPattern(361, 3, widths));
         widths = new int[]{4, 2, 1, 3, 2, 2, 2, 1};
         this.sink.add(new RowPattern(362, 3, widths));
         widths = new int[]{3, 1, 2, 2, 3, 2, 1, 3};
         this.sink.add(new RowPattern(363, 3, widths));
         widths = new int[]{4, 1, 2, 2, 3, 2, 2, 1};
         this.sink.add(new RowPattern(364, 3, widths));
         widths = new int[]{3, 1, 2, 2, 3, 3, 1, 2};
         this.sink.add(new RowPattern(365, 3, widths));
         widths = new int[]{3, 2, 1, 3, 2, 4, 1, 1};
         this.sink.add(new RowPattern(366, 3, widths));
         widths = new int[]{3, 1, 2, 2, 3, 4, 1, 1};
         this.sink.add(new RowPattern(367, 3, widths));
         widths = new int[]{2, 2, 1, 3, 3, 1, 1, 4};
         this.sink.add(new RowPattern(368, 3, widths));
         widths = new int[]{3, 2, 1, 3, 3, 1, 2, 2};
         this.sink.add(new RowPattern(369, 3, widths));
         widths = new int[]{2, 1, 2, 2, 4, 1, 1, 4};
         this.sink.add(new RowPattern(370, 3, widths));
         widths = new int[]{2, 2, 1, 3, 3, 2, 1, 3};
         this.sink.add(new RowPattern(371, 3, widths));
         widths = new int[]{3, 2, 1, 3, 3, 2, 2, 1};
         this.sink.add(new RowPattern(372, 3, widths));
         widths = new int[]{2, 1, 2, 2, 4, 2, 1, 3};
         this.sink.add(new RowPattern(373, 3, widths));
         widths = new int[]{3, 1, 2, 2, 4, 2, 2, 1};
         this.sink.add(new RowPattern(374, 3, widths));
         widths = new int[]{2, 1, 2, 2, 4, 3, 1, 2};
         this.sink.add(new RowPattern(375, 3, widths));
         widths = new int[]{2, 2, 1, 3, 3, 4, 1, 1};
         this.sink.add(new RowPattern(376, 3, widths));
         widths = new int[]{2, 1, 2, 2, 4, 4, 1, 1};
         this.sink.add(new RowPattern(377, 3, widths));
         widths = new int[]{1, 2, 1, 3, 4, 1, 1, 4};
         this.sink.add(new RowPattern(378, 3, widths));
         widths = new int[]{2, 2, 1, 3, 4, 1, 2, 2};
         this.sink.add(new RowPattern(379, 3, widths));
         widths = new int[]{1, 1, 2, 2, 5, 1, 1, 4};
         this.sink.add(new RowPattern(380, 3, widths));
         widths = new int[]{1, 2, 1, 3, 4, 2, 1, 3};
         this.sink.add(new RowPattern(381, 3, widths));
         widths = new int[]{2, 2, 1, 3, 4, 2, 2, 1};
         this.sink.add(new RowPattern(382, 3, widths));
         widths = new int[]{1, 1, 2, 2, 5, 2, 1, 3};
         this.sink.add(new RowPattern(383, 3, widths));
         widths = new int[]{2, 1, 2, 2, 5, 2, 2, 1};
         this.sink.add(new RowPattern(384, 3, widths));
         widths = new int[]{1, 1, 2, 2, 5, 3, 1, 2};
         this.sink.add(new RowPattern(385, 3, widths));
         widths = new int[]{1, 2, 1, 3, 4, 4, 1, 1};
         this.sink.add(new RowPattern(386, 3, widths));
         widths = new int[]{1, 1, 2, 2, 5, 4, 1, 1};
         this.sink.add(new RowPattern(387, 3, widths));
         widths = new int[]{1, 2, 1, 3, 5, 1, 2, 2};
         this.sink.add(new RowPattern(388, 3, widths));
         widths = new int[]{1, 1, 2, 2, 6, 1, 2, 2};
         this.sink.add(new RowPattern(389, 3, widths));
         widths = new int[]{1, 2, 1, 3, 5, 2, 2, 1};
         this.sink.add(new RowPattern(390, 3, widths));
         widths = new int[]{1, 1, 2, 2, 6, 2, 2, 1};
         this.sink.add(new RowPattern(391, 3, widths));
         widths = new int[]{5, 1, 2, 3, 1, 1, 1, 3};
         this.sink.add(new RowPattern(392, 3, widths));
         widths = new int[]{6, 1, 2, 3, 1, 1, 2, 1};
         this.sink.add(new RowPattern(393, 3, widths));
         widths = new int[]{1, 1, 2, 3, 1, 1, 6, 2};
         this.sink.add(new RowPattern(394, 3, widths));
         widths = new int[]{5, 1, 2, 3, 1, 2, 1, 2};
         this.sink.add(new RowPattern(395, 3, widths));
         widths = new int[]{1, 1, 2, 3, 1, 2, 6, 1};
         this.sink.add(new RowPattern(396, 3, widths));
         widths = new int[]{5, 1, 2, 3, 1, 3, 1, 1};
         this.sink.add(new RowPattern(397, 3, widths));
         widths = new int[]{4, 2, 1, 4, 1, 1, 1, 3};
         this.sink.add(new RowPattern(398, 3, widths));
         widths = new int[]{5, 2, 1, 4, 1, 1, 2, 1};
         // Row 399 closes this step: 5+2+1+4+1+1+2+1 = 17, and bars 5, 1, 1, 2 give 3. Codewords
         // 400-499 of cluster 3 come only from completeCluster.
         this.sink.add(new RowPattern(399, 3, widths));
      }

        // Registers the row patterns with ids 600 to 699.
        public final void addPatterns600To699() {
            // Writes through patterns rather than sink, so the result depends on the patterns
            // assignment made just before the call in buildSecondaryPatterns. Codeword 600:
            // 1+2+2+2+5+1+1+3 = 17, and bars 1, 2, 5, 1 give (1 - 2 + 5 - 1 + 9) mod 9 = 3.
            this.patterns.add(new RowPattern(600, 3, new int[]{1, 2, 2, 2, 5, 1, 1, 3}));
            this.patterns.add(new RowPattern(601, 3, new int[]{1, 3, 1, 3, 4, 2, 1, 2}));
            this.patterns.add(new RowPattern(602, 3, new int[]{1, 1, 3, 1, 6, 1, 1, 3}));
            this.patterns.add(new RowPattern(603, 3, new int[]{1, 2, 2, 2, 5, 2, 1, 2}));
            this.patterns.add(new RowPattern(604, 3, new int[]{1, 3, 1, 3, 4, 3, 1, 1}));
            this.patterns.add(new RowPattern(605, 3, new int[]{1, 1, 3, 1, 6, 2, 1, 2}));
            this.patterns.add(new RowPattern(606, 3, new int[]{1, 2, 2, 2, 5, 3, 1, 1}));
            this.patterns.add(new RowPattern(607, 3, new int[]{1, 1, 3, 1, 6, 3, 1, 1}));
            this.patterns.add(new RowPattern(608, 3, new int[]{1, 3, 1, 3, 5, 1, 2, 1}));
            this.patterns.add(new RowPattern(609, 3, new int[]{1, 2, 2, 2, 6, 1, 2, 1}));
            this.patterns.add(new RowPattern(610, 3, new int[]{6, 1, 3, 2, 1, 1, 1, 2}));
            this.patterns.add(new RowPattern(611, 3, new int[]{1, 1, 3, 2, 1, 1, 5, 3}));
            this.patterns.add(new RowPattern(612, 3, new int[]{2, 1, 3, 2, 1, 1, 6, 1}));
            this.patterns.add(new RowPattern(613, 3, new int[]{6, 1, 3, 2, 1, 2, 1, 1}));
            this.patterns.add(new RowPattern(614, 3, new int[]{1, 1, 3, 2, 1, 2, 5, 2}));
            this.patterns.add(new RowPattern(615, 3, new int[]{1, 1, 3, 2, 1, 3, 5, 1}));
            this.patterns.add(new RowPattern(616, 3, new int[]{5, 2, 2, 3, 1, 1, 1, 2}));
            this.patterns.add(new RowPattern(617, 3, new int[]{1, 2, 2, 3, 1, 1, 6, 1}));
            this.patterns.add(new RowPattern(618, 3, new int[]{5, 1, 3, 2, 2, 1, 1, 2}));
            this.patterns.add(new RowPattern(619, 3, new int[]{5, 2, 2, 3, 1, 2, 1, 1}));
            this.patterns.add(new RowPattern(620, 3, new int[]{1, 1, 3, 2, 2, 1, 6, 1}));
            this.patterns.add(new RowPattern(621, 3, new int[]{5, 1, 3, 2, 2, 2, 1, 1}));
            this.patterns.add(new RowPattern(622, 3, new int[]{4, 3, 1, 4, 1, 1, 1, 2}));
            this.patterns.add(new RowPattern(623, 3, new int[]{4, 2, 2, 3, 2, 1, 1, 2}));
            this.patterns.add(new RowPattern(624, 3, new int[]{4, 3, 1, 4, 1, 2, 1, 1}));
            this.patterns.add(new RowPattern(625, 3, new int[]{4, 1, 3, 2, 3, 1, 1, 2}));
            this.patterns.add(new RowPattern(626, 3, new int[]{4, 2, 2, 3, 2, 2, 1, 1}));
            this.patterns.add(new RowPattern(627, 3, new int[]{4, 1, 3, 2, 3, 2, 1, 1}));
            this.patterns.add(new RowPattern(628, 3, new int[]{3, 3, 1, 4, 2, 1, 1, 2}));
            this.patterns.add(new RowPattern(629, 3, new int[]{3, 2, 2, 3, 3, 1, 1, 2}));
            this.patterns.add(new RowPattern(630, 3, new int[]{3, 3, 1, 4, 2, 2, 1, 1}));
            this.patterns.add(new RowPattern(631, 3, new int[]{3, 1, 3, 2, 4, 1, 1, 2}));
            this.patterns.add(new RowPattern(632, 3, new int[]{3, 2, 2, 3, 3, 2, 1, 1}));
            this.patterns.add(new RowPattern(633, 3, new int[]{3, 1, 3, 2, 4, 2, 1, 1}));
            this.patterns.add(new RowPattern(634, 3, new int[]{2, 3, 1, 4, 3, 1, 1, 2}));
            this.patterns.add(new RowPattern(635, 3, new int[]{2, 2, 2, 3, 4, 1, 1, 2}));
            this.patterns.add(new RowPattern(636, 3, new int[]{2, 3, 1, 4, 3, 2, 1, 1}));
            this.patterns.add(new RowPattern(637, 3, new int[]{2, 1, 3, 2, 5, 1, 1, 2}));
            this.patterns.add(new RowPattern(638, 3, new int[]{2, 2, 2, 3, 4, 2, 1, 1}));
            this.patterns.add(new RowPattern(639, 3, new int[]{2, 1, 3, 2, 5, 2, 1, 1}));
            this.patterns.add(new RowPattern(640, 3, new int[]{1, 3, 1, 4, 4, 1, 1, 2}));
            this.patterns.add(new RowPattern(641, 3, new int[]{1, 2, 2, 3, 5, 1, 1, 2}));
            this.patterns.add(new RowPattern(642, 3, new int[]{1, 3, 1, 4, 4, 2, 1, 1}));
            this.patterns.add(new RowPattern(643, 3, new int[]{1, 1, 3, 2, 6, 1, 1, 2}));
            this.patterns.add(new RowPattern(644, 3, new int[]{1, 2, 2, 3, 5, 2, 1, 1}));
            this.patterns.add(new RowPattern(645, 3, new int[]{1, 1, 3, 2, 6, 2, 1, 1}));
            // Codeword 646: 6+1+3+3+1+1+1+1 = 17. Its bars 6, 3, 1, 1 give (6 - 3 + 1 - 1 + 9) mod
            // 9 = 3.
            this.patterns.add(new RowPattern(646, 3, new int[]{6, 1, 3, 3, 1, 1, 1, 1}));
            this.patterns.add(new RowPattern(647, 3, new int[]{1, 1, 3, 3, 1, 1, 5, 2}));
            this.patterns.add(new RowPattern(648, 3, new int[]{1, 1, 3, 3, 1, 2, 5, 1}));
            this.patterns.add(new RowPattern(649, 3, new int[]{5, 2, 2, 4, 1, 1, 1, 1}));
            this.patterns.add(new RowPattern(650, 3, new int[]{5, 1, 3, 3, 2, 1, 1, 1}));
            this.patterns.add(new RowPattern(651, 3, new int[]{4, 3, 1, 5, 1, 1, 1, 1}));
            this.patterns.add(new RowPattern(652, 3, new int[]{4, 2, 2, 4, 2, 1, 1, 1}));
            this.patterns.add(new RowPattern(653, 3, new int[]{4, 1, 3, 3, 3, 1, 1, 1}));
            this.patterns.add(new RowPattern(654, 3, new int[]{3, 3, 1, 5, 2, 1, 1, 1}));
            this.patterns.add(new RowPattern(655, 3, new int[]{3, 2, 2, 4, 3, 1, 1, 1}));
            this.patterns.add(new RowPattern(656, 3, new int[]{3, 1, 3, 3, 4, 1, 1, 1}));
            this.patterns.add(new RowPattern(657, 3, new int[]{2, 3, 1, 5, 3, 1, 1, 1}));
            this.patterns.add(new RowPattern(658, 3, new int[]{2, 2, 2, 4, 4, 1, 1, 1}));
            this.patterns.add(new RowPattern(659, 3, new int[]{2, 1, 3, 3, 5, 1, 1, 1}));
            this.patterns.add(new RowPattern(660, 3, new int[]{1, 3, 1, 5, 4, 1, 1, 1}));
            this.patterns.add(new RowPattern(661, 3, new int[]{1, 2, 2, 4, 5, 1, 1, 1}));
            this.patterns.add(new RowPattern(662, 3, new int[]{1, 1, 3, 3, 6, 1, 1, 1}));
            this.patterns.add(new RowPattern(663, 3, new int[]{1, 1, 3, 4, 1, 1, 5, 1}));
            this.patterns.add(new RowPattern(664, 3, new int[]{4, 4, 1, 1, 1, 1, 1, 4}));
            this.patterns.add(new RowPattern(665, 3, new int[]{5, 4, 1, 1, 1, 1, 2, 2}));
            this.patterns.add(new RowPattern(666, 3, new int[]{4, 4, 1, 1, 1, 2, 1, 3}));
            this.patterns.add(new RowPattern(667, 3, new int[]{5, 4, 1, 1, 1, 2, 2, 1}));
            this.patterns.add(new RowPattern(668, 3, new int[]{4, 4, 1, 1, 1, 3, 1, 2}));
            this.patterns.add(new RowPattern(669, 3, new int[]{4, 4, 1, 1, 1, 4, 1, 1}));
            this.patterns.add(new RowPattern(670, 3, new int[]{3, 4, 1, 1, 2, 1, 1, 4}));
            this.patterns.add(new RowPattern(671, 3, new int[]{4, 4, 1, 1, 2, 1, 2, 2}));
            this.patterns.add(new RowPattern(672, 3, new int[]{3, 4, 1, 1, 2, 2, 1, 3}));
            this.patterns.add(new RowPattern(673, 3, new int[]{4, 4, 1, 1, 2, 2, 2, 1}));
            this.patterns.add(new RowPattern(674, 3, new int[]{3, 4, 1, 1, 2, 3, 1, 2}));
            this.patterns.add(new RowPattern(675, 3, new int[]{3, 4, 1, 1, 2, 4, 1, 1}));
            this.patterns.add(new RowPattern(676, 3, new int[]{2, 4, 1, 1, 3, 1, 1, 4}));
            this.patterns.add(new RowPattern(677, 3, new int[]{3, 4, 1, 1, 3, 1, 2, 2}));
            this.patterns.add(new RowPattern(678, 3, new int[]{2, 4, 1, 1, 3, 2, 1, 3}));
            this.patterns.add(new RowPattern(679, 3, new int[]{3, 4, 1, 1, 3, 2, 2, 1}));
            this.patterns.add(new RowPattern(680, 3, new int[]{2, 4, 1, 1, 3, 3, 1, 2}));
            this.patterns.add(new RowPattern(681, 3, new int[]{2, 4, 1, 1, 3, 4, 1, 1}));
            this.patterns.add(new RowPattern(682, 3, new int[]{1, 4, 1, 1, 4, 1, 1, 4}));
            this.patterns.add(new RowPattern(683, 3, new int[]{2, 4, 1, 1, 4, 1, 2, 2}));
            this.patterns.add(new RowPattern(684, 3, new int[]{1, 4, 1, 1, 4, 2, 1, 3}));
            this.patterns.add(new RowPattern(685, 3, new int[]{2, 4, 1, 1, 4, 2, 2, 1}));
            this.patterns.add(new RowPattern(686, 3, new int[]{1, 4, 1, 1, 4, 3, 1, 2}));
            this.patterns.add(new RowPattern(687, 3, new int[]{1, 4, 1, 1, 4, 4, 1, 1}));
            this.patterns.add(new RowPattern(688, 3, new int[]{1, 4, 1, 1, 5, 1, 2, 2}));
            this.patterns.add(new RowPattern(689, 3, new int[]{1, 4, 1, 1, 5, 2, 2, 1}));
            this.patterns.add(new RowPattern(690, 3, new int[]{5, 3, 2, 1, 1, 1, 1, 3}));
            this.patterns.add(new RowPattern(691, 3, new int[]{6, 3, 2, 1, 1, 1, 2, 1}));
            this.patterns.add(new RowPattern(692, 3, new int[]{1, 3, 2, 1, 1, 1, 6, 2}));
            this.patterns.add(new RowPattern(693, 3, new int[]{5, 3, 2, 1, 1, 2, 1, 2}));
            this.patterns.add(new RowPattern(694, 3, new int[]{1, 3, 2, 1, 1, 2, 6, 1}));
            this.patterns.add(new RowPattern(695, 3, new int[]{5, 3, 2, 1, 1, 3, 1, 1}));
            this.patterns.add(new RowPattern(696, 3, new int[]{4, 4, 1, 2, 1, 1, 1, 3}));
            this.patterns.add(new RowPattern(697, 3, new int[]{5, 4, 1, 2, 1, 1, 2, 1}));
            this.patterns.add(new RowPattern(698, 3, new int[]{4, 3, 2, 1, 2, 1, 1, 3}));
            // Row 699 ends this step: 4+4+1+2+1+2+1+2 = 17, and bars 4, 1, 1, 1 give 3. Codewords
            // 700-799 of cluster 3 come from completeCluster, and loadClusterPatterns resumes at
            // 800.
            this.patterns.add(new RowPattern(699, 3, new int[]{4, 4, 1, 2, 1, 2, 1, 2}));
        }

        // Adds the eight-element width patterns with ids 800 to 899
        public final void loadClusterPatterns() {
            // idx starts at 800, and each add takes it with post-increment, so the row on the k-th
            // add line (counting from 0) gets 800 + k. Inserting or deleting a line renumbers
            // every later row in this method.
            int idx = 800;

            // First row, codeword 800: 1+1+4+4+1+1+4+1 = 17. Its bars 1, 4, 1, 4 give (1 - 4 + 1 -
            // 4 + 9) mod 9 = 3.
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 4, 4, 1, 1, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 1, 1, 1, 1, 1, 3}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 1, 1, 1, 2, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 1, 1, 1, 3, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 1, 1, 2, 1, 1, 3}));

            // The blank lines split the adds into blocks of five for reading only. Block b
            // (counting from 0) holds codewords 800 + 5b to 804 + 5b, so this second block is 805
            // to 809.
            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 1, 1, 2, 1, 2, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 1, 1, 2, 2, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 1, 1, 2, 3, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 1, 1, 3, 1, 1, 3}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 1, 1, 3, 1, 2, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 1, 1, 3, 2, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 1, 1, 3, 3, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 1, 1, 4, 1, 1, 3}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 1, 1, 4, 1, 2, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 1, 1, 4, 2, 1, 2}));

            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 1, 1, 4, 3, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 1, 1, 5, 1, 2, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{5, 4, 2, 1, 1, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 4, 2, 1, 1, 1, 6, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{5, 4, 2, 1, 1, 2, 1, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 1, 2, 1, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 4, 2, 1, 2, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 1, 2, 1, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 4, 2, 1, 2, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 1, 2, 2, 1, 1, 2}));

            sink.add(new RowPattern(idx++, 3, new int[]{3, 4, 2, 1, 3, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 1, 2, 2, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 4, 2, 1, 3, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 1, 2, 3, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 4, 2, 1, 4, 1, 1, 2}));

            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 1, 2, 3, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 4, 2, 1, 4, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 1, 2, 4, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 4, 2, 1, 5, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 1, 2, 4, 2, 1, 1}));

            // Eighth block, so its rows get 835 to 839, and the 6, 3, 3 row just below is codeword
            // 836.
            sink.add(new RowPattern(idx++, 3, new int[]{1, 4, 2, 1, 5, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{6, 3, 3, 1, 1, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 3, 3, 1, 1, 1, 5, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 3, 3, 1, 1, 2, 5, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{5, 4, 2, 2, 1, 1, 1, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{5, 3, 3, 1, 2, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 1, 3, 1, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 4, 2, 2, 2, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 3, 3, 1, 3, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 1, 3, 2, 1, 1, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{3, 4, 2, 2, 3, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 3, 3, 1, 4, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 1, 3, 3, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 4, 2, 2, 4, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 3, 3, 1, 5, 1, 1, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 1, 3, 4, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 4, 2, 2, 5, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 3, 3, 1, 6, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 4, 1, 1, 1, 4, 3}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 2, 4, 1, 1, 1, 5, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 4, 1, 1, 2, 4, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 4, 1, 1, 3, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 3, 3, 2, 1, 1, 5, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 4, 1, 2, 1, 5, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 1, 1, 1, 3, 4}));

            sink.add(new RowPattern(idx++, 3, new int[]{2, 1, 5, 1, 1, 1, 4, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 1, 1, 2, 3, 3}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 1, 5, 1, 1, 2, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 1, 1, 3, 3, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 1, 1, 4, 3, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 4, 2, 1, 1, 4, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 1, 2, 1, 4, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 4, 2, 1, 2, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 1, 2, 2, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 2, 1, 1, 3, 3}));

            sink.add(new RowPattern(idx++, 3, new int[]{2, 1, 5, 2, 1, 1, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 2, 1, 2, 3, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 2, 1, 3, 3, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 4, 3, 1, 1, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 2, 2, 1, 4, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 3, 1, 1, 3, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 3, 1, 2, 3, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 4, 1, 1, 3, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 6, 1, 1, 2, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 6, 1, 1, 2, 2, 1, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{2, 6, 1, 1, 3, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 6, 1, 1, 3, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 6, 1, 1, 4, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 6, 1, 1, 4, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 2, 1, 2, 1, 1, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{3, 6, 1, 2, 2, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 2, 1, 3, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 6, 1, 2, 3, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 2, 1, 4, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 6, 1, 2, 4, 1, 1, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 2, 1, 5, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 4, 3, 1, 1, 1, 5, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 3, 4, 1, 1, 1, 4, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 3, 4, 1, 1, 2, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 5, 1, 1, 1, 3, 3}));

            // Twentieth and last block, codewords 895 to 899. After it idx is 900, the number
            // addControlPatterns writes literally for its first row.
            sink.add(new RowPattern(idx++, 3, new int[]{2, 2, 5, 1, 1, 1, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 5, 1, 1, 2, 3, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 5, 1, 1, 3, 3, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 3, 4, 2, 1, 1, 4, 1}));
            // Codeword 899: 1+2+5+1+2+1+4+1 = 17. Its bars 1, 5, 2, 4 give (1 - 5 + 2 - 4 + 9) mod
            // 9 = 3.
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 5, 1, 2, 1, 4, 1}));
        }

        // Registers the element widths of codewords 900 through 928.
        public final void addControlPatterns()
        {
            // Adds through sink with literal codeword numbers, continuing right after
            // loadClusterPatterns's 899. Codeword 900: 1+1+6+1+1+1+2+4 = 17, and bars 1, 6, 1, 2
            // give (1 - 6 + 1 - 2 + 9) mod 9 = 3. A second call would append all 29 rows again.
            sink.add(new RowPattern(900, 3, new int[]
            { 1, 1, 6, 1, 1, 1, 2, 4 }));
            sink.add(new RowPattern(901, 3, new int[]
            { 2, 1, 6, 1, 1, 1, 3, 2 }));
            sink.add(new RowPattern(902, 3, new int[]
            { 1, 1, 6, 1, 1, 2, 2, 3 }));
            sink.add(new RowPattern(903, 3, new int[]
            { 2, 1, 6, 1, 1, 2, 3, 1 }));
            sink.add(new RowPattern(904, 3, new int[]
            { 1, 1, 6, 1, 1, 3, 2, 2 }));
            sink.add(new RowPattern(905, 3, new int[]
            { 1, 1, 6, 1, 1, 4, 2, 1 }));
            sink.add(new RowPattern(906, 3, new int[]
            { 1, 2, 5, 2, 1, 1, 3, 2 }));
            sink.add(new RowPattern(907, 3, new int[]
            { 1, 1, 6, 1, 2, 1, 3, 2 }));
            sink.add(new RowPattern(908, 3, new int[]
            { 1, 2, 5, 2, 1, 2, 3, 1 }));
            sink.add(new RowPattern(909, 3, new int[]
            { 1, 1, 6, 1, 2, 2, 3, 1 }));
            sink.add(new RowPattern(910, 3, new int[]
            { 1, 1, 6, 2, 1, 1, 2, 3 }));
            sink.add(new RowPattern(911, 3, new int[]
            { 2, 1, 6, 2, 1, 1, 3, 1 }));
            sink.add(new RowPattern(912, 3, new int[]
            { 1, 1, 6, 2, 1, 2, 2, 2 }));
            sink.add(new RowPattern(913, 3, new int[]
            { 1, 1, 6, 2, 1, 3, 2, 1 }));
            sink.add(new RowPattern(914, 3, new int[]
            { 1, 2, 5, 3, 1, 1, 3, 1 }));
            sink.add(new RowPattern(915, 3, new int[]
            { 1, 1, 6, 2, 2, 1, 3, 1 }));
            sink.add(new RowPattern(916, 3, new int[]
            { 1, 1, 6, 3, 1, 1, 2, 2 }));
            sink.add(new RowPattern(917, 3, new int[]
            { 1, 1, 6, 3, 1, 2, 2, 1 }));
            sink.add(new RowPattern(918, 3, new int[]
            { 1, 4, 4, 1, 1, 1, 4, 1 }));
            sink.add(new RowPattern(919, 3, new int[]
            { 1, 3, 5, 1, 1, 1, 3, 2 }));
            sink.add(new RowPattern(920, 3, new int[]
            { 1, 3, 5, 1, 1, 2, 3, 1 }));
            sink.add(new RowPattern(921, 3, new int[]
            { 1, 2, 6, 1, 1, 1, 2, 3 }));
            sink.add(new RowPattern(922, 3, new int[]
            { 2, 2, 6, 1, 1, 1, 3, 1 }));
            sink.add(new RowPattern(923, 3, new int[]
            { 1, 2, 6, 1, 1, 2, 2, 2 }));
            sink.add(new RowPattern(924, 3, new int[]
            { 1, 2, 6, 1, 1, 3, 2, 1 }));
            sink.add(new RowPattern(925, 3, new int[]
            { 1, 3, 5, 2, 1, 1, 3, 1 }));
            sink.add(new RowPattern(926, 3, new int[]
            { 1, 2, 6, 1, 2, 1, 3, 1 }));
            sink.add(new RowPattern(927, 3, new int[]
            { 1, 2, 6, 2, 1, 1, 2, 2 }));
            // 928 is the last row, the top of the 0 to 928 range completeCluster's presence array
            // covers. Check: 1+2+6+2+1+2+2+1 = 17, and bars 1, 6, 1, 2 give 3.
            sink.add(new RowPattern(928, 3, new int[]
            { 1, 2, 6, 2, 1, 2, 2, 1 }));
        }

        /**
         * Builds the cluster 6 list from four literal steps and completeCluster. The steps write
         * through table or patterns, both of which this method points at the new list.
         */
        public final void buildTertiaryPatterns()
        {
            // Each call replaces the table with a new list, so running it again discards
            // earlier contents instead of appending to them.
            table = new RowPatternList();
            // tertiaryPatterns and table become one list. The fill steps write through table or
            // patterns, and tertiaryPatterns is the field callers read.
            tertiaryPatterns = table;
            // The source holds the rows of codewords 0-99, 200-299, 500-599 and 700-799 of this
            // cluster only; the steps for the other hundreds are not in it, and completeCluster
            // adds those codewords.
            patterns = table;
            // loadSmallPatterns writes through patterns, which until the assignment above still
            // pointed at the secondary list left by buildSecondaryPatterns. Without that
            // assignment, rows 0-99 would land in secondaryPatterns.
            loadSmallPatterns();
            // The four calls fix only the row order: 0-99, then 200-299, 500-599 and 700-799.
            addPatterns200To299();
            populate();
            populatePatterns();
            // Adds the 529 codewords the 400 literal rows do not cover (100-199, 300-499, 600-699
            // and 800-928), with widths from table cluster 2, tagged as cluster 6.
            completeCluster(tertiaryPatterns, 2, 6);
        }

		/**
		 * Adds the eight-element width patterns with ids 200 to 299 to the table.
		 */
		public final void addPatterns200To299()
		{
			// v gets a fresh array before each row's eight slots are set, so the array already
			// handed to the previous RowPattern is never overwritten. All eight indices must be
			// assigned, because a slot left unset stays 0.
			int[] v = new int[SIZE_MEDIUM];
			v [0]= 1;
			v [1]= 1;
			v [2]= 2;
			v [3]= 1;
			v [4]= 3;
			v [5]= 1;
			v [6]= 5;
			v [7]= 3;
			// Uses SIZE_SMALL (6) where the other tertiary steps write 6 directly. Codeword 200:
			// 1+1+2+1+3+1+5+3 = 17, and bars 1, 2, 3, 5 give (1 - 2 + 3 - 5 + 9) mod 9 = 6.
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

			// Codeword 244: 6+2+1+3+2+1+1+1 = 17. Its bars 6, 1, 2, 1 give (6 - 1 + 2 - 1 + 9) mod
			// 9 = 6.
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
			// Row 299 ends this step: 2+3+1+1+1+3+5+1 = 17, and bars 2, 1, 1, 5 give (2 - 1 + 1 -
			// 5 + 9) mod 9 = 6. Codewords 300-499 come from completeCluster, and populate
			// continues at 500.
			table.add(new RowPattern(299, SIZE_SMALL, v));
		}

        /**
         Adds the row patterns 500 to 599, each of width 6, to the table.
         */
        public final void populate()
        {
            // Adds through table like addPatterns200To299, but with the cluster written as 6
            // directly. Codeword 500: 1+3+2+2+1+1+3+4 = 17, and bars 1, 2, 1, 3 give (1 - 2 + 1 -
            // 3 + 9) mod 9 = 6.
            table.add(new RowPattern (500, 6, new int[] {1, 3, 2, 2, 1, 1, 3, 4}));
            table.add(new RowPattern (501, 6, new int[] {2, 3, 2, 2, 1, 1, 4, 2}));
            table.add(new RowPattern (502, 6, new int[] {1, 2, 3, 1, 2, 1, 3, 4}));
            table.add(new RowPattern (503, 6, new int[] {1, 3, 2, 2, 1, 2, 3, 3}));
            table.add(new RowPattern (504, 6, new int[] {2, 3, 2, 2, 1, 2, 4, 1}));
            table.add(new RowPattern (505, 6, new int[] {1, 2, 3, 1, 2, 2, 3, 3}));
            table.add(new RowPattern (506, 6, new int[] {1, 3, 2, 2, 1, 3, 3, 2}));
            table.add(new RowPattern (507, 6, new int[] {1, 2, 3, 1, 2, 3, 3, 2}));
            table.add(new RowPattern (508, 6, new int[] {1, 3, 2, 2, 1, 4, 3, 1}));
            table.add(new RowPattern (509, 6, new int[] {1, 2, 3, 1, 2, 4, 3, 1}));
            table.add(new RowPattern (510, 6, new int[] {1, 4, 1, 3, 1, 1, 4, 2}));
            table.add(new RowPattern (511, 6, new int[] {1, 3, 2, 2, 2, 1, 4, 2}));
            table.add(new RowPattern (512, 6, new int[] {1, 4, 1, 3, 1, 2, 4, 1}));
            table.add(new RowPattern (513, 6, new int[] {1, 2, 3, 1, 3, 1, 4, 2}));
            table.add(new RowPattern (514, 6, new int[] {1, 3, 2, 2, 2, 2, 4, 1}));
            table.add(new RowPattern (515, 6, new int[] {1, 2, 3, 1, 3, 2, 4, 1}));
            table.add(new RowPattern (516, 6, new int[] {2, 1, 4, 1, 1, 1, 2, 5}));
            table.add(new RowPattern (517, 6, new int[] {3, 1, 4, 1, 1, 1, 3, 3}));
            table.add(new RowPattern (518, 6, new int[] {4, 1, 4, 1, 1, 1, 4, 1}));
            table.add(new RowPattern (519, 6, new int[] {1, 1, 4, 1, 1, 2, 1, 6}));
            table.add(new RowPattern (520, 6, new int[] {2, 1, 4, 1, 1, 2, 2, 4}));
            table.add(new RowPattern (521, 6, new int[] {3, 1, 4, 1, 1, 2, 3, 2}));
            table.add(new RowPattern (522, 6, new int[] {1, 1, 4, 1, 1, 3, 1, 5}));
            table.add(new RowPattern (523, 6, new int[] {2, 1, 4, 1, 1, 3, 2, 3}));
            table.add(new RowPattern (524, 6, new int[] {3, 1, 4, 1, 1, 3, 3, 1}));
            table.add(new RowPattern (525, 6, new int[] {1, 1, 4, 1, 1, 4, 1, 4}));
            table.add(new RowPattern (526, 6, new int[] {2, 1, 4, 1, 1, 4, 2, 2}));
            table.add(new RowPattern (527, 6, new int[] {1, 1, 4, 1, 1, 5, 1, 3}));
            table.add(new RowPattern (528, 6, new int[] {2, 1, 4, 1, 1, 5, 2, 1}));
            table.add(new RowPattern (529, 6, new int[] {1, 1, 4, 1, 1, 6, 1, 2}));
            table.add(new RowPattern (530, 6, new int[] {1, 2, 3, 2, 1, 1, 2, 5}));
            table.add(new RowPattern (531, 6, new int[] {2, 2, 3, 2, 1, 1, 3, 3}));
            table.add(new RowPattern (532, 6, new int[] {3, 2, 3, 2, 1, 1, 4, 1}));
            table.add(new RowPattern (533, 6, new int[] {1, 1, 4, 1, 2, 1, 2, 5}));
            table.add(new RowPattern (534, 6, new int[] {1, 2, 3, 2, 1, 2, 2, 4}));
            table.add(new RowPattern (535, 6, new int[] {2, 2, 3, 2, 1, 2, 3, 2}));
            table.add(new RowPattern (536, 6, new int[] {1, 1, 4, 1, 2, 2, 2, 4}));
            table.add(new RowPattern (537, 6, new int[] {2, 1, 4, 1, 2, 2, 3, 2}));
            table.add(new RowPattern (538, 6, new int[] {2, 2, 3, 2, 1, 3, 3, 1}));
            table.add(new RowPattern (539, 6, new int[] {1, 1, 4, 1, 2, 3, 2, 3}));
            table.add(new RowPattern (540, 6, new int[] {1, 2, 3, 2, 1, 4, 2, 2}));
            table.add(new RowPattern (541, 6, new int[] {1, 1, 4, 1, 2, 4, 2, 2}));
            table.add(new RowPattern (542, 6, new int[] {1, 2, 3, 2, 1, 5, 2, 1}));
            table.add(new RowPattern (543, 6, new int[] {1, 1, 4, 1, 2, 5, 2, 1}));
            table.add(new RowPattern (544, 6, new int[] {1, 3, 2, 3, 1, 1, 3, 3}));
            table.add(new RowPattern (545, 6, new int[] {2, 3, 2, 3, 1, 1, 4, 1}));
            table.add(new RowPattern (546, 6, new int[] {1, 2, 3, 2, 2, 1, 3, 3}));
            table.add(new RowPattern (547, 6, new int[] {1, 3, 2, 3, 1, 2, 3, 2}));
            table.add(new RowPattern (548, 6, new int[] {1, 1, 4, 1, 3, 1, 3, 3}));
            table.add(new RowPattern (549, 6, new int[] {1, 2, 3, 2, 2, 2, 3, 2}));
            table.add(new RowPattern (550, 6, new int[] {1, 3, 2, 3, 1, 3, 3, 1}));
            table.add(new RowPattern (551, 6, new int[] {1, 1, 4, 1, 3, 2, 3, 2}));
            table.add(new RowPattern (552, 6, new int[] {1, 2, 3, 2, 2, 3, 3, 1}));
            table.add(new RowPattern (553, 6, new int[] {1, 1, 4, 1, 3, 3, 3, 1}));
            table.add(new RowPattern (554, 6, new int[] {1, 4, 1, 4, 1, 1, 4, 1}));
            table.add(new RowPattern (555, 6, new int[] {1, 3, 2, 3, 2, 1, 4, 1}));
            table.add(new RowPattern (556, 6, new int[] {1, 2, 3, 2, 3, 1, 4, 1}));
            table.add(new RowPattern (557, 6, new int[] {1, 1, 4, 1, 4, 1, 4, 1}));
            // Codeword 558: 1+1+4+2+1+1+1+6 = 17. Its bars 1, 4, 1, 1 give (1 - 4 + 1 - 1 + 9) mod
            // 9 = 6.
            table.add(new RowPattern (558, 6, new int[] {1, 1, 4, 2, 1, 1, 1, 6}));
            table.add(new RowPattern (559, 6, new int[] {2, 1, 4, 2, 1, 1, 2, 4}));
            table.add(new RowPattern (560, 6, new int[] {3, 1, 4, 2, 1, 1, 3, 2}));
            table.add(new RowPattern (561, 6, new int[] {1, 1, 4, 2, 1, 2, 1, 5}));
            table.add(new RowPattern (562, 6, new int[] {2, 1, 4, 2, 1, 2, 2, 3}));
            table.add(new RowPattern (563, 6, new int[] {3, 1, 4, 2, 1, 2, 3, 1}));
            table.add(new RowPattern (564, 6, new int[] {1, 1, 4, 2, 1, 3, 1, 4}));
            table.add(new RowPattern (565, 6, new int[] {2, 1, 4, 2, 1, 3, 2, 2}));
            table.add(new RowPattern (566, 6, new int[] {1, 1, 4, 2, 1, 4, 1, 3}));
            table.add(new RowPattern (567, 6, new int[] {2, 1, 4, 2, 1, 4, 2, 1}));
            table.add(new RowPattern (568, 6, new int[] {1, 1, 4, 2, 1, 5, 1, 2}));
            table.add(new RowPattern (569, 6, new int[] {1, 1, 4, 2, 1, 6, 1, 1}));
            table.add(new RowPattern (570, 6, new int[] {1, 2, 3, 3, 1, 1, 2, 4}));
            table.add(new RowPattern (571, 6, new int[] {2, 2, 3, 3, 1, 1, 3, 2}));
            table.add(new RowPattern (572, 6, new int[] {1, 1, 4, 2, 2, 1, 2, 4}));
            table.add(new RowPattern (573, 6, new int[] {1, 2, 3, 3, 1, 2, 2, 3}));
            table.add(new RowPattern (574, 6, new int[] {2, 2, 3, 3, 1, 2, 3, 1}));
            table.add(new RowPattern (575, 6, new int[] {1, 1, 4, 2, 2, 2, 2, 3}));
            table.add(new RowPattern (576, 6, new int[] {2, 1, 4, 2, 2, 2, 3, 1}));
            table.add(new RowPattern (577, 6, new int[] {1, 1, 4, 2, 2, 3, 2, 2}));
            table.add(new RowPattern (578, 6, new int[] {1, 2, 3, 3, 1, 4, 2, 1}));
            table.add(new RowPattern (579, 6, new int[] {1, 1, 4, 2, 2, 4, 2, 1}));
            table.add(new RowPattern (580, 6, new int[] {1, 3, 2, 4, 1, 1, 3, 2}));
            table.add(new RowPattern (581, 6, new int[] {1, 2, 3, 3, 2, 1, 3, 2}));
            table.add(new RowPattern (582, 6, new int[] {1, 3, 2, 4, 1, 2, 3, 1}));
            table.add(new RowPattern (583, 6, new int[] {1, 1, 4, 2, 3, 1, 3, 2}));
            table.add(new RowPattern (584, 6, new int[] {1, 2, 3, 3, 2, 2, 3, 1}));
            table.add(new RowPattern (585, 6, new int[] {1, 1, 4, 2, 3, 2, 3, 1}));
            table.add(new RowPattern (586, 6, new int[] {1, 1, 4, 3, 1, 1, 1, 5}));
            table.add(new RowPattern (587, 6, new int[] {2, 1, 4, 3, 1, 1, 2, 3}));
            table.add(new RowPattern (588, 6, new int[] {3, 1, 4, 3, 1, 1, 3, 1}));
            table.add(new RowPattern (589, 6, new int[] {1, 1, 4, 3, 1, 2, 1, 4}));
            table.add(new RowPattern (590, 6, new int[] {2, 1, 4, 3, 1, 2, 2, 2}));
            table.add(new RowPattern (591, 6, new int[] {1, 1, 4, 3, 1, 3, 1, 3}));
            table.add(new RowPattern (592, 6, new int[] {2, 1, 4, 3, 1, 3, 2, 1}));
            table.add(new RowPattern (593, 6, new int[] {1, 1, 4, 3, 1, 4, 1, 2}));
            table.add(new RowPattern (594, 6, new int[] {1, 1, 4, 3, 1, 5, 1, 1}));
            table.add(new RowPattern (595, 6, new int[] {1, 2, 3, 4, 1, 1, 2, 3}));
            table.add(new RowPattern (596, 6, new int[] {2, 2, 3, 4, 1, 1, 3, 1}));
            table.add(new RowPattern (597, 6, new int[] {1, 1, 4, 3, 2, 1, 2, 3}));
            table.add(new RowPattern (598, 6, new int[] {1, 2, 3, 4, 1, 2, 2, 2}));
            // Row 599 ends this step: 1+1+4+3+2+2+2+2 = 17, and bars 1, 4, 2, 2 give 6. Codewords
            // 600-699 come from completeCluster, and populatePatterns continues at 700.
            table.add(new RowPattern (599, 6, new int[] {1, 1, 4, 3, 2, 2, 2, 2}));
        }

        // Adds the patterns for codes 700 to 799 to the table.
        public final void populatePatterns() {
            // Codeword 700: 2+2+4+2+1+3+2+1 = 17. Its bars 2, 4, 1, 2 give (2 - 4 + 1 - 2 + 9) mod
            // 9 = 6.
            table.add(new RowPattern(700, 6, new int[]{2, 2, 4, 2, 1, 3, 2, 1}));
            table.add(new RowPattern(701, 6, new int[]{1, 1, 5, 1, 2, 3, 1, 3}));
            table.add(new RowPattern(702, 6, new int[]{1, 2, 4, 2, 1, 4, 1, 2}));
            table.add(new RowPattern(703, 6, new int[]{1, 1, 5, 1, 2, 4, 1, 2}));
            table.add(new RowPattern(704, 6, new int[]{1, 2, 4, 2, 1, 5, 1, 1}));
            table.add(new RowPattern(705, 6, new int[]{1, 1, 5, 1, 2, 5, 1, 1}));
            table.add(new RowPattern(706, 6, new int[]{1, 3, 3, 3, 1, 1, 2, 3}));
            table.add(new RowPattern(707, 6, new int[]{2, 3, 3, 3, 1, 1, 3, 1}));
            table.add(new RowPattern(708, 6, new int[]{1, 2, 4, 2, 2, 1, 2, 3}));
            table.add(new RowPattern(709, 6, new int[]{1, 3, 3, 3, 1, 2, 2, 2}));
            table.add(new RowPattern(710, 6, new int[]{1, 1, 5, 1, 3, 1, 2, 3}));
            table.add(new RowPattern(711, 6, new int[]{1, 2, 4, 2, 2, 2, 2, 2}));
            table.add(new RowPattern(712, 6, new int[]{1, 3, 3, 3, 1, 3, 2, 1}));
            table.add(new RowPattern(713, 6, new int[]{1, 1, 5, 1, 3, 2, 2, 2}));
            table.add(new RowPattern(714, 6, new int[]{1, 2, 4, 2, 2, 3, 2, 1}));
            table.add(new RowPattern(715, 6, new int[]{1, 1, 5, 1, 3, 3, 2, 1}));
            table.add(new RowPattern(716, 6, new int[]{1, 4, 2, 4, 1, 1, 3, 1}));
            table.add(new RowPattern(717, 6, new int[]{1, 3, 3, 3, 2, 1, 3, 1}));
            table.add(new RowPattern(718, 6, new int[]{1, 2, 4, 2, 3, 1, 3, 1}));
            table.add(new RowPattern(719, 6, new int[]{1, 1, 5, 1, 4, 1, 3, 1}));
            table.add(new RowPattern(720, 6, new int[]{2, 1, 5, 2, 1, 1, 1, 4}));
            table.add(new RowPattern(721, 6, new int[]{3, 1, 5, 2, 1, 1, 2, 2}));
            table.add(new RowPattern(722, 6, new int[]{2, 1, 5, 2, 1, 2, 1, 3}));
            table.add(new RowPattern(723, 6, new int[]{3, 1, 5, 2, 1, 2, 2, 1}));
            table.add(new RowPattern(724, 6, new int[]{2, 1, 5, 2, 1, 3, 1, 2}));
            table.add(new RowPattern(725, 6, new int[]{2, 1, 5, 2, 1, 4, 1, 1}));
            table.add(new RowPattern(726, 6, new int[]{1, 2, 4, 3, 1, 1, 1, 4}));
            table.add(new RowPattern(727, 6, new int[]{2, 2, 4, 3, 1, 1, 2, 2}));
            table.add(new RowPattern(728, 6, new int[]{1, 1, 5, 2, 2, 1, 1, 4}));
            table.add(new RowPattern(729, 6, new int[]{1, 2, 4, 3, 1, 2, 1, 3}));
            table.add(new RowPattern(730, 6, new int[]{2, 2, 4, 3, 1, 2, 2, 1}));
            table.add(new RowPattern(731, 6, new int[]{1, 1, 5, 2, 2, 2, 1, 3}));
            table.add(new RowPattern(732, 6, new int[]{2, 1, 5, 2, 2, 2, 2, 1}));
            table.add(new RowPattern(733, 6, new int[]{1, 1, 5, 2, 2, 3, 1, 2}));
            table.add(new RowPattern(734, 6, new int[]{1, 2, 4, 3, 1, 4, 1, 1}));
            table.add(new RowPattern(735, 6, new int[]{1, 1, 5, 2, 2, 4, 1, 1}));
            table.add(new RowPattern(736, 6, new int[]{1, 3, 3, 4, 1, 1, 2, 2}));
            table.add(new RowPattern(737, 6, new int[]{1, 2, 4, 3, 2, 1, 2, 2}));
            table.add(new RowPattern(738, 6, new int[]{1, 3, 3, 4, 1, 2, 2, 1}));
            table.add(new RowPattern(739, 6, new int[]{1, 1, 5, 2, 3, 1, 2, 2}));
            table.add(new RowPattern(740, 6, new int[]{1, 2, 4, 3, 2, 2, 2, 1}));
            table.add(new RowPattern(741, 6, new int[]{1, 1, 5, 2, 3, 2, 2, 1}));
            table.add(new RowPattern(742, 6, new int[]{2, 1, 5, 3, 1, 1, 1, 3}));
            table.add(new RowPattern(743, 6, new int[]{3, 1, 5, 3, 1, 1, 2, 1}));
            table.add(new RowPattern(744, 6, new int[]{2, 1, 5, 3, 1, 2, 1, 2}));
            table.add(new RowPattern(745, 6, new int[]{2, 1, 5, 3, 1, 3, 1, 1}));
            table.add(new RowPattern(746, 6, new int[]{1, 2, 4, 4, 1, 1, 1, 3}));
            table.add(new RowPattern(747, 6, new int[]{2, 2, 4, 4, 1, 1, 2, 1}));
            table.add(new RowPattern(748, 6, new int[]{1, 1, 5, 3, 2, 1, 1, 3}));
            table.add(new RowPattern(749, 6, new int[]{1, 2, 4, 4, 1, 2, 1, 2}));
            table.add(new RowPattern(750, 6, new int[]{1, 1, 5, 3, 2, 2, 1, 2}));
            table.add(new RowPattern(751, 6, new int[]{1, 2, 4, 4, 1, 3, 1, 1}));
            table.add(new RowPattern(752, 6, new int[]{1, 1, 5, 3, 2, 3, 1, 1}));
            table.add(new RowPattern(753, 6, new int[]{1, 3, 3, 5, 1, 1, 2, 1}));
            table.add(new RowPattern(754, 6, new int[]{1, 2, 4, 4, 2, 1, 2, 1}));
            table.add(new RowPattern(755, 6, new int[]{1, 1, 5, 3, 3, 1, 2, 1}));
            table.add(new RowPattern(756, 6, new int[]{2, 1, 5, 4, 1, 1, 1, 2}));
            table.add(new RowPattern(757, 6, new int[]{2, 1, 5, 4, 1, 2, 1, 1}));
            table.add(new RowPattern(758, 6, new int[]{1, 2, 4, 5, 1, 1, 1, 2}));
            table.add(new RowPattern(759, 6, new int[]{1, 1, 5, 4, 2, 1, 1, 2}));
            table.add(new RowPattern(760, 6, new int[]{1, 2, 4, 5, 1, 2, 1, 1}));
            table.add(new RowPattern(761, 6, new int[]{1, 1, 5, 4, 2, 2, 1, 1}));
            table.add(new RowPattern(762, 6, new int[]{1, 6, 1, 1, 1, 1, 4, 2}));
            table.add(new RowPattern(763, 6, new int[]{1, 6, 1, 1, 1, 2, 4, 1}));
            table.add(new RowPattern(764, 6, new int[]{1, 5, 2, 1, 1, 1, 3, 3}));
            table.add(new RowPattern(765, 6, new int[]{2, 5, 2, 1, 1, 1, 4, 1}));
            table.add(new RowPattern(766, 6, new int[]{1, 5, 2, 1, 1, 2, 3, 2}));
            table.add(new RowPattern(767, 6, new int[]{1, 5, 2, 1, 1, 3, 3, 1}));
            table.add(new RowPattern(768, 6, new int[]{1, 6, 1, 2, 1, 1, 4, 1}));
            table.add(new RowPattern(769, 6, new int[]{1, 5, 2, 1, 2, 1, 4, 1}));
            table.add(new RowPattern(770, 6, new int[]{1, 4, 3, 1, 1, 1, 2, 4}));
            table.add(new RowPattern(771, 6, new int[]{2, 4, 3, 1, 1, 1, 3, 2}));
            table.add(new RowPattern(772, 6, new int[]{1, 4, 3, 1, 1, 2, 2, 3}));
            table.add(new RowPattern(773, 6, new int[]{2, 4, 3, 1, 1, 2, 3, 1}));
            table.add(new RowPattern(774, 6, new int[]{1, 4, 3, 1, 1, 3, 2, 2}));
            table.add(new RowPattern(775, 6, new int[]{1, 4, 3, 1, 1, 4, 2, 1}));
            table.add(new RowPattern(776, 6, new int[]{1, 5, 2, 2, 1, 1, 3, 2}));
            table.add(new RowPattern(777, 6, new int[]{1, 4, 3, 1, 2, 1, 3, 2}));
            table.add(new RowPattern(778, 6, new int[]{1, 5, 2, 2, 1, 2, 3, 1}));
            table.add(new RowPattern(779, 6, new int[]{1, 4, 3, 1, 2, 2, 3, 1}));
            table.add(new RowPattern(780, 6, new int[]{1, 3, 4, 1, 1, 1, 1, 5}));
            table.add(new RowPattern(781, 6, new int[]{2, 3, 4, 1, 1, 1, 2, 3}));
            table.add(new RowPattern(782, 6, new int[]{3, 3, 4, 1, 1, 1, 3, 1}));
            table.add(new RowPattern(783, 6, new int[]{1, 3, 4, 1, 1, 2, 1, 4}));
            table.add(new RowPattern(784, 6, new int[]{2, 3, 4, 1, 1, 2, 2, 2}));
            table.add(new RowPattern(785, 6, new int[]{1, 3, 4, 1, 1, 3, 1, 3}));
            table.add(new RowPattern(786, 6, new int[]{2, 3, 4, 1, 1, 3, 2, 1}));
            table.add(new RowPattern(787, 6, new int[]{1, 3, 4, 1, 1, 4, 1, 2}));
            table.add(new RowPattern(788, 6, new int[]{1, 3, 4, 1, 1, 5, 1, 1}));
            table.add(new RowPattern(789, 6, new int[]{1, 4, 3, 2, 1, 1, 2, 3}));
            table.add(new RowPattern(790, 6, new int[]{2, 4, 3, 2, 1, 1, 3, 1}));
            table.add(new RowPattern(791, 6, new int[]{1, 3, 4, 1, 2, 1, 2, 3}));
            table.add(new RowPattern(792, 6, new int[]{2, 3, 4, 1, 2, 1, 3, 1}));
            table.add(new RowPattern(793, 6, new int[]{1, 3, 4, 1, 2, 2, 2, 2}));
            table.add(new RowPattern(794, 6, new int[]{1, 4, 3, 2, 1, 3, 2, 1}));
            table.add(new RowPattern(795, 6, new int[]{1, 3, 4, 1, 2, 3, 2, 1}));
            table.add(new RowPattern(796, 6, new int[]{1, 5, 2, 3, 1, 1, 3, 1}));
            table.add(new RowPattern(797, 6, new int[]{1, 4, 3, 2, 2, 1, 3, 1}));
            table.add(new RowPattern(798, 6, new int[]{1, 3, 4, 1, 3, 1, 3, 1}));
            // Row 799 ends the literal cluster 6 rows: 2+2+5+1+1+1+1+4 = 17, and bars 2, 5, 1, 1
            // give 6. Codewords 800 to 928 come from completeCluster.
            table.add(new RowPattern(799, 6, new int[]{2, 2, 5, 1, 1, 1, 1, 4}));
        }

        /**
         * Adds codewords 0-99 for cluster 6 through patterns, so it depends on
         * buildTertiaryPatterns assigning patterns = table just before the call. Called anywhere
         * else, it appends to whatever list patterns holds at that moment.
         */
        public final void loadSmallPatterns() {
            // Codeword 0: 2+1+1+1+1+1+5+5 = 17. Its bars 2, 1, 1, 5 give (2 - 1 + 1 - 5 + 9) mod 9
            // = 6.
            this.patterns.add(new RowPattern(0, 6, new int[]{2, 1, 1, 1, 1, 1, 5, 5}));
            this.patterns.add(new RowPattern(1, 6, new int[]{3, 1, 1, 1, 1, 1, 6, 3}));
            this.patterns.add(new RowPattern(2, 6, new int[]{1, 1, 1, 1, 1, 2, 4, 6}));
            this.patterns.add(new RowPattern(3, 6, new int[]{2, 1, 1, 1, 1, 2, 5, 4}));
            this.patterns.add(new RowPattern(4, 6, new int[]{3, 1, 1, 1, 1, 2, 6, 2}));
            this.patterns.add(new RowPattern(5, 6, new int[]{1, 1, 1, 1, 1, 3, 4, 5}));
            this.patterns.add(new RowPattern(6, 6, new int[]{2, 1, 1, 1, 1, 3, 5, 3}));
            this.patterns.add(new RowPattern(7, 6, new int[]{3, 1, 1, 1, 1, 3, 6, 1}));
            this.patterns.add(new RowPattern(8, 6, new int[]{1, 1, 1, 1, 1, 4, 4, 4}));
            this.patterns.add(new RowPattern(9, 6, new int[]{2, 1, 1, 1, 1, 4, 5, 2}));
            this.patterns.add(new RowPattern(10, 6, new int[]{1, 1, 1, 1, 1, 5, 4, 3}));
            this.patterns.add(new RowPattern(11, 6, new int[]{6, 1, 1, 1, 2, 1, 1, 4}));
            this.patterns.add(new RowPattern(12, 6, new int[]{1, 1, 1, 1, 2, 1, 5, 5}));
            this.patterns.add(new RowPattern(13, 6, new int[]{2, 1, 1, 1, 2, 1, 6, 3}));
            this.patterns.add(new RowPattern(14, 6, new int[]{6, 1, 1, 1, 2, 2, 1, 3}));
            this.patterns.add(new RowPattern(15, 6, new int[]{1, 1, 1, 1, 2, 2, 5, 4}));
            this.patterns.add(new RowPattern(16, 6, new int[]{2, 1, 1, 1, 2, 2, 6, 2}));
            this.patterns.add(new RowPattern(17, 6, new int[]{6, 1, 1, 1, 2, 3, 1, 2}));
            this.patterns.add(new RowPattern(18, 6, new int[]{1, 1, 1, 1, 2, 3, 5, 3}));
            this.patterns.add(new RowPattern(19, 6, new int[]{2, 1, 1, 1, 2, 3, 6, 1}));
            this.patterns.add(new RowPattern(20, 6, new int[]{6, 1, 1, 1, 2, 4, 1, 1}));
            this.patterns.add(new RowPattern(21, 6, new int[]{1, 1, 1, 1, 2, 4, 5, 2}));
            this.patterns.add(new RowPattern(22, 6, new int[]{5, 1, 1, 1, 3, 1, 1, 4}));
            this.patterns.add(new RowPattern(23, 6, new int[]{6, 1, 1, 1, 3, 1, 2, 2}));
            this.patterns.add(new RowPattern(24, 6, new int[]{1, 1, 1, 1, 3, 1, 6, 3}));
            this.patterns.add(new RowPattern(25, 6, new int[]{5, 1, 1, 1, 3, 2, 1, 3}));
            this.patterns.add(new RowPattern(26, 6, new int[]{6, 1, 1, 1, 3, 2, 2, 1}));
            this.patterns.add(new RowPattern(27, 6, new int[]{1, 1, 1, 1, 3, 2, 6, 2}));
            this.patterns.add(new RowPattern(28, 6, new int[]{5, 1, 1, 1, 3, 3, 1, 2}));
            this.patterns.add(new RowPattern(29, 6, new int[]{1, 1, 1, 1, 3, 3, 6, 1}));
            this.patterns.add(new RowPattern(30, 6, new int[]{5, 1, 1, 1, 3, 4, 1, 1}));
            this.patterns.add(new RowPattern(31, 6, new int[]{4, 1, 1, 1, 4, 1, 1, 4}));
            this.patterns.add(new RowPattern(32, 6, new int[]{5, 1, 1, 1, 4, 1, 2, 2}));
            this.patterns.add(new RowPattern(33, 6, new int[]{4, 1, 1, 1, 4, 2, 1, 3}));
            this.patterns.add(new RowPattern(34, 6, new int[]{5, 1, 1, 1, 4, 2, 2, 1}));
            this.patterns.add(new RowPattern(35, 6, new int[]{4, 1, 1, 1, 4, 3, 1, 2}));
            this.patterns.add(new RowPattern(36, 6, new int[]{4, 1, 1, 1, 4, 4, 1, 1}));
            this.patterns.add(new RowPattern(37, 6, new int[]{3, 1, 1, 1, 5, 1, 1, 4}));
            this.patterns.add(new RowPattern(38, 6, new int[]{4, 1, 1, 1, 5, 1, 2, 2}));
            this.patterns.add(new RowPattern(39, 6, new int[]{3, 1, 1, 1, 5, 2, 1, 3}));
            this.patterns.add(new RowPattern(40, 6, new int[]{4, 1, 1, 1, 5, 2, 2, 1}));
            this.patterns.add(new RowPattern(41, 6, new int[]{3, 1, 1, 1, 5, 3, 1, 2}));
            this.patterns.add(new RowPattern(42, 6, new int[]{3, 1, 1, 1, 5, 4, 1, 1}));
            this.patterns.add(new RowPattern(43, 6, new int[]{2, 1, 1, 1, 6, 1, 1, 4}));
            this.patterns.add(new RowPattern(44, 6, new int[]{3, 1, 1, 1, 6, 1, 2, 2}));
            this.patterns.add(new RowPattern(45, 6, new int[]{2, 1, 1, 1, 6, 2, 1, 3}));
            this.patterns.add(new RowPattern(46, 6, new int[]{3, 1, 1, 1, 6, 2, 2, 1}));
            this.patterns.add(new RowPattern(47, 6, new int[]{2, 1, 1, 1, 6, 3, 1, 2}));
            this.patterns.add(new RowPattern(48, 6, new int[]{1, 1, 1, 2, 1, 1, 4, 6}));
            this.patterns.add(new RowPattern(49, 6, new int[]{2, 1, 1, 2, 1, 1, 5, 4}));
            this.patterns.add(new RowPattern(50, 6, new int[]{3, 1, 1, 2, 1, 1, 6, 2}));
            this.patterns.add(new RowPattern(51, 6, new int[]{1, 1, 1, 2, 1, 2, 4, 5}));
            this.patterns.add(new RowPattern(52, 6, new int[]{2, 1, 1, 2, 1, 2, 5, 3}));
            this.patterns.add(new RowPattern(53, 6, new int[]{3, 1, 1, 2, 1, 2, 6, 1}));
            this.patterns.add(new RowPattern(54, 6, new int[]{1, 1, 1, 2, 1, 3, 4, 4}));
            this.patterns.add(new RowPattern(55, 6, new int[]{2, 1, 1, 2, 1, 3, 5, 2}));
            this.patterns.add(new RowPattern(56, 6, new int[]{1, 1, 1, 2, 1, 4, 4, 3}));
            this.patterns.add(new RowPattern(57, 6, new int[]{2, 1, 1, 2, 1, 4, 5, 1}));
            this.patterns.add(new RowPattern(58, 6, new int[]{1, 1, 1, 2, 1, 5, 4, 2}));
            // Codeword 59: 6+1+1+2+2+1+1+3 = 17. Its bars 6, 1, 2, 1 give (6 - 1 + 2 - 1 + 9) mod
            // 9 = 6.
            this.patterns.add(new RowPattern(59, 6, new int[]{6, 1, 1, 2, 2, 1, 1, 3}));
            this.patterns.add(new RowPattern(60, 6, new int[]{1, 1, 1, 2, 2, 1, 5, 4}));
            this.patterns.add(new RowPattern(61, 6, new int[]{2, 1, 1, 2, 2, 1, 6, 2}));
            this.patterns.add(new RowPattern(62, 6, new int[]{6, 1, 1, 2, 2, 2, 1, 2}));
            this.patterns.add(new RowPattern(63, 6, new int[]{1, 1, 1, 2, 2, 2, 5, 3}));
            this.patterns.add(new RowPattern(64, 6, new int[]{2, 1, 1, 2, 2, 2, 6, 1}));
            this.patterns.add(new RowPattern(65, 6, new int[]{6, 1, 1, 2, 2, 3, 1, 1}));
            this.patterns.add(new RowPattern(66, 6, new int[]{1, 1, 1, 2, 2, 3, 5, 2}));
            this.patterns.add(new RowPattern(67, 6, new int[]{1, 1, 1, 2, 2, 4, 5, 1}));
            this.patterns.add(new RowPattern(68, 6, new int[]{5, 1, 1, 2, 3, 1, 1, 3}));
            this.patterns.add(new RowPattern(69, 6, new int[]{6, 1, 1, 2, 3, 1, 2, 1}));
            this.patterns.add(new RowPattern(70, 6, new int[]{1, 1, 1, 2, 3, 1, 6, 2}));
            this.patterns.add(new RowPattern(71, 6, new int[]{5, 1, 1, 2, 3, 2, 1, 2}));
            this.patterns.add(new RowPattern(72, 6, new int[]{1, 1, 1, 2, 3, 2, 6, 1}));
            this.patterns.add(new RowPattern(73, 6, new int[]{5, 1, 1, 2, 3, 3, 1, 1}));
            this.patterns.add(new RowPattern(74, 6, new int[]{4, 1, 1, 2, 4, 1, 1, 3}));
            this.patterns.add(new RowPattern(75, 6, new int[]{5, 1, 1, 2, 4, 1, 2, 1}));
            this.patterns.add(new RowPattern(76, 6, new int[]{4, 1, 1, 2, 4, 2, 1, 2}));
            this.patterns.add(new RowPattern(77, 6, new int[]{4, 1, 1, 2, 4, 3, 1, 1}));
            this.patterns.add(new RowPattern(78, 6, new int[]{3, 1, 1, 2, 5, 1, 1, 3}));
            this.patterns.add(new RowPattern(79, 6, new int[]{4, 1, 1, 2, 5, 1, 2, 1}));
            this.patterns.add(new RowPattern(80, 6, new int[]{3, 1, 1, 2, 5, 2, 1, 2}));
            this.patterns.add(new RowPattern(81, 6, new int[]{3, 1, 1, 2, 5, 3, 1, 1}));
            this.patterns.add(new RowPattern(82, 6, new int[]{2, 1, 1, 2, 6, 1, 1, 3}));
            this.patterns.add(new RowPattern(83, 6, new int[]{3, 1, 1, 2, 6, 1, 2, 1}));
            this.patterns.add(new RowPattern(84, 6, new int[]{2, 1, 1, 2, 6, 2, 1, 2}));
            this.patterns.add(new RowPattern(85, 6, new int[]{2, 1, 1, 2, 6, 3, 1, 1}));
            this.patterns.add(new RowPattern(86, 6, new int[]{1, 1, 1, 3, 1, 1, 4, 5}));
            this.patterns.add(new RowPattern(87, 6, new int[]{2, 1, 1, 3, 1, 1, 5, 3}));
            this.patterns.add(new RowPattern(88, 6, new int[]{3, 1, 1, 3, 1, 1, 6, 1}));
            this.patterns.add(new RowPattern(89, 6, new int[]{1, 1, 1, 3, 1, 2, 4, 4}));
            this.patterns.add(new RowPattern(90, 6, new int[]{2, 1, 1, 3, 1, 2, 5, 2}));
            this.patterns.add(new RowPattern(91, 6, new int[]{1, 1, 1, 3, 1, 3, 4, 3}));
            this.patterns.add(new RowPattern(92, 6, new int[]{2, 1, 1, 3, 1, 3, 5, 1}));
            this.patterns.add(new RowPattern(93, 6, new int[]{1, 1, 1, 3, 1, 4, 4, 2}));
            this.patterns.add(new RowPattern(94, 6, new int[]{1, 1, 1, 3, 1, 5, 4, 1}));
            this.patterns.add(new RowPattern(95, 6, new int[]{6, 1, 1, 3, 2, 1, 1, 2}));
            this.patterns.add(new RowPattern(96, 6, new int[]{1, 1, 1, 3, 2, 1, 5, 3}));
            this.patterns.add(new RowPattern(97, 6, new int[]{2, 1, 1, 3, 2, 1, 6, 1}));
            this.patterns.add(new RowPattern(98, 6, new int[]{6, 1, 1, 3, 2, 2, 1, 1}));
            // Row 99 ends this step: 1+1+1+3+2+2+5+2 = 17, and bars 1, 1, 2, 5 give 6.
            // addPatterns200To299 follows, and codewords 100-199 come from completeCluster.
            this.patterns.add(new RowPattern(99, 6, new int[]{1, 1, 1, 3, 2, 2, 5, 2}));
        }

        // Registers the bar/space widths of the codewords 900 to 928.
        public final void loadPrimaryPartTen() {
            // Adds through clusterZero after loadPrimaryPartSix, so in the primary list these 29
            // rows follow row 599 directly. Codeword 900: 1+4+2+3+2+2+1+2 = 17, and bars 1, 2, 2,
            // 1 give (1 - 2 + 2 - 1 + 9) mod 9 = 0.
            clusterZero.add(new RowPattern(900, 0, new int[]{1, 4, 2, 3, 2, 2, 1, 2}));
            clusterZero.add(new RowPattern(901, 0, new int[]{1, 5, 1, 4, 1, 3, 1, 1}));
            clusterZero.add(new RowPattern(902, 0, new int[]{1, 2, 4, 1, 4, 1, 1, 3}));
            clusterZero.add(new RowPattern(903, 0, new int[]{1, 3, 3, 2, 3, 2, 1, 2}));
            clusterZero.add(new RowPattern(904, 0, new int[]{1, 4, 2, 3, 2, 3, 1, 1}));
            clusterZero.add(new RowPattern(905, 0, new int[]{1, 2, 4, 1, 4, 2, 1, 2}));
            clusterZero.add(new RowPattern(906, 0, new int[]{1, 3, 3, 2, 3, 3, 1, 1}));
            clusterZero.add(new RowPattern(907, 0, new int[]{1, 5, 1, 4, 2, 1, 2, 1}));
            clusterZero.add(new RowPattern(908, 0, new int[]{1, 4, 2, 3, 3, 1, 2, 1}));
            clusterZero.add(new RowPattern(909, 0, new int[]{1, 3, 3, 2, 4, 1, 2, 1}));
            clusterZero.add(new RowPattern(910, 0, new int[]{1, 2, 4, 1, 5, 1, 2, 1}));
            clusterZero.add(new RowPattern(911, 0, new int[]{5, 1, 5, 1, 1, 1, 1, 2}));
            clusterZero.add(new RowPattern(912, 0, new int[]{5, 1, 5, 1, 1, 2, 1, 1}));
            clusterZero.add(new RowPattern(913, 0, new int[]{4, 2, 4, 2, 1, 1, 1, 2}));
            clusterZero.add(new RowPattern(914, 0, new int[]{4, 1, 5, 1, 2, 1, 1, 2}));
            clusterZero.add(new RowPattern(915, 0, new int[]{4, 2, 4, 2, 1, 2, 1, 1}));
            clusterZero.add(new RowPattern(916, 0, new int[]{4, 1, 5, 1, 2, 2, 1, 1}));
            clusterZero.add(new RowPattern(917, 0, new int[]{3, 3, 3, 3, 1, 1, 1, 2}));
            clusterZero.add(new RowPattern(918, 0, new int[]{3, 2, 4, 2, 2, 1, 1, 2}));
            clusterZero.add(new RowPattern(919, 0, new int[]{3, 3, 3, 3, 1, 2, 1, 1}));
            clusterZero.add(new RowPattern(920, 0, new int[]{3, 1, 5, 1, 3, 1, 1, 2}));
            clusterZero.add(new RowPattern(921, 0, new int[]{3, 2, 4, 2, 2, 2, 1, 1}));
            clusterZero.add(new RowPattern(922, 0, new int[]{3, 1, 5, 1, 3, 2, 1, 1}));
            clusterZero.add(new RowPattern(923, 0, new int[]{2, 4, 2, 4, 1, 1, 1, 2}));
            clusterZero.add(new RowPattern(924, 0, new int[]{2, 3, 3, 3, 2, 1, 1, 2}));
            clusterZero.add(new RowPattern(925, 0, new int[]{2, 4, 2, 4, 1, 2, 1, 1}));
            clusterZero.add(new RowPattern(926, 0, new int[]{2, 2, 4, 2, 3, 1, 1, 2}));
            clusterZero.add(new RowPattern(927, 0, new int[]{2, 3, 3, 3, 2, 2, 1, 1}));
            // Codeword 928: 2+1+5+1+4+1+1+2 = 17. Its bars 2, 5, 4, 1 give (2 - 5 + 4 - 1 + 9) mod
            // 9 = 0, the last literal cluster 0 row.
            clusterZero.add(new RowPattern(928, 0, new int[]{2, 1, 5, 1, 4, 1, 1, 2}));
        }

        /**
         * Replaces sink with a fresh empty list on every call, so repeated initialization does not
         * append to earlier patterns.
         */
        public final void buildSecondaryPatterns() {
            sink = new RowPatternList();
            // secondaryPatterns and sink become one list. The fill steps write through sink or
            // patterns, and secondaryPatterns is the field callers read.
            secondaryPatterns = sink;
            // The source holds the rows of codewords 100-199, 300-399, 600-699 and 800-928 of
            // this cluster only; the steps for the other hundreds are not in it, and
            // completeCluster adds those codewords.
            addPatterns100To199();
            // Runs after addPatterns100To199, so the literal rows go in as 100-199 and then
            // 300-399. Both steps write through sink and need no further aliasing.
            addPatterns300To399();
            // Must precede addPatterns600To699, which writes through patterns. At this point
            // patterns is null on first construction, or the tertiary list if this build runs
            // again after the constructor, so skipping the assignment would throw or put cluster 3
            // rows into tertiaryPatterns.
            patterns = sink;
            addPatterns600To699();
            // loadClusterPatterns and addControlPatterns write through sink, not patterns, so they
            // follow 600-699 in the list as 800-899 and then 900-928.
            loadClusterPatterns();
            addControlPatterns();
            // Adds the 500 codewords the 429 literal rows leave out (0-99, 200-299, 400-599 and
            // 700-799), with widths from table cluster 1, tagged as cluster 3.
            completeCluster(secondaryPatterns, 1, 3);
        }
	}
}
