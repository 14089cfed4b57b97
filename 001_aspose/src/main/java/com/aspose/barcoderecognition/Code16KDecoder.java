/*
 * Decodes a stacked, multi-row symbol whose rows arrive as candidate strings of symbol values, and
 * turns them into text plus the list of raw values read. The constructor fills the inherited
 * start, stop and value pattern lists with bar and space width sequences. It also builds a
 * CharTable that maps each value from 0 to 106 to a string in each of three character sets.
 * decodeRows groups candidates by decodeStep and requires each group to agree on one text. It then
 * takes the starting set from the first value of row 1 and maps every value through the table,
 * carrying a running set index across rows, and drops control-range strings before appending each
 * row's text.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.util.CharUtils;
import com.aspose.barcode.internal.util.IntUtils;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.text.TextBuilder;
import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.barcoderecognition.SymbolDecoder.PatternTable.PatternEntry;

import java.util.Iterator;

/**
 * Singleton subclass of GuardedFormat that supplies fixed layout constants through overrides and
 * implements decodeRows; all pattern lists and the character table are filled once, in the
 * constructor.
 */
class Code16KDecoder extends GuardedFormat
{
	/**
	 * Shared instance, created on the first getInstance call and returned unchanged on every later
	 * call.
	 */
	private static Code16KDecoder instance;
	/**
	 * Map from symbol value to string per character set, built in the constructor and read only by
	 * decodeRows through lookupChar.
	 */
	private CharTable table;

	static Code16KDecoder getInstance()
	{
		// The first call runs the constructor, which does the full cost of building the pattern
		// lists and the table; later calls skip it.
		if (instance == null)
		{
			instance = new Code16KDecoder();
		}
		return instance;
	}

	@Override
	long getLimit()
	{
		// Constant handed to the base class; this class's own code never reads it.
		return 4503599627370496L;
	}

	@Override
	int getCharCount()
	{
		// Written as 4 * 9 + 3, which evaluates to 39.
		return 4 * 9 + 3;
	}

	@Override
	float getMaxWidthRatio()
	{
		// The maximum and minimum width ratios and the narrow ratio are tuning values for the base
		// class; decodeRows does not use them.
		return 5.0f;
	}

	@Override
	float getMinWidthRatio()
	{
		return 1.8f;
	}

	@Override
	float getNarrowRatio()
	{
		return 4.3f;
	}

	@Override
	int getStartWidth()
	{
		// Start, guard, stop and quiet widths are fixed per-format constants that the base class
		// reads when locating a row.
		return 1;
	}

	@Override
	int getGuardWidth()
	{
		return 5;
	}

	@Override
	int getCheckCount()
	{
		// Two, which matches the two trailing values that decodeRows strips from the row with the
		// highest decodeStep, although decodeRows removes them by a fixed count rather than by
		// calling this method.
		return 2;
	}

	@Override
	int getStopWidth()
	{
		return 3;
	}

	@Override
	int getPadCount()
	{
		// Pad count and row height are consumed by the base class; neither is used in this file.
		return 3;
	}

	@Override
	int getQuietWidth()
	{
		return 3;
	}

	@Override
	int getRowHeight()
	{
		return 5;
	}

	@Override
	int getColumnCount()
	{
		// Four columns per row and at most six rows; getRowsNumber separately reports four.
		return 4;
	}

	@Override
	int getMaxRows()
	{
		return 6;
	}

	@Override
	int getRowsNumber()
	{
		return 4;
	}

