package com.aspose.barcoderecognition;

/**
 * 001's name for the EAN/UPC pattern tables (Rss14Table) as a base: the settings its 001 subclasses
 * override (EanPatternSet, Bookland978Option, ...) under their 001 names, Rss14Table's values unless
 * overridden, and the tables under their 001 names.
 */
abstract class Ean13Settings extends Rss14Table
{
	long getMaxLength()
	{
		return super.getReadType();
	}

	int getDigitLength()
	{
		return super.getSymbolCount();
	}

	int getPatternWidth()
	{
		return super.getCodeWordLength();
	}

	int getMinRun()
	{
		return super.getStartIndex();
	}

	int getMaxRun()
	{
		return super.getEndIndex();
	}

	int getMaxErrors()
	{
		return super.getCheckIndex();
	}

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
