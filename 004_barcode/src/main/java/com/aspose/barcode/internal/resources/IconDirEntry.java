/*
 * Holds the fields of one ICO directory entry, plus its image bytes.
 */
package com.aspose.barcode.internal.resources;

import com.aspose.barcode.internal.core.StringHelper;

public class IconDirEntry {	
	public byte width;
	public byte height;
	public byte colorCount;
	public byte reserved;
	public short planes;
	public short bitCount;
	public int bytesInRes;
	public int imageOffset;
	
	public byte[] imageData;
	
	public IconDirEntry() {
		
	}
	
	@Override
	public String toString() {
		// Java bytes are signed, so width and height are masked with 0xff; a width of 200, stored
		// as byte -56, still prints as 200.
		return StringHelper.concat("ICONDIRENTRY (",  (int)width & 0xff, "x", (int)height & 0xff, " ", bitCount, " bpp)");
	}
}
