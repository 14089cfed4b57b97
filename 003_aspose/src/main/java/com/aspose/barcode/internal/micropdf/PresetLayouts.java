/*
 * Builds two shared layout sets once, at class initialization: one for ISO_24728_Main from
 * TestVectors layouts and one for ISO_24723_Composite from CompositeTables layouts.
 */
package com.aspose.barcode.internal.micropdf;

import com.aspose.barcode.internal.composite.CompositeTables;
import com.aspose.barcode.internal.tables.TestVectors;

/// Descriptors of known layouts
class PresetLayouts
{
	// Known layout signatures
	public static final LayoutSet mainLayouts = new LayoutSet(Standard.ISO_24728_Main,
						TestVectors.getLayouts());

	public static final LayoutSet compositeLayouts = new LayoutSet(
							Standard.ISO_24723_Composite,
						 	CompositeTables.getLayouts());
}
