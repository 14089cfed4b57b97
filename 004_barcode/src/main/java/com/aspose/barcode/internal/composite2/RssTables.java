/*
 * Holds static lookup tables for building a stacked symbol: six-element width patterns split by a
 * parity flag, a fixed layout table, a size table derived by formula, and alignment data for each
 * layout. The three pattern lists are built together, lazily, on the first call to any
 * synchronized getter. The layout, size and alignment tables are built by static initializers when
 * the class is first used, so every static method sees them filled. The two finders scan copies
 * sorted by rows and then bit capacity, returning the first entry with the requested column count
 * and enough capacity. createLayout instead derives an entry by formula, growing the row count
 * until the capacity is met.
 */
package com.aspose.barcode.internal.composite2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.symbology.Pdf417Encoder2;
import com.aspose.barcode.internal.symbology3.PatternEntry;
import com.aspose.barcode.internal.symbology3.SymbolGeometry;
import com.aspose.barcode.internal.symbology3.ValuedPatternList;

import java.util.Comparator;
import java.util.Iterator;

public class RssTables {
	
	public static final char FILL_CHAR = '\u00cf';
	
	public static final int CODEWORD_LIMIT = 21;
	public static final int CODEWORD_MIN = 6;
	
	public static final int PAD_WIDTH = 8;
	
	public static final int GAP_WIDTH = 10;
	
	public static final int SEGMENT_SIZE = 17;
	
	public static final int MAX_WIDTH = 167;
	public static final int MAX_HEIGHT = 197;
	
	/**
	 * These are public and not volatile, and stay null until initPatterns runs, so code that reads
	 * them directly rather than through the getters can see null.
	 */
	public static ValuedPatternList allPatterns;
	public static ValuedPatternList oddPatterns;
	public static ValuedPatternList evenPatterns;
	
	/**
	 * Each getter locks on the class, so concurrent first calls build the lists only once. Because
	 * initPatterns fills all three lists, whichever getter runs first prepares the other two as
	 * well.
	 */
	public static synchronized ValuedPatternList getAllPatterns()
	{
	    if (allPatterns == null)
	    {
	        initPatterns();
	    }
	    return allPatterns;
	}
	
	public static synchronized ValuedPatternList getOddPatterns()
	{
	    if (oddPatterns == null)
	    {
	        initPatterns();
	    }
	    return oddPatterns;
	}
	
	public static synchronized ValuedPatternList getEvenPatterns()
	{
	    if (evenPatterns == null)
	    {
	        initPatterns();
	    }
	    return evenPatterns;
	}
	
