/*
 * Maps every byte through a 256-entry table that subclasses fill, writing into a new buffer or in
 * place.
 */
package com.aspose.barcode.internal.imagefilter;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

public abstract class ByteLookupTable
{
	/**
	 * The table is indexed by the unsigned pixel value; when createCopy is false, the source
	 * pixels are overwritten.
	 */
	public byte[] table = new byte[256];

	public ByteBitmap applyTable(ByteBitmap source, boolean createCopy)
	{
		ByteBitmap target = source;
		if (createCopy){
			target = new ByteBitmap(source.width, source.height);
		}
		for (int i = 0; i < target.pixels.length; i++) {
			target.pixels[i] = table[source.pixels[i]&0xFF];
		}
		return target;
	}

	public byte[] applyTable(byte[] pixels, boolean createCopy)
	{
		byte[] target = pixels;
		if (createCopy){
			target = new byte[pixels.length];
		}
		for (int i = 0; i < pixels.length; i++) {
			target[i] = table[pixels[i]&0xFF];
		}
		return target;
	}
}
