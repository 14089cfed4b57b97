/*
 * Singleton table of run-width patterns built on RunPatternDecoder, plus fixed numeric settings
 * returned by getters. It holds one primary pattern, one secondary pattern and ten tertiary
 * patterns mapped to '0'..'9', each with a string form. The constructor clears and refills all six
 * collections, and getInstance builds the table on first call and returns that same object
 * afterwards. Each tertiary pattern has ten widths: every odd position (counting from 0) is 1, and
 * exactly two of the five even positions are 3, so every pattern sums to 14. No two digits share a
 * pair of wide positions, and together the ten digits use all ten such pairs.
 */
package com.aspose.barcoderecognition;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

/**
 * The private constructor forces callers to go through getInstance.
 */
class PatternTables extends RunPatternDecoder
{
	/**
	 * Each collection is cleared before it is filled, so it holds only the entries added here.
	 */
	private PatternTables()
	{
		getPrimaryPatterns().clear();
		getPrimaryPatterns().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 1, 1, 1, 1 }), '\u0100'));
		getPrimaryStrings().clear();
		// Written by hand to match the widths above digit for digit; it has to change together
		// with them.
		getPrimaryStrings().addItem("1111");
		getSecondaryPatterns().clear();
		getSecondaryPatterns().addItem(new PatternSet.PatternEntry(new IntList(new int[] { 2, 1, 1 }), '\u0101'));
		getSecondaryStrings().clear();
		getSecondaryStrings().addItem("211");
		getTertiaryPatterns().clear();
		// Digit '0': wide at even positions 4 and 6.
		getTertiaryPatterns().addItem(new PatternSet.PatternEntry(new IntList(new int[]
                                                  {
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  3,
                                                  1,
                                                  3,
                                                  1,
                                                  1,
                                                  1
                                                  }), '0'));
		// Digit '1': wide at positions 0 and 8.
		getTertiaryPatterns().addItem(new PatternSet.PatternEntry(new IntList(new int[]
                                                  {
                                                  3,
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  3,
                                                  1
                                                  }), '1'));
		// Digit '2': wide at positions 2 and 8.
		getTertiaryPatterns().addItem(new PatternSet.PatternEntry(new IntList(new int[]
                                                  {
                                                  1,
                                                  1,
                                                  3,
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  3,
                                                  1
                                                  }), '2'));
		// Digit '3': wide at positions 0 and 2.
		getTertiaryPatterns().addItem(new PatternSet.PatternEntry(new IntList(new int[]
                                                  {
                                                  3,
                                                  1,
                                                  3,
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  1
                                                  }), '3'));
		// Digit '4': wide at positions 4 and 8.
		getTertiaryPatterns().addItem(new PatternSet.PatternEntry(new IntList(new int[]
                                                  {
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  3,
                                                  1,
                                                  1,
                                                  1,
                                                  3,
                                                  1
                                                  }), '4'));
		// Digit '5': wide at positions 0 and 4.
		getTertiaryPatterns().addItem(new PatternSet.PatternEntry(new IntList(new int[]
                                                  {
                                                  3,
                                                  1,
                                                  1,
                                                  1,
                                                  3,
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  1
                                                  }), '5'));
		// Digit '6': wide at positions 2 and 4.
		getTertiaryPatterns().addItem(new PatternSet.PatternEntry(new IntList(new int[]
                                                  {
                                                  1,
                                                  1,
                                                  3,
                                                  1,
                                                  3,
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  1
                                                  }), '6'));
		// Digit '7': wide at positions 6 and 8.
		getTertiaryPatterns().addItem(new PatternSet.PatternEntry(new IntList(new int[]
                                                  {
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  3,
                                                  1,
                                                  3,
                                                  1
                                                  }), '7'));
		// Digit '8': wide at positions 0 and 6.
		getTertiaryPatterns().addItem(new PatternSet.PatternEntry(new IntList(new int[]
                                                  {
                                                  3,
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  1,
                                                  3,
                                                  1,
                                                  1,
                                                  1
                                                  }), '8'));
		// Digit '9': wide at positions 2 and 6.
		getTertiaryPatterns().addItem(new PatternSet.PatternEntry(new IntList(new int[]
                                                  {
                                                  1,
                                                  1,
                                                  3,
                                                  1,
                                                  1,
                                                  1,
                                                  3,
                                                  1,
                                                  1,
                                                  1
                                                  }), '9'));
		// The tertiary strings are generated from the patterns, not written by hand, so they
		// follow any change to the widths. This loop therefore has to run after all ten patterns
		// are added.
		getTertiaryStrings().clear();
		Iterator iterator = _Iterable.iterator(getTertiaryPatterns());
		while (iterator.hasNext())
		{
			PatternSet.PatternEntry e = (PatternSet.PatternEntry)iterator.next();
			// Converts the IntList into an Integer array for buildPattern, and appends one string
			// per pattern in the order the iterator yields them.
			getTertiaryStrings().addItem(buildPattern(e.pattern.toArray(new Integer[0] ), 1));
		}
	}

	/**
	 * Created lazily; every later call returns the same object, whose tables were filled once by
	 * the constructor.
	 */
	static PatternTables getInstance()
	{
		if (instance == null)
		{
			instance = new PatternTables();
		}
		return instance;
	}

	long getTypeId()
	{
		return 1048576;
	}

	int getNarrowWidth()
	{
		return 21;
	}

	float getThresholdRatio()
	{
		return 6F;
	}

	float getMinSize() 
	{
		return 1.8F;
	}

	/**
	 * Together with getMinSize, this gives a range of 1.8 to 3.5, with the minimum below the
	 * maximum.
	 */
	float getMaxSize()
	{
		return 3.5F;
	}

	int getPatternCount()
	{
		return 2;
	}

	int getStartWidth()
	{
		return 2;
	}

	int getStopWidth()
	{
		return 0;
	}

	int getCheckWidth()
	{
		return 0;
	}

	int getQuietWidth()
	{
		return 1;
	}

	int getGuardWidth()
	{
		return 1;
	}

	int getSpaceWidth()
	{
		return 4;
	}

	int getBarWidth()
	{
		return 3;
	}

	/**
	 * Ten, the same as the number of tertiary patterns added in the constructor.
	 */
	int getSymbolCount()
	{
		return 10;
	}

	/**
	 * Null until getInstance first runs, and then the single shared table.
	 */
	private static PatternTables instance;
}
