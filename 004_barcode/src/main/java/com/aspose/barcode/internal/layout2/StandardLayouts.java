/*
 * Builds two shared layout collections once, at class load: one per standard, each from the
 * pattern table that standard draws its symbol geometry from.
 */
package com.aspose.barcode.internal.layout2;

import com.aspose.barcode.internal.composite2.RssTables;
import com.aspose.barcode.internal.symbology3.Pdf417Tables;

public class StandardLayouts
{
	
	public final static SymbolLayout2 MAIN_LAYOUT = new SymbolLayout2(Standard.ISO_24728_Main, Pdf417Tables.getPatternRules());
	
	public final static SymbolLayout2 COMPOSITE_LAYOUT = new SymbolLayout2(Standard.ISO_24723_Composite, RssTables.getAlignmentPatterns());
}