	/**
	 * Every call rebuilds all three lists from scratch and assigns new list objects, so calling it
	 * again replaces lists already handed out by the getters.
	 */
	public static synchronized void initPatterns()
	{
	    // The first argument runs from 1 to 52, with each value given twice: second argument 0,
	    // then 1. The six widths of every entry add up to 10. Entries with 0 start with a width of
	    // 2 or more, and entries with 1 start with a width of 1.
	    allPatterns = new ValuedPatternList();
	    allPatterns.addItem(new PatternEntry(1, 0, new int[] {2, 2, 1, 3, 1, 1}));
	    allPatterns.addItem(new PatternEntry(1, 1, new int[] {1, 1, 2, 2, 3, 1}));
	    allPatterns.addItem(new PatternEntry(2, 0, new int[] {3, 1, 1, 3, 1, 1}));
	    allPatterns.addItem(new PatternEntry(2, 1, new int[] {1, 2, 1, 2, 3, 1}));
	    allPatterns.addItem(new PatternEntry(3, 0, new int[] {3, 1, 2, 2, 1, 1}));
	    allPatterns.addItem(new PatternEntry(3, 1, new int[] {1, 2, 2, 1, 3, 1}));
	    allPatterns.addItem(new PatternEntry(4, 0, new int[] {2, 2, 2, 2, 1, 1}));
	    allPatterns.addItem(new PatternEntry(4, 1, new int[] {1, 3, 1, 1, 3, 1}));
	    allPatterns.addItem(new PatternEntry(5, 0, new int[] {2, 1, 3, 2, 1, 1}));
	    allPatterns.addItem(new PatternEntry(5, 1, new int[] {1, 3, 1, 2, 2, 1}));
	    allPatterns.addItem(new PatternEntry(6, 0, new int[] {2, 1, 4, 1, 1, 1}));
	    allPatterns.addItem(new PatternEntry(6, 1, new int[] {1, 3, 2, 1, 2, 1}));
	    allPatterns.addItem(new PatternEntry(7, 0, new int[] {2, 2, 3, 1, 1, 1}));
	    allPatterns.addItem(new PatternEntry(7, 1, new int[] {1, 4, 1, 1, 2, 1}));
	    allPatterns.addItem(new PatternEntry(8, 0, new int[] {3, 1, 3, 1, 1, 1}));
	    allPatterns.addItem(new PatternEntry(8, 1, new int[] {1, 4, 1, 2, 1, 1}));
	    allPatterns.addItem(new PatternEntry(9, 0, new int[] {3, 2, 2, 1, 1, 1}));
	    allPatterns.addItem(new PatternEntry(9, 1, new int[] {1, 4, 2, 1, 1, 1}));
	    allPatterns.addItem(new PatternEntry(10, 0, new int[] {4, 1, 2, 1, 1, 1}));
	    allPatterns.addItem(new PatternEntry(10, 1, new int[] {1, 3, 3, 1, 1, 1}));
	    allPatterns.addItem(new PatternEntry(11, 0, new int[] {4, 2, 1, 1, 1, 1}));
	    allPatterns.addItem(new PatternEntry(11, 1, new int[] {1, 3, 2, 2, 1, 1}));
	    allPatterns.addItem(new PatternEntry(12, 0, new int[] {3, 3, 1, 1, 1, 1}));
	    allPatterns.addItem(new PatternEntry(12, 1, new int[] {1, 3, 1, 3, 1, 1}));
	    allPatterns.addItem(new PatternEntry(13, 0, new int[] {2, 4, 1, 1, 1, 1}));
	    allPatterns.addItem(new PatternEntry(13, 1, new int[] {1, 2, 2, 3, 1, 1}));
	    allPatterns.addItem(new PatternEntry(14, 0, new int[] {2, 3, 2, 1, 1, 1}));
	    allPatterns.addItem(new PatternEntry(14, 1, new int[] {1, 2, 3, 2, 1, 1}));
	    allPatterns.addItem(new PatternEntry(15, 0, new int[] {2, 3, 1, 2, 1, 1}));
	    allPatterns.addItem(new PatternEntry(15, 1, new int[] {1, 2, 4, 1, 1, 1}));
	    allPatterns.addItem(new PatternEntry(16, 0, new int[] {3, 2, 1, 2, 1, 1}));
	    allPatterns.addItem(new PatternEntry(16, 1, new int[] {1, 1, 5, 1, 1, 1}));
	    allPatterns.addItem(new PatternEntry(17, 0, new int[] {4, 1, 1, 2, 1, 1}));
	    allPatterns.addItem(new PatternEntry(17, 1, new int[] {1, 1, 4, 2, 1, 1}));
	    allPatterns.addItem(new PatternEntry(18, 0, new int[] {4, 1, 1, 1, 2, 1}));
	    allPatterns.addItem(new PatternEntry(18, 1, new int[] {1, 1, 4, 1, 2, 1}));
	    allPatterns.addItem(new PatternEntry(19, 0, new int[] {4, 1, 1, 1, 1, 2}));
	    allPatterns.addItem(new PatternEntry(19, 1, new int[] {1, 2, 3, 1, 2, 1}));
	    allPatterns.addItem(new PatternEntry(20, 0, new int[] {3, 2, 1, 1, 1, 2}));
	    allPatterns.addItem(new PatternEntry(20, 1, new int[] {1, 2, 3, 1, 1, 2}));
	    allPatterns.addItem(new PatternEntry(21, 0, new int[] {3, 1, 2, 1, 1, 2}));
	    allPatterns.addItem(new PatternEntry(21, 1, new int[] {1, 2, 2, 2, 1, 2}));
	    allPatterns.addItem(new PatternEntry(22, 0, new int[] {3, 1, 1, 2, 1, 2}));
	    allPatterns.addItem(new PatternEntry(22, 1, new int[] {1, 2, 2, 2, 2, 1}));
	    allPatterns.addItem(new PatternEntry(23, 0, new int[] {3, 1, 1, 2, 2, 1}));
	    allPatterns.addItem(new PatternEntry(23, 1, new int[] {1, 2, 1, 3, 2, 1}));
	    allPatterns.addItem(new PatternEntry(24, 0, new int[] {3, 1, 1, 1, 3, 1}));
	    allPatterns.addItem(new PatternEntry(24, 1, new int[] {1, 2, 1, 4, 1, 1}));
	    allPatterns.addItem(new PatternEntry(25, 0, new int[] {3, 1, 1, 1, 2, 2}));
	    allPatterns.addItem(new PatternEntry(25, 1, new int[] {1, 1, 2, 4, 1, 1}));
	    allPatterns.addItem(new PatternEntry(26, 0, new int[] {3, 1, 1, 1, 1, 3}));
	    allPatterns.addItem(new PatternEntry(26, 1, new int[] {1, 1, 3, 3, 1, 1}));
	    allPatterns.addItem(new PatternEntry(27, 0, new int[] {2, 2, 1, 1, 1, 3}));
	    allPatterns.addItem(new PatternEntry(27, 1, new int[] {1, 1, 3, 2, 2, 1}));
	    allPatterns.addItem(new PatternEntry(28, 0, new int[] {2, 2, 1, 1, 2, 2}));
	    allPatterns.addItem(new PatternEntry(28, 1, new int[] {1, 1, 3, 2, 1, 2}));
	    allPatterns.addItem(new PatternEntry(29, 0, new int[] {2, 2, 1, 1, 3, 1}));
	    allPatterns.addItem(new PatternEntry(29, 1, new int[] {1, 1, 3, 1, 2, 2}));
	    allPatterns.addItem(new PatternEntry(30, 0, new int[] {2, 2, 1, 2, 2, 1}));
	    allPatterns.addItem(new PatternEntry(30, 1, new int[] {1, 2, 2, 1, 2, 2}));
	    allPatterns.addItem(new PatternEntry(31, 0, new int[] {2, 2, 2, 1, 2, 1}));
	    allPatterns.addItem(new PatternEntry(31, 1, new int[] {1, 3, 1, 1, 2, 2}));
	    allPatterns.addItem(new PatternEntry(32, 0, new int[] {3, 1, 2, 1, 2, 1}));
	    allPatterns.addItem(new PatternEntry(32, 1, new int[] {1, 3, 1, 1, 1, 3}));
	    allPatterns.addItem(new PatternEntry(33, 0, new int[] {3, 2, 1, 1, 2, 1}));
	    allPatterns.addItem(new PatternEntry(33, 1, new int[] {1, 2, 2, 1, 1, 3}));
	    allPatterns.addItem(new PatternEntry(34, 0, new int[] {2, 3, 1, 1, 2, 1}));
	    allPatterns.addItem(new PatternEntry(34, 1, new int[] {1, 1, 3, 1, 1, 3}));
	    allPatterns.addItem(new PatternEntry(35, 0, new int[] {2, 3, 1, 1, 1, 2}));
	    allPatterns.addItem(new PatternEntry(35, 1, new int[] {1, 1, 2, 2, 1, 3}));
	    allPatterns.addItem(new PatternEntry(36, 0, new int[] {2, 2, 2, 1, 1, 2}));
	    allPatterns.addItem(new PatternEntry(36, 1, new int[] {1, 1, 2, 2, 2, 2}));
	    allPatterns.addItem(new PatternEntry(37, 0, new int[] {2, 1, 3, 1, 1, 2}));
	    allPatterns.addItem(new PatternEntry(37, 1, new int[] {1, 1, 2, 3, 1, 2}));
	    allPatterns.addItem(new PatternEntry(38, 0, new int[] {2, 1, 2, 2, 1, 2}));
	    allPatterns.addItem(new PatternEntry(38, 1, new int[] {1, 1, 2, 3, 2, 1}));
	    allPatterns.addItem(new PatternEntry(39, 0, new int[] {2, 1, 2, 2, 2, 1}));
	    allPatterns.addItem(new PatternEntry(39, 1, new int[] {1, 1, 1, 4, 2, 1}));
	    allPatterns.addItem(new PatternEntry(40, 0, new int[] {2, 1, 2, 1, 3, 1}));
	    allPatterns.addItem(new PatternEntry(40, 1, new int[] {1, 1, 1, 3, 3, 1}));
	    allPatterns.addItem(new PatternEntry(41, 0, new int[] {2, 1, 2, 1, 2, 2}));
	    allPatterns.addItem(new PatternEntry(41, 1, new int[] {1, 1, 1, 3, 2, 2}));
	    allPatterns.addItem(new PatternEntry(42, 0, new int[] {2, 1, 2, 1, 1, 3}));
	    allPatterns.addItem(new PatternEntry(42, 1, new int[] {1, 1, 1, 2, 3, 2}));
	    allPatterns.addItem(new PatternEntry(43, 0, new int[] {2, 1, 1, 2, 1, 3}));
	    allPatterns.addItem(new PatternEntry(43, 1, new int[] {1, 1, 1, 2, 2, 3}));
	    allPatterns.addItem(new PatternEntry(44, 0, new int[] {2, 1, 1, 1, 2, 3}));
	    allPatterns.addItem(new PatternEntry(44, 1, new int[] {1, 1, 1, 1, 3, 3}));
	    allPatterns.addItem(new PatternEntry(45, 0, new int[] {2, 1, 1, 1, 3, 2}));
	    allPatterns.addItem(new PatternEntry(45, 1, new int[] {1, 1, 1, 1, 2, 4}));
	    allPatterns.addItem(new PatternEntry(46, 0, new int[] {2, 1, 1, 1, 4, 1}));
	    allPatterns.addItem(new PatternEntry(46, 1, new int[] {1, 1, 1, 2, 1, 4}));
	    allPatterns.addItem(new PatternEntry(47, 0, new int[] {2, 1, 1, 2, 3, 1}));
	    allPatterns.addItem(new PatternEntry(47, 1, new int[] {1, 1, 2, 1, 1, 4}));
	    allPatterns.addItem(new PatternEntry(48, 0, new int[] {2, 1, 1, 2, 2, 2}));
	    allPatterns.addItem(new PatternEntry(48, 1, new int[] {1, 2, 1, 1, 1, 4}));
	    allPatterns.addItem(new PatternEntry(49, 0, new int[] {2, 1, 1, 3, 1, 2}));
	    allPatterns.addItem(new PatternEntry(49, 1, new int[] {1, 2, 1, 1, 2, 3}));
	    allPatterns.addItem(new PatternEntry(50, 0, new int[] {2, 1, 1, 3, 2, 1}));
	    allPatterns.addItem(new PatternEntry(50, 1, new int[] {1, 2, 1, 1, 3, 2}));
	    allPatterns.addItem(new PatternEntry(51, 0, new int[] {2, 1, 1, 4, 1, 1}));
	    allPatterns.addItem(new PatternEntry(51, 1, new int[] {1, 1, 2, 1, 3, 2}));
	    allPatterns.addItem(new PatternEntry(52, 0, new int[] {2, 1, 2, 3, 1, 1}));
	    allPatterns.addItem(new PatternEntry(52, 1, new int[] {1, 1, 2, 1, 4, 1}));
	
	    // Entries whose getParity() is 0 go to oddPatterns and those with 1 go to evenPatterns.
	    // The same entry objects are passed to addItem, and an entry with any other parity would
	    // be left out of both.
	    oddPatterns = new ValuedPatternList();
	    evenPatterns = new ValuedPatternList();
	
	    PatternEntry pte;
	    for (Iterator iter = allPatterns.iterator(); iter.hasNext(); )
	    {
	    	pte = (PatternEntry) iter.next();
	        // Because of the else-if, an entry can land in at most one of the two sublists.
	        if (pte.getParity() == 0)
	        {
	            oddPatterns.addItem(pte);
	        }
	        else if (pte.getParity() == 1)
	        {
	            evenPatterns.addItem(pte);
	        }
	    }
	}
	
