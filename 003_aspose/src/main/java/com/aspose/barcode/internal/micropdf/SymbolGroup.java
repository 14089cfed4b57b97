/*
 * Joins up to three layout candidates (left, right and central) into one symbol, together with its
 * standard, row and column counts and enclosing quad. RecoveryProcessor.processAll visits only the
 * parts that are set.
 */
package com.aspose.barcode.internal.micropdf;

import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.QuadSource;

/// Description of group consisting of adjacent symbols of different kind
/// Group describes symbol as whole. 
public class SymbolGroup implements QuadSource
{


	public Standard standard = Standard.ISO_24728_Main;

	public int rowCount;
	public int columnCount;

	public SymbolCandidate leftGroup = null;
	public SymbolCandidate rightGroup = null;
	public SymbolCandidate centralGroup = null;

	public Quad bounds = null;


	public SymbolGroup(Standard standard, int rows, int columns)
	{

		this.standard = standard;
		rowCount = rows;
		columnCount = columns;
	}

	/**
	 * Expects all three parts to be set: each goes to the SymbolCandidate copy constructor, which
	 * reads its fields.
	 */
	public SymbolGroup(SymbolGroup source)
	{
		standard = source.standard;
		rowCount = source.rowCount;
		columnCount = source.columnCount;

		bounds = new Quad(source.bounds);

		leftGroup = new SymbolCandidate(source.leftGroup);
		rightGroup = new SymbolCandidate(source.rightGroup);

		centralGroup = new SymbolCandidate(source.centralGroup);

	}

	@Override
	public Quad getQuad()
	{
		return bounds;
	}

}
