package com.aspose.barcoderecognition;

/**
 * EAN-13 scan parameters and bar pattern tables.
 */
class Ean13Settings extends TableDecoder
{
	/**
	 * Singleton instance.
	 */
	private static Ean13Settings _instance;

	static Ean13Settings getInstance()
	{
		return Ean13Settings._instance != null ? Ean13Settings._instance : (Ean13Settings._instance = new Ean13Settings());
	}

	long getMaxLength()
	{
		return 512L;
	}

	int getBarCount()
	{
		return 59;
	}

	float getQuietZone()
	{
		return 4F;
	}

	float getMinBarWidth()
	{
		return 1.7F;
	}

	float getMaxBarWidth()
	{
		return 5.2F;
	}

	int getMinBars()
	{
		return 1;
	}

	int getGuardLength()
	{
		return 3;
	}

	int getLeftLength()
	{
		return 3;
	}

	int getRightLength()
	{
		return 3;
	}

	int getEdgeLength()
	{
		return 3;
	}

	int getCheckLength()
	{
		return 3;
	}

	int getDigitLength()
	{
		return 3;
	}

	int getPatternWidth()
	{
		return 5;
	}

	int getMinRun()
	{
		return 3;
	}

	int getMaxRun()
	{
		return 4;
	}

	int getMaxErrors()
	{
		return 4;
	}

	protected Ean13Settings()
	{
		getPatternSetA().clear();
		getPatternSetA().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 1 }), '\u0100'));
		getTable2().clear();
		getTable2().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 1, 1, 1 }), '\u0101'));
		getPatternSetB().clear();
		getPatternSetB().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 1 }), '\u0102'));
		getTable3().clear();
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 3, 2, 1, 1 }), '\0'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 2, 2, 2, 1 }), '\u0001'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 2, 1, 2, 2 }), '\u0002'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 4, 1, 1 }), '\u0003'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 3, 2 }), '\u0004'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 2, 3, 1 }), '\u0005'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 1, 4 }), '\u0006'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 3, 1, 2 }), '\u0007'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 2, 1, 3 }), '\b'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 3, 1, 1, 2 }), '\t'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 2, 3 }), '\n'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 2, 2, 2 }), '\u000B'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 2, 2, 1, 2 }), '\f'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 4, 1 }), '\r'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 2, 3, 1, 1 }), '\u000E'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 3, 2, 1 }), '\u000F'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 4, 1, 1, 1 }), '\u0010'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 2, 1, 3, 1 }), '\u0011'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 3, 1, 2, 1 }), '\u0012'));
		getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 2, 1, 1, 3 }), '\u0013'));
		getTable4().clear();
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 3, 2, 1, 1 }), '\u0014'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 2, 2, 2, 1 }), '\u0015'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 2, 1, 2, 2 }), '\u0016'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 4, 1, 1 }), '\u0017'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 3, 2 }), '\u0018'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 2, 3, 1 }), '\u0019'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 1, 4 }), '\u001A'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 3, 1, 2 }), '\u001B'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 2, 1, 3 }), '\u001C'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 3, 1, 1, 2 }), '\u001D'));
		TableDecoder c = this;
		for (PatternTable.PatternEntry value : c.getTable3())
			c.getPatternSetC().addItem(value);
		for (PatternTable.PatternEntry value : c.getTable4())
			c.getPatternSetC().addItem(value);
	}
}
