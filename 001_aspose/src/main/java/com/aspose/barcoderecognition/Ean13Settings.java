package com.aspose.barcoderecognition;

/**
 * 001's name for the EAN/UPC pattern tables (Rss14Table) as a base, with the settings its 001
 * subclass overrides (EanPatternSet, the same table as 002's UpcETables) and the tables under their
 * 001 names.
 */
abstract class Ean13Settings extends Rss14Table
{
	abstract long getMaxLength();

	abstract int getDigitLength();

	abstract int getPatternWidth();

	abstract int getMinRun();

	abstract int getMaxRun();

	abstract int getMaxErrors();

	@Override
	long getReadType()
	{
		return getMaxLength();
	}

	@Override
	int getSymbolCount()
	{
		return getDigitLength();
	}

	@Override
	int getCodeWordLength()
	{
		return getPatternWidth();
	}

	@Override
	int getStartIndex()
	{
		return getMinRun();
	}

	@Override
	int getEndIndex()
	{
		return getMaxRun();
	}

	@Override
	int getCheckIndex()
	{
		return getMaxErrors();
	}

	PatternTable getPatternSetA()
	{
		return getStartTable();
	}

	PatternTable getPatternSetB()
	{
		return getMiddleTable();
	}

	PatternTable getPatternSetC()
	{
		return getEndTable();
	}

	PatternTable getTable2()
	{
		return getTableA();
	}

	PatternTable getTable3()
	{
		return getTableB();
	}

	PatternTable getTable4()
	{
		return getTableC();
	}
}