	/**
	 * A mutable record of five ints whose meaning depends on who fills it. initLayouts and
	 * createLayout put padding in codewords and a codeword count in regions. SizedEntry puts its
	 * width argument in codewords. The comparators read rows, regions and bits, and the finders
	 * read columns and bits.
	 */
	public static class TableEntry
	{
	    // Data members
	    public int columns, rows, codewords, regions, bits;
	
	    // Property funcs
	    public int getColumns()
	    {
	        return columns;
	    }
	
	    public int getRows()
	    {
	        return rows;
	    }
	
	    public int getCodewords()
	    {
	        return codewords;
	    }
	
	    public int getRegions()
	    {
	        return regions;
	    }
	
	    public int getBits()
	    {
	        return bits;
	    }
	
	    /**
	     * Takes its arguments in the same order as the five-argument constructor, which simply
	     * forwards to it.
	     */
	    public void setAll(int columns, int rows, int codewords, int regions, int bits)
	    {
	        setColumns(columns);
	        setRows(rows);
	        setCodewords(codewords);
	        setRegions(regions);
	        setBits(bits);
	    }
	
	    public final void setColumns(int value)
	    {
	        columns = value;
	    }
	
	    public final void setRows(int value)
	    {
	        rows = value;
	    }
	
	    public final void setCodewords(int value)
	    {
	        codewords = value;
	    }
	
