package com.aspose.barcode.internal.raster;

/**
 * A color palette: packed colors by index.
 */
public interface Palette
{
	int size();

	int[] getEntries();

	/** Gets the index of the entry nearest to the given packed color. */
	int findIndex(int color);

	int colorAt(int index);
}
