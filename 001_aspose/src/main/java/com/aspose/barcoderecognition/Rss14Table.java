package com.aspose.barcoderecognition;

/**
 * EAN-13 scan parameters and bar pattern tables.
 */
class Rss14Table extends TableDecoder
{
	/**
	 * Singleton instance.
	 */
	private static Rss14Table _instance;

	static Rss14Table getInstance()
	{
		return Rss14Table._instance != null ? Rss14Table._instance : (Rss14Table._instance = new Rss14Table());
	}

	long getReadType()
	{
		return 512L;
	}

	int getRowCount()
	{
		return 59;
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

	protected Rss14Table()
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
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 1, 2, 3 }), '\n'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 2, 2, 2 }), '\u000B'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 2, 2, 1, 2 }), '\f'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 1, 4, 1 }), '\r'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 2, 3, 1, 1 }), '\u000E'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 3, 2, 1 }), '\u000F'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 4, 1, 1, 1 }), '\u0010'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 2, 1, 3, 1 }), '\u0011'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 3, 1, 2, 1 }), '\u0012'));
		getTableB().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 2, 1, 1, 3 }), '\u0013'));
		getTableC().clear();
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 3, 2, 1, 1 }), '\u0014'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 2, 2, 2, 1 }), '\u0015'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 2, 1, 2, 2 }), '\u0016'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 4, 1, 1 }), '\u0017'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 1, 3, 2 }), '\u0018'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 2, 3, 1 }), '\u0019'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 1, 1, 4 }), '\u001A'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 3, 1, 2 }), '\u001B'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 1, 2, 1, 3 }), '\u001C'));
		getTableC().addItem(new SymbolDecoder.Entry(new IntList(new int[] { 3, 1, 1, 2 }), '\u001D'));
		TableDecoder c = this;
		for (SymbolDecoder.Entry value : c.getTableB())
			c.getEndTable().addItem(value);
		for (SymbolDecoder.Entry value : c.getTableC())
			c.getEndTable().addItem(value);
	}
}