	    public final void setRegions(int value)
	    {
	        regions = value;
	    }
	
	    public final void setBits(int value)
	    {
	        bits = value;
	    }
	
	    public TableEntry(int columns, int rows, int codewords, int regions, int bits)
	    {
	        setAll(columns, rows, codewords, regions, bits);
	    }
	
	    /**
	     * Leaves all five fields at zero. SizedEntry's constructor runs this one implicitly before
	     * it calls setAll.
	     */
	    public TableEntry()
	    {
	    }
	}
	
	public static class SizedEntry extends TableEntry
	{
	
	    /**
	     * Derives regions and bits from the size. For (1, 11, 7) the first step gives 11 - 7 - 1 =
	     * 3, and the result is regions 2 and bits 16. For (4, 44, 50) it gives 125, then regions
	     * 149 and bits 1192.
	     */
	    public SizedEntry(int column, int rows, int width)
	    {
	        int height = rows * column - width - 1;
	        int heightPads = height / 5;
	        // Every full group of five cells counts as six, less one overall. When height is under
	        // 5, heightPads becomes -1. So 3 becomes -1 + 3 = 2, and 125 becomes 25 * 6 - 1 + 0 =
	        // 149.
	        heightPads = (heightPads * 6) - 1;
	        height = heightPads + (height % 5);
	        int codewords = height * 8;
	        // The width argument is stored in the codewords field and the derived count in
	        // regions. bits is eight times that count.
	        this.setAll(column, rows, width, height, codewords);
	    }
	
	}
	
