/*
 * Palette over the caller's own array of packed colors. Color-to-index lookup goes to a
 * PaletteMapper built from that same array when the palette is created.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;

/**
 * A palette backed by an array of packed colors.
 */
public final class IntArrayPalette implements Palette
{
	private final int[] entries;
	private final PaletteMapper index;
	private final boolean readOnly;

	public IntArrayPalette(int[] entries, boolean readOnly)
	{
		this.index = new PaletteMapper(entries);
		this.entries = entries;
		this.readOnly = readOnly;
	}

	public IntArrayPalette(int[] entries)
	{
		this(entries, false);
	}
	/** Gets the size of the palette. */
	@Override
	public int size() 
	{
		return this.entries.length;
	}
	
	@Override
	public int[] getEntries()
	{
		// Copies the entries into a new array of the same length rather than handing out the
		// stored one.
		int[] result = ArrayCopies.createIntArray(this.entries.length);
		System.arraycopy(entries, 0,  result, 0, entries.length);
		return result;
	}

	@Override
	public int findIndex(int index)
	{
		return this.index.nearestIndex(index);
	}

	@Override
	public int colorAt(int i)
	{
		// Indices outside 0 to size()-1 throw; for example, colorAt(2) on a two-entry palette
		// throws.
		if (i < entries.length && i >= 0)
			return entries[i];
		throw new ArgumentOutOfRangeException("index", "The specified index lies out of the entries length.");
	}

}