	protected Code16KDecoder()
	{
		// The superclass constructor runs first, so the clear calls below discard whatever it
		// placed in the pattern lists before this format's entries are added.
		super();

		// start patterns
		getStartPatterns().clear();
		// Sixteen five-width start sequences map to chars 220 to 235, and each sums to 8 units,
		// e.g. 3+2+1+1+1; the eight sequences for 228 to 235 repeat those for 220 to 227 in the
		// same order.
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 2, 1, 1, 1}), (char) 220));
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 2, 2, 1, 1}), (char) 221));
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 2, 2, 1}), (char) 222));
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 4, 1, 1, 1}), (char) 223));
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 3, 2, 1}), (char) 224));
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 3, 1, 1}), (char) 225));
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 1, 4, 1}), (char) 226));
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 1, 1, 2, 1}), (char) 227));
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 2, 1, 1, 1}), (char) 228));
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 2, 2, 1, 1}), (char) 229));
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 2, 2, 1}), (char) 230));
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 4, 1, 1, 1}), (char) 231));
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 3, 2, 1}), (char) 232));
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 3, 1, 1}), (char) 233));
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 1, 4, 1}), (char) 234));
		getStartPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 1, 1, 2, 1}), (char) 235));

		// stop patterns
		getStopPatterns().clear();
		// Sixteen four-width stop sequences map to chars 240 to 255, each summing to 7 units, e.g.
		// 3+2+1+1; 248 to 251 repeat 244 to 247, and 252 to 255 repeat 240 to 243.
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 2, 1, 1}), (char) 240));
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 2, 2, 1}), (char) 241));
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 2, 2}), (char) 242));
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 4, 1, 1}), (char) 243));
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 3, 2}), (char) 244));
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 3, 1}), (char) 245));
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 1, 4}), (char) 246));
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 1, 1, 2}), (char) 247));
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 3, 2}), (char) 248));
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 3, 1}), (char) 249));
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 1, 4}), (char) 250));
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 1, 1, 2}), (char) 251));
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 2, 1, 1}), (char) 252));
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 2, 2, 1}), (char) 253));
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 2, 2}), (char) 254));
		getStopPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 4, 1, 1}), (char) 255));

		// value patterns
		getCharPatterns().clear();
		// There are 107 six-width value sequences, one for each value from 0 to 106, and each sums
		// to 11 units, e.g. 2+1+2+2+2+2. The char stored is the numeric value itself, which is the
		// same range that the CharTable below covers.
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 2, 2, 2, 2}), (char) 0));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 2, 2, 1, 2, 2}), (char) 1));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 2, 2, 2, 2, 1}), (char) 2));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 1, 2, 2, 3}), (char) 3));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 1, 3, 2, 2}), (char) 4));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 3, 1, 2, 2, 2}), (char) 5));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 2, 2, 1, 3}), (char) 6));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 2, 3, 1, 2}), (char) 7));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 3, 2, 2, 1, 2}), (char) 8));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 2, 1, 2, 1, 3}), (char) 9));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 2, 1, 3, 1, 2}), (char) 10));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 3, 1, 2, 1, 2}), (char) 11));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 2, 2, 3, 2}), (char) 12));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 2, 1, 3, 2}), (char) 13));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 2, 2, 3, 1}), (char) 14));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 3, 2, 2, 2}), (char) 15));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 3, 1, 2, 2}), (char) 16));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 3, 2, 2, 1}), (char) 17));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 2, 3, 2, 1, 1}), (char) 18));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 2, 1, 1, 3, 2}), (char) 19));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 2, 1, 2, 3, 1}), (char) 20));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 3, 2, 1, 2}), (char) 21));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 2, 3, 1, 1, 2}), (char) 22));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 1, 2, 1, 3, 1}), (char) 23));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 1, 1, 2, 2, 2}), (char) 24));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 2, 1, 1, 2, 2}), (char) 25));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 2, 1, 2, 2, 1}), (char) 26));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 1, 2, 2, 1, 2}), (char) 27));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 2, 2, 1, 1, 2}), (char) 28));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 2, 2, 2, 1, 1}), (char) 29));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 2, 1, 2, 3}), (char) 30));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 2, 3, 2, 1}), (char) 31));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 3, 2, 1, 2, 1}), (char) 32));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 1, 3, 2, 3}), (char) 33));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 3, 1, 1, 2, 3}), (char) 34));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 3, 1, 3, 2, 1}), (char) 35));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 2, 3, 1, 3}), (char) 36));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 3, 2, 1, 1, 3}), (char) 37));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 3, 2, 3, 1, 1}), (char) 38));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 1, 3, 1, 3}), (char) 39));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 3, 1, 1, 1, 3}), (char) 40));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 3, 1, 3, 1, 1}), (char) 41));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 2, 1, 3, 3}), (char) 42));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 2, 3, 3, 1}), (char) 43));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 3, 2, 1, 3, 1}), (char) 44));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 3, 1, 2, 3}), (char) 45));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 3, 3, 2, 1}), (char) 46));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 3, 3, 1, 2, 1}), (char) 47));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 1, 3, 1, 2, 1}), (char) 48));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 1, 3, 3, 1}), (char) 49));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 3, 1, 1, 3, 1}), (char) 50));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 3, 1, 1, 3}), (char) 51));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 3, 3, 1, 1}), (char) 52));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 3, 1, 3, 1}), (char) 53));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 1, 1, 1, 2, 3}), (char) 54));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 1, 1, 3, 2, 1}), (char) 55));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 3, 1, 1, 2, 1}), (char) 56));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 1, 2, 1, 1, 3}), (char) 57));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 1, 2, 3, 1, 1}), (char) 58));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 3, 2, 1, 1, 1}), (char) 59));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 1, 4, 1, 1, 1}), (char) 60));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 2, 1, 4, 1, 1}), (char) 61));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{4, 3, 1, 1, 1, 1}), (char) 62));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 1, 2, 2, 4}), (char) 63));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 1, 4, 2, 2}), (char) 64));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 1, 1, 2, 4}), (char) 65));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 1, 4, 2, 1}), (char) 66));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 4, 1, 1, 2, 2}), (char) 67));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 4, 1, 2, 2, 1}), (char) 68));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 2, 2, 1, 4}), (char) 69));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 2, 4, 1, 2}), (char) 70));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 2, 1, 1, 4}), (char) 71));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 2, 4, 1, 1}), (char) 72));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 4, 2, 1, 1, 2}), (char) 73));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 4, 2, 2, 1, 1}), (char) 74));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 4, 1, 2, 1, 1}), (char) 75));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 2, 1, 1, 1, 4}), (char) 76));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{4, 1, 3, 1, 1, 1}), (char) 77));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 4, 1, 1, 1, 2}), (char) 78));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 3, 4, 1, 1, 1}), (char) 79));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 1, 2, 4, 2}), (char) 80));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 1, 1, 4, 2}), (char) 81));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 1, 2, 4, 1}), (char) 82));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 4, 2, 1, 2}), (char) 83));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 4, 1, 1, 2}), (char) 84));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 2, 4, 2, 1, 1}), (char) 85));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{4, 1, 1, 2, 1, 2}), (char) 86));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{4, 2, 1, 1, 1, 2}), (char) 87));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{4, 2, 1, 2, 1, 1}), (char) 88));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 2, 1, 4, 1}), (char) 89));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 4, 1, 2, 1}), (char) 90));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{4, 1, 2, 1, 2, 1}), (char) 91));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 1, 1, 4, 3}), (char) 92));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 1, 3, 4, 1}), (char) 93));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 3, 1, 1, 4, 1}), (char) 94));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 4, 1, 1, 3}), (char) 95));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 4, 3, 1, 1}), (char) 96));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{4, 1, 1, 1, 1, 3}), (char) 97));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{4, 1, 1, 3, 1, 1}), (char) 98));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 3, 1, 4, 1}), (char) 99));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{1, 1, 4, 1, 3, 1}), (char) 100));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{3, 1, 1, 1, 4, 1}), (char) 101));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{4, 1, 1, 1, 3, 1}), (char) 102));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 1, 4, 1, 2}), (char) 103));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 1, 2, 1, 4}), (char) 104));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 1, 2, 3, 2}), (char) 105));
		getCharPatterns().addItem(new PatternEntry(new IntList(new int[]{2, 1, 1, 1, 3, 3}), (char) 106));

		// characters of each value per character set
		table = new CharTable();
		// Values 0 to 63 use the one-argument CharEntry, so sets 0 and 1 share the same printable
		// string and set 2 gets the value as two digits; for example, 5 becomes "05" and 42 stays
		// "42".
		table.addItem(new CharEntry(0, new Pair<Integer, String>(_Integer.valueOf(0), " ")));
		table.addItem(new CharEntry(1, new Pair<Integer, String>(_Integer.valueOf(0), "!")));
		table.addItem(new CharEntry(2, new Pair<Integer, String>(_Integer.valueOf(0), "\"")));
		table.addItem(new CharEntry(3, new Pair<Integer, String>(_Integer.valueOf(0), "#")));
		table.addItem(new CharEntry(4, new Pair<Integer, String>(_Integer.valueOf(0), "$")));
		table.addItem(new CharEntry(5, new Pair<Integer, String>(_Integer.valueOf(0), "%")));
		table.addItem(new CharEntry(6, new Pair<Integer, String>(_Integer.valueOf(0), "&")));
		table.addItem(new CharEntry(7, new Pair<Integer, String>(_Integer.valueOf(0), "'")));
		table.addItem(new CharEntry(8, new Pair<Integer, String>(_Integer.valueOf(0), "(")));
		table.addItem(new CharEntry(9, new Pair<Integer, String>(_Integer.valueOf(0), ")")));
		table.addItem(new CharEntry(10, new Pair<Integer, String>(_Integer.valueOf(0), "*")));
		table.addItem(new CharEntry(11, new Pair<Integer, String>(_Integer.valueOf(0), "+")));
		table.addItem(new CharEntry(12, new Pair<Integer, String>(_Integer.valueOf(0), ",")));
		table.addItem(new CharEntry(13, new Pair<Integer, String>(_Integer.valueOf(0), "-")));
		table.addItem(new CharEntry(14, new Pair<Integer, String>(_Integer.valueOf(0), ".")));
		table.addItem(new CharEntry(15, new Pair<Integer, String>(_Integer.valueOf(0), "/")));
		table.addItem(new CharEntry(16, new Pair<Integer, String>(_Integer.valueOf(0), "0")));
		table.addItem(new CharEntry(17, new Pair<Integer, String>(_Integer.valueOf(0), "1")));
		table.addItem(new CharEntry(18, new Pair<Integer, String>(_Integer.valueOf(0), "2")));
		table.addItem(new CharEntry(19, new Pair<Integer, String>(_Integer.valueOf(0), "3")));
		table.addItem(new CharEntry(20, new Pair<Integer, String>(_Integer.valueOf(0), "4")));
		table.addItem(new CharEntry(21, new Pair<Integer, String>(_Integer.valueOf(0), "5")));
		table.addItem(new CharEntry(22, new Pair<Integer, String>(_Integer.valueOf(0), "6")));
		table.addItem(new CharEntry(23, new Pair<Integer, String>(_Integer.valueOf(0), "7")));
		table.addItem(new CharEntry(24, new Pair<Integer, String>(_Integer.valueOf(0), "8")));
		table.addItem(new CharEntry(25, new Pair<Integer, String>(_Integer.valueOf(0), "9")));
		table.addItem(new CharEntry(26, new Pair<Integer, String>(_Integer.valueOf(0), ":")));
		table.addItem(new CharEntry(27, new Pair<Integer, String>(_Integer.valueOf(0), ";")));
		table.addItem(new CharEntry(28, new Pair<Integer, String>(_Integer.valueOf(0), "<")));
		table.addItem(new CharEntry(29, new Pair<Integer, String>(_Integer.valueOf(0), "=")));
		table.addItem(new CharEntry(30, new Pair<Integer, String>(_Integer.valueOf(0), ">")));
		table.addItem(new CharEntry(31, new Pair<Integer, String>(_Integer.valueOf(0), "?")));
		table.addItem(new CharEntry(32, new Pair<Integer, String>(_Integer.valueOf(0), "@")));
		table.addItem(new CharEntry(33, new Pair<Integer, String>(_Integer.valueOf(0), "A")));
		table.addItem(new CharEntry(34, new Pair<Integer, String>(_Integer.valueOf(0), "B")));
		table.addItem(new CharEntry(35, new Pair<Integer, String>(_Integer.valueOf(0), "C")));
		table.addItem(new CharEntry(36, new Pair<Integer, String>(_Integer.valueOf(0), "D")));
		table.addItem(new CharEntry(37, new Pair<Integer, String>(_Integer.valueOf(0), "E")));
		table.addItem(new CharEntry(38, new Pair<Integer, String>(_Integer.valueOf(0), "F")));
		table.addItem(new CharEntry(39, new Pair<Integer, String>(_Integer.valueOf(0), "G")));
		table.addItem(new CharEntry(40, new Pair<Integer, String>(_Integer.valueOf(0), "H")));
		table.addItem(new CharEntry(41, new Pair<Integer, String>(_Integer.valueOf(0), "I")));
		table.addItem(new CharEntry(42, new Pair<Integer, String>(_Integer.valueOf(0), "J")));
		table.addItem(new CharEntry(43, new Pair<Integer, String>(_Integer.valueOf(0), "K")));
		table.addItem(new CharEntry(44, new Pair<Integer, String>(_Integer.valueOf(0), "L")));
		table.addItem(new CharEntry(45, new Pair<Integer, String>(_Integer.valueOf(0), "M")));
		table.addItem(new CharEntry(46, new Pair<Integer, String>(_Integer.valueOf(0), "N")));
		table.addItem(new CharEntry(47, new Pair<Integer, String>(_Integer.valueOf(0), "O")));
		table.addItem(new CharEntry(48, new Pair<Integer, String>(_Integer.valueOf(0), "P")));
		table.addItem(new CharEntry(49, new Pair<Integer, String>(_Integer.valueOf(0), "Q")));
		table.addItem(new CharEntry(50, new Pair<Integer, String>(_Integer.valueOf(0), "R")));
		table.addItem(new CharEntry(51, new Pair<Integer, String>(_Integer.valueOf(0), "S")));
		table.addItem(new CharEntry(52, new Pair<Integer, String>(_Integer.valueOf(0), "T")));
		table.addItem(new CharEntry(53, new Pair<Integer, String>(_Integer.valueOf(0), "U")));
		table.addItem(new CharEntry(54, new Pair<Integer, String>(_Integer.valueOf(0), "V")));
		table.addItem(new CharEntry(55, new Pair<Integer, String>(_Integer.valueOf(0), "W")));
		table.addItem(new CharEntry(56, new Pair<Integer, String>(_Integer.valueOf(0), "X")));
		table.addItem(new CharEntry(57, new Pair<Integer, String>(_Integer.valueOf(0), "Y")));
		table.addItem(new CharEntry(58, new Pair<Integer, String>(_Integer.valueOf(0), "Z")));
		table.addItem(new CharEntry(59, new Pair<Integer, String>(_Integer.valueOf(0), "[")));
		table.addItem(new CharEntry(60, new Pair<Integer, String>(_Integer.valueOf(0), "\\")));
		table.addItem(new CharEntry(61, new Pair<Integer, String>(_Integer.valueOf(0), "]")));
		table.addItem(new CharEntry(62, new Pair<Integer, String>(_Integer.valueOf(0), "^")));
		table.addItem(new CharEntry(63, new Pair<Integer, String>(_Integer.valueOf(0), "_")));
		// Values 64 to 95 split sets 0 and 1: set 0 gets chars 0 to 31 in order, and set 1 gets
		// the printable run from backquote to tilde, ending with char 127 at value 95. Set 2 still
		// falls back to the two-digit value, so 64 yields "64".
		table.addItem(new CharEntry(64, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 0)),
				new Pair<Integer, String>(_Integer.valueOf(1), "`")));
		table.addItem(new CharEntry(65, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 1)),
				new Pair<Integer, String>(_Integer.valueOf(1), "a")));
		table.addItem(new CharEntry(66, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 2)),
				new Pair<Integer, String>(_Integer.valueOf(1), "b")));
		table.addItem(new CharEntry(67, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 3)),
				new Pair<Integer, String>(_Integer.valueOf(1), "c")));
		table.addItem(new CharEntry(68, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 4)),
				new Pair<Integer, String>(_Integer.valueOf(1), "d")));
		table.addItem(new CharEntry(69, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 5)),
				new Pair<Integer, String>(_Integer.valueOf(1), "e")));
		table.addItem(new CharEntry(70, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 6)),
				new Pair<Integer, String>(_Integer.valueOf(1), "f")));
		table.addItem(new CharEntry(71, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 7)),
				new Pair<Integer, String>(_Integer.valueOf(1), "g")));
		table.addItem(new CharEntry(72, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 8)),
				new Pair<Integer, String>(_Integer.valueOf(1), "h")));
		table.addItem(new CharEntry(73, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 9)),
				new Pair<Integer, String>(_Integer.valueOf(1), "i")));
		table.addItem(new CharEntry(74, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 10)),
				new Pair<Integer, String>(_Integer.valueOf(1), "j")));
		table.addItem(new CharEntry(75, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 11)),
				new Pair<Integer, String>(_Integer.valueOf(1), "k")));
		table.addItem(new CharEntry(76, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 12)),
				new Pair<Integer, String>(_Integer.valueOf(1), "l")));
		table.addItem(new CharEntry(77, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 13)),
				new Pair<Integer, String>(_Integer.valueOf(1), "m")));
		table.addItem(new CharEntry(78, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 14)),
				new Pair<Integer, String>(_Integer.valueOf(1), "n")));
		table.addItem(new CharEntry(79, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 15)),
				new Pair<Integer, String>(_Integer.valueOf(1), "o")));
		table.addItem(new CharEntry(80, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 16)),
				new Pair<Integer, String>(_Integer.valueOf(1), "p")));
		table.addItem(new CharEntry(81, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 17)),
				new Pair<Integer, String>(_Integer.valueOf(1), "q")));
		table.addItem(new CharEntry(82, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 18)),
				new Pair<Integer, String>(_Integer.valueOf(1), "r")));
		table.addItem(new CharEntry(83, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 19)),
				new Pair<Integer, String>(_Integer.valueOf(1), "s")));
		table.addItem(new CharEntry(84, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 20)),
				new Pair<Integer, String>(_Integer.valueOf(1), "t")));
		table.addItem(new CharEntry(85, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 21)),
				new Pair<Integer, String>(_Integer.valueOf(1), "u")));
		table.addItem(new CharEntry(86, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 22)),
				new Pair<Integer, String>(_Integer.valueOf(1), "v")));
		table.addItem(new CharEntry(87, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 23)),
				new Pair<Integer, String>(_Integer.valueOf(1), "w")));
		table.addItem(new CharEntry(88, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 24)),
				new Pair<Integer, String>(_Integer.valueOf(1), "x")));
		table.addItem(new CharEntry(89, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 25)),
				new Pair<Integer, String>(_Integer.valueOf(1), "y")));
		table.addItem(new CharEntry(90, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 26)),
				new Pair<Integer, String>(_Integer.valueOf(1), "z")));
		table.addItem(new CharEntry(91, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 27)),
				new Pair<Integer, String>(_Integer.valueOf(1), "{")));
		table.addItem(new CharEntry(92, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 28)),
				new Pair<Integer, String>(_Integer.valueOf(1), "|")));
		table.addItem(new CharEntry(93, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 29)),
				new Pair<Integer, String>(_Integer.valueOf(1), "}")));
		table.addItem(new CharEntry(94, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 30)),
				new Pair<Integer, String>(_Integer.valueOf(1), "~")));
		table.addItem(new CharEntry(95, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 31)),
				new Pair<Integer, String>(_Integer.valueOf(1), CharUtils.toString((char) 127))));
		// Values 96 to 106 map to chars 202 and above in sets 0 and 1, all at or over the 0xCA
		// cutoff that decodeRows filters out. Sets that are not passed take the constructor
		// defaults, so 96 reads char 204 in sets 0 and 1 and "96" in set 2.
		table.addItem(new CharEntry(96, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 204))));
		table.addItem(new CharEntry(97, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 203))));
		table.addItem(new CharEntry(98, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 213)),
				new Pair<Integer, String>(_Integer.valueOf(1), CharUtils.toString((char) 210))));
		// Value 99 yields char 0xD1 in sets 0 and 1, which decodeRows treats as a switch to set 2;
		// in set 2 it yields the digits "99", which pass the filter as text.
		table.addItem(new CharEntry(99, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 209))));
		// Value 100 yields 0xD0 in sets 0 and 2, switching to set 1, and yields char 205 in set 1.
		table.addItem(new CharEntry(100, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 208)),
				new Pair<Integer, String>(_Integer.valueOf(1), CharUtils.toString((char) 205)),
				new Pair<Integer, String>(_Integer.valueOf(2), CharUtils.toString((char) 208))));
		// Value 101 yields 0xCF in sets 1 and 2, switching to set 0, and yields char 205 in set 0.
		table.addItem(new CharEntry(101, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 205)),
				new Pair<Integer, String>(_Integer.valueOf(1), CharUtils.toString((char) 207)),
				new Pair<Integer, String>(_Integer.valueOf(2), CharUtils.toString((char) 207))));
		table.addItem(new CharEntry(102, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 202)),
				new Pair<Integer, String>(_Integer.valueOf(1), CharUtils.toString((char) 202)),
				new Pair<Integer, String>(_Integer.valueOf(2), CharUtils.toString((char) 202))));
		table.addItem(new CharEntry(103, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 206)),
				new Pair<Integer, String>(_Integer.valueOf(1), CharUtils.toString((char) 206)),
				new Pair<Integer, String>(_Integer.valueOf(2), CharUtils.toString((char) 206))));
		table.addItem(new CharEntry(104, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 214)),
				new Pair<Integer, String>(_Integer.valueOf(1), CharUtils.toString((char) 211)),
				new Pair<Integer, String>(_Integer.valueOf(2), CharUtils.toString((char) 210))));
		table.addItem(new CharEntry(105, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 217)),
				new Pair<Integer, String>(_Integer.valueOf(1), CharUtils.toString((char) 217)),
				new Pair<Integer, String>(_Integer.valueOf(2), CharUtils.toString((char) 214))));
		table.addItem(new CharEntry(106, new Pair<Integer, String>(_Integer.valueOf(0), CharUtils.toString((char) 218)),
				new Pair<Integer, String>(_Integer.valueOf(1), CharUtils.toString((char) 218)),
				new Pair<Integer, String>(_Integer.valueOf(2), CharUtils.toString((char) 215))));
	}

	@Override
	Pair<String, IntList> decodeRows(BarcodeCandidateList candidateList)
	{
		if (candidateList.size() == 0)
		{
			// An empty list is rejected here, which also guarantees that the dictionary below gets
			// at least one key.
			return null;
		}
		// group by row (decode step)
		Dictionary grouppedRows = new Dictionary<Integer, BarcodeCandidateList>();
		Iterator candidateIterator = _Iterable.iterator(candidateList);
		while (candidateIterator.hasNext())
		{
			BarcodeCandidate candidate = (BarcodeCandidate) candidateIterator.next();
			// A key's first occurrence creates a fresh list, and later candidates with the same
			// step are appended to it.
			if (grouppedRows.containsKey(_Integer.valueOf(candidate.decodeStep)))
			{
				((BarcodeCandidateList) grouppedRows.getItem(_Integer.valueOf(candidate.decodeStep))).addItem(candidate);
			}
			else
			{
				BarcodeCandidateList listCandidates = new BarcodeCandidateList();
				listCandidates.addItem(candidate);
				grouppedRows.addItem(_Integer.valueOf(candidate.decodeStep), listCandidates);
			}
		}
		// get last row
		int maxRow = Integer.MIN_VALUE;
		Iterator rowIterator = _Iterable.iterator(grouppedRows);
		while (rowIterator.hasNext())
		{
			KeyValuePair keyValueRowCandidates = (KeyValuePair) rowIterator.next();
			if ((Integer) keyValueRowCandidates.getKey() > maxRow)
			{
				maxRow = (Integer) keyValueRowCandidates.getKey();
			}
		}
		// Collects every raw value of every row, including the set selector and the final two
		// values, before any string is filtered out.
		IntList checkValues = new IntList();
		// Running character-set index, 0, 1 or 2, starting at 1. It is declared outside the row
		// loop and never reset, so a switch made late in one row still governs the following row.
		int prevCharSet = 1;
		TextBuilder stringBuilder = new TextBuilder();

		// check and parse each row
		Iterator groupIterator = _Iterable.iterator(grouppedRows);
		while (groupIterator.hasNext())
		{
			KeyValuePair keyValueRowCandidates = (KeyValuePair) groupIterator.next();
			// check - all texts must be equal in candidates
			UniqueItemCollection<String> setOfText = new UniqueItemCollection<>();

			Iterator textIterator = _Iterable.iterator(_Iterable.executeCheckCastInstruction(keyValueRowCandidates.getValue()));
			while (textIterator.hasNext())
			{
				setOfText.add(((BarcodeCandidate) textIterator.next()).getText());
			}
			if (setOfText.size() != 1)
			{
				// A single disagreeing row invalidates the entire result, even if other rows
				// decoded consistently.
				return null;
			}

			ObjectList row = new ObjectList();
			// Each char of the agreed text is one symbol value, so char 16 is value 16, which set
			// 0 maps to "0".
			for (int i = 0; i < setOfText.getAt(0).length(); i++)
			{
				char chr = setOfText.getAt(0).charAt(i);
				// The lookup uses the set in force before this value, so a switch produced here
				// only affects the values after it.
				String s = table.lookupChar(chr, prevCharSet);
				// the first value of the first row selects the initial character set
				if ((Integer) keyValueRowCandidates.getKey() == 1 && i == 0)
				{
					// With maxRow 4, 7 * (4 - 2) = 14, so a first value of 14 selects set 0, 15
					// selects set 1 and 16 selects set 2. The lookup above has already run on this
					// value, so a value outside 0 to 106 throws before this check is reached.
					if (chr == 7 * (maxRow - 2) + 0)
					{
						// Replacing s with a switch string makes the updates below set the
						// starting set and the filter below remove it from the text.
						s = CharUtils.toString((char) 0xCF);
					}
					else if (chr == 7 * (maxRow - 2) + 1)
					{
						s = CharUtils.toString((char) 0xD0);
					}
					else if (chr == 7 * (maxRow - 2) + 2)
					{
						s = CharUtils.toString((char) 0xD1);
					}
					else
					{
						// Any other first value in row 1 fails the decode with null instead of
						// throwing.
						return null;
					}
				}
				// The value is stored before any filtering, so selector, switch and trailing
				// values all stay in the returned list.
				checkValues.addItem(_Integer.valueOf(chr));
				// modification of prev char set
				if (StringFormatter.areEqual(s, CharUtils.toString((char) 0xCF)))
				{
					// Only these three strings change the set, and they come from values 99, 100
					// and 101 depending on the current set. For example, value 101 read in set 1
					// gives 0xCF, so the next value is looked up in set 0.
					prevCharSet = 0; // A
				}
				if (StringFormatter.areEqual(s, CharUtils.toString((char) 0xD0)))
				{
					prevCharSet = 1; // B
				}
				if (StringFormatter.areEqual(s, CharUtils.toString((char) 0xD1)))
				{
					prevCharSet = 2; // C
				}
				// Switch and other control strings are still added here and are removed by the
				// filter below.
				row.addItem(s);
			}

			// Runs before the control filter, so it strips the final two looked-up entries even
			// when they are codes; the row must hold at least two entries.
			if ((Integer) keyValueRowCandidates.getKey() == maxRow)
			{
				// drop the last two values of the last row
				row.removeAt(row.size() - 1);
				// The first removal drops the last entry, and this one drops the entry that became
				// last.
				row.removeAt(row.size() - 1);
			}

			// drop function and control values
			for (int i = 0; i < row.size(); i++)
			{
				// Strings beginning at 0xCA or above are dropped: values 96 to 106 in sets 0 and
				// 1, and values 100 to 106 in set 2. Printable strings, chars 0 to 31 and
				// two-digit set 2 strings such as "96" begin lower and stay.
				if (((String) (row.getItem(i))).charAt(0) >= (char) 0xCA)
				{
					row.removeAt(i);
					// Removing shifts the next string into slot i, so stepping back re-checks that
					// slot instead of skipping it.
					i--;
				}
			}

			// Joins the kept strings with an empty separator and appends them to the running text.
			stringBuilder.append(StringJoiner.join(row, StringFormatter.EMPTY, false));
		}
		// The text is returned alongside the unfiltered value list, so the values still include
		// entries that the text omits.
		return new Pair<>(stringBuilder.toString(), checkValues);
	}

	/**
	 * List of CharEntry rows that is searched linearly by value rather than indexed.
	 */
	static class CharTable extends ObjectList<CharEntry>
	{
		/**
		 * Returns the primary, secondary or tertiary string of the first entry whose value equals
		 * chr, for charSet 0, 1 or 2 respectively; the set index stored in each Pair is never
		 * consulted. A missing value, or a charSet outside 0 to 2, falls out of the loop and
		 * throws, e.g. lookupChar(107, 1) throws.
		 */
		public String lookupChar(int chr, int charSet)
		{
			Iterator iterator = _Iterable.iterator(this);
			while (iterator.hasNext())
			{
				CharEntry c = (CharEntry) iterator.next();
				if (c.value != chr)
				{
					// Entries with other values are skipped, so the search costs up to one pass
					// over all 107 entries per call.
					continue;
				}
				if (charSet == 0)
				{
					return c.primary.getSecond();
				}
				if (charSet == 1)
				{
					return c.secondary.getSecond();
				}
				if (charSet == 2)
				{
					return c.tertiary.getSecond();
				}
			}
			// Reached only when no entry matched a handled set; decodeRows does not catch it, so
			// it ends the decode.
			throw new BarCodeRecognitionException("Code16K - unexpected char.");
		}
	}

	/**
	 * Holds one symbol value with its string in each of three sets. Each Pair pairs a set index
	 * with a string, although lookupChar reads only the string.
	 */
	static class CharEntry
	{
		/**
		 * Single-set form: set 1 repeats the primary string, and set 2 is the value left-padded to
		 * two digits with '0', e.g. 7 gives "07".
		 */
		public CharEntry(int value, Pair<Integer, String> primary)
		{
			this(value, primary, new Pair<Integer, String>(_Integer.valueOf(1), primary.getSecond()),
					new Pair<Integer, String>(_Integer.valueOf(2),
					StringFormatter.padLeft(IntUtils.toString(value), 2, '0')));
		}

		/**
		 * Two-set form: only set 2 is derived, in the same two-digit way, so value 98 gets "98".
		 */
		public CharEntry(int value, Pair<Integer, String> primary, Pair<Integer, String> secondary)
		{
			this(value, primary, secondary,
					new Pair<Integer, String>(_Integer.valueOf(2),
					StringFormatter.padLeft(IntUtils.toString(value), 2, '0')));
		}

		/**
		 * Full form stores the three pairs as given; both shorter constructors delegate here.
		 */
		public CharEntry(int value, Pair<Integer, String> primary, Pair<Integer, String> secondary,
				Pair<Integer, String> tertiary)
		{
			this.value = value;
			this.primary = primary;
			this.secondary = secondary;
			this.tertiary = tertiary;
		}

		/**
		 * Symbol value that lookupChar compares against chr.
		 */
		public int value;
		/**
		 * String for set 0, returned when charSet is 0.
		 */
		public Pair<Integer, String> primary;
		/**
		 * String for set 1; the one-argument constructor copies it from primary.
		 */
		public Pair<Integer, String> secondary;
		/**
		 * String for set 2; unless passed explicitly, it is the two-digit form of value.
		 */
		public Pair<Integer, String> tertiary;
	}
}