	/**
	 * The four sorted lists hold the same entries as their source tables, ordered by rows first.
	 * Only the ByBits lists are read by the finders in this class.
	 */
	public static ObjectList<TableEntry> layoutTable;
	public static ObjectList<TableEntry> sizeTable;
	public static ObjectList<TableEntry> sortedLayouts;
	public static ObjectList<TableEntry> sortedLayoutsByBits;
	public static ObjectList<TableEntry> sortedSizes;
	public static ObjectList<TableEntry> sortedSizesByBits;
	
	/**
	 * Java runs static initializers in textual order when the class is initialized. This block
	 * therefore finishes before any static method of the class can be called from outside, so the
	 * finders never see null tables.
	 */
	static
	{
	    initLayouts();
	    initSizes();
	}
	
	public static ObjectList<TableEntry> getLayouts()
	{
	    return layoutTable;
	}
	
	/**
	 * Example: size 3 with minimumCapacity 100. Scanning by rows, the three-column entries come as
	 * rows 4 (78 bits), rows 5 (98 bits) and rows 6 (118 bits), so (3, 6, 6, 12, 118) is returned.
	 */
	public static TableEntry findLayoutAtLeast(int minimumCapacity, int size)
	{
	    TableEntry esrcEnt;
	    // The list is ordered by rows and then bits, so the first match is the entry with the
	    // fewest rows for that column count that still meets the capacity.
	    for (Iterator iter = sortedLayoutsByBits.iterator(); iter.hasNext(); )
	    {
	    	esrcEnt = (TableEntry) iter.next();
	
	        // layoutTable only has column counts 2, 3 and 4, so any other size always yields null.
	        if (esrcEnt.getColumns() == size)
	        {
	            if (esrcEnt.getBits() >= minimumCapacity)
	            {
	                return esrcEnt;
	            }
	        }
	    }
	    // Null is also returned when no entry of that width has enough capacity, for example size
	    // 2 with 200 bits, since the most it offers is 167.
	    return null;
	}
	
