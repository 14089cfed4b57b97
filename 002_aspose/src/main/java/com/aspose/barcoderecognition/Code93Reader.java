/*
 * Describes the Code 93 symbol set to the shared FormatDecoder2 machinery as bar and space width
 * tables plus fixed tuning values. The constructor fills three tables: the start and middle tables
 * get the '*' start/stop pattern, and the end table gets the 43 data characters. After each table
 * is filled, a parallel list of patterns (names, prefixes, suffixes) is built from it by
 * buildPattern. getInstance hands out one shared reader.
 */
package com.aspose.barcoderecognition;

class Code93Reader
    extends FormatDecoder2
{
	private static Code93Reader instance = null;

	/**
	 * Builds the reader on the first call and returns the same instance on every later call, so
	 * the tables below are filled once.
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
		// Every character counts as width 1, whatever its value.
		return 1;
	}

	@Override
	int getBarCount()
	{
		return 1;
	}

	/**
	 * Each table is cleared before it is filled, so it holds only the entries added here. Each
	 * derived list is rebuilt only after its table is complete.
	 */
	protected Code93Reader()
	{
		//Start and Stop symbol
		getStartTable().clear();
        // Each pattern is nine alternating element widths of 1 or 3. The '*' pattern has three 3s
        // and sums to 15, as does every entry in this class.
        getStartTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 3, 1, 3, 1, 1}), '*'));

		getNames().clear();
		// One name per start entry, in the same order, built by buildPattern with argument 1.
		for (SymbolDecoder.Entry e : getStartTable())
		{
			getNames().addItem(buildPattern(e.pattern.toArray(new Integer[0]), 1));
		}

		getMiddleTable().clear();
        // The middle table holds the same '*' pattern as the start table, so getPrefixes gets the
        // same built pattern as getNames.
        getMiddleTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 3, 1, 3, 1, 1}), '*'));

		getPrefixes().clear();
		for (SymbolDecoder.Entry e : getMiddleTable())
		{
			getPrefixes().addItem(buildPattern(e.pattern.toArray(new Integer[0]), 1));
		}

		getEndTable().clear();
        // 43 entries in the order 0-9, A-Z, then '-', '.', space, '$', '/', '+', '%', the same
        // order as the values 0 to 42 in Code93Checksum. Each character maps to one pattern, and
        // none of the four shift symbols appears here.
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 3, 3, 1, 3, 1, 1}), '0'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 3, 1, 1, 1, 1, 3}), '1'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 3, 1, 1, 1, 1, 3}), '2'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 3, 3, 1, 1, 1, 1, 1}), '3'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 3, 3, 1, 1, 1, 3}), '4'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 3, 3, 1, 1, 1, 1}), '5'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 3, 3, 1, 1, 1, 1}), '6'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 3, 1, 1, 3, 1, 3}), '7'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 3, 1, 1, 3, 1, 1}), '8'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 3, 1, 1, 3, 1, 1}), '9'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 1, 3, 1, 1, 3}), 'A'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 1, 3, 1, 1, 3}), 'B'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 3, 1, 1, 3, 1, 1, 1}), 'C'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 3, 3, 1, 1, 3}), 'D'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 3, 3, 1, 1, 1}), 'E'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 3, 3, 1, 1, 1}), 'F'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 1, 3, 3, 1, 3}), 'G'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 1, 3, 3, 1, 1}), 'H'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 1, 3, 3, 1, 1}), 'I'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 3, 3, 3, 1, 1}), 'J'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 1, 1, 1, 3, 3}), 'K'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 1, 1, 1, 3, 3}), 'L'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 3, 1, 1, 1, 1, 3, 1}), 'M'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 3, 1, 1, 3, 3}), 'N'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 3, 1, 1, 3, 1}), 'O'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 3, 1, 1, 3, 1}), 'P'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 1, 1, 3, 3, 3}), 'Q'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 1, 1, 3, 3, 1}), 'R'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 1, 1, 3, 3, 1}), 'S'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 3, 1, 3, 3, 1}), 'T'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 3, 1, 1, 1, 1, 1, 1, 3}), 'U'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 3, 1, 1, 1, 1, 1, 3}), 'V'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 3, 3, 1, 1, 1, 1, 1, 1}), 'W'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 3, 1, 1, 1, 3}), 'X'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 3, 1, 1, 3, 1, 1, 1, 1}), 'Y'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 3, 1, 3, 1, 1, 1, 1}), 'Z'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 1, 1, 3, 1, 3}), '-'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{3, 3, 1, 1, 1, 1, 3, 1, 1}), '.'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 3, 1, 1, 1, 3, 1, 1}), ' '));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 3, 1, 3, 1, 1, 1}), '$'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 3, 1, 1, 1, 3, 1}), '/'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 1, 3, 1, 3, 1}), '+'));
        getEndTable().addItem(new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 3, 1, 3, 1, 3, 1}), '%'));

		getSuffixes().clear();
		// Suffixes line up index for index with the end table, so index n in either refers to the
		// same character.
		for (SymbolDecoder.Entry e : getEndTable())
		{
			getSuffixes().addItem(buildPattern(e.pattern.toArray(new Integer[0]), 1));
		}
	}
}
