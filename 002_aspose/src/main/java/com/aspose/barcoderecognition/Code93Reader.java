package com.aspose.barcoderecognition;

/**
 * Code 93 pattern tables, filled once in the constructor; the getters below return the same fixed
 * values on every call.
 */
class Code93Reader
    extends AbstractDataBlock
{
	private static Code93Reader instance = null;

	/**
	 * Returns one shared reader, created on the first call, so the tables below are built only
	 * once.
	 */
	static Code93Reader getInstance()
	{
		return instance == null ? (instance = new Code93Reader()) : instance;
	}

	@Override
	long getReadType()
	{
		return 0x0004;
	}

	@Override
	int getRowCount()
	{
		return 29;
	}

	@Override
	float getScale()
	{
		return 3f;
	}

	@Override
	float getSkew()
	{
		return 1.05f;
	}

	@Override
	float getConfidence()
	{
		return 15f;
	}

	@Override
	int getWidth()
	{
		return 3;
	}

	@Override
	int getHeight()
	{
		return 3;
	}

	@Override
	int getOriginX()
	{
		return 3;
	}

	@Override
	int getOriginY()
	{
		return 3;
	}

	@Override
	int getModuleSize()
	{
		return 3;
	}

	@Override
	int getQuietZone()
	{
		return 3;
	}

	@Override
	int getSymbolCount()
	{
		return 9;
	}

	@Override
	int getStartIndex()
	{
		return 9;
	}

	@Override
	int getEndIndex()
	{
		return 9;
	}

	@Override
	int getCharWidth(char digit)
	{
		return 1;
	}

	@Override
	int getBarCount()
	{
		return 1;
	}

	/**
	 * Every table is filled from scratch: each list is cleared first, so only the entries added
	 * here remain. Every entry lists nine widths, three of 3 and six of 1, summing to 15.
	 */
	protected Code93Reader()
	{
		//Start and Stop symbol
		getStartEntries().clear();
        // Start and end use the same '*' widths.
        getStartEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 3, 1, 3, 1, 1}), '*'));

		// Each derived list is rebuilt right after its source list is filled. An entry added to a
		// source list after its loop would have no built pattern.
		getNames().clear();
		for (SymbolDecoder.Entry e : getStartEntries())
		{
			getNames().addItem(buildPattern((Integer[]) e.pattern.toArray(new Integer[0]), 1));
		}

		getEndEntries().clear();
        getEndEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 3, 1, 3, 1, 1}), '*'));

		getPrefixes().clear();
		for (SymbolDecoder.Entry e : getEndEntries())
		{
			getPrefixes().addItem(buildPattern((Integer[]) e.pattern.toArray(new Integer[0]), 1));
		}

		// The 43 character entries run digits, then letters, then "-. $/+%". This is the order
		// Code93Checksum numbers them, so a character's position here equals its checksum value,
		// e.g. 'A' is 10 and '%' is 42.
		getCharEntries().clear();
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 3, 3, 1, 3, 1, 1}), '0'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 3, 1, 1, 1, 1, 3}), '1'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 3, 1, 1, 1, 1, 3}), '2'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 3, 3, 1, 1, 1, 1, 1}), '3'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 3, 3, 1, 1, 1, 3}), '4'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 3, 3, 1, 1, 1, 1}), '5'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 3, 3, 1, 1, 1, 1}), '6'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 3, 1, 1, 3, 1, 3}), '7'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 3, 1, 1, 3, 1, 1}), '8'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 3, 1, 1, 3, 1, 1}), '9'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 1, 3, 1, 1, 3}), 'A'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 1, 3, 1, 1, 3}), 'B'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 3, 1, 1, 3, 1, 1, 1}), 'C'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 3, 3, 1, 1, 3}), 'D'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 3, 3, 1, 1, 1}), 'E'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 3, 3, 1, 1, 1}), 'F'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 1, 3, 3, 1, 3}), 'G'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 1, 3, 3, 1, 1}), 'H'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 1, 3, 3, 1, 1}), 'I'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 3, 3, 3, 1, 1}), 'J'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 1, 1, 1, 3, 3}), 'K'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 1, 1, 1, 3, 3}), 'L'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 3, 1, 1, 1, 1, 3, 1}), 'M'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 3, 1, 1, 3, 3}), 'N'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 3, 1, 1, 3, 1}), 'O'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 3, 1, 1, 3, 1}), 'P'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 1, 1, 3, 3, 3}), 'Q'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 1, 1, 3, 3, 1}), 'R'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 1, 1, 3, 3, 1}), 'S'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 3, 1, 3, 3, 1}), 'T'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 3, 1, 1, 1, 1, 1, 1, 3}), 'U'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 3, 1, 1, 1, 1, 1, 3}), 'V'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 3, 3, 1, 1, 1, 1, 1, 1}), 'W'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 3, 1, 1, 1, 3}), 'X'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 3, 1, 1, 3, 1, 1, 1, 1}), 'Y'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 3, 1, 3, 1, 1, 1, 1}), 'Z'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 1, 1, 3, 1, 3}), '-'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 3, 1, 1, 1, 1, 3, 1, 1}), '.'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 3, 1, 1, 1, 3, 1, 1}), ' '));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 3, 1, 3, 1, 1, 1}), '$'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 3, 1, 1, 1, 3, 1}), '/'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 1, 3, 1, 3, 1}), '+'));
        getCharEntries().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 3, 1, 3, 1, 3, 1}), '%'));

		// One built pattern per character entry, in the same order, so index i in both lists names
		// the same character.
		getSuffixes().clear();
		for (SymbolDecoder.Entry e : getCharEntries())
		{
			getSuffixes().addItem(buildPattern((Integer[]) e.pattern.toArray(new Integer[0]), 1));
		}
	}
}