	/**
	 * Despite the name, this scans the size table, not layoutTable, and requires strictly more
	 * bits than asked. For size 2 with 100, the rows 8 entry has only 56 bits, so the rows 11
	 * entry (regions 13, bits 104) is returned.
	 */
	public static TableEntry findLayoutAbove(int minimumCapacity, int size)
	{
	    TableEntry esrcEnt;
	    for (Iterator iter = sortedSizesByBits.iterator(); iter.hasNext(); )
	    {
	    	esrcEnt = (TableEntry) iter.next();
	
	        if (esrcEnt.getColumns() == size)
	        {
	            if (esrcEnt.getBits() > minimumCapacity)
	            {
	                return esrcEnt;
	            }
	        }
	    }
	    // Null is returned for a size outside 1 to 4, or when no entry of that width exceeds the
	    // requested capacity.
	    return null;
	}
	
	/**
	 * Turns a bit count into a padding value that createLayout uses unchanged for every row count
	 * it tries.
	 */
	private static int splitBits(int encodedBits)
	    {
	        // One is always added, even for an exact multiple of eight: 100 bits gives 12 + 1 = 13
	        // and 96 bits also gives 13.
	        int codewordsCount = (int) MathUtil.floor(encodedBits / 8.0f) + 1;
	        // Each full block of six counts as five and the remainder counts in full: 13 gives 2 *
	        // 5 + 1 = 11, and 6 gives 5.
	        int groupCount = codewordsCount / 6 * 5 + codewordsCount % 6;
	        int columnCount = Pdf417Encoder2.getColumnCountFor(groupCount);
	        // Shifting 2 left by n gives 2 to the power n + 1, so a column count of 1 yields 4 and
	        // a column count of 2 yields 8.
	        return 2 << columnCount;
	    }
	
	/**
	 * Trace with width 2, a pad of 4 and 59 bits needed. Rows 3 to 6 give capacities of -8, 8, 24
	 * and 48. At rows 7, vc is 7, levels are 6 + 2 = 8 and capacity is 64, so (2, 7, 4, 8, 64) is
	 * returned.
	 */
	public static TableEntry createLayout(int bitsNeeded, int width)
	    {
	        int pad = splitBits(bitsNeeded);
	        // Row counts 3 through 89 are tried in increasing order, so the first that fits, the
	        // smallest, is returned.
	        for (int rows = 3; rows < 90; rows++)
	        {
	            // For small row counts vc can be negative. Java's truncating division and
	            // remainder then give zero or negative levels, so the capacity test fails and the
	            // loop continues.
	            int vc = (rows * width - pad - 3);
	            // Unlike SizedEntry, this version does not subtract one after the groups of five
	            // are turned into six.
	            int levels = (((vc / 5) * 6) + (vc % 5));
	            int capacity = levels * 8;
	            if (capacity >= bitsNeeded)
	            {
	                // Stored as width, rows, pad, levels and capacity, matching the slot order
	                // used by initLayouts.
	                return new TableEntry(width, rows, pad, levels, capacity);
	            }
	        }
	
	        // Reached when even 89 rows are too few. It is also reached whenever width is zero or
	        // negative, since vc then never grows.
	        throw new BarCodeException("Codetext is too long.");
	    }
	
	public static void initLayouts()
	{
	    // Width, Height, Padding, Codewords, Bit Capacity
	    layoutTable = new ObjectList<TableEntry>();
	    // Entries are grouped by column count and then rising row count. Within each column count
	    // the bit capacity also rises with rows.
	    layoutTable.addItem(new TableEntry(2, 5, 4, 6, 59));
	    layoutTable.addItem(new TableEntry(2, 6, 4, 8, 78));
	    layoutTable.addItem(new TableEntry(2, 7, 5, 9, 88));
	    layoutTable.addItem(new TableEntry(2, 8, 5, 11, 108));
	    layoutTable.addItem(new TableEntry(2, 9, 6, 12, 118));
	    layoutTable.addItem(new TableEntry(2, 10, 6, 14, 138));
	    layoutTable.addItem(new TableEntry(2, 12, 7, 17, 167));
	    layoutTable.addItem(new TableEntry(3, 4, 4, 8, 78));
	    layoutTable.addItem(new TableEntry(3, 5, 5, 10, 98));
	    layoutTable.addItem(new TableEntry(3, 6, 6, 12, 118));
	    layoutTable.addItem(new TableEntry(3, 7, 7, 14, 138));
	    layoutTable.addItem(new TableEntry(3, 8, 7, 17, 167));
	    layoutTable.addItem(new TableEntry(4, 3, 4, 8, 78));
	    layoutTable.addItem(new TableEntry(4, 4, 5, 11, 108));
	    layoutTable.addItem(new TableEntry(4, 5, 6, 14, 138));
	    layoutTable.addItem(new TableEntry(4, 6, 7, 17, 167));
	    layoutTable.addItem(new TableEntry(4, 7, 8, 20, 197));
	
	    // Copies of the whole table are taken with getRange and sorted: one by rows then regions,
	    // one by rows then bits.
	    sortedLayouts = layoutTable.getRange(0, layoutTable.size());
	    sortedLayouts.sort(new RowRegionComparator());
	    sortedLayoutsByBits = layoutTable.getRange(0, layoutTable.size());
	    sortedLayoutsByBits.sort(new RowBitsComparator());
	}
	
