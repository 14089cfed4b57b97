/*
 * Adapts the pattern-table reader so a subclass gives its settings under other names. Each setting
 * the base reader asks for (getReadType, getRowCount, getScale and the rest) is answered by
 * calling one abstract getter, and the three pattern tables are re-exposed under further names.
 * The pairing goes by position in the list, not by meaning, so a subclass must implement each
 * getter with the value the paired base setting needs. Swapping two pairings silently changes how
 * the reader scans.
 */
package com.aspose.barcoderecognition;

/**
 * 001's name for the pattern-table reader base (002's OneDimensionalReader), with the settings under
 * the names its 001 subclasses override (Code16KDecoder) and the three tables under their 001 names.
 */
abstract class GuardedFormat extends OneDimensionalReader
{
	/**
	 * The value a subclass returns here becomes the reader's read type through getReadType.
	 */
	abstract long getLimit();

	abstract int getCharCount();

	abstract float getMaxWidthRatio();

	abstract float getMinWidthRatio();

	abstract float getNarrowRatio();

	abstract int getStartWidth();

	abstract int getGuardWidth();

	abstract int getCheckCount();

	abstract int getStopWidth();

	abstract int getPadCount();

	abstract int getQuietWidth();

	abstract int getRowHeight();

	abstract int getColumnCount();

	abstract int getMaxRows();

	abstract int getRowsNumber();

	@Override
	long getReadType()
	{
		return getLimit();
	}

	@Override
	int getRowCount()
	{
		return getCharCount();
	}

	@Override
	float getScale()
	{
		return getMaxWidthRatio();
	}

	@Override
	float getSkew()
	{
		return getMinWidthRatio();
	}

	@Override
	float getConfidence()
	{
		return getNarrowRatio();
	}

	/**
	 * Pairings do not follow the names: the reader's width is getStartWidth, its height is
	 * getGuardWidth, and its origin is getCheckCount and getStopWidth.
	 */
	@Override
	int getWidth()
	{
		return getStartWidth();
	}

	@Override
	int getHeight()
	{
		return getGuardWidth();
	}

	@Override
	int getOriginX()
	{
		return getCheckCount();
	}

	@Override
	int getOriginY()
	{
		return getStopWidth();
	}

	@Override
	int getModuleSize()
	{
		return getPadCount();
	}

	@Override
	int getQuietZone()
	{
		return getQuietWidth();
	}

	@Override
	int getSymbolCount()
	{
		return getRowHeight();
	}

	@Override
	int getStartIndex()
	{
		return getColumnCount();
	}

	@Override
	int getEndIndex()
	{
		return getMaxRows();
	}

	@Override
	int getCheckIndex()
	{
		return getRowsNumber();
	}

	/**
	 * The text and raw values of a stacked symbol's rows (Code16KDecoder).
	 */
	abstract Pair<String, IntList> decodeRows(BarcodeCandidateList candidates);

	/**
	 * These return the very tables the base getters return, so entries added through them land in
	 * the reader's own tables.
	 */
	PatternTable getStartPatterns()
	{
		return getStartTable();
	}

	PatternTable getCharPatterns()
	{
		return getMiddleTable();
	}

	PatternTable getStopPatterns()
	{
		return getEndTable();
	}
}
