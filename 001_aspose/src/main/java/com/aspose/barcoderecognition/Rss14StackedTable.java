package com.aspose.barcoderecognition;

/**
 * EAN-8 scan parameters and bar pattern tables.
 */
class Rss14StackedTable extends TableDecoder
{
	/**
	 * Singleton instance.
	 */
	private static Rss14StackedTable _instance;
	/**
	 * Instance access.
	 * @return Single instance
	 */
	static Rss14StackedTable getInstance()
	{
		return Rss14StackedTable._instance != null ? Rss14StackedTable._instance : (Rss14StackedTable._instance = new Rss14StackedTable());
	}

	long getReadType()
	{
		return 256L;
	}

	int getRowCount()
	{
		return 43;
	}

	float getScale()
	{
		return 4F;
	}

	float getSkew()
	{
		return 1.7F;
	}

	float getConfidence()
	{
		return 5.2F;
	}

	int getWidth()
	{
		return 1;
	}

	int getHeight()
	{
		return 3;
	}

	int getOriginX()
	{
		return 3;
	}

	int getOriginY()
	{
		return 3;
	}

	int getModuleSize()
	{
		return 3;
	}

	int getQuietZone()
	{
		return 3;
	}

	int getSymbolCount()
	{
		return 3;
	}

	int getCodeWordLength()
	{
		return 5;
	}

	int getStartIndex()
	{
		return 3;
	}

	int getEndIndex()
	{
		return 4;
	}

	int getCheckIndex()
	{
		return 4;
	}

	private Rss14StackedTable()
	{
		getStartTable().clear();
		getStartTable().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 1, 1 }), '\u0100'));
		getTableA().clear();
		getTableA().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 1, 1, 1, 1 }), '\u0101'));
		getMiddleTable().clear();
		getMiddleTable().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 1, 1 }), '\u0102'));
		getTableB().clear();
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 3, 2, 1, 1 }), '\0'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 2, 2, 2, 1 }), '\u0001'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 2, 1, 2, 2 }), '\u0002'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 4, 1, 1 }), '\u0003'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 1, 3, 2 }), '\u0004'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 2, 3, 1 }), '\u0005'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 1, 1, 4 }), '\u0006'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 3, 1, 2 }), '\u0007'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 2, 1, 3 }), '\b'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 3, 1, 1, 2 }), '\t'));
		getTableC().clear();
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 3, 2, 1, 1 }), '\n'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 2, 2, 2, 1 }), '\u000B'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 2, 1, 2, 2 }), '\f'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 4, 1, 1 }), '\r'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 1, 3, 2 }), '\u000E'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 2, 3, 1 }), '\u000F'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 1, 1, 4 }), '\u0010'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 3, 1, 2 }), '\u0011'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 2, 1, 3 }), '\u0012'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 3, 1, 1, 2 }), '\u0013'));
		for (SymbolDecoder.Entry value : getTableB())
			getEndTable().addItem(value);
		for (SymbolDecoder.Entry value : getTableC())
			getEndTable().addItem(value);
	}
}