	public static void initSizes()
	{
	    sizeTable = new ObjectList<TableEntry>();
	    // Each entry's regions and bits are derived by the SizedEntry formula. The first argument
	    // runs from 1 to 4 and, within each value, rows increase.
	    sizeTable.addItem(new SizedEntry(1, 11, 7));
	    sizeTable.addItem(new SizedEntry(1, 14, 7));
	    sizeTable.addItem(new SizedEntry(1, 17, 7));
	    sizeTable.addItem(new SizedEntry(1, 20, 8));
	    sizeTable.addItem(new SizedEntry(1, 24, 8));
	    sizeTable.addItem(new SizedEntry(1, 28, 8));
	    sizeTable.addItem(new SizedEntry(2, 8, 8));
	    sizeTable.addItem(new SizedEntry(2, 11, 9));
	    sizeTable.addItem(new SizedEntry(2, 14, 9));
	    sizeTable.addItem(new SizedEntry(2, 17, 10));
	    sizeTable.addItem(new SizedEntry(2, 20, 11));
	    sizeTable.addItem(new SizedEntry(2, 23, 13));
	    sizeTable.addItem(new SizedEntry(2, 26, 15));
	    sizeTable.addItem(new SizedEntry(3, 6, 12));
	    sizeTable.addItem(new SizedEntry(3, 8, 14));
	    sizeTable.addItem(new SizedEntry(3, 10, 16));
	    sizeTable.addItem(new SizedEntry(3, 12, 18));
	    sizeTable.addItem(new SizedEntry(3, 15, 21));
	    sizeTable.addItem(new SizedEntry(3, 20, 26));
	    sizeTable.addItem(new SizedEntry(3, 26, 32));
	    sizeTable.addItem(new SizedEntry(3, 32, 38));
	    sizeTable.addItem(new SizedEntry(3, 38, 44));
	    sizeTable.addItem(new SizedEntry(3, 44, 50));
	    sizeTable.addItem(new SizedEntry(4, 4, 8));
	    sizeTable.addItem(new SizedEntry(4, 6, 12));
	    sizeTable.addItem(new SizedEntry(4, 8, 14));
	    sizeTable.addItem(new SizedEntry(4, 10, 16));
	    sizeTable.addItem(new SizedEntry(4, 12, 18));
	    sizeTable.addItem(new SizedEntry(4, 15, 21));
	    sizeTable.addItem(new SizedEntry(4, 20, 26));
	    sizeTable.addItem(new SizedEntry(4, 26, 32));
	    sizeTable.addItem(new SizedEntry(4, 32, 38));
	    sizeTable.addItem(new SizedEntry(4, 38, 44));
	    sizeTable.addItem(new SizedEntry(4, 44, 50));
	
	    // The same two orderings as for the layout table are built here, and findLayoutAbove scans
	    // the bits-ordered copy.
	    sortedSizes = sizeTable.getRange(0, sizeTable.size());
	    sortedSizes.sort(new RowRegionComparator());
	    sortedSizesByBits = sizeTable.getRange(0, sizeTable.size());
	    sortedSizesByBits.sort(new RowBitsComparator());
	}
	
	/**
	 * Orders entries by rows ascending and, for equal rows, by regions ascending. It returns 0
	 * only when both are equal. Anything other than a TableEntry fails the cast.
	 */
	public static class RowRegionComparator implements Comparator
	{
	    @Override
	    public int compare(Object o1, Object o2)
	    {
	        return compareLayouts((TableEntry)o1, (TableEntry)o2);
	    }
	
