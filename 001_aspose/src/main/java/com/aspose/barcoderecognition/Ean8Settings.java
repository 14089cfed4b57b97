package com.aspose.barcoderecognition;

/**
 * EAN-8 scan parameters and bar pattern tables.
 */
class Ean8Settings extends TableDecoder
{
	/**
	 * Singleton instance.
	 */
	private static Ean8Settings _instance;
	/**
	 * Instance access.
	 * @return Single instance
	 */
	static Ean8Settings getInstance()
	{
		return Ean8Settings._instance != null ? Ean8Settings._instance : (Ean8Settings._instance = new Ean8Settings());
	}

	long getMaxLength()
	{
		return 256L;
	}

	int getBarCount()
	{
		return 43;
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

	private Ean8Settings()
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
		getTable4().clear();
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 3, 2, 1, 1 }), '\n'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 2, 2, 2, 1 }), '\u000B'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 2, 1, 2, 2 }), '\f'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 4, 1, 1 }), '\r'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 3, 2 }), '\u000E'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 2, 3, 1 }), '\u000F'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 1, 1, 4 }), '\u0010'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 3, 1, 2 }), '\u0011'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 1, 2, 1, 3 }), '\u0012'));
		getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[] { 3, 1, 1, 2 }), '\u0013'));
		for (PatternTable.PatternEntry value : getTable3())
			getPatternSetC().addItem(value);
		for (PatternTable.PatternEntry value : getTable4())
			getPatternSetC().addItem(value);
	}
}
