/*
 * Configures a RunPatternDecoder with fixed width and ratio parameters and three pattern tables:
 * one start pattern, one stop pattern and ten digit patterns. One shared instance is created on
 * first use. Its constructor replaces the contents of each base-class table and then derives the
 * tertiary string list from the digit table.
 */
package com.aspose.barcoderecognition;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class EanSymbology extends RunPatternDecoder
{
	private static EanSymbology instance;
	
	/**
	 * Lazily creates the shared instance on the first call and returns that same object
	 * afterwards.
	 */
	static EanSymbology getInstance()
	{
		EanSymbology newinst;
		newinst = instance;
		if (newinst == null)
		{
			newinst = instance = new EanSymbology();
		}
		return newinst;
	}
	long getScale()
	{
		return 65536L;
	}
	int getPatternCount()
	{
		return 21;
	}
	float getThresholdRatio()
	{
		return 6.f;
	}
	float getMinRatio()
	{
		return 1.8f;
	}
	float getMaxRatio()
	{
		return 3.5f;
	}
	int getStartWidth()
	{
		return 2;
	}
	int getStopWidth()
	{
		return 2;
	}
	int getCheckWidth()
	{
		return 2;
	}
	int getQuietWidth()
	{
		return 2;
	}
	int getGuardWidth()
	{
		return 2;
	}
	int getSpaceWidth()
	{
		return 2;
	}
	int getBarWidth()
	{
		return 6;
	}
	int getExtraWidth()
	{
		return 5;
	}
	int getSymbolCount()
	{
		return 10;
	}
	private EanSymbology()
	{
		// Each table is cleared before filling, so it holds only the entries added here; the start
		// and stop entries map to the characters U+0100 and U+0101 rather than to digits.
		getPatternSetA().clear();
		getPatternSetA().add(new PatternTable.PatternEntry(new IntList(new int[] { 2, 1, 2, 1, 1, 1 }), '\u0100'));
		getPrimaryStrings().clear();
		getPrimaryStrings().add("212111");
		getPatternSetB().clear();
		getPatternSetB().add(new PatternTable.PatternEntry(new IntList(new int[] { 2, 1, 1, 1, 2 }), '\u0101'));
		getSecondaryStrings().clear();
		getSecondaryStrings().add("21112");
		getPatternSetC().clear();
		// Each digit pattern lists ten element widths: odd positions are always 1 and exactly two
		// even positions are 3, so every digit spans 14 units.
		getPatternSetC().add(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 1, 1, 3, 1, 3, 1, 1, 1 }), '0'));
		getPatternSetC().add(new PatternTable.PatternEntry(new IntList(new int[] { 3, 1, 1, 1, 1, 1, 1, 1, 3, 1 }), '1'));
		getPatternSetC().add(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 3, 1, 1, 1, 1, 1, 3, 1 }), '2'));
		getPatternSetC().add(new PatternTable.PatternEntry(new IntList(new int[] { 3, 1, 3, 1, 1, 1, 1, 1, 1, 1 }), '3'));
		getPatternSetC().add(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 1, 1, 3, 1, 1, 1, 3, 1 }), '4'));
		getPatternSetC().add(new PatternTable.PatternEntry(new IntList(new int[] { 3, 1, 1, 1, 3, 1, 1, 1, 1, 1 }), '5'));
		getPatternSetC().add(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 3, 1, 3, 1, 1, 1, 1, 1 }), '6'));
		getPatternSetC().add(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 1, 1, 1, 1, 3, 1, 3, 1 }), '7'));
		getPatternSetC().add(new PatternTable.PatternEntry(new IntList(new int[] { 3, 1, 1, 1, 1, 1, 3, 1, 1, 1 }), '8'));
		getPatternSetC().add(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 3, 1, 1, 1, 3, 1, 1, 1 }), '9'));
		getTertiaryStrings().clear();
		{
			PatternTable.PatternEntry myobj;
			// Tertiary strings are built in digit-table order, so the string at index i belongs to
			// digit entry i ('0' at index 0).
			Iterator myiter = _Iterable.iterator(getPatternSetC());
			while (myiter.hasNext())
			{
				myobj = (PatternTable.PatternEntry) myiter.next();
				getTertiaryStrings().add(buildPattern((Integer[]) myobj.pattern.toArray(new Integer[0]), 1));
			}
		}
	}
}