	    public int compareLayouts(TableEntry x, TableEntry y)
	    {
	        // Three-way comparisons are used rather than subtraction, so extreme values cannot
	        // overflow the result.
	        int rtv = (x.getRows() > y.getRows()) ? 1 : ((x.getRows() == y.getRows()) ? 0 : -1);
	        if (rtv == 0)
	        {
	            rtv = (x.getRegions() > y.getRegions()) ? 1 : ((x.getRegions() == y.getRegions()) ? 0 : -1);
	        }
	        return rtv;
	    }
	}
	
	/**
	 * Orders entries by rows and then bits, ascending. This ordering is what makes both finders
	 * return the smallest fitting row count.
	 */
	public static class RowBitsComparator implements Comparator
	{
	
	    @Override
	    public int compare(Object o1, Object o2)
	    {
	        return compareLayouts((TableEntry)o1, (TableEntry)o2);
	    }
	
	    public int compareLayouts(TableEntry x, TableEntry y)
	    {
	        int rtv = (x.getRows() > y.getRows()) ? 1 : ((x.getRows() == y.getRows()) ? 0 : -1);
	        if (rtv == 0)
	        {
	            rtv = (x.getBits() > y.getBits()) ? 1 : ((x.getBits() == y.getBits()) ? 0 : -1);
	        }
	        return rtv;
	    }
	}
	
	/**
	 * Built by the second static block, which runs after initLayouts and initSizes have filled
	 * their tables.
	 */
	public static final AlignmentPatternTable alignmentData;
	
	static
	{
	    alignmentData = new AlignmentPatternTable();
	}
	
	/**
	 * Returns the table's live list field itself, not a copy made here.
	 */
	public static ObjectList<SymbolGeometry> getAlignmentPatterns()
	{
	    return alignmentData.alignmentPatterns;
	}
	
	/**
	 * Wraps the alignment list so it can be built in a constructor and held in a final static
	 * field.
	 */
	public static class AlignmentPatternTable
	{
	    public ObjectList<SymbolGeometry> alignmentPatterns = null;
	
	    public AlignmentPatternTable()
	    {
	        initAlignmentPatterns();
	    }
	
	    /**
	     * Replaces alignmentPatterns with a new list on every call, including the call made from
	     * the constructor.
	     */
	    public final void initAlignmentPatterns()
	    {
	        // Alignment data
	        alignmentPatterns = new ObjectList<SymbolGeometry>();
	        // The first two arguments repeat the column and row pairs of layoutTable one for one,
	        // giving 17 entries in the same order. Two-column entries carry four further numbers,
	        // and three- and four-column entries carry six.
	        alignmentPatterns.addItem(new SymbolGeometry(2, 5, 39, 43, 19, 23));
	        alignmentPatterns.addItem(new SymbolGeometry(2, 6, 1, 6, 33, 38));
	        alignmentPatterns.addItem(new SymbolGeometry(2, 7, 32, 38, 12, 18));
	        alignmentPatterns.addItem(new SymbolGeometry(2, 8, 8, 15, 40, 47));
	        alignmentPatterns.addItem(new SymbolGeometry(2, 9, 14, 22, 46, 2));
	        alignmentPatterns.addItem(new SymbolGeometry(2, 10, 43, 52, 23, 32));
	        alignmentPatterns.addItem(new SymbolGeometry(2, 12, 20, 31, 52, 11));
	
	        alignmentPatterns.addItem(new SymbolGeometry(3, 4, 11, 14, 23, 26, 43, 46));
	        alignmentPatterns.addItem(new SymbolGeometry(3, 5, 1, 5, 13, 17, 33, 37));
	        alignmentPatterns.addItem(new SymbolGeometry(3, 6, 5, 10, 17, 22, 37, 42));
	        alignmentPatterns.addItem(new SymbolGeometry(3, 7, 15, 21, 27, 33, 47, 1));
	        alignmentPatterns.addItem(new SymbolGeometry(3, 8, 21, 28, 33, 40, 1, 8));
	
	        alignmentPatterns.addItem(new SymbolGeometry(4, 3, 40, 42, 52, 2, 20, 22));
	        alignmentPatterns.addItem(new SymbolGeometry(4, 4, 43, 46, 3, 6, 23, 26));
	        alignmentPatterns.addItem(new SymbolGeometry(4, 5, 46, 50, 6, 10, 26, 30));
	        alignmentPatterns.addItem(new SymbolGeometry(4, 6, 34, 39, 46, 51, 14, 19));
	        alignmentPatterns.addItem(new SymbolGeometry(4, 7, 29, 35, 41, 47, 9, 15));
	    }
	}
}
